/*
 * Computes a trial balance from the ledger list and shows it in a table where Enter opens a
 * ledger's monthly statement. load nets each ledger's debit and credit totals into one balance and
 * skips ledgers that net to zero. Positive balances go in the debit column, and negative balances,
 * negated, go in the credit column. It then queries the net of opening-voucher postings and books
 * it on the opposite side as one extra row, so any remaining difference between the totals is
 * shown separately. Column 0 holds the ledger id and is hidden.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.ledger.loader.LedgerList;
import accounts.models.Ledgers;

import app.db.Db;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

/**
 * Trial balance: each ledger's closing balance on its debit or credit side, the difference in
 * opening balances, the totals of both sides and any difference left. Enter opens the ledger's
 * monthly statement.
 */
public class Trial_Balance extends JInternalFrame {

    JTable tbl = TableStyle.table("ID", "LEDGER", "GROUP", "DEBIT", "CREDIT");
    JLabel l_debit = new JLabel();
    JLabel l_credit = new JLabel();
    JLabel l_diff = new JLabel();

    public Trial_Balance() {
        super("Trial Balance", true, true, true, true);
        add(new JScrollPane(tbl), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Total debit:"), l_debit, new JLabel("  Total credit:"), l_credit, l_diff),
                BorderLayout.SOUTH);
        TableStyle ts = new TableStyle(tbl);
        ts.changeHeader();
        ts.HideColumn(0);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        // Rows are loaded before autoResize so that the column widths fit the data.
        load();
        ts.autoResize();
        new TableKeysAction(tbl).runOnKey(KeyEvent.VK_ENTER, () -> {
            int row = tbl.getSelectedRow();
            // No selection gives id 0, and so does the opening-difference row, whose id cell is
            // "0"; only a real ledger id passes the check.
            long ledgerId = row < 0 ? 0 : ts.getLong(row, 0);
            if (ledgerId > 0) {
                new WindowOpener(this).OpenDown(new Ledger_Statement_Monthly(ledgerId));
            }
        });
        setSize(760, 520);
    }

    void load() {
        DecimalFormat df = new DecimalFormat("0.00");
        DefaultTableModel model = (DefaultTableModel) tbl.getModel();
        model.setRowCount(0);
        BigDecimal dr = BigDecimal.ZERO;
        BigDecimal cr = BigDecimal.ZERO;
        for (Ledgers l : new LedgerList().all().get()) {
            // BigDecimal.valueOf goes through the double's decimal string, so debit 1500.10 and
            // credit 200.05 net to exactly 1300.05 for the debit side.
            BigDecimal bal = BigDecimal.valueOf(l.getDebit()).subtract(BigDecimal.valueOf(l.getCredit()));
            if (bal.signum() == 0) {
                continue;
            }
            if (bal.signum() > 0) {
                dr = dr.add(bal);
            } else {
                // Subtracting a negative balance adds its size: a balance of -250.00 raises cr by
                // 250.00.
                cr = cr.subtract(bal);
            }
            model.addRow(new Object[]{String.valueOf(l.getId()), l.getLedgerName(), l.getGroupName(),
                bal.signum() > 0 ? df.format(bal) : "", bal.signum() < 0 ? df.format(bal.negate()) : ""});
        }
        // Opening balances are one-sided postings: what they do not balance goes on the other side.
        BigDecimal open = BigDecimal.valueOf(Db.num("SELECT SUM(DEBIT) - SUM(CREDIT) FROM VIEW_LEDGER_ACCOUNT "
                + "WHERE VOUCHER_TYPE = ?", Ledger_New.OPENING)).setScale(2, RoundingMode.HALF_UP);
        // If opening debits total 10000.00 and opening credits 9400.00, open is 600.00 and shows
        // in the credit column, raising cr by 600.00; a negative open goes to debit.
        if (open.signum() != 0) {
            model.addRow(new Object[]{"0", "Difference in opening balances", "",
                open.signum() < 0 ? df.format(open.negate()) : "", open.signum() > 0 ? df.format(open) : ""});
            dr = dr.add(open.signum() < 0 ? open.negate() : BigDecimal.ZERO);
            cr = cr.add(open.signum() > 0 ? open : BigDecimal.ZERO);
        }
        l_debit.setText(df.format(dr));
        l_credit.setText(df.format(cr));
        // The difference label stays empty when the totals match; otherwise it shows the gap as a
        // positive figure.
        l_diff.setText(dr.compareTo(cr) == 0 ? "" : "   Difference: " + df.format(dr.subtract(cr).abs()));
    }
}
