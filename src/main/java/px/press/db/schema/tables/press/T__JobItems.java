/*
 * Column names of the JOB_ITEMS table as string constants, each equal to its column name and
 * annotated with its SQL type; a line refers to its master row, job description and process by
 * BIGINT ids.
 */
package px.press.db.schema.tables.press;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

/**
 * Printable item lines of a job line.
 */
@Table(tableName = "JOB_ITEMS")
public interface T__JobItems {

    /**
     * The database assigns ID itself, counting up from 1, and an insert cannot supply it.
     */
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "BIGINT")
    String MASTER_ID = "MASTER_ID";

    @Index
    @DataType(type = "BIGINT")
    String JOB_DESCRIPTION_ID = "JOB_DESCRIPTION_ID";

    @DataType(type = "BIGINT")
    String PROCESS_ID = "PROCESS_ID";

    @DataType(type = "VARCHAR(200)")
    String ITEM_NAME = "ITEM_NAME";

    @DataType(type = "INTEGER")
    String QNTY = "QNTY";

    /**
     * RATE and AMOUNT keep two decimal places, while QNTY holds whole numbers only.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String RATE = "RATE";

    @DataType(type = "DECIMAL(30, 2)")
    String AMOUNT = "AMOUNT";

    @DataType(type = "VARCHAR(3) DEFAULT 'Y'")
    String IS_ACTIVE = "IS_ACTIVE";
}
