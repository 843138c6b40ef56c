package accounts.v2.voucher.utils;

import accounts.v2.account.ledger.ui.LedgerUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;
import uistyle.table.style.TableStyle;
import globals.DateSetter;

/**
 * Base of the voucher list and summary windows: a read-only table between a top bar (date range,
 * Load, Search) and a bottom bar (count, cash, bank, total). Subclasses lay out the bars they need
 * and hand the components to their helper.
 */
public class VchListFrame extends JInternalFrame {

    public final JTable       table;
    public final JTextField   tfSearch  = new JTextField(14);
    public final JLabel       L_Invoice = new JLabel("0");
    public final JLabel       L_Cash    = new JLabel("0.00");
    public final JLabel       L_Bank    = new JLabel("0.00");
    public final JLabel       L_Total   = new JLabel("0.00");
    public final JXDatePicker dateFrom  = DateSetter.picker();
    public final JXDatePicker dateTo    = DateSetter.picker();
    public final JButton      btnLoad   = new JButton("Load");
    public final JButton      btnCash   = new JButton("Cash");
    public final JButton      btnBank   = new JButton("Bank");

    public VchListFrame(String title, int width, int height, String... columns) {
        super(title, true, true, true, true);
        table = TableStyle.table(columns);
        add(new JScrollPane(table), BorderLayout.CENTER);
        setSize(width, height);
    }

    /** Top bar: From, To and Load (without dates: none of them), then the extra items and Search. */
    protected JPanel topBar(boolean dates, Component... extra) {
        JPanel p = dates ? LedgerUI.bar(new JLabel("From"), dateFrom, new JLabel("To"), dateTo, btnLoad) : LedgerUI.bar();
        for (Component c : extra) p.add(c);
        p.add(new JLabel("  Search"));
        p.add(tfSearch);
        add(p, BorderLayout.NORTH);
        return p;
    }

    /** Bottom bar: the count after its caption (if any), cash and bank if asked, and the total. */
    protected void totalBar(String countCaption, boolean cashAndBank) {
        JPanel p = LedgerUI.bar();
        if (countCaption != null) p.add(new JLabel(countCaption));
        p.add(L_Invoice);
        if (cashAndBank) {
            p.add(new JLabel("  Cash:"));
            p.add(L_Cash);
            p.add(new JLabel("  Bank:"));
            p.add(L_Bank);
        }
        p.add(new JLabel("  Total:"));
        p.add(L_Total);
        add(p, BorderLayout.SOUTH);
    }

    /** The table's right-click menu; the right press (Linux) or release (Windows) first selects the row. */
    protected void rowMenu(JPopupMenu menu) {
        table.setComponentPopupMenu(menu);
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
