/*
 * Column names for the voucher bill-reference table: each constant holds its own name, DataType
 * gives its SQL type, and Index marks PARENT_ID and LEDGER_ID.
 */
package px.press.db.schema.tables.acc;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

/**
 * Bill references (new and against) of vouchers, for outstanding tracking.
 */
@Table(tableName = "AC_VCH_REF")
public interface T__AcVchRef {

    /**
     * The database generates this value, so an insert must leave the column out.
     */
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @Index
    @DataType(type = "BIGINT")
    String PARENT_ID = "PARENT_ID";

    @Index
    @DataType(type = "BIGINT")
    String LEDGER_ID = "LEDGER_ID";

    @DataType(type = "VARCHAR(30)")
    String REF_TYPE = "REF_TYPE";

    @DataType(type = "VARCHAR(100)")
    String TABLE_NAME = "TABLE_NAME";

    @DataType(type = "BIGINT")
    String TABLE_ROW_ID = "TABLE_ROW_ID";

    @DataType(type = "VARCHAR(100)")
    String COLUMN_NAME = "COLUMN_NAME";

    @DataType(type = "VARCHAR(50)")
    String VCH_TYPE = "VCH_TYPE";

    @DataType(type = "VARCHAR(50)")
    String VCH_NO = "VCH_NO";

    @DataType(type = "BIGINT")
    String VCH_DATE = "VCH_DATE";

    @DataType(type = "INTEGER")
    String VCH_CR_TERM = "VCH_CR_TERM";

    @DataType(type = "BIGINT")
    String VCH_DUE_DATE = "VCH_DUE_DATE";

    /**
     * Holds a single character, not the three-letter YES or NO used by IS_ACTIVE.
     */
    @DataType(type = "VARCHAR(1)")
    String IS_DEBIT = "IS_DEBIT";

    @DataType(type = "DECIMAL(30, 2)")
    String VCH_AMOUNT = "VCH_AMOUNT";

    /**
     * Defaults to 0, so a new reference has nothing paid against its VCH_AMOUNT.
     */
    @DataType(type = "DECIMAL(30, 2) DEFAULT 0")
    String PAID_AMOUNT = "PAID_AMOUNT";

    @DataType(type = "BIGINT")
    String CREATE_ON = "CREATE_ON";

    @DataType(type = "VARCHAR(50)")
    String CREATE_BY = "CREATE_BY";

    /**
     * Defaults to YES, so a row inserted without this column counts as active.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'YES'")
    String IS_ACTIVE = "IS_ACTIVE";
}
