/*
 * Builds the Accounts menu. The constructor keeps the desktop pane, then init() creates eighteen
 * items, gives ten of them function-key accelerators and adds them all in six groups split by five
 * separators, and Actions() attaches one listener to each item. Each listener builds a new
 * voucher, list or report frame and passes it, with the kept pane, to a window-opening helper. The
 * pane is the only state the listeners share, and they read it when an item fires, not when the
 * listener is created. The helper is called in three ways: WindowOpener built with the pane,
 * WindowOpener built empty with the pane passed on each call, and WindowOpen.
 */
package px.press.menubar;

import accounts.v2.acref.ui.Creditor_Payable;
import accounts.v2.acref.ui.Debtor_Receivable;
import accounts.v2.voucher.contra.Contra_ViewAll;
import accounts.v2.voucher.crnote.CrNote_ViewAll;
import accounts.v2.voucher.drnote.DrNote_ViewAll;
import accounts.v2.voucher.entr.Ac_Contra;
import accounts.v2.voucher.entr.Ac_CreditNote;
import accounts.v2.voucher.entr.Ac_DebitNote;
import accounts.v2.voucher.entr.Ac_Journal;
import accounts.v2.voucher.entr.Ac_Payment;
import accounts.v2.voucher.entr.Ac_Receipt;
import accounts.v2.voucher.journals.Journals_ViewAll;
import accounts.v2.voucher.payment.PaymentMonthly;
import accounts.v2.voucher.payment.PaymentPartySummary;
import accounts.v2.voucher.payment.Payment_ViewAll;
import accounts.v2.voucher.receipts.ReceiptMonthly;
import accounts.v2.voucher.receipts.Receipt_ViewAll;
import accounts.v2.voucher.reports.VoucherStatistics;

import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import uiAction.win.WindowOpener;

/**
 * Accounts menu. Each voucher type has an entry item and a view item, and each opens its window on
 * the shared desktop pane.
 */
public class Accounts extends JMenu
{
    /**
     * Set once in the constructor; every listener reads this field at click time to place its
     * window.
     */
    JDesktopPane desktopPane;

    /**
     * Payment group: the entry form, its list, the payable view and two payment reports. These
     * fields are package-private and are filled only by init().
     */
    JMenuItem Payment;
    JMenuItem ViewPayment;
    JMenuItem ViewPayable;
    JMenuItem ViewPaymentMonthly;
    JMenuItem ViewPaymentParty;

    /**
     * The receipt group mirrors the payment group but has no party summary item.
     */
    JMenuItem Receipt;
    JMenuItem ViewReceipt;
    JMenuItem ViewReceivable;
    JMenuItem ViewReceiptMonthly;
    
    /**
     * Journal, credit note, debit note and contra each have only an entry item and a list item.
     */
    JMenuItem Journal;
    JMenuItem ViewJournal;
    
    JMenuItem CreditNote;
    JMenuItem ViewCreditNote;

    JMenuItem DebitNote;
    JMenuItem ViewDebitNote;

    JMenuItem Contra;
    JMenuItem ViewContra;

    /**
     * The only item outside the voucher groups; it forms the last group on its own.
     */
    JMenuItem ViewStatistics;
    
    public Accounts(JDesktopPane desktopPane) 
    {
        // The pane is not checked for null and is passed on unchanged to every helper call.
        this.desktopPane = desktopPane;
        
        init();
        // Listeners are attached after init() because init() creates the items. Calling Actions()
        // first would dereference null fields.
        Actions();
    }

