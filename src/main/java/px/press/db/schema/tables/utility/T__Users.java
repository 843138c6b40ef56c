/*
 * Column names of USERS with their SQL types.
 */
package px.press.db.schema.tables.utility;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * Users who may log in.
 */
@Table(tableName = "USERS")
public interface T__Users {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    String USER_NAME = "USER_NAME";

    /**
     * PASSWORD allows up to 200 characters; the column type does not fix how the value is encoded.
     */
    @DataType(type = "VARCHAR(200)")
    String PASSWORD = "PASSWORD";

    /**
     * USER_ROLE is free text of up to 30 characters with no default.
     */
    @DataType(type = "VARCHAR(30)")
    String USER_ROLE = "USER_ROLE";

    @DataType(type = "BIGINT")
    String CREATE_ON = "CREATE_ON";

    @DataType(type = "VARCHAR(3) DEFAULT 'Y'")
    String IS_ACTIVE = "IS_ACTIVE";
}
