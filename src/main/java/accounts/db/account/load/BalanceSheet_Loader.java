/*
 * Reads the groups and ledgers of the balance sheet and sums BALANCE from VIEW_LEDGER_ACCOUNT over
 * the constructor's date range. loadAll must run before getAssetNLiability, which otherwise
 * returns an empty list; the balance methods count only postings inside the range.
 */
package accounts.db.account.load;

import accounts.db.lgroup.GroupListLoader;
import accounts.models.Accounts;
import accounts.models.Ledger_Groups;

import app.db.Db;

import java.util.ArrayList;

/**
 * Data of the balance sheet for a period: asset and liability groups, each primary group followed
 * by its sub-groups, the ledgers directly in a group, and signed (debit positive) balances.
 */
public class BalanceSheet_Loader {

    long dateFrom;
    long dateTo;
    ArrayList<Ledger_Groups> assetNLiability = new ArrayList<>();

    public BalanceSheet_Loader(long dateFrom, long dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    public void loadAll() {
        // The sort key is a group's own id when its parent is 1 and its parent's id otherwise,
        // then PARENT_ID: group 5 (parent 1) and its child 9 (parent 5) both key 5, and 5 sorts
        // first.
        assetNLiability = Db.list(GroupListLoader.SELECT + "WHERE NATURE IN ('ASSET', 'LIABILITY') "
                + "ORDER BY CASE WHEN PARENT_ID = 1 THEN ID ELSE PARENT_ID END, PARENT_ID, ID", GroupListLoader::map);
    }

    public ArrayList<Ledger_Groups> getAssetNLiability() {
        return assetNLiability;
    }

    public ArrayList<Accounts> getLedgerList(long groupId) {
        return Db.list("SELECT ID, LEDGER_NAME FROM VIEW_LEDGER_MASTER WHERE LEDGER_GROUP = ? ORDER BY LEDGER_NAME", rs -> {
            Accounts ac = new Accounts();
            // The ledger's id goes into ledger_id.
            ac.setLedger_id(rs.getLong(1));
            ac.setLedgerName(rs.getString(2));
            return ac;
        }, groupId);
    }

    public double getLedgerBalance(long ledgerId) {
        return Db.num("SELECT SUM(BALANCE) FROM VIEW_LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND LONGDATE BETWEEN ? AND ?",
                ledgerId, dateFrom, dateTo);
    }

    public double getBalance(long groupId) {
        return Db.num("SELECT SUM(BALANCE) FROM VIEW_LEDGER_ACCOUNT WHERE LEDGER_GROUP = ? AND LONGDATE BETWEEN ? AND ?",
                groupId, dateFrom, dateTo);
    }
}
