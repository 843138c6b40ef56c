package accounts.db.ledger;

import accounts.db.ledger.loader.LedgerList;
import accounts.models.Ledgers;

import java.util.ArrayList;

/**
 * Loads one active ledger with its group, address, credit limit and totals; an unknown id gives an
 * empty Ledgers (id 0).
 */
public class LedgerLoader {

    public LedgerLoader() {
    }

    public Ledgers getLedger(long ledgerId) {
        ArrayList<Ledgers> l = new LedgerList().list("M.ID = ?", ledgerId);
        return l.isEmpty() ? new Ledgers() : l.get(0);
    }
}
