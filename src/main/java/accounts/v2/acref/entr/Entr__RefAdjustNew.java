/*
 * Opens the adjustment window for one bill reference and hands its tables and labels to a
 * Utils__RefAdjustNew helper. The helper gets these parts before the reference is looked up. If
 * the id is not found, the window still opens, showing only a message, and no data or actions are
 * set up.
 */
package accounts.v2.acref.entr;

import accounts.db.acRef.load.AcRef_Loader;
import accounts.models.AcRef;

/**
 * Applies one bill reference against the party's opposite unpaid bills: Space applies, Delete
 * removes an adjustment.
 */
public class Entr__RefAdjustNew extends RefAdjust_Window {

    public Entr__RefAdjustNew(long refId) {
        super("Adjust reference", "VCH TYPE/NO", "Amount:");
        Utils__RefAdjustNew u = new Utils__RefAdjustNew(this);
        u.setTable(tblRefs, tblAdjst);
        u.setLabels(lPending, lVchAmount, lAdjusted, lOnAccount);
        AcRef ref = new AcRef_Loader().getById(refId);
        if (ref == null) {
            lMessage.setText("Reference " + refId + " not found");
            return;
        }
        setTitle("Adjust reference : " + ref.getVchType() + " " + ref.getVchNo());
        u.setVoucher(ref);
        u.setUnpaid();
        u.setAdjusted();
        u.setLabelValue();
        u.setAction();
    }
}
