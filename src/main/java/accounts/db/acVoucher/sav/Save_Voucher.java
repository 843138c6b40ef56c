/*
 * Writes AC_VOUCHER rows from an AcVoucher, building both the INSERT and the UPDATE from one
 * column list and one value array whose order must match it. Insert and update each come as a
 * plain method returning the id or row count, and as a wrapper that hands a count to an
 * OnUpdate.OnExecuteRow callback; delete has only the callback form and flips IS_ACTIVE.
 */
package accounts.db.acVoucher.sav;

import accounts.models.AcVoucher;

import app.db.Db;
import app.db.query.OnUpdate;

import conf.Application;

/**
 * Inserts, updates and (softly) deletes AC_VOUCHER rows. Callbacks run before the method returns.
 */
public class Save_Voucher {

    /**
     * 28 columns; values returns them in this order followed by the timestamp and user, so adding
     * a column means editing both and the insert's 30 placeholders.
     */
    static final String COLS = "AE_ID, PREFIX, FYEAR, NUM, VCH_NO, VCH_TYPE, LONGDATE, DR_LEDGER_ID, CR_LEDGER_ID, "
            + "PARTICULARS, NOTES, AMOUNT, MODE, INST_NO, INST_DATE, BANK_NAME, REF_TYPE, REF_NO, REF_DATE, "
            + "REF_AMOUNT, REF_DUE_DATE, STATUTORY_ID, STATUTORY_LEDGER_ID, TAX_NAME, TAX_TYPE, TAX_PERCENTAGE, "
            + "TAX_AMOUNT, TOTAL_AMOUNT";

    public void insert(AcVoucher v, OnUpdate.OnExecuteRow cb) {
        // Reports 1 when the insert returned a positive id, else 0.
        cb.success(insert(v) > 0 ? 1 : 0);
    }

    /** Returns the new ID, also set on v. */
    public long insert(AcVoucher v) {
        long id = Db.insert("INSERT INTO AC_VOUCHER (" + COLS + ", CREATE_ON, CREATE_BY, IS_ACTIVE) VALUES ("
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'YES')",
                values(v, System.currentTimeMillis(), Application.USERNAME));
        v.setId(id);
        return id;
    }

    public void update(AcVoucher v, OnUpdate.OnExecuteRow cb) {
        cb.success(update(v));
    }

    /** Rewrites the row with v's id; returns the rows changed. */
    public int update(AcVoucher v) {
        // Each comma becomes " = ?," and the last column gets " = ?", so "A, B" turns into "A = ?,
        // B = ?"; the two trailing values of the array then bind to MODIFY_ON and MODIFY_BY.
        String set = COLS.replace(",", " = ?,") + " = ?, MODIFY_ON = ?, MODIFY_BY = ?";
        Object[] vals = values(v, System.currentTimeMillis(), Application.USERNAME);
        // The copy has one extra slot for the WHERE id, parameter 31.
        Object[] params = java.util.Arrays.copyOf(vals, vals.length + 1);
        params[vals.length] = v.getId();
        return Db.update("UPDATE AC_VOUCHER SET " + set + " WHERE ID = ?", params);
    }

    /** Marks the voucher inactive; the views no longer show it and its number is not reused. */
    public void delete(long id, OnUpdate.OnExecuteRow cb) {
        // The IS_ACTIVE = 'YES' guard makes a second delete of the same id report 0 rows.
        cb.success(Db.update("UPDATE AC_VOUCHER SET IS_ACTIVE = 'NO', MODIFY_ON = ?, MODIFY_BY = ? "
                + "WHERE ID = ? AND IS_ACTIVE = 'YES'", System.currentTimeMillis(), Application.USERNAME, id));
    }

    private Object[] values(AcVoucher v, long on, String by) {
        // FYEAR comes from Application.FISCAL_YEAR, not from v, so every saved voucher takes the
        // current fiscal year.
        return new Object[]{v.getAeId(), v.getPrefix(), Application.FISCAL_YEAR, v.getNum(), v.getVoucherNo(),
            v.getVoucherType(), v.getLogdate(), v.getDr_ledgerId(), v.getCrLedgerId(), v.getParticulars(),
            v.getNotes(), v.getAmount(), v.getMode(), v.getInstNo(), v.getInstDate(), v.getBankName(),
            v.getRefType(), v.getRefNo(), v.getRefDate(), v.getRefAmount(), v.getRefDueDate(), v.getStatutoryId(),
            v.getStatutoryLedgerId(), v.getTaxName(), v.getTaxType(), v.getTaxPercentage(), v.getTaxAmount(),
            v.getTotalAmount(), on, by};
    }
}
