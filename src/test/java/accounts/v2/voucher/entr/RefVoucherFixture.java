package accounts.v2.voucher.entr;

import accounts.v2.voucher.VchListFixture;

/**
 * Saves a voucher form dated today with a bill reference type, as a user fills it (for the
 * reference tests).
 */
public class RefVoucherFixture {

    public static <T extends VoucherEntry> T save(T f, long l1, long l2, String amount, String refType) {
        VchListFixture.save(f, VchListFixture.TODAY, l1, l2, amount, refType);
        return f;
    }
}
