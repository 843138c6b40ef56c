/*
 * Deletes a voucher by id through Save_Voucher and, when the delete reports at least one affected
 * row, removes the ledger entries for the voucher number under three type labels through
 * AcUpdater. Each public method handles one voucher kind and differs only in the three labels it
 * passes to updateLedger. The id and voucher number come from the constructor, and the deleted
 * flag is shared by all calls on one instance.
 */
package accounts.v2.voucher.utils;

import accounts.db.acVoucher.sav.Save_Voucher;
import accounts.db.account.sav.AcUpdater;

public class Ac_Delete {
    public Ac_Delete(long id, String vchNo) {
        this.id = id;
        this.vchNo = vchNo;
    }

    /**
     * Returns the deleted field as read after delete returns; it turns true only inside the
     * callback on a positive row count and is never reset, so a later call on the same instance
     * also reports true.
     */
    public boolean payment() {
        Save_Voucher sav = new Save_Voucher();
        // The three ledger updates run only when the delete touched a row, so a zero count leaves
        // the ledgers as they are.
        sav.delete(id, (affectedRows) -> {
            if (affectedRows > 0) {
                deleted = true;
                updateLedger("PAID", vchNo);
                updateLedger("PAYMENT", vchNo);
                updateLedger("PMNT-TAX-CR", vchNo);
            }
        });
        return deleted;
    }

    public boolean receipt() {
        Save_Voucher sav = new Save_Voucher();

        sav.delete(id, (affectedRows) -> {
            if (affectedRows > 0) {
                deleted = true;
                updateLedger("RECEIVED", vchNo);
                updateLedger("RECEIPT", vchNo);
                updateLedger("RCV-TAX-DR", vchNo);
            }
        });
        return deleted;
    }

    public boolean journal() {
        Save_Voucher sav = new Save_Voucher();
        sav.delete(id, (affectedRows) -> {
            if (affectedRows > 0) {
                deleted = true;
                updateLedger("JOURNALS", vchNo);
                updateLedger("JOURNAL", vchNo);
                updateLedger("JOURNAL-TAX", vchNo);
            }
        });
        return deleted;
    }

    public boolean crNote() {
        Save_Voucher sav = new Save_Voucher();
        sav.delete(id, (affectedRows) -> {
            if (affectedRows > 0) {
                deleted = true;
                updateLedger("CREDIT NOTES", vchNo);
                updateLedger("CREDIT NOTE", vchNo);
                updateLedger("CREDIT-NOTE-TAX", vchNo);
            }
        });
        return deleted;
    }

    public boolean drNote() {
        Save_Voucher sav = new Save_Voucher();
        sav.delete(id, (affectedRows) -> {
            if (affectedRows > 0) {
                deleted = true;
                updateLedger("DEBIT NOTES", vchNo);
                updateLedger("DEBIT NOTE", vchNo);
                updateLedger("DEBIT-NOTE-TAX", vchNo);
            }
        });
        return deleted;
    }

    public boolean contra() {
        Save_Voucher sav = new Save_Voucher();
        sav.delete(id, (affectedRows) -> {
            if (affectedRows > 0) {
                deleted = true;
                updateLedger("CNTR", vchNo);
                updateLedger("CONTRA", vchNo);
                updateLedger("CONTRA-TAX", vchNo);
            }
        });
        return deleted;
    }

    /**
     * Creates a fresh AcUpdater for one type label and voucher number and runs its delete.
     */
    public void updateLedger(String vchType, String vchNo) {
        AcUpdater acUpdater = new AcUpdater(vchType, vchNo);
        acUpdater.delete();
    }

    /**
     * Starts false and is only ever set to true.
     */
    boolean deleted       = false;
    long    id            = 0;
    String  vchNo         = "";
}
