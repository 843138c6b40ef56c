package accounts.db.acRef.load;

import accounts.models.AcRef;
import accounts.models.Accounts;

import app.db.Db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads bill references (AC_VCH_REF rows): a ledger's unpaid bills, a voucher's adjustments, the
 * adjustments of one bill, and the voucher posting an adjustment starts from.
 */
public class AcRef_Loader {

    static final String COLS = "R.ID, R.PARENT_ID, R.LEDGER_ID, R.REF_TYPE, R.TABLE_NAME, R.TABLE_ROW_ID, R.COLUMN_NAME, "
            + "R.VCH_TYPE, R.VCH_NO, R.VCH_DATE, R.VCH_CR_TERM, R.VCH_DUE_DATE, R.IS_DEBIT, R.VCH_AMOUNT, R.PAID_AMOUNT";
    static final String SELECT = "SELECT " + COLS + " FROM AC_VCH_REF R ";
    /** The posting columns mapLine reads. */
    static final String LINE = "SELECT ID, LONGDATE, VOUCHER_TYPE, VOUCHER_NO, LEDGER_ID, DEBIT, CREDIT, BALANCE "
            + "FROM VIEW_LEDGER_ACCOUNT ";

    public AcRef_Loader() {
    }

    /** NEW_REF bills of the ledger on the given side that are not fully paid, oldest first. */
    public ArrayList<AcRef> getUnPaid(long ledgerId, boolean isDebit) {
        return Db.list(SELECT + "WHERE R.REF_TYPE = 'NEW_REF' AND R.LEDGER_ID = ? AND R.IS_DEBIT = ? "
                + "AND R.PAID_AMOUNT < R.VCH_AMOUNT ORDER BY R.VCH_DATE, R.ID",
                AcRef_Loader::map, ledgerId, isDebit ? "Y" : "N");
    }

    /** The AGAINST REF rows of one voucher, each with its bill's voucher type and number. */
    public ArrayList<AcRef> getAdjusted(String vchType, String vchNo) {
        return Db.list("SELECT " + COLS + ", P.VCH_TYPE AS P_TYPE, P.VCH_NO AS P_NO FROM AC_VCH_REF R "
                + "LEFT JOIN AC_VCH_REF P ON P.ID = R.PARENT_ID "
                + "WHERE R.REF_TYPE = 'AGAINST REF' AND R.VCH_TYPE = ? AND R.VCH_NO = ? ORDER BY R.ID", rs -> {
                    AcRef ref = map(rs);
                    ref.setParentVchType(rs.getString("P_TYPE"));
                    ref.setParentVchNo(rs.getString("P_NO"));
                    return ref;
                }, vchType, vchNo);
    }

    /** The references adjusted against the reference parentId. */
    public ArrayList<AcRef> getByPId(long parentId) {
        return Db.list(SELECT + "WHERE R.PARENT_ID = ? ORDER BY R.ID", AcRef_Loader::map, parentId);
    }

    public ArrayList<AcRef> getByLedger(long ledgerId) {
        return Db.list(SELECT + "WHERE R.LEDGER_ID = ? ORDER BY R.ID", AcRef_Loader::map, ledgerId);
    }

    /** The reference with this id, or null. */
    public AcRef getById(long id) {
        return Db.one(SELECT + "WHERE R.ID = ?", AcRef_Loader::map, id);
    }

    /** The active posting of a voucher type and number (the party's side), or null. */
    public Accounts getVoucherLine(String vchType, String vchNo) {
        return Db.one(LINE + "WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? ORDER BY ID", AcRef_Loader::mapLine, vchType, vchNo);
    }

    static AcRef map(ResultSet rs) throws SQLException {
        AcRef ref = new AcRef();
        ref.setId(rs.getLong("ID"));
        ref.setParentId(rs.getLong("PARENT_ID"));
        ref.setLedgerId(rs.getLong("LEDGER_ID"));
        ref.setRefType(rs.getString("REF_TYPE"));
        ref.setTableName(rs.getString("TABLE_NAME"));
        ref.setTableRowId(rs.getLong("TABLE_ROW_ID"));
        ref.setColumnName(rs.getString("COLUMN_NAME"));
        ref.setVchType(rs.getString("VCH_TYPE"));
        ref.setVchNo(rs.getString("VCH_NO"));
        ref.setVchDate(rs.getLong("VCH_DATE"));
        ref.setVchCrTerm(rs.getInt("VCH_CR_TERM"));
        ref.setVchDueDate(rs.getLong("VCH_DUE_DATE"));
        ref.setIsDebit(rs.getString("IS_DEBIT"));
        ref.setVchAmount(rs.getDouble("VCH_AMOUNT"));
        ref.setPaidAmount(rs.getDouble("PAID_AMOUNT"));
        return ref;
    }

    static Accounts mapLine(ResultSet rs) throws SQLException {
        Accounts ac = new Accounts();
        ac.setId(rs.getLong("ID"));
        ac.setLongdate(rs.getLong("LONGDATE"));
        ac.setVoucher_type(rs.getString("VOUCHER_TYPE"));
        ac.setVoucher_no(rs.getString("VOUCHER_NO"));
        ac.setLedger_id(rs.getLong("LEDGER_ID"));
        ac.setDebit(rs.getDouble("DEBIT"));
        ac.setCredit(rs.getDouble("CREDIT"));
        ac.setBalance(rs.getDouble("BALANCE"));
        return ac;
    }
}
