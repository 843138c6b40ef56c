package accounts.db.acRef.sav;

import accounts.models.AcRef;

import app.db.Db;

import conf.Application;

/**
 * Writes adjustments of bill references: an AGAINST REF row against a bill, its removal, and the
 * bill's paid amount kept equal to the sum of its adjustments.
 */
public class AcRefAdjust {

    public AcRefAdjust() {
    }

    /** Writes the bill's paid amount as held in memory. */
    public void updateParentPayment(AcRef parent) {
        Db.update("UPDATE AC_VCH_REF SET PAID_AMOUNT = ? WHERE ID = ?", parent.getPaidAmount(), parent.getId());
    }

    /** Inserts the reference and gives it its new id. */
    public void insertAdjustMent(AcRef adj) {
        long id = Db.insert("INSERT INTO AC_VCH_REF (PARENT_ID, LEDGER_ID, REF_TYPE, TABLE_NAME, TABLE_ROW_ID, "
                + "COLUMN_NAME, VCH_TYPE, VCH_NO, VCH_DATE, VCH_CR_TERM, VCH_DUE_DATE, IS_DEBIT, VCH_AMOUNT, "
                + "PAID_AMOUNT, CREATE_ON, CREATE_BY, IS_ACTIVE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'YES')",
                adj.getParentId(), adj.getLedgerId(), adj.getRefType(), adj.getTableName(), adj.getTableRowId(),
                adj.getColumnName(), adj.getVchType(), adj.getVchNo(), adj.getVchDate(), adj.getVchCrTerm(),
                adj.getVchDueDate(), adj.getIsDebit(), adj.getVchAmount(), adj.getPaidAmount(),
                System.currentTimeMillis(), Application.USERNAME);
        adj.setId(id);
    }

    /** Deletes the adjustment and brings its bill's paid amount back to what is left adjusted. */
    public void deleteAdjustment(AcRef adj) {
        Db.update("DELETE FROM AC_VCH_REF WHERE ID = ?", adj.getId());
        setPaid(adj.getParentId());
    }

    /** The voucher no longer stands as a new bill of its own. */
    public void removeNewRef(String vchType, String vchNo) {
        Db.update("DELETE FROM AC_VCH_REF WHERE REF_TYPE = 'NEW_REF' AND VCH_TYPE = ? AND VCH_NO = ?", vchType, vchNo);
    }

    /** Sets the bill's paid amount to the sum of the adjustments against it. */
    public void updatePaid(AcRef newRef) {
        setPaid(newRef.getId());
    }

    private void setPaid(long id) {
        double paid = Db.num("SELECT COALESCE(SUM(PAID_AMOUNT), 0) FROM AC_VCH_REF WHERE PARENT_ID = ? "
                + "AND REF_TYPE = 'AGAINST REF'", id);
        Db.update("UPDATE AC_VCH_REF SET PAID_AMOUNT = ? WHERE ID = ?", paid, id);
    }
}
