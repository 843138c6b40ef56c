/*
 * Builds a read-only statement of one group between two millisecond timestamps. GroupStatement
 * supplies the posting rows and the totals, and every amount is formatted to two decimals. The
 * hidden first column carries each row's ledger id, which Enter uses to open Ledger_Statement for
 * the same fromMillis and toMillis, so drilling down keeps the period. All data is loaded once, in
 * the constructor.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.account.load.GroupStatement;
import accounts.db.lgroup.GroupLoader;
import accounts.models.Accounts;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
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
 * The postings of a group's ledgers in a period, after the group's opening balance, with the
 * running balance and totals. Enter opens the ledger's statement for the period.
 */
public class Group_Statement extends JInternalFrame {

    JTable tbl = TableStyle.table("LEDGER ID", "DATE", "LEDGER", "PARTICULARS", "VCH TYPE", "VCH NO", "DEBIT", "CREDIT",
            "DR/CR", "BALANCE");
    JLabel l_debit = new JLabel();
    JLabel l_credit = new JLabel();
    JLabel l_balance = new JLabel();

    public Group_Statement(long groupId, long fromMillis, long toMillis) {
        super("Group Statement", true, true, true, true);
        DateSetter ds = new DateSetter();
        DecimalFormat df = new DecimalFormat("0.00");
        // The title combines the group name with both dates as formatted by DateSetter.
        setTitle("Group Statement : " + new GroupLoader().byId(groupId).get().getGroupNmae() + "  "
                + ds.LongToStrDate(fromMillis) + " - " + ds.LongToStrDate(toMillis));
        add(new JScrollPane(tbl), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Debit:"), l_debit, new JLabel("  Credit:"), l_credit,
                new JLabel("  Balance:"), l_balance), BorderLayout.SOUTH);

        TableStyle ts = new TableStyle(tbl);
        ts.changeHeader();
        ts.HideColumn(0);
        // Columns 6 to 9 are DEBIT, CREDIT, DR/CR and BALANCE, so the amounts line up on the
        // right.
        for (int c = 6; c < 10; c++) {
            ts.cellAlign(c, TableStyle.CELL_ALIGN_RIGHT);
        }
        GroupStatement stmt = new GroupStatement(groupId);
        DefaultTableModel model = (DefaultTableModel) tbl.getModel();
        for (Accounts ac : stmt.getStatement(fromMillis, toMillis)) {
            // A zero debit or credit shows blank, so each row shows only its side, while the
            // balance always shows, even as 0.00. The ledger id is stored as a String for
            // ts.getLong to read back.
            model.addRow(new Object[]{String.valueOf(ac.getLedger_id()), ds.LongToStrDate(ac.getLongdate()),
                ac.getLedgerName(), ac.getParticulars(), ac.getVoucher_type(), ac.getVoucher_no(),
                ac.getDebit() == 0 ? "" : df.format(ac.getDebit()), ac.getCredit() == 0 ? "" : df.format(ac.getCredit()),
                ac.getCrdr(), df.format(ac.getBalance())});
        }
        l_debit.setText(df.format(stmt.getTotalDebit()));
        l_credit.setText(df.format(stmt.getTotalCredit()));
        // The balance label appends the statement's own Dr/Cr side, for example "1250.00 Dr".
        l_balance.setText(df.format(stmt.getBalance()) + " " + stmt.getCrDr());
        ts.autoResize();

        new TableKeysAction(tbl).runOnKey(KeyEvent.VK_ENTER, () -> {
            int row = tbl.getSelectedRow();
            // No selection gives 0, and only positive ids open a ledger statement.
            long ledgerId = row < 0 ? 0 : ts.getLong(row, 0);
            if (ledgerId > 0) {
                new WindowOpener(this).Open(new Ledger_Statement(ledgerId, fromMillis, toMillis));
            }
        });
        setSize(1000, 500);
    }
}
