/*
 * Builds every ledger query from one fixed SELECT: list appends a caller's filter, runs it through
 * Db.list and maps each row into a Ledgers, working out the balance and its side from the debit
 * and credit totals. The named finders pass either a match-all filter or, through inGroups, a set
 * of group ids tested against the ledger's own group and its parent group. Each finder wraps its
 * list with Optional.of, so the Optional itself is never empty.
 */
package accounts.db.ledger.loader;

import accounts.models.Ledgers;

import app.db.Db;

import java.util.ArrayList;
import java.util.Optional;

/**
 * Lists ledgers of VIEW_LEDGER_MASTER with their posting totals from VIEW_LEDGER_LIST. Group
 * filters match the ledger's group or its parent group (13 bank, 16 cash, 25 creditors, 26
 * debtors).
 */
public class LedgerList {

    /**
     * The trailing space lets list append WHERE directly; the LEFT JOIN keeps ledgers that have no
     * row in VIEW_LEDGER_LIST, whose DEBIT and CREDIT then come back as SQL NULL.
     */
    static final String SELECT = "SELECT M.ID, M.LEDGER_NAME, M.PARENT_GROUP_ID, M.LEDGER_GROUP, M.GROUP_NAME, "
            + "M.ADDRESS, M.AREA, M.LOCALITY, M.PHONE_NO, M.CREDIT_LIMIT, L.DEBIT, L.CREDIT "
            + "FROM VIEW_LEDGER_MASTER M LEFT JOIN VIEW_LEDGER_LIST L ON L.ID = M.ID ";

    public LedgerList() {
    }

    /** Ledgers matching a filter on M (constant SQL with ? parameters), by name. */
    public ArrayList<Ledgers> list(String where, Object... params) {
        return Db.list(SELECT + "WHERE " + where + " ORDER BY M.LEDGER_NAME", rs -> {
            Ledgers l = new Ledgers();
            l.setId(rs.getLong("ID"));
            l.setLedgerName(rs.getString("LEDGER_NAME"));
            l.setParentGroupId(rs.getLong("PARENT_GROUP_ID"));
            l.setChildGroupId(rs.getLong("LEDGER_GROUP"));
            l.setGroupName(rs.getString("GROUP_NAME"));
            l.setAddress(rs.getString("ADDRESS"));
            l.setArea(rs.getString("AREA"));
            l.setLocality(rs.getString("LOCALITY"));
            l.setPhoneNo(rs.getString("PHONE_NO"));
            l.setCredit_limit(rs.getDouble("CREDIT_LIMIT"));
            // getDouble returns 0 for SQL NULL, so a ledger without postings gets debit 0, credit
            // 0, balance 0 and side "Dr".
            l.setDebit(rs.getDouble("DEBIT"));
            l.setCredit(rs.getDouble("CREDIT"));
            // Example: debit 500 and credit 800 give bal -300, stored as balance 300 with "Cr"; a
            // zero balance counts as "Dr".
            double bal = l.getDebit() - l.getCredit();
            l.setBalance(Math.abs(bal));
            l.setCrdr(bal < 0 ? "Cr" : "Dr");
            return l;
        }, params);
    }

    private Optional<ArrayList<Ledgers>> inGroups(long... groups) {
        StringBuilder in = new StringBuilder();
        // Each id is bound twice, once per IN list: for ids 13 and 16, in becomes "?,?" and params
        // [13, 16, 13, 16], the first half for LEDGER_GROUP and the second for PARENT_GROUP_ID.
        Object[] params = new Object[groups.length * 2];
        for (int i = 0; i < groups.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            params[i] = groups[i];
            params[i + groups.length] = groups[i];
        }
        return Optional.of(list("M.LEDGER_GROUP IN (" + in + ") OR M.PARENT_GROUP_ID IN (" + in + ")", params));
    }

    /** Every active ledger. */
    public Optional<ArrayList<Ledgers>> all() {
        return Optional.of(list("1 = 1"));
    }

    /** The ledger list with credit limits: every active ledger. */
    public Optional<ArrayList<Ledgers>> creditLimit() {
        return all();
    }

    /**
     * Matches ledgers of the group and of its direct subgroups only, as the filter looks just one
     * level up.
     */
    public Optional<ArrayList<Ledgers>> getByGroup(long groupId) {
        return inGroups(groupId);
    }

    public Optional<ArrayList<Ledgers>> getCashNBank() {
        return inGroups(13L, 16L);
    }

    public Optional<ArrayList<Ledgers>> getCash() {
        return inGroups(16L);
    }

    public Optional<ArrayList<Ledgers>> getBank() {
        return inGroups(13L);
    }

    public Optional<ArrayList<Ledgers>> getDebtorNCreditor() {
        return inGroups(25L, 26L);
    }

    public Optional<ArrayList<Ledgers>> getDebtors() {
        return inGroups(26L);
    }

    public Optional<ArrayList<Ledgers>> getCreditors() {
        return inGroups(25L);
    }
}
