/*
 * Column names of COMPANY with their SQL types: name, address and contact text, tax registration
 * numbers and a creation time.
 */
package px.press.db.schema.tables.utility;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * The registered company.
 */
@Table(tableName = "COMPANY")
public interface T__Company {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "VARCHAR(200)")
    String COMPANY_NAME = "COMPANY_NAME";

    @DataType(type = "VARCHAR(300)")
    String ADDRESS = "ADDRESS";

    @DataType(type = "VARCHAR(50)")
    String CITY = "CITY";

    @DataType(type = "VARCHAR(50)")
    String STATE = "STATE";

    /**
     * STATE_CODE is an INTEGER, the same type as STATE_CODE in PLACE_LIST, while STATE is free
     * text.
     */
    @DataType(type = "INTEGER")
    String STATE_CODE = "STATE_CODE";

    /**
     * ZIP is stored as VARCHAR(20), so leading zeros and letters are kept.
     */
    @DataType(type = "VARCHAR(20)")
    String ZIP = "ZIP";

    @DataType(type = "VARCHAR(100)")
    String PHONE_NO = "PHONE_NO";

    @DataType(type = "VARCHAR(100)")
    String EMAIL = "EMAIL";

    @DataType(type = "VARCHAR(100)")
    String GSTN = "GSTN";

    @DataType(type = "VARCHAR(30)")
    String PAN_IT_NO = "PAN_IT_NO";

    /**
     * CREATE_ON is a BIGINT, not a TIMESTAMP.
     */
    @DataType(type = "BIGINT")
    String CREATE_ON = "CREATE_ON";

    @DataType(type = "VARCHAR(3) DEFAULT 'Y'")
    String IS_ACTIVE = "IS_ACTIVE";
}
