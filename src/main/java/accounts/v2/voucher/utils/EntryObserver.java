/*
 * Groups the callback interfaces a voucher entry screen implements: UIChange receives ledger picks
 * and tracks which of two ledger fields has focus, VoucherModel holds the voucher being edited,
 * and EntryUI declares nothing.
 */
package accounts.v2.voucher.utils;

import accounts.models.AcVoucher;
import accounts.models.Ledgers;

public class EntryObserver {

    public static interface UIChange {
        void onLedger1Selected(Ledgers selectedLedger);
        void onLedger2Selected(Ledgers selectedLedger);

        void setFocusedLedger(int ledgerNo);
        int getFocusedLedger();

        void onRefEntered();
        void onInstEntered();
        void onTaxEntered();
    }

    public static interface EntryUI {

    }

    public static interface VoucherModel {
        void setAcVoucher(AcVoucher vch);
        AcVoucher getAcVoucher();
    }

}
