package accounts.db.acRef.sav;

import accounts.models.AcRef;

import app.db.Db;

/**
 * Checks for reconciling a ledger's references: is the voucher still posted, does the bill still
 * exist, and removal of repeated bills.
 */
public class AcRef_Reconcile {

    public AcRef_Reconcile() {
    }

    /** True while an active posting of this voucher type and number exists. */
    public boolean rowExists(String vchType, String vchNo) {
        return Db.num("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? AND IS_ACTIVE = 'YES'",
                vchType, vchNo) > 0;
    }

    /** True when the reference the adjustment is made against still exists. */
    public boolean parentExists(AcRef ref) {
        return Db.num("SELECT COUNT(*) FROM AC_VCH_REF WHERE ID = ?", ref.getParentId()) > 0;
    }

    /** Deletes the later copies of this bill (same ledger, voucher type and number); the lowest id stays. */
    public void deleteDuplicate(AcRef newRef) {
        Db.update("DELETE FROM AC_VCH_REF WHERE REF_TYPE = 'NEW_REF' AND LEDGER_ID = ? AND VCH_TYPE = ? AND VCH_NO = ? "
                + "AND ID > ?", newRef.getLedgerId(), newRef.getVchType(), newRef.getVchNo(), newRef.getId());
    }
}
