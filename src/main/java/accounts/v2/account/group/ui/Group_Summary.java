package accounts.v2.account.group.ui;

import accounts.v2.account.ledger.ui.LedgerUI;
import accounts.v2.account.ledger.util.Group__Statement_Monthly;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import uistyle.table.style.TableStyle;

/**
 * A group's fiscal year month by month: opening row, then each month's debit, credit and running
 * balance. Enter on a month opens the group's postings of that month.
 */
public class Group_Summary extends JInternalFrame {

    JTable tbl = TableStyle.table("SL", "MONTH", "OPENING", "DEBIT", "CREDIT", "DR/CR", "BALANCE", "NOTE");
    JTextField tf_group = new JTextField(18);
    JLabel l_debit = new JLabel();
    JLabel l_credit = new JLabel();
    JLabel l_balance = new JLabel();
    JComboBox<String> cb_group;
    Group__Statement_Monthly h;

    public Group_Summary() {
        super("Group Summary", true, true, true, true);
        tf_group.setEditable(false);
        cb_group = LedgerUI.groupBox(-1, this::load);
        add(LedgerUI.bar(new JLabel("Group"), tf_group, new JLabel("  Change"), cb_group), BorderLayout.NORTH);
        add(new JScrollPane(tbl), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Debit:"), l_debit, new JLabel("  Credit:"), l_credit,
                new JLabel("  Balance:"), l_balance), BorderLayout.SOUTH);

        h = new Group__Statement_Monthly(this);
        h.setupUI(tbl, tf_group);
        h.setupUI(l_debit, l_credit, l_balance);
        h.setShortCut();
        // the box shows its first group: load it
        if (cb_group.getItemCount() > 0) {
            cb_group.setSelectedIndex(0);
        }
        setSize(900, 520);
    }

    void load(long groupId) {
        h.loadGroup(groupId);
        h.loadStatement(groupId);
    }
}
