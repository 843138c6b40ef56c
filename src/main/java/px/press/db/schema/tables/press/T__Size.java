/*
 * Column names of SIZE with their SQL types.
 */
package px.press.db.schema.tables.press;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * Job and print sizes; P_ID 0 marks a primary size.
 */
@Table(tableName = "SIZE")
public interface T__Size {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    /**
     * Defaults to 0, so a size inserted without a P_ID counts as a primary size.
     */
    @DataType(type = "BIGINT DEFAULT 0")
    String P_ID = "P_ID";

    @DataType(type = "VARCHAR(100)")
    String SIZE_NAME = "SIZE_NAME";

    @DataType(type = "VARCHAR(100)")
    String FORMAL_NAME = "FORMAL_NAME";

    /**
     * WIDTH and BREADTH keep two decimal places. UNIT is free text of up to 20 characters and has
     * no default.
     */
    @DataType(type = "DECIMAL(13, 2)")
    String WIDTH = "WIDTH";

    @DataType(type = "DECIMAL(13, 2)")
    String BREADTH = "BREADTH";

    @DataType(type = "VARCHAR(20)")
    String UNIT = "UNIT";

    @DataType(type = "VARCHAR(3) DEFAULT 'Y'")
    String IS_ACTIVE = "IS_ACTIVE";
}
