package accounts.db.acVoucher.payment;

import accounts.db.acVoucher.loader.AcVoucherLoader;
import accounts.models.AcVoucher;

import app.db.Db;

import java.util.ArrayList;

/**
 * Payment vouchers from the PAYMENT view: by date, cash or bank, search text and party, and the
 * monthly and per-party totals. Lists are never null.
 */
public class PaymentLoader {

    static final String SQL = "SELECT * FROM PAYMENT WHERE ";
    static final String ORDER = " ORDER BY LONGDATE, NUM";
    static final String PARTY = "SELECT DR_LEDGER_ID, DR_LEDGER_NAME, COUNT(*) AS TOTAL_COUNT, SUM(AMOUNT) AS AMOUNT, "
            + AcVoucherLoader.SHOWN + " AS TOTAL_AMOUNT FROM PAYMENT ";
    static final String PARTY_ORDER = " GROUP BY DR_LEDGER_ID, DR_LEDGER_NAME ORDER BY DR_LEDGER_NAME";

    public ArrayList<AcVoucher> getByDate(long from, long to) {
        return Db.list(SQL + "LONGDATE BETWEEN ? AND ?" + ORDER, AcVoucherLoader::map, from, to);
    }

    /** Payments made from ledgers of this group (16 cash, 13 bank). */
    public ArrayList<AcVoucher> getByCashOrBank(long group, long from, long to) {
        return Db.list(SQL + "CR_LEDGER_GROUP = ? AND LONGDATE BETWEEN ? AND ?" + ORDER,
                AcVoucherLoader::map, group, from, to);
    }

    /** Payments of any date whose ledgers, number, instrument or reference contain the text. */
    public ArrayList<AcVoucher> getSearch(String text) {
        String like = "%" + text + "%";
        return Db.list(SQL + "(UPPER(DR_LEDGER_NAME) LIKE ? OR UPPER(CR_LEDGER_NAME) LIKE ? OR UPPER(VCH_NO) LIKE ? "
                + "OR UPPER(INST_NO) LIKE ? OR UPPER(REF_NO) LIKE ?)" + ORDER,
                AcVoucherLoader::map, like, like, like, like, like);
    }

    /** One row per payment mode: count and amount in the range. */
    public ArrayList<AcVoucher> monthly(long from, long to) {
        return Db.list("SELECT MODE, COUNT(*) AS TOTAL_COUNT, " + AcVoucherLoader.SHOWN + " AS TOTAL_AMOUNT "
                + "FROM PAYMENT WHERE LONGDATE BETWEEN ? AND ? GROUP BY MODE", AcVoucherLoader::map, from, to);
    }

    /** Payments to this party (the debited ledger). */
    public ArrayList<AcVoucher> getByParty(long ledgerId, long from, long to) {
        return Db.list(SQL + "DR_LEDGER_ID = ? AND LONGDATE BETWEEN ? AND ?" + ORDER,
                AcVoucherLoader::map, ledgerId, from, to);
    }

    /** One row per party: count, amount and total in the range. */
    public ArrayList<AcVoucher> partySummary(long from, long to) {
        return Db.list(PARTY + "WHERE LONGDATE BETWEEN ? AND ?" + PARTY_ORDER, AcVoucherLoader::map, from, to);
    }

    /** The per-party totals of any date for parties whose name contains the text. */
    public ArrayList<AcVoucher> partySummarySearch(String text) {
        return Db.list(PARTY + "WHERE UPPER(DR_LEDGER_NAME) LIKE ?" + PARTY_ORDER, AcVoucherLoader::map, "%" + text + "%");
    }
}
