package accounts.db.acVoucher.receipt;

import accounts.db.acVoucher.loader.AcVoucherLoader;
import accounts.models.AcVoucher;

import app.db.Db;

import java.util.ArrayList;

/**
 * Receipt totals from the RECEIPT view for the monthly summary.
 */
public class ReceiptLoader {

    ArrayList<AcVoucher> accList = new ArrayList<>();

    /** Loads one row per receipt mode (count and amount in the range) into getAccList. */
    public ReceiptLoader monthly(long from, long to) {
        accList = Db.list("SELECT MODE, COUNT(*) AS TOTAL_COUNT, " + AcVoucherLoader.SHOWN + " AS TOTAL_AMOUNT "
                + "FROM RECEIPT WHERE LONGDATE BETWEEN ? AND ? GROUP BY MODE", AcVoucherLoader::map, from, to);
        return this;
    }

    public ArrayList<AcVoucher> getAccList() {
        return accList;
    }
}
