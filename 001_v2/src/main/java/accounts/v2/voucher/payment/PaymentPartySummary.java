package accounts.v2.voucher.payment;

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

import uistyle.table.style.TableStyle;

/**
 * Payments per party in a date range (the current month by default). Enter opens the payments of
 * the selected party, F5 reloads, typing searches parties of any date.
 */
public class PaymentPartySummary extends JInternalFrame {

    JTable table = LedgerUI.table("LEDGER ID", "PARTY", "VOUCHERS", "AMOUNT");
    JTextField tfSearch = new JTextField(14);
    JLabel L_Invoice = new JLabel("0");
    JLabel L_Total = new JLabel("0.00");
    JXDatePicker dateFrom = new JXDatePicker();
    JXDatePicker dateTo = new JXDatePicker();
    JButton btnLoad = new JButton("Load");
    Utils__PaymentPartySummary u;

    public PaymentPartySummary() {
        super("Payment Party Summary", true, true, true, true);
        dateFrom.setFormats(Application.DATE_FORMAT);
        dateTo.setFormats(Application.DATE_FORMAT);
        add(LedgerUI.bar(new JLabel("From"), dateFrom, new JLabel("To"), dateTo, btnLoad,
                new JLabel("  Search"), tfSearch), BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Parties:"), L_Invoice, new JLabel("  Total:"), L_Total), BorderLayout.SOUTH);
        setSize(700, 480);

        u = new Utils__PaymentPartySummary(this);
        u.setupTable(table);
        new TableStyle(table).HideColumn(0);
        u.setupUI(tfSearch, L_Invoice, L_Total);
        u.setDate(dateFrom, dateTo);
        u.addShortcut();
        u.loadDatewise();

        btnLoad.addActionListener(e -> u.loadDatewise());
    }
}
