/*
 * Column names for the posting table: each constant holds its own name, DataType gives its SQL
 * type, and Index marks date, voucher number and ledger, the columns used to list a ledger's lines
 * or a voucher's postings.
 */
package px.press.db.schema.tables.acc;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

/**
 * Postings: one debit or credit line of a ledger. DEBIT and CREDIT are never null, as BALANCE = DEBIT - CREDIT.
 */
@Table(tableName = "LEDGER_ACCOUNT")
public interface T__LedgerAccount {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "INTEGER")
    String SL_NO = "SL_NO";

    @Index
    @DataType(type = "BIGINT")
    String LONGDATE = "LONGDATE";

    @DataType(type = "VARCHAR(300)")
    String PARTICULARS = "PARTICULARS";

    @DataType(type = "VARCHAR(500)")
    String NOTE = "NOTE";

    @DataType(type = "VARCHAR(50)")
    String VOUCHER_TYPE = "VOUCHER_TYPE";

    @Index
    @DataType(type = "VARCHAR(50)")
    String VOUCHER_NO = "VOUCHER_NO";

    @Index
    @DataType(type = "BIGINT")
    String LEDGER_ID = "LEDGER_ID";

    /**
     * NOT NULL with default 0 keeps DEBIT minus CREDIT defined when a line fills in only one side.
     */
    @DataType(type = "DECIMAL(30, 2) DEFAULT 0 NOT NULL")
    String CREDIT = "CREDIT";

    @DataType(type = "DECIMAL(30, 2) DEFAULT 0 NOT NULL")
    String DEBIT = "DEBIT";

    /**
     * Two characters, for a Dr or Cr marker like the one the seed data writes to LEDGER_DETAIL.
     */
    @DataType(type = "VARCHAR(2)")
    String CRDR = "CRDR";

    @DataType(type = "BIGINT")
    String CREATE_ON = "CREATE_ON";

    @DataType(type = "VARCHAR(50)")
    String CREATE_BY = "CREATE_BY";

    @DataType(type = "BIGINT")
    String MODIFY_ON = "MODIFY_ON";

    @DataType(type = "VARCHAR(50)")
    String MODIFY_BY = "MODIFY_BY";

    @DataType(type = "VARCHAR(3) DEFAULT 'YES'")
    String IS_ACTIVE = "IS_ACTIVE";
}
