/*
 * Column names for the job line table: each constant holds its own name, DataType gives its SQL
 * type, and MASTER_ID is indexed because the lines are read by the record they belong to.
 */
package px.press.db.schema.tables.press;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

/**
 * Lines of a job, quotation or invoice.
 */
@Table(tableName = "JOB_DESCRIPTION")
public interface T__JobDescription {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @Index
    @DataType(type = "BIGINT")
    String MASTER_ID = "MASTER_ID";

    @DataType(type = "VARCHAR(100)")
    String JOB_TYPE = "JOB_TYPE";

    @DataType(type = "VARCHAR(300)")
    String JOB_TITLE = "JOB_TITLE";

    @DataType(type = "INTEGER")
    String JOB_QNTY = "JOB_QNTY";

    @DataType(type = "INTEGER")
    String JOB_PAGE = "JOB_PAGE";

    /**
     * The size is stored as text and not as a SIZE id.
     */
    @DataType(type = "VARCHAR(100)")
    String JOB_SIZE = "JOB_SIZE";

    @DataType(type = "DECIMAL(30, 2)")
    String ITEM_TOTAL = "ITEM_TOTAL";

    /**
     * TAXABLE_VALUE, TAX_AMOUNT and TOTAL_AMOUNT are separate stored columns; the table does not
     * derive one from another.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String TAXABLE_VALUE = "TAXABLE_VALUE";

    @DataType(type = "DECIMAL(13, 2)")
    String TAX_PERCENTAGE = "TAX_PERCENTAGE";

    @DataType(type = "DECIMAL(30, 2)")
    String TAX_AMOUNT = "TAX_AMOUNT";

    @DataType(type = "DECIMAL(30, 2)")
    String TOTAL_AMOUNT = "TOTAL_AMOUNT";

    @DataType(type = "VARCHAR(500)")
    String NOTE = "NOTE";

    /**
     * BIGINT like the other date columns in this schema.
     */
    @DataType(type = "BIGINT")
    String DELIVARY_DATE = "DELIVARY_DATE";

    /**
     * Defaults to Y, unlike the YES default used in the account tables, so queries on this table
     * test for Y.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'Y'")
    String IS_ACTIVE = "IS_ACTIVE";
}
