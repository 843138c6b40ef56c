package accounts.v2.acref.entr;

import accounts.db.acRef.load.AcRef_Loader;
import accounts.models.Accounts;

/**
 * Adjusts a payment or receipt against the party's unpaid bills: Space on a bill applies what is
 * left on account, Delete on an adjustment removes it.
 */
public class Entr__RefAdjustAgnst extends RefAdjust_Window {

    public Entr__RefAdjustAgnst(String vchType, String vchNo) {
        super("Adjust against bills : " + vchType + " " + vchNo, "REF (PARENT VCH TYPE/NO)", "Voucher:");
        Utils__RefAdjustAgnst u = new Utils__RefAdjustAgnst(this);
        u.setTable(tblRefs, tblAdjst);
        u.setLabels(lPending, lVchAmount, lAdjusted, lOnAccount);
        Accounts line = new AcRef_Loader().getVoucherLine(vchType, vchNo);
        if (line == null) {
            lMessage.setText("Voucher " + vchType + " " + vchNo + " not found");
            return;
        }
        u.setVoucher(line, true);
        u.setUnpaid();
        u.setAdjusted();
        u.setLabelValue();
        u.setAction();
    }
}
