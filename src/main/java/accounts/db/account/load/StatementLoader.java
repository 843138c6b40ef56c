package accounts.db.account.load;

import accounts.models.Accounts;

import app.db.Db;
import app.utils.xtra.DateTimes;

import java.util.ArrayList;

/**
 * Postings and sums of one ledger from VIEW_LEDGER_ACCOUNT. getStatement keeps the totals and the
 * closing balance of the rows it returned.
 */
public class StatementLoader {

    static final String ROW = "SELECT ID, LONGDATE, LEDGER_ID, LEDGER_NAME, PARTICULARS, NOTE, VOUCHER_TYPE, VOUCHER_NO, "
            + "DEBIT, CREDIT FROM VIEW_LEDGER_ACCOUNT ";

    final String filter;
    final Object[] keys;
    double totalDebit, totalCredit, closing;

    public StatementLoader(long ledgerId) {
        this("LEDGER_ID = ?", ledgerId);
    }

    StatementLoader(String filter, Object... keys) {
        this.filter = filter;
        this.keys = keys;
    }

    private Object[] with(Object... more) {
        Object[] p = new Object[keys.length + more.length];
        System.arraycopy(keys, 0, p, 0, keys.length);
        System.arraycopy(more, 0, p, keys.length, more.length);
        return p;
    }

    /**
     * An OPENING BALANCE row (id 0, when the postings before fromMillis do not net to zero), then
     * the postings of the period, each with the running balance (size) and its side.
     */
    public ArrayList<Accounts> getStatement(long fromMillis, long toMillis) {
        ArrayList<Accounts> list = new ArrayList<>();
        double opening = Db.num("SELECT SUM(BALANCE) FROM VIEW_LEDGER_ACCOUNT WHERE (" + filter + ") AND LONGDATE < ?",
                with(fromMillis));
        if (opening != 0) {
            Accounts ac = new Accounts();
            ac.setLongdate(fromMillis);
            ac.setParticulars("OPENING BALANCE");
            ac.setDebit(opening > 0 ? opening : 0);
            ac.setCredit(opening < 0 ? -opening : 0);
            list.add(ac);
        }
        list.addAll(Db.list(ROW + "WHERE (" + filter + ") AND LONGDATE BETWEEN ? AND ? ORDER BY LONGDATE, ID",
                StatementLoader::map, with(fromMillis, toMillis)));

        totalDebit = 0;
        totalCredit = 0;
        for (Accounts ac : list) {
            totalDebit += ac.getDebit();
            totalCredit += ac.getCredit();
            ac.setBalance(Math.abs(totalDebit - totalCredit));
            ac.setCrdr(totalDebit - totalCredit < 0 ? "Cr" : "Dr");
        }
        closing = totalDebit - totalCredit;
        return list;
    }

    static Accounts map(java.sql.ResultSet rs) throws java.sql.SQLException {
        Accounts ac = new Accounts();
        ac.setId(rs.getLong("ID"));
        ac.setLongdate(rs.getLong("LONGDATE"));
        ac.setLedger_id(rs.getLong("LEDGER_ID"));
        ac.setLedgerName(rs.getString("LEDGER_NAME"));
        ac.setParticulars(rs.getString("PARTICULARS"));
        ac.setNote(rs.getString("NOTE"));
        ac.setVoucher_type(rs.getString("VOUCHER_TYPE"));
        ac.setVoucher_no(rs.getString("VOUCHER_NO"));
        ac.setDebit(rs.getDouble("DEBIT"));
        ac.setCredit(rs.getDouble("CREDIT"));
        return ac;
    }

    public double getTotalDebit() {
        return totalDebit;
    }

    public double getTotalCredit() {
        return totalCredit;
    }

    public double getBalance() {
        return Math.abs(closing);
    }

    public String getCrDr() {
        return closing < 0 ? "Cr" : "Dr";
    }

    /** Debit and credit sums of the postings before the first day of the fiscal year. */
    public Accounts getOpening() {
        return sums("LONGDATE < ?", new DateTimes().getFirstMillisOfFY());
    }

    /** Debit and credit sums of the postings between two dates (both included). */
    public Accounts getTransaction(long fromMillis, long toMillis) {
        return sums("LONGDATE BETWEEN ? AND ?", fromMillis, toMillis);
    }

    private Accounts sums(String when, Object... dates) {
        Accounts ac = Db.one("SELECT SUM(DEBIT), SUM(CREDIT) FROM VIEW_LEDGER_ACCOUNT WHERE (" + filter + ") AND " + when,
                rs -> {
                    Accounts a = new Accounts();
                    a.setDebit(rs.getDouble(1));
                    a.setCredit(rs.getDouble(2));
                    return a;
                }, with(dates));
        return ac == null ? new Accounts() : ac;
    }
}
