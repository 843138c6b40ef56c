/*
 * Builds the outstanding-bills window for one ledger and gives its table and labels to a
 * Utils__Outstanding_ByParty helper that loads and acts on the rows. The helper receives the
 * table, the labels and the ledger id before setAction and loadAll run. The Refresh, Print and
 * Export buttons only call back into the same helper, and Refresh reruns loadAll.
 */
package accounts.v2.acref.ui;

import accounts.db.ledger.LedgerLoader;
import accounts.v2.account.ledger.ui.LedgerUI;
import accounts.v2.acref.utils.Utils__Outstanding_ByParty;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import uistyle.table.style.TableStyle;

/**
 * A party's bills with adjusted, on-account, payable and receivable amounts. Ctrl+R reconciles
 * its references, J adjusts the row's voucher against bills.
 */
public class Outstanding_ByParty extends JInternalFrame {

    JTable tbl = TableStyle.table("SL NO", "VCH DATE", "VCH TYPE", "VCH NO", "VCH AMOUNT", "ADJUSTED/PAID",
            "ON ACCOUNT", "PAYABLE", "RECEIVABLE", "DUE DATE", "OVERDUE/DAYS", "REF TYPE", "REF ID");
    JLabel lOnAccount = new JLabel();
    JLabel lPending = new JLabel();
    JLabel lBalance = new JLabel();
    JLabel lError = new JLabel();
    Utils__Outstanding_ByParty u;

    public Outstanding_ByParty(long ledgerId) {
        // The ledger is loaded here only for its name in the title; the helper is given the id
        // separately below.
        super("Outstanding : " + new LedgerLoader().getLedger(ledgerId).getLedgerName(), true, true, true, true);
        JButton refresh = new JButton("Refresh");
        JButton print = new JButton("Print");
        JButton export = new JButton("Export");
        add(LedgerUI.bar(refresh, print, export, new JLabel("  Ctrl+R reconcile | J adjust")), BorderLayout.NORTH);
        add(new JScrollPane(tbl), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("On account:"), lOnAccount, new JLabel("  Pending:"), lPending,
                new JLabel("  Balance:"), lBalance, new JLabel("  "), lError), BorderLayout.SOUTH);
        setSize(1100, 520);

        // The order matters: the helper is given its table, labels and ledger before setAction
        // wires the keys and loadAll fills the rows.
        u = new Utils__Outstanding_ByParty(this);
        u.setTable(tbl);
        u.setUI(lOnAccount, lPending, lBalance, lError);
        u.setLedger(ledgerId);
        u.setAction();
        u.loadAll();

        refresh.addActionListener(e -> u.loadAll());
        print.addActionListener(e -> u.showPrint());
        export.addActionListener(e -> u.exportXL());
    }
}
