package accounts.db.acRef.load;

import accounts.models.AcRef;
import accounts.models.Accounts;

import app.db.Db;

import java.util.ArrayList;

/**
 * One ledger's postings (signed debit - credit) and its bill references over a period, for the
 * outstanding windows.
 */
public class Payable_Loader {

    final long ledgerId;

    public Payable_Loader(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    /** The active postings of the ledger between two dates (both included), oldest first. */
    public ArrayList<Accounts> loadStatement(long from, long to) {
        return Db.list(AcRef_Loader.LINE + "WHERE LEDGER_ID = ? AND LONGDATE BETWEEN ? AND ? ORDER BY LONGDATE, ID",
                AcRef_Loader::mapLine, ledgerId, from, to);
    }

    /** Every reference of the ledger (all types) dated between two dates. */
    public ArrayList<AcRef> getAcRef(long from, long to) {
        return Db.list(AcRef_Loader.SELECT + "WHERE R.LEDGER_ID = ? AND R.VCH_DATE BETWEEN ? AND ? ORDER BY R.VCH_DATE, R.ID",
                AcRef_Loader::map, ledgerId, from, to);
    }
}
