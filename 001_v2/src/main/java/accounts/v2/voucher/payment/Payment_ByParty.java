package accounts.v2.voucher.payment;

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
 * Payments to one party (debited ledger) in a date range, the current fiscal year by default.
 * Enter edits, Delete deletes, J adjusts against bills; right-click for edit, print and delete.
 */
public class Payment_ByParty extends JInternalFrame {

    JTable table = LedgerUI.table("ID", "AE_ID", "DATE", "VCH NO", "PAID BY", "ADJUSTED", "PARTICULARS",
            "REF TYPE", "REF NO", "AMOUNT");
    JTextField tfSearch = new JTextField(14);
    JLabel l_ledgerName = new JLabel();
    JLabel L_Invoice = new JLabel("0");
    JLabel L_Total = new JLabel("0.00");
    JXDatePicker dateFrom = new JXDatePicker();
    JXDatePicker dateTo = new JXDatePicker();
    JButton btnLoad = new JButton("Load");
    Utils__Payment_ByParty u;

    public Payment_ByParty(long ledgerId) {
        super("Payments to party", true, true, true, true);
        dateFrom.setFormats(Application.DATE_FORMAT);
        dateTo.setFormats(Application.DATE_FORMAT);
        add(LedgerUI.bar(l_ledgerName, new JLabel("  From"), dateFrom, new JLabel("To"), dateTo, btnLoad,
                new JLabel("  Search"), tfSearch), BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Vouchers:"), L_Invoice, new JLabel("  Total:"), L_Total), BorderLayout.SOUTH);
        setSize(1000, 520);

        u = new Utils__Payment_ByParty(this, ledgerId);
        u.setupTable(table);
        u.setupUI(tfSearch, L_Invoice, L_Total, l_ledgerName);
        u.setDate(dateFrom, dateTo);
        u.addShortcut();
        u.loadDatewise();

        btnLoad.addActionListener(e -> u.loadDatewise());

        // the popup consumes the right press on Linux and the release on Windows: select on both
        table.setComponentPopupMenu(new Popup_Payment(this, table));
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
