package accounts.db.acVoucher.loader;

import accounts.models.AcVoucher;

import app.db.Db;

import java.util.ArrayList;

/**
 * Voucher lists from VIEW_AC_VOUCHER: by multi-line entry, by type and date, by cash/bank group,
 * and the counts and sums of the list windows.
 */
public class AcVchList {

    static final String SQL = "SELECT * FROM VIEW_AC_VOUCHER WHERE ";

    /** The lines of one multi-line entry, oldest first; never null. */
    public ArrayList<AcVoucher> LoadListByAEId(long aeId) {
        return Db.list(SQL + "AE_ID = ? ORDER BY ID", AcVoucherLoader::map, aeId);
    }

    public ArrayList<AcVoucher> LoadListByVch(long from, long to, String vchType) {
        return Db.list(SQL + "VCH_TYPE = ? AND LONGDATE BETWEEN ? AND ? ORDER BY LONGDATE, NUM",
                AcVoucherLoader::map, vchType, from, to);
    }

    public ArrayList<AcVoucher> filterDrLedgerGroup(long from, long to, long group, String vchType) {
        return Db.list(SQL + "VCH_TYPE = ? AND LONGDATE BETWEEN ? AND ? AND DR_LEDGER_GROUP = ? ORDER BY LONGDATE, NUM",
                AcVoucherLoader::map, vchType, from, to, group);
    }

    public ArrayList<AcVoucher> filterCrLedgerGroup(long from, long to, long group, String vchType) {
        return Db.list(SQL + "VCH_TYPE = ? AND LONGDATE BETWEEN ? AND ? AND CR_LEDGER_GROUP = ? ORDER BY LONGDATE, NUM",
                AcVoucherLoader::map, vchType, from, to, group);
    }

    /** The number of vouchers in id and the sum of their amounts in amount. */
    public AcVoucher countAndSum(long from, long to, String vchType) {
        return Db.one("SELECT COUNT(*) AS ID, COALESCE(SUM(AMOUNT), 0) AS AMOUNT FROM VIEW_AC_VOUCHER "
                + "WHERE VCH_TYPE = ? AND LONGDATE BETWEEN ? AND ?", AcVoucherLoader::map, vchType, from, to);
    }

    /** One row per voucher type: count, amount and total. */
    public ArrayList<AcVoucher> LoadVchStastics(long from, long to) {
        return Db.list("SELECT VCH_TYPE, COUNT(*) AS TOTAL_COUNT, SUM(AMOUNT) AS AMOUNT, SUM(TOTAL_AMOUNT) AS TOTAL_AMOUNT "
                + "FROM VIEW_AC_VOUCHER WHERE LONGDATE BETWEEN ? AND ? GROUP BY VCH_TYPE ORDER BY VCH_TYPE",
                AcVoucherLoader::map, from, to);
    }
}
