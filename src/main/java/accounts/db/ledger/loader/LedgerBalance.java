package accounts.db.ledger.loader;

import app.db.Db;

/**
 * A ledger's balance from its active postings: debit minus credit, so a debit balance is
 * positive.
 */
public class LedgerBalance {

    public LedgerBalance() {
    }

    public double getBalance(long ledgerId) {
        return Db.num("SELECT SUM(DEBIT) - SUM(CREDIT) FROM VIEW_LEDGER_ACCOUNT WHERE LEDGER_ID = ?", ledgerId);
    }

    /** The balance of the postings up to and including uptoMillis. */
    public double getBalance(long ledgerId, long uptoMillis) {
        return Db.num("SELECT SUM(DEBIT) - SUM(CREDIT) FROM VIEW_LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND LONGDATE <= ?",
                ledgerId, uptoMillis);
    }
}
