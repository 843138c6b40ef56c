/*
 * Column names of PLACE_LIST with their SQL types.
 */
package px.press.db.schema.tables.utility;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * Places, e.g. the states with their GST state codes.
 */
@Table(tableName = "PLACE_LIST")
public interface T__PlaceList {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    String PLACE_NAME = "PLACE_NAME";

    /**
     * An INTEGER, so a code typed with a leading zero is stored without it: 07 becomes 7.
     */
    @DataType(type = "INTEGER")
    String STATE_CODE = "STATE_CODE";

    /**
     * PLACE_TYPE is free text of up to 20 characters, and no column in this table has a default.
     */
    @DataType(type = "VARCHAR(20)")
    String PLACE_TYPE = "PLACE_TYPE";

    @DataType(type = "VARCHAR(50)")
    String COUNTRY = "COUNTRY";
}
