package accounts.v2.account.ledger.ui;

import accounts.v2.account.ledger.util.Ledger__CreditLimit;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import uistyle.table.style.TableStyle;

/**
 * List of ledgers (all, or those of one group) with address, phone and credit limit. Enter edits
 * the credit limit, L opens the monthly statement, U the address, F5 reloads all.
 */
public class Ledger_View_All extends JInternalFrame {

    JTable tbl = TableStyle.table("ID", "LEDGER", "GROUP", "ADDRESS", "PHONE NO", "CREDIT LIMIT");
    JTextField tf_search = new JTextField(20);
    JLabel l_crLimit = new JLabel();
    JLabel l_count = new JLabel();
    Ledger__CreditLimit h;

    public Ledger_View_All() {
        this(0);
    }

    public Ledger_View_All(long groupId) {
        super("List of Ledgers", true, true, true, true);
        add(LedgerUI.bar(new JLabel("Search"), tf_search,
                new JLabel("Enter: credit limit   L: monthly statement   U: address   F5: all ledgers")), BorderLayout.NORTH);
        add(new JScrollPane(tbl), BorderLayout.CENTER);
        add(LedgerUI.bar(l_count, l_crLimit), BorderLayout.SOUTH);

        h = new Ledger__CreditLimit(this);
        h.setupUI(tbl, tf_search, l_crLimit, l_count);
        if (groupId == 0) {
            h.loadAll();
        } else {
            h.loadSearch(groupId);
        }
        h.addShortcut();
        l_count.setText(tbl.getRowCount() + " Ledgers");
        setSize(900, 500);
    }
}
