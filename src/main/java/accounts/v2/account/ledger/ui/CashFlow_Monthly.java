package accounts.v2.account.ledger.ui;

import accounts.v2.account.ledger.util.CashFlow__Monthly;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import uistyle.table.style.TableStyle;

/**
 * Money in and out of a group (cash by default) for each month of the fiscal year. Enter on a
 * month opens the group's postings of that month.
 */
public class CashFlow_Monthly extends JInternalFrame {

    static final long CASH = 16L;

    JTable tbl = TableStyle.table("SL", "MONTH", "IN", "OUT", "NOTE");
    JTextField tf_group = new JTextField(18);
    JLabel l_in = new JLabel();
    JLabel l_out = new JLabel();
    CashFlow__Monthly h;

    public CashFlow_Monthly() {
        super("Cash Flow", true, true, true, true);
        tf_group.setEditable(false);
        add(LedgerUI.bar(new JLabel("Group"), tf_group, new JLabel("  Change"), LedgerUI.groupBox(CASH, this::load)),
                BorderLayout.NORTH);
        add(new JScrollPane(tbl), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Total in:"), l_in, new JLabel("  Total out:"), l_out), BorderLayout.SOUTH);

        h = new CashFlow__Monthly(this);
        h.setupUI(tbl, tf_group);
        h.setupUI(l_in, l_out);
        load(CASH);
        h.setShortCut();
        setSize(640, 520);
    }

    void load(long groupId) {
        h.loadGroup(groupId);
        h.loadStatement(groupId);
    }
}
