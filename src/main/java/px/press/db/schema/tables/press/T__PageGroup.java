/*
 * Column names of PAGE_GROUP_SETUP; each row pairs a job size with a print size, both as BIGINT
 * ids, and PAGE_GROUPS holds the count for that pair.
 */
package px.press.db.schema.tables.press;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * How many job-size pages fit on one print-size sheet.
 */
@Table(tableName = "PAGE_GROUP_SETUP")
public interface T__PageGroup {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "BIGINT")
    String JOB_SIZE_ID = "JOB_SIZE_ID";

    @DataType(type = "BIGINT")
    String PRINT_SIZE_ID = "PRINT_SIZE_ID";

    /**
     * INTEGER with no default, so a row inserted without it holds null.
     */
    @DataType(type = "INTEGER")
    String PAGE_GROUPS = "PAGE_GROUPS";

    @DataType(type = "VARCHAR(3) DEFAULT 'Y'")
    String IS_ACTIVE = "IS_ACTIVE";
}
