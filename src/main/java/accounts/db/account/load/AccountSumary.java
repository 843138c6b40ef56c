/*
 * Wraps StatementLoader's period sums for one ledger, both dates included, into a Ledgers carrying
 * the id, debit and credit.
 */
package accounts.db.account.load;

import accounts.models.Accounts;
import accounts.models.Ledgers;

/**
 * Debit and credit totals of one ledger over a period.
 */
public class AccountSumary {

    public AccountSumary() {
    }

    public Ledgers getDurationSum(long ledgerId, long fromMillis, long toMillis) {
        Accounts ac = new StatementLoader(ledgerId).getTransaction(fromMillis, toMillis);
        // The returned Ledgers gets no balance.
        Ledgers l = new Ledgers();
        l.setId(ledgerId);
        l.setDebit(ac.getDebit());
        l.setCredit(ac.getCredit());
        return l;
    }
}
