package accounts.db.ledger.loader;

import accounts.models.Ledgers;

import java.util.ArrayList;
import java.util.Optional;

/**
 * Ledger searches of the voucher forms: names containing the typed text, any ledger, only cash
 * and bank ledgers, or all but them.
 */
public class LedgerList__AcVoucher {

    static final String NAME = "UPPER(M.LEDGER_NAME) LIKE ?";
    static final String CASH_BANK = "(M.LEDGER_GROUP IN (13,16) OR M.PARENT_GROUP_ID IN (13,16))";

    public LedgerList__AcVoucher() {
    }

    private static String like(String text) {
        return "%" + (text == null ? "" : text.trim().toUpperCase()) + "%";
    }

    public Optional<ArrayList<Ledgers>> searchAny(String text) {
        return Optional.of(new LedgerList().list(NAME, like(text)));
    }

    public Optional<ArrayList<Ledgers>> searchCashNBank(String text) {
        return Optional.of(new LedgerList().list(NAME + " AND " + CASH_BANK, like(text)));
    }

    public Optional<ArrayList<Ledgers>> searchCashNBankExcluded(String text) {
        return Optional.of(new LedgerList().list(NAME + " AND NOT " + CASH_BANK, like(text)));
    }
}
