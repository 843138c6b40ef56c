package accounts.v2.voucher.contra;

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
 * Contra vouchers from the first of the month to today. Enter edits, Delete deletes, typing
 * filters; Cash and Bank show the deposits into cash or bank ledgers.
 */
public class Contra_ViewAll extends JInternalFrame {

    JTable table = LedgerUI.table("ID", "DATE", "VCH NO", "DR LEDGER", "CR LEDGER", "REF TYPE", "REF NO",
            "INST NO", "AMOUNT");
    JTextField tfSearch = new JTextField(14);
    JLabel L_Invoice = new JLabel("0");
    JLabel L_Cash = new JLabel("0.00");
    JLabel L_Bank = new JLabel("0.00");
    JLabel L_Total = new JLabel("0.00");
    JXDatePicker dateFrom = new JXDatePicker();
    JXDatePicker dateTo = new JXDatePicker();
    JButton btnLoad = new JButton("Load");
    JButton btnCash = new JButton("Cash");
    JButton btnBank = new JButton("Bank");
    Utils__Contra_ViewAll u;

    public Contra_ViewAll() {
        super("Contras", true, true, true, true);
        dateFrom.setFormats(Application.DATE_FORMAT);
        dateTo.setFormats(Application.DATE_FORMAT);
        add(LedgerUI.bar(new JLabel("From"), dateFrom, new JLabel("To"), dateTo, btnLoad, btnCash, btnBank,
                new JLabel("  Search"), tfSearch), BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Vouchers:"), L_Invoice, new JLabel("  Cash:"), L_Cash, new JLabel("  Bank:"),
                L_Bank, new JLabel("  Total:"), L_Total), BorderLayout.SOUTH);
        setSize(1000, 520);

        u = new Utils__Contra_ViewAll(this);
        u.setupTable(table);
        u.setupUI(dateFrom, dateTo, tfSearch, L_Invoice, L_Total, L_Cash, L_Bank);
        u.setVchType("CONTRA");
        u.addShortcut();
        u.LoadDatewise();

        btnLoad.addActionListener(e -> u.LoadDatewise());
        btnCash.addActionListener(e -> u.LoadCashOrBank(true));
        btnBank.addActionListener(e -> u.LoadCashOrBank(false));
    }
}
