/*
 * Turns rows of VIEW_AC_VOUCHER, or of any query over the voucher views, into AcVoucher objects by
 * matching column labels, so whole rows and grouped totals share one mapper. The two
 * getAccountVoucher lookups return a filled voucher or a fresh empty one, never null. SHOWN is
 * spliced into grouped queries elsewhere: for rows (AMOUNT 100, TOTAL_AMOUNT 0) and (AMOUNT 200,
 * TOTAL_AMOUNT 236) it sums 100 + 236 = 336.
 */
package accounts.db.acVoucher.loader;

import accounts.models.AcVoucher;

import app.db.Db;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Loads one voucher from VIEW_AC_VOUCHER; also maps any voucher row (or aggregate) into an AcVoucher.
 */
public class AcVoucherLoader {

    /** The summed amount the lists show: the total, or the amount where no total was kept. */
    public static final String SHOWN = "SUM(CASE WHEN TOTAL_AMOUNT = 0 THEN AMOUNT ELSE TOTAL_AMOUNT END)";

    /** The voucher with this id, or an empty voucher when there is none. */
    public AcVoucher getAccountVoucher(long id) {
        // Looks up by primary id; a missing id yields a new AcVoucher, so callers test its fields
        // instead of checking for null.
        AcVoucher v = Db.one("SELECT * FROM VIEW_AC_VOUCHER WHERE ID = ?", AcVoucherLoader::map, id);
        return v == null ? new AcVoucher() : v;
    }

    /**
     * The same lookup keyed by voucher type and number, with the same empty-voucher fallback when
     * nothing matches.
     */
    public AcVoucher getAccountVoucher(String vchType, String vchNo) {
        AcVoucher v = Db.one("SELECT * FROM VIEW_AC_VOUCHER WHERE VCH_TYPE = ? AND VCH_NO = ?",
                AcVoucherLoader::map, vchType, vchNo);
        return v == null ? new AcVoucher() : v;
    }

    /** Fills the properties whose columns the row has; SQL NULL stays "" or 0. */
    public static AcVoucher map(ResultSet rs) throws SQLException {
        AcVoucher v = new AcVoucher();
        ResultSetMetaData md = rs.getMetaData();
        // Walks the row's columns by their 1-based JDBC index and dispatches on each label, so no
        // fixed column list is needed: countAndSum's COUNT(*) AS ID lands in id, and a grouped
        // query sets only its aliased columns.
        for (int i = 1; i <= md.getColumnCount(); i++) {
            // Labels are upper-cased so aliases written in any case still match; a label none of
            // the cases name falls to the empty default and is skipped, so an aggregate must be
            // aliased to a listed name to be read.
            String c = md.getColumnLabel(i).toUpperCase();
            switch (c) {
                case "ID":                  v.setId(rs.getLong(i)); break;
                case "AE_ID":               v.setAeId(rs.getLong(i)); break;
                case "PREFIX":              v.setPrefix(rs.getString(i)); break;
                case "FYEAR":               v.setFyear(rs.getString(i)); break;
                case "NUM":                 v.setNum(rs.getInt(i)); break;
                case "VCH_NO":              v.setVoucherNo(rs.getString(i)); break;
                case "VCH_TYPE":            v.setVoucherType(rs.getString(i)); break;
                case "LONGDATE":            v.setLogdate(rs.getLong(i)); break;
                case "DR_LEDGER_ID":        v.setDr_ledgerId(rs.getLong(i)); break;
                case "DR_LEDGER_NAME":      v.setDr_ledgerName(rs.getString(i)); break;
                case "DR_LEDGER_GROUP":     v.setDrLedgerGroup(rs.getLong(i)); break;
                case "CR_LEDGER_ID":        v.setCrLedgerId(rs.getLong(i)); break;
                case "CR_LEDGER_NAME":      v.setCrLedgerName(rs.getString(i)); break;
                case "CR_LEDGER_GROUP":     v.setCrLedgerGroup(rs.getLong(i)); break;
                case "PARTICULARS":         v.setParticulars(rs.getString(i)); break;
                case "NOTES":               v.setNotes(rs.getString(i)); break;
                case "AMOUNT":              v.setAmount(rs.getDouble(i)); break;
                case "MODE":                v.setMode(rs.getString(i)); break;
                case "INST_NO":             v.setInstNo(rs.getString(i)); break;
                case "INST_DATE":           v.setInstDate(rs.getString(i)); break;
                case "BANK_NAME":           v.setBankName(rs.getString(i)); break;
                case "REF_TYPE":            v.setRefType(rs.getString(i)); break;
                case "REF_NO":              v.setRefNo(rs.getString(i)); break;
                case "REF_DATE":            v.setRefDate(rs.getString(i)); break;
                case "REF_AMOUNT":          v.setRefAmount(rs.getDouble(i)); break;
                case "REF_DUE_DATE":        v.setRefDueDate(rs.getString(i)); break;
                case "STATUTORY_ID":        v.setStatutoryId(rs.getLong(i)); break;
                case "STATUTORY_LEDGER_ID": v.setStatutoryLedgerId(rs.getLong(i)); break;
                case "TAX_NAME":            v.setTaxName(rs.getString(i)); break;
                case "TAX_TYPE":            v.setTaxType(rs.getString(i)); break;
                case "TAX_PERCENTAGE":      v.setTaxPercentage(rs.getDouble(i)); break;
                case "TAX_AMOUNT":          v.setTaxAmount(rs.getDouble(i)); break;
                case "TOTAL_AMOUNT":        v.setTotalAmount(rs.getDouble(i)); break;
                case "CREATE_ON":           v.setCreateOn(rs.getLong(i)); break;
                case "CREATE_BY":           v.setCreateBy(rs.getString(i)); break;
                case "MODIFY_ON":           v.setModifyOn(rs.getLong(i)); break;
                case "MODIFY_BY":           v.setModifyBy(rs.getString(i)); break;
                // TOTAL_COUNT is produced only by the COUNT(*) aliases of grouped queries, not by
                // the view's own rows.
                case "TOTAL_COUNT":         v.setTotalCount(rs.getInt(i)); break;
                default:
            }
        }
        // Properties whose columns the row lacks keep whatever a new AcVoucher holds.
        return v;
    }
}
