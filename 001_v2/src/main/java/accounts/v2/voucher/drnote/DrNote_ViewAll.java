package accounts.v2.voucher.drnote;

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
 * Debit notes from the first of the month to today, a debit, a credit and a tax row each. Enter
 * edits, Delete (on the first row) deletes, typing filters; right-click for edit, print and delete.
 */
public class DrNote_ViewAll extends JInternalFrame {

    JTable table = LedgerUI.table("ID", "DATE", "VCH NO", "LEDGER", "REF TYPE", "REF NO", "REF DATE", "DEBIT",
            "CREDIT");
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
    Utils__DrNote_ViewAll u;

    public DrNote_ViewAll() {
        super("Debit Notes", true, true, true, true);
        dateFrom.setFormats(Application.DATE_FORMAT);
        dateTo.setFormats(Application.DATE_FORMAT);
        add(LedgerUI.bar(new JLabel("From"), dateFrom, new JLabel("To"), dateTo, btnLoad, btnCash, btnBank,
                new JLabel("  Search"), tfSearch), BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Vouchers:"), L_Invoice, new JLabel("  Cash:"), L_Cash, new JLabel("  Bank:"),
                L_Bank, new JLabel("  Total:"), L_Total), BorderLayout.SOUTH);
        setSize(1000, 520);

        u = new Utils__DrNote_ViewAll(this);
        u.setupTable(table);
        u.setupUI(dateFrom, dateTo, tfSearch, L_Invoice, L_Total, L_Cash, L_Bank);
        u.setVchType("DEBIT NOTE");
        u.addShortcut();
        u.LoadDatewise();

        btnLoad.addActionListener(e -> u.LoadDatewise());
        btnCash.addActionListener(e -> u.LoadCashOrBank(true));
        btnBank.addActionListener(e -> u.LoadCashOrBank(false));

        // the popup consumes the right press on Linux and the release on Windows: select on both
        table.setComponentPopupMenu(new Popup_DrNote(this, table));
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