    /**
     * Creates every item, sets the accelerators and fixes the menu order before any item can fire.
     */
    private void init() 
    {
        // This is the label the menu shows on the menu bar.
        this.setText("Accounts");

        // No item gets a mnemonic, so the ten accelerators are the only way to reach items from
        // the keyboard without opening the menu.
        Payment = new JMenuItem("Payment");
        ViewPayment = new JMenuItem("View Payment");
        ViewPayable = new JMenuItem("View Payable");
        ViewPaymentMonthly = new JMenuItem("Payment Monthly");
        ViewPaymentParty = new JMenuItem("Payment Party Summary");
        
        Receipt = new JMenuItem("Receipt");
        ViewReceipt = new JMenuItem("View Receipt");
        ViewReceivable = new JMenuItem("View Receivable");
        ViewReceiptMonthly = new JMenuItem("Receipt Monthly");
        
        Journal = new JMenuItem("Journal");
        ViewJournal = new JMenuItem("View Journal");
        
        CreditNote = new JMenuItem("Credit Note");
        ViewCreditNote = new JMenuItem("View Credit Note");
        
        DebitNote = new JMenuItem("Debit Note");
        ViewDebitNote = new JMenuItem("View Debit Note");

        Contra = new JMenuItem("Contra");
        ViewContra = new JMenuItem("View Contra");

        ViewStatistics = new JMenuItem("Voucher Statistics");
       
        //Assigning Short-Cuts.
       Payment.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
       // A function key alone opens the entry form, and the same key with Ctrl opens its list: F7
       // payment, F8 receipt, F9 journal, F10 credit note, F11 debit note. Contra, View Payable
       // and View Receivable have no shortcut.
       ViewPayment.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, KeyEvent.CTRL_DOWN_MASK));

       Receipt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
       ViewReceipt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, KeyEvent.CTRL_DOWN_MASK));
        
       Journal.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0));
       ViewJournal.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, KeyEvent.CTRL_DOWN_MASK));
        
       CreditNote.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0));
       ViewCreditNote.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F10, KeyEvent.CTRL_DOWN_MASK));
       
       DebitNote.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
       ViewDebitNote.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, KeyEvent.CTRL_DOWN_MASK));
       
        //Adding to the module..
        add(Payment);
        // Swing lists items in the order they are added, so this sequence is the order the user
        // sees.
        add(ViewPayment);
        add(ViewPayable);
        add(ViewPaymentMonthly);
        add(ViewPaymentParty);
        // Separators group the items by voucher type. Credit and debit notes share one group.
        add(new JSeparator());
        add(Receipt);
        add(ViewReceipt);
        add(ViewReceivable);
        add(ViewReceiptMonthly);
        add(new JSeparator());
        add(Journal);
        add(ViewJournal);
        add(new JSeparator());
        add(CreditNote);
        add(ViewCreditNote);
        add(DebitNote);
        add(ViewDebitNote);
        add(new JSeparator());
        add(Contra);
        add(ViewContra);
        add(new JSeparator());
        // The last item in the menu, and it has no accelerator.
        add(ViewStatistics);
    }

    /**
     * Attaches an anonymous listener to each of the eighteen items; each listener refers to the
     * desktopPane field itself, not to a copy of it.
     */
    private void Actions() 
    {
        // An accelerator fires the same listener as a click, so F7 and the menu item both open a
        // new payment form.
        Payment.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // Each click constructs a new form instance; nothing here keeps or reuses an
                // earlier one.
                new WindowOpener(desktopPane).OpenDown(new Ac_Payment());
            }
        });
        
                
        ViewPayment.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // Follows the Payment pattern: a WindowOpener is built on the pane for this one
                // call and given a new frame.
                new WindowOpener(desktopPane).OpenDown(new Payment_ViewAll());
            }
        });

        ViewPayable.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // The payable and receivable views come from the acref ui package, not from the
                // voucher packages the other items use.
                new WindowOpener(desktopPane).OpenDown(new Creditor_Payable());
            }
        });

        ViewPaymentMonthly.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                new WindowOpener(desktopPane).OpenDown(new PaymentMonthly());
            }
        });

        ViewPaymentParty.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                new WindowOpener(desktopPane).OpenDown(new PaymentPartySummary());
            }
        });
        
        Receipt.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // Receipt entry uses the helper that takes the pane in its constructor, while the
                // receipt list below uses WindowOpen.
                new WindowOpener(desktopPane).OpenDown(new Ac_Receipt());
            }
        });

        ViewReceipt.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              // WindowOpen takes the frame first and the pane second. WindowOpener instead takes
              // the pane in its constructor.
              WindowOpen win = new WindowOpen();
              // The frame is passed as the first argument, and this helper's method is openDown in
              // lower case, unlike WindowOpener's OpenDown.
              Receipt_ViewAll f = new Receipt_ViewAll();
              win.openDown(f, desktopPane);
            }
        });

        ViewReceivable.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // Opens the receivable view, the receipt-side counterpart of View Payable.
                new WindowOpener(desktopPane).OpenDown(new Debtor_Receivable());
            }
        });

        ViewReceiptMonthly.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                new WindowOpener(desktopPane).OpenDown(new ReceiptMonthly());
            }
        });

        //Credit Note.
        CreditNote.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // Credit and debit notes follow the entry-and-list pattern and use the helper that
                // takes the pane in its constructor.
                new WindowOpener(desktopPane).OpenDown(new Ac_CreditNote());
            }
        });
        ViewCreditNote.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                new WindowOpener(desktopPane).OpenDown(new CrNote_ViewAll());                
            }
        });

        //Debit Note
        DebitNote.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                new WindowOpener(desktopPane).OpenDown(new Ac_DebitNote());
            }
        });
        
        ViewDebitNote.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                new WindowOpener(desktopPane).OpenDown(new DrNote_ViewAll());
            }
        });


        //Journal
        Journal.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // The journal listeners are attached after the note listeners, although Journal
                // comes before the notes in the menu; the order of attachment does not change the
                // menu order.
                new WindowOpener(desktopPane).OpenDown(new Ac_Journal());
            }
        });

        ViewJournal.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                new WindowOpener(desktopPane).OpenDown(new Journals_ViewAll());
            }
        });

        //Contra
        Contra.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // Contra uses the no-argument WindowOpener and passes the pane per call, pane
                // first and frame second.
                new WindowOpener().openDown(desktopPane, new Ac_Contra());
            }
        });

        ViewContra.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // Uses the same call as Contra: an empty WindowOpener, the pane first, the frame
                // second, and openDown in lower case.
                new WindowOpener().openDown(desktopPane, new Contra_ViewAll());
            }
        });

        ViewStatistics.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // Returns to the helper that takes the pane in its constructor; this report has no
                // entry item.
                new WindowOpener(desktopPane).OpenDown(new VoucherStatistics());
            }
        });
    }
}
