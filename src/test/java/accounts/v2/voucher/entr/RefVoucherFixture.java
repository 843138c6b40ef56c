package accounts.v2.voucher.entr;

import accounts.db.ledger.LedgerLoader;

/**
 * Saves a voucher form with a bill reference type, as a user fills it (for the reference tests).
 */
public class RefVoucherFixture {

    public static <T extends VoucherEntry> T save(T f, long l1, long l2, String amount, String refType) {
        f.chkPrint.setSelected(false);
        f.refDetail.boxRefType.setSelectedItem(refType);
        f.onLedger1Selected(new LedgerLoader().getLedger(l1));
        f.onLedger2Selected(new LedgerLoader().getLedger(l2));
        f.tfAmount.setText(amount);
        f.save();
        return f;
    }
}
