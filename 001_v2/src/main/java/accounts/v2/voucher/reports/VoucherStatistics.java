package accounts.v2.voucher.reports;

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
 * Count and amount of vouchers per voucher type in a date range (first of the month to today by
 * default).
 */
public class VoucherStatistics extends JInternalFrame {

    JTable table = LedgerUI.table("SL NO", "VOUCHER TYPE", "VOUCHERS", "AMOUNT");
    JTextField tfSearch = new JTextField(14);
    JLabel L_Invoice = new JLabel("TOTAL VOUCHERS: 0");
    JLabel L_Total = new JLabel("0.00");
    JXDatePicker dateFrom = new JXDatePicker();
    JXDatePicker dateTo = new JXDatePicker();
    JButton btnLoad = new JButton("Load");
    Utils__VoucherStatistics u;

    public VoucherStatistics() {
        super("Voucher Statistics", true, true, true, true);
        dateFrom.setFormats(Application.DATE_FORMAT);
        dateTo.setFormats(Application.DATE_FORMAT);
        add(LedgerUI.bar(new JLabel("From"), dateFrom, new JLabel("To"), dateTo, btnLoad,
                new JLabel("  Search"), tfSearch), BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(LedgerUI.bar(L_Invoice, new JLabel("  Total:"), L_Total), BorderLayout.SOUTH);
        setSize(720, 400);

        u = new Utils__VoucherStatistics(this);
        u.setupTable(table);
        u.setupUI(dateFrom, dateTo, tfSearch, L_Invoice, L_Total);
        u.addShortcut();
        u.LoadDatewise();

        btnLoad.addActionListener(e -> u.LoadDatewise());
    }
}
