/*
 * Column names of PROCESS_PRICING with their SQL types; each row links a process name to a group
 * by P_ID and to a size by SIZE_ID, and it also keeps SIZE_NAME as text.
 */
package px.press.db.schema.tables.press;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

/**
 * Prices of a process per size. No GROUP_NAME, UNIT or WIN: the view adds them from the group.
 */
@Table(tableName = "PROCESS_PRICING")
public interface T__ProcessPricing {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @Index
    @DataType(type = "BIGINT")
    String P_ID = "P_ID";

    @DataType(type = "VARCHAR(100)")
    String PROCESS_NAME = "PROCESS_NAME";

    @DataType(type = "BIGINT")
    String SIZE_ID = "SIZE_ID";

    @DataType(type = "VARCHAR(100)")
    String SIZE_NAME = "SIZE_NAME";

    /**
     * MR_VALUE, MR_PRICE, PER_UNIT and PRICE keep two decimal places, and the same four columns
     * with the same types appear in the window tables.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String MR_VALUE = "MR_VALUE";

    @DataType(type = "DECIMAL(30, 2)")
    String MR_PRICE = "MR_PRICE";

    @DataType(type = "DECIMAL(30, 2)")
    String PER_UNIT = "PER_UNIT";

    @DataType(type = "DECIMAL(30, 2)")
    String PRICE = "PRICE";

    @DataType(type = "VARCHAR(3) DEFAULT 'Y'")
    String IS_ACTIVE = "IS_ACTIVE";
}
