/*
 * Column names for the voucher table: each constant holds its own name, DataType gives its SQL
 * type, and Index marks the columns used to find vouchers by date, number, entry and ledger. A
 * voucher stores one debit ledger and one credit ledger by id, along with amount, payment
 * instrument, bill reference and tax fields.
 */
package px.press.db.schema.tables.acc;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

/**
 * Vouchers. No DR/CR_LEDGER_NAME or _GROUP columns: the voucher views add them.
 */
@Table(tableName = "AC_VOUCHER")
public interface T__AcVoucher {

    /**
     * Generated by the database, so inserts must not supply it.
     */
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @Index
    @DataType(type = "BIGINT DEFAULT 0")
    String AE_ID = "AE_ID";

    /**
     * The voucher date as a BIGINT, while INST_DATE, REF_DATE and REF_DUE_DATE are stored as text.
     */
    @Index
    @DataType(type = "BIGINT")
    String LONGDATE = "LONGDATE";

    @DataType(type = "VARCHAR(20)")
    String PREFIX = "PREFIX";

    @DataType(type = "VARCHAR(20)")
    String FYEAR = "FYEAR";

    /**
     * PREFIX, FYEAR and NUM are stored apart from VCH_NO; the table does not tie the number text
     * to them.
     */
    @DataType(type = "INTEGER")
    String NUM = "NUM";

    @Index
    @DataType(type = "VARCHAR(50)")
    String VCH_NO = "VCH_NO";

    @DataType(type = "VARCHAR(30)")
    String VCH_TYPE = "VCH_TYPE";

    /**
     * The two ledger ids are indexed, so both debit-side and credit-side lookups can use an index.
     */
    @Index
    @DataType(type = "BIGINT")
    String DR_LEDGER_ID = "DR_LEDGER_ID";

    @Index
    @DataType(type = "BIGINT")
    String CR_LEDGER_ID = "CR_LEDGER_ID";

    @DataType(type = "VARCHAR(300)")
    String PARTICULARS = "PARTICULARS";

    @DataType(type = "VARCHAR(500)")
    String NOTES = "NOTES";

    @DataType(type = "DECIMAL(30, 2)")
    String AMOUNT = "AMOUNT";

    @DataType(type = "VARCHAR(30)")
    String MODE = "MODE";

    @DataType(type = "VARCHAR(50)")
    String INST_NO = "INST_NO";

    @DataType(type = "VARCHAR(30)")
    String INST_DATE = "INST_DATE";

    @DataType(type = "VARCHAR(100)")
    String BANK_NAME = "BANK_NAME";

    @DataType(type = "VARCHAR(30)")
    String REF_TYPE = "REF_TYPE";

    @DataType(type = "VARCHAR(50)")
    String REF_NO = "REF_NO";

    @DataType(type = "VARCHAR(30)")
    String REF_DATE = "REF_DATE";

    @DataType(type = "DECIMAL(30, 2)")
    String REF_AMOUNT = "REF_AMOUNT";

    @DataType(type = "VARCHAR(30)")
    String REF_DUE_DATE = "REF_DUE_DATE";

    @DataType(type = "BIGINT")
    String STATUTORY_ID = "STATUTORY_ID";

    /**
     * Defaults to 0, which the seed data also uses as the tax ledger of the exempt GST rate.
     */
    @DataType(type = "BIGINT DEFAULT 0")
    String STATUTORY_LEDGER_ID = "STATUTORY_LEDGER_ID";

    @DataType(type = "VARCHAR(100)")
    String TAX_NAME = "TAX_NAME";

    @DataType(type = "VARCHAR(50)")
    String TAX_TYPE = "TAX_TYPE";

    /**
     * Holds DECIMAL(13, 2) like the rate columns of STATUTORY_MASTER, while amounts use
     * DECIMAL(30, 2).
     */
    @DataType(type = "DECIMAL(13, 2)")
    String TAX_PERCENTAGE = "TAX_PERCENTAGE";

    @DataType(type = "DECIMAL(30, 2)")
    String TAX_AMOUNT = "TAX_AMOUNT";

    @DataType(type = "DECIMAL(30, 2)")
    String TOTAL_AMOUNT = "TOTAL_AMOUNT";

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
