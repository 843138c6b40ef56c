package accounts.v2.acref.entr;

import accounts.v2.account.ledger.ui.LedgerUI;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import uistyle.table.style.TableStyle;

/**
 * The frame of the reference-adjustment windows: the party's unpaid bills above, the adjustments
 * made below, the amount, adjusted and on-account totals at the foot. The subclass hands the parts
 * to its helper.
 */
abstract class RefAdjust_Window extends JInternalFrame {

    JTable tblRefs = TableStyle.table("ID", "VCH TYPE / NO", "DATE", "AMOUNT", "PAID", "BALANCE");
    JTable tblAdjst;
    JLabel lPending = new JLabel();
    JLabel lVchAmount = new JLabel();
    JLabel lAdjusted = new JLabel();
    JLabel lOnAccount = new JLabel();
    JLabel lMessage = new JLabel("SPACE = adjust | DEL = remove");

    /** refHeader names the adjustment table's reference column, amountName the amount label. */
    RefAdjust_Window(String title, String refHeader, String amountName) {
        super(title, true, true, true, true);
        tblAdjst = TableStyle.table("ID", refHeader, "ADJUSTED");
        JPanel tables = new JPanel(new GridLayout(2, 1, 0, 6));
        tables.add(new JScrollPane(tblRefs));
        tables.add(new JScrollPane(tblAdjst));
        add(lMessage, BorderLayout.NORTH);
        add(tables, BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel(amountName), lVchAmount, new JLabel("  Adjusted:"), lAdjusted,
                new JLabel("  On account:"), lOnAccount), BorderLayout.SOUTH);
        setSize(700, 480);
    }
}
