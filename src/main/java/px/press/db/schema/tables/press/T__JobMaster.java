/*
 * Column names of JOB_MASTER with their SQL types; one table holds jobs, quotations and invoices,
 * told apart only by IO_TYPE. JOB_DATE and LEDGER_ID are the columns marked @Index.
 */
package px.press.db.schema.tables.press;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

/**
 * Jobs (IO_TYPE J), quotations (Q) and invoices (I).
 */
@Table(tableName = "JOB_MASTER")
public interface T__JobMaster {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    /**
     * VARCHAR(1) holds exactly one letter, such as J, Q or I.
     */
    @DataType(type = "VARCHAR(1)")
    String IO_TYPE = "IO_TYPE";

    @DataType(type = "VARCHAR(50)")
    String JOB_NO = "JOB_NO";

    @Index
    @DataType(type = "BIGINT")
    String JOB_DATE = "JOB_DATE";

    @Index
    @DataType(type = "BIGINT")
    String LEDGER_ID = "LEDGER_ID";

    /**
     * The three totals are separate stored columns with two decimal places; no column definition
     * here derives GRAND_TOTAL from the other two.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String TOTAL_AMOUNT = "TOTAL_AMOUNT";

    @DataType(type = "DECIMAL(30, 2)")
    String TAX_AMOUNT = "TAX_AMOUNT";

    @DataType(type = "DECIMAL(30, 2)")
    String GRAND_TOTAL = "GRAND_TOTAL";

    /**
     * CREATE_ON is a BIGINT, while CREATE_BY is text of up to 50 characters.
     */
    @DataType(type = "BIGINT")
    String CREATE_ON = "CREATE_ON";

    @DataType(type = "VARCHAR(50)")
    String CREATE_BY = "CREATE_BY";

    @DataType(type = "VARCHAR(3) DEFAULT 'Y'")
    String IS_ACTIVE = "IS_ACTIVE";
}
