package accounts.db.account.sav;

import app.db.Db;

/**
 * Removes repeated postings of a voucher: of the active LEDGER_ACCOUNT rows with the same voucher
 * type and number, each ledger keeps its first one; the others are set inactive.
 */
public class AcDelete {

    public AcDelete() {
    }

    public int deleteDuplicate(String vchType, String vchNo) {
        return Db.update("UPDATE LEDGER_ACCOUNT SET IS_ACTIVE = 'NO' "
                + "WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? AND IS_ACTIVE = 'YES' AND ID NOT IN "
                + "(SELECT MIN(ID) FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? AND IS_ACTIVE = 'YES' "
                + "GROUP BY LEDGER_ID)", vchType, vchNo, vchType, vchNo);
    }
}
