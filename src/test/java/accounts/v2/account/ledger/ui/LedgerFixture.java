package accounts.v2.account.ledger.ui;

import accounts.db.account.sav.AcUpdater;

/**
 * Test data made as the program makes it: ledgers through Ledger_New's save, postings through
 * AcUpdater as the vouchers post them.
 */
public class LedgerFixture {

    /** A ledger in groupId, picked in Ledger_New's group table, with an opening balance. */
    public static long ledger(String name, long groupId, double opening, String drCr) {
        Ledger_New f = new Ledger_New();
        for (int r = 0; r < f.tbl_group.getRowCount(); r++) {
            if (f.tbl_group.getValueAt(r, 0).toString().equals(String.valueOf(groupId))) {
                f.tbl_group.setRowSelectionInterval(r, r);
            }
        }
        f.onGroupChange(groupId);
        f.tf_DrCr.setText(drCr);
        return f.insert(name, opening);
    }

    /** A journal of amount from drLedger to crLedger, dated now. */
    public static void journal(String no, long drLedger, long crLedger, double amount) {
        long now = System.currentTimeMillis();
        new AcUpdater("JOURNAL", no).Update(drLedger, now, "TO CR", "", amount, 0);
        new AcUpdater("JOURNALS", no).Update(crLedger, now, "BY DR", "", 0, amount);
    }
}
