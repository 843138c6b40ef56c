/*
 * Column names of USER_LOGIN: a generated ID, the user's id and name, and the login and logout
 * times as BIGINT values.
 */
package px.press.db.schema.tables.utility;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * Log of logins.
 */
@Table(tableName = "USER_LOGIN")
public interface T__UserLogin {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "BIGINT")
    String USER_ID = "USER_ID";

    @DataType(type = "VARCHAR(100)")
    String USER_NAME = "USER_NAME";

    @DataType(type = "BIGINT")
    String LOGIN_ON = "LOGIN_ON";

    /**
     * Has no default, so a row inserted without it holds null until an update sets it.
     */
    @DataType(type = "BIGINT")
    String LOGOUT_ON = "LOGOUT_ON";
}
