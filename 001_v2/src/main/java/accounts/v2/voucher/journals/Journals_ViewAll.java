package accounts.v2.voucher.journals;

import accounts.v2.account.ledger.ui.LedgerUI;

import conf.Application;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Journal vouchers from the first of the month to today, a debit, a credit and a tax row each.
 * Enter edits, Delete (on the first row) deletes, typing filters.
 */
public class Journals_ViewAll extends JInternalFrame {

    JTable table = LedgerUI.table("ID", "AE_ID", "DATE", "VCH NO", "LEDGER", "REF TYPE", "REF NO", "REF DATE",
            "DEBIT", "CREDIT");
    JTextField tfSearch = new JTextField(14);
    JLabel L_Invoice = new JLabel("0");
    JLabel L_Total = new JLabel("0.00");
    JXDatePicker dateFrom = new JXDatePicker();
    JXDatePicker dateTo = new JXDatePicker();
    JButton btnLoad = new JButton("Load");
    JButton btnCash = new JButton("Cash");
    JButton btnBank = new JButton("Bank");
    Utils__Journals_ViewAll u;

    public Journals_ViewAll() {
        super("Journals", true, true, true, true);
        dateFrom.setFormats(Application.DATE_FORMAT);
        dateTo.setFormats(Application.DATE_FORMAT);
        add(LedgerUI.bar(new JLabel("From"), dateFrom, new JLabel("To"), dateTo, btnLoad, btnCash, btnBank,
                new JLabel("  Search"), tfSearch), BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Vouchers:"), L_Invoice, new JLabel("  Total:"), L_Total), BorderLayout.SOUTH);
        setSize(1000, 520);

        u = new Utils__Journals_ViewAll(this);
        u.setupTable(table);
        u.setupUI(dateFrom, dateTo, tfSearch, L_Invoice, L_Total);
        u.setVchType("JOURNAL");
        u.addShortcut();
        u.LoadDatewise();

        btnLoad.addActionListener(e -> u.LoadDatewise());
        btnCash.addActionListener(e -> u.LoadCashOrBank(true));
        btnBank.addActionListener(e -> u.LoadCashOrBank(false));
    }
}
