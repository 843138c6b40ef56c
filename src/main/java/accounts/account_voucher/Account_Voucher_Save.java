package accounts.account_voucher;

import app.db.Db;

/**
 * Voucher numbering: the next number of a voucher type.
 */
public class Account_Voucher_Save {

    /** The highest NUM of this type plus one (1 for the first); deleted vouchers keep their numbers. */
    public int getMaxNum(String vchType) {
        return (int) Db.num("SELECT MAX(NUM) FROM AC_VOUCHER WHERE VCH_TYPE = ?", vchType) + 1;
    }
}
