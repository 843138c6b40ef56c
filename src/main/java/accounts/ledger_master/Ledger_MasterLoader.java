package accounts.ledger_master;

import accounts.db.ledger.LedgerLoader;
import accounts.models.Ledgers;

/**
 * Loads a ledger master row by id.
 */
public class Ledger_MasterLoader {

    public Ledger_MasterLoader() {
    }

    public Ledgers LoadBy_Id(long ledgerId) {
        return new LedgerLoader().getLedger(ledgerId);
    }
}
