/*
 * Builds the Ledgers menu for the main window's desktop pane. The constructor first creates and
 * places the menu items, then attaches listeners to them. Each wired listener builds a fresh
 * ledger or report window when clicked and opens it inside the shared desktop pane. Two helpers do
 * the opening: WindowOpen.openDown(window, pane), and WindowOpener(pane) with either Open or
 * OpenDown. Which helper is used varies from item to item. Ctrl+L is bound to the new-ledger item.
 */
package px.press.menubar;

import accounts.v2.account.group.ui.Group_Summary;
import accounts.v2.account.group.ui.Ledger_Group_List;
import accounts.v2.account.ledger.ui.CashFlow_Monthly;
import accounts.v2.account.ledger.ui.Ledger_CashN_Bank;
import accounts.v2.account.ledger.ui.Ledger_Debtors_n_Creditors;
import accounts.v2.account.ledger.ui.Ledger_New;
import accounts.v2.account.ledger.ui.Ledger_Statement_Monthly;
import accounts.v2.account.ledger.ui.Ledger_View_All;
import accounts.v2.account.ledger.ui.Trial_Balance;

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

public class Ledgers extends JMenu
{
    /**
     * Pane that every window opened from this menu is placed in; it is set once in the constructor
     * and read by the listeners at click time.
     */
    JDesktopPane desktopPane;

    JMenuItem Ledger;
    JMenuItem LedgerList;
    JMenuItem DebtorsNCreditors;
    JMenuItem LedgerGroups;
    JMenuItem LedgerStatements;
    
    //Reports
    JMenuItem DayBook;
    JMenuItem CashFlow;
    JMenuItem CashBank;
    JMenuItem GroupSummary;
    JMenuItem SaleRegister;
    JMenuItem PurchaseRegister;
    JMenuItem JournalRegister;

    JMenuItem TrialBalance;
    JMenuItem PLAccount;
    JMenuItem BalanceSheet;

    /**
     * init must run before Actions, because Actions registers listeners on the item fields that
     * init assigns; reversing the calls would throw a NullPointerException on the first
     * addActionListener.
     */
    public Ledgers(JDesktopPane desktopPane) 
    {
        this.desktopPane = desktopPane;
        
        init();
        Actions();
    }

    private void init() 
    {
        this.setText("Ledgers");

        Ledger = new JMenuItem("Create new Ledger");
        LedgerList = new JMenuItem("List of Ledgers");
        DebtorsNCreditors = new JMenuItem("Debtors and Creditors");
        LedgerGroups = new JMenuItem("Ledger Groups");
        LedgerStatements = new JMenuItem("Ledger Statements");
        
        DayBook = new JMenuItem("Day Book");
        CashBank = new JMenuItem("Cash and Bank Book");
        CashFlow = new JMenuItem("Cash Flow");
        GroupSummary = new JMenuItem("Group Summary");
        SaleRegister = new JMenuItem("Sale Register");
        PurchaseRegister = new JMenuItem("Purchase Register");
        JournalRegister = new JMenuItem("Journal Register");
        
        TrialBalance = new JMenuItem("Trial Balance");
        PLAccount = new JMenuItem("Profit and Loss Account");
        BalanceSheet = new JMenuItem("Balance Sheet");
        // Balance Sheet is shown greyed out, so it cannot be selected, and no listener is
        // registered for it.
        BalanceSheet.setEnabled(false);
        
        // CTRL_MASK combined with VK_L gives the new-ledger item a keyboard shortcut; it is the
        // only item in this menu with an accelerator.
        Ledger.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK));
        

        // Items appear in the order they are added, and the JSeparator lines split ledger
        // maintenance, cash reports and final accounts into visual groups.
        add(Ledger);
        add(LedgerList);
        add(DebtorsNCreditors);
        add(LedgerStatements);
        add(LedgerGroups);
        add(LedgerStatements);
        add(new JSeparator());
        add(CashFlow);
        add(CashBank);
        add(GroupSummary);
        add(new JSeparator());
        add(new JSeparator());
        add(TrialBalance);
        add(PLAccount);
        add(BalanceSheet);
    }

    private void Actions() 
    {
        //Create New Ledger
        Ledger.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              // A new Ledger_New is constructed on every click and handed, with the desktop pane,
              // to a new WindowOpen helper.
              WindowOpen win = new WindowOpen();
              Ledger_New lgl = new Ledger_New();
              win.openDown(lgl, desktopPane);
            }
        });

        //List Of All Ledger
        LedgerList.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              WindowOpen win = new WindowOpen();
              Ledger_View_All lgl = new Ledger_View_All();
              win.openDown(lgl, desktopPane);
            }
        });
        
        //Debtors and Creditors
        DebtorsNCreditors.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // Same pattern as the neighbouring items, written as one expression; neither the
                // window nor the helper is kept after the call.
                new WindowOpen().openDown(new Ledger_Debtors_n_Creditors(), desktopPane);
            }
        });

        //Ledger Groups
        LedgerGroups.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              WindowOpen win = new WindowOpen();
              Ledger_Group_List lgl = new Ledger_Group_List();
              win.openDown(lgl, desktopPane);
            }
        });

        //Ledger Statements
        LedgerStatements.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // This is the only item in this menu that calls WindowOpener.Open rather than
                // OpenDown.
                new WindowOpener(desktopPane).Open(new Ledger_Statement_Monthly());
            }
        });
        
        //Cash and Bank Book
        CashBank.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
               new WindowOpener(desktopPane).OpenDown(new Ledger_CashN_Bank());
            }
        });
        
        //Cash Flow
        CashFlow.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                new WindowOpener(desktopPane).OpenDown(new CashFlow_Monthly());
            }
        });
                        
        //Group Summary
        GroupSummary.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              WindowOpen win = new WindowOpen();
              Group_Summary lgl = new Group_Summary();
              win.openDown(lgl, desktopPane);
            }
        });

        //P and L Ledger
        PLAccount.addActionListener((e) -> 
        {
        });

        //Trial Balance
        TrialBalance.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              WindowOpen win = new WindowOpen();
              Trial_Balance lgl = new Trial_Balance();
              win.openDown(lgl, desktopPane);
            }
        });
    }
}
