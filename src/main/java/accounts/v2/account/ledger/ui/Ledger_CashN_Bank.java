/*
 * Lays out the cash and bank list and hands the table, search field and the three summary labels
 * to Ledger__CashNBank. That helper loads the rows and installs the key shortcuts. The combo box
 * switches between all ledgers and a single group by calling the helper's load methods.
 */
package accounts.v2.account.ledger.ui;

import accounts.v2.account.ledger.util.Ledger__CashNBank;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import uistyle.table.style.TableStyle;

/**
 * Cash and bank ledgers with their totals. Enter statement, M monthly, U address, F5 reload.
 */
public class Ledger_CashN_Bank extends JInternalFrame {

    JTable tbl = TableStyle.table("ID", "LEDGER", "GROUP", "DEBIT", "CREDIT", "DR/CR", "BALANCE");
    JTextField tf_search = new JTextField(16);
    JLabel l_cash = new JLabel();
    JLabel l_bank = new JLabel();
    JLabel l_count = new JLabel();
    JComboBox<String> cb_group = new JComboBox<>(new String[]{"All", "Cash", "Bank"});
    Ledger__CashNBank h;

    public Ledger_CashN_Bank() {
        super("Cash and Bank Book", true, true, true, true);
        add(LedgerUI.bar(new JLabel("Search"), tf_search, cb_group,
                new JLabel("Enter: statement   M: monthly   U: address   F5: reload")), BorderLayout.NORTH);
        add(new JScrollPane(tbl), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Cash:"), l_cash, new JLabel("   Bank:"), l_bank, new JLabel("   "), l_count),
                BorderLayout.SOUTH);

        h = new Ledger__CashNBank(this);
        // The helper receives its components before loadAll runs, so the first load has the table
        // and labels to fill.
        h.setupUI(tbl, tf_search, l_cash, l_bank, l_count);
        h.loadAll();
        h.addShortcut();
        cb_group.addActionListener(e -> {
            switch (cb_group.getSelectedIndex()) {
                // Index 1 (Cash) loads group 16, the same id CashFlow_Monthly uses as its CASH
                // group, and index 2 (Bank) loads group 13. Index 0 and any other index reload all
                // ledgers.
                case 1: h.loadByGroup(16L); break;
                case 2: h.loadByGroup(13L); break;
                default: h.loadAll();
            }
        });
        setSize(820, 480);
    }
}
