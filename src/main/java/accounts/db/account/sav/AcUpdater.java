package accounts.db.account.sav;

import app.db.Db;

import conf.Application;

/**
 * Writes the LEDGER_ACCOUNT posting of one voucher type and number: one row per (type, number),
 * replaced on every save, deactivated on delete.
 */
public class AcUpdater {

    public AcUpdater(String vchType, String vchNo) {
        this.vchType = vchType;
        this.vchNo = vchNo;
    }

    /** Posts debit or credit to the ledger; updates the existing posting of this type and number. */
    public int Update(long ledgerId, long longdate, String particulars, String note, double debit, double credit) {
        String crdr = debit >= credit ? "Dr" : "Cr";
        long now = System.currentTimeMillis();
        int rows = Db.update("UPDATE LEDGER_ACCOUNT SET LEDGER_ID = ?, LONGDATE = ?, PARTICULARS = ?, NOTE = ?, "
                + "DEBIT = ?, CREDIT = ?, CRDR = ?, MODIFY_ON = ?, MODIFY_BY = ? "
                + "WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? AND IS_ACTIVE = 'YES'",
                ledgerId, longdate, particulars, note, debit, credit, crdr, now, Application.USERNAME, vchType, vchNo);
        if (rows > 0) return rows;
        Db.insert("INSERT INTO LEDGER_ACCOUNT (LEDGER_ID, LONGDATE, PARTICULARS, NOTE, DEBIT, CREDIT, CRDR, "
                + "VOUCHER_TYPE, VOUCHER_NO, CREATE_ON, CREATE_BY, IS_ACTIVE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'YES')",
                ledgerId, longdate, particulars, note, debit, credit, crdr, vchType, vchNo, now, Application.USERNAME);
        return 1;
    }

    /** Deactivates the postings of this type and number. */
    public int delete() {
        return Db.update("UPDATE LEDGER_ACCOUNT SET IS_ACTIVE = 'NO', MODIFY_ON = ?, MODIFY_BY = ? "
                + "WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? AND IS_ACTIVE = 'YES'",
                System.currentTimeMillis(), Application.USERNAME, vchType, vchNo);
    }

    String vchType;
    String vchNo;
}
