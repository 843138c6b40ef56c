package accounts.v2.voucher.receipts;

import accounts.v2.account.ledger.ui.LedgerUI;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Receipt vouchers of a date range (the current month by default). Enter edits, Delete deletes,
 * J adjusts against bills, typing filters; right-click for edit, print and delete.
 */
public class Receipt_ViewAll extends JInternalFrame {

    JTable table = LedgerUI.table("ID", "DATE", "VCH NO", "CREDITED TO", "DEBITED BY", "REF. TYPE", "REF. NO.",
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
    JButton btnExport = new JButton("Export");
    Utils__Receipts_ViewAll u;

    public Receipt_ViewAll() {
        this(0, 0);
    }

    public Receipt_ViewAll(long from, long to) {
        super("Receipts", true, true, true, true);
        dateFrom.setFormats(Application.DATE_FORMAT);
        dateTo.setFormats(Application.DATE_FORMAT);
        add(LedgerUI.bar(new JLabel("From"), dateFrom, new JLabel("To"), dateTo, btnLoad, btnCash, btnBank,
                btnExport, new JLabel("  Search"), tfSearch), BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Vouchers:"), L_Invoice, new JLabel("  Cash:"), L_Cash, new JLabel("  Bank:"),
                L_Bank, new JLabel("  Total:"), L_Total), BorderLayout.SOUTH);
        setSize(1000, 520);

        u = new Utils__Receipts_ViewAll(this);
        u.setupTable(table);
        u.setupUI(tfSearch, L_Invoice, L_Total, L_Cash, L_Bank);
        u.setDate(dateFrom, dateTo, from, to);
        u.setVchType("RECEIPT");
        u.addShortcut();
        u.LoadDatewise();

        btnLoad.addActionListener(e -> u.LoadDatewise());
        btnCash.addActionListener(e -> u.LoadCashOrBank(true));
        btnBank.addActionListener(e -> u.LoadCashOrBank(false));
        btnExport.addActionListener(e -> u.exportToXls());

        // the popup consumes the right press on Linux and the release on Windows: select on both
        table.setComponentPopupMenu(new Popup_Receipt(this, table));
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                if (row >= 0 && SwingUtilities.isRightMouseButton(e)) table.setRowSelectionInterval(row, row);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                mousePressed(e);
            }
        });
    }
}
