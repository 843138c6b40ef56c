/*
 * Column names of JOB_TYPES with their SQL types; a job type is tied to its statutory row only
 * through STATUTORY_ID.
 */
package px.press.db.schema.tables.press;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * Job types. No tax columns: VIEW_JOB_TYPES adds them from STATUTORY_MASTER.
 */
@Table(tableName = "JOB_TYPES")
public interface T__JobType {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    String JOB_TYPE = "JOB_TYPE";

    @DataType(type = "VARCHAR(20)")
    String HSN_CODE = "HSN_CODE";

    /**
     * The four VARCHAR(3) flag columns (print size, size, quantity calculation, page count) have
     * no default and are null when an insert omits them.
     */
    @DataType(type = "VARCHAR(3)")
    String JOB_HAS_PRINT_SIZE = "JOB_HAS_PRINT_SIZE";

    @DataType(type = "VARCHAR(3)")
    String JOB_HAS_SIZE = "JOB_HAS_SIZE";

    @DataType(type = "VARCHAR(3)")
    String CALCULATE_QNTY = "CALCULATE_QNTY";

    @DataType(type = "VARCHAR(3)")
    String COUNT_PAGE = "COUNT_PAGE";

    @DataType(type = "BIGINT")
    String STATUTORY_ID = "STATUTORY_ID";

    /**
     * Defaults to 'YES', where the other tables here default IS_ACTIVE to 'Y'.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'YES'")
    String IS_ACTIVE = "IS_ACTIVE";
}
