/*
 * Column names of COMPANY_INFO; each row holds one key and its value for the company named by
 * COMPANY_ID, so a new detail needs a new row rather than a new column.
 */
package px.press.db.schema.tables.utility;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * Further key/value details of the company.
 */
@Table(tableName = "COMPANY_INFO")
public interface T__CompanyInfo {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "BIGINT")
    String COMPANY_ID = "COMPANY_ID";

    @DataType(type = "VARCHAR(100)")
    String INFO_KEY = "INFO_KEY";

    /**
     * INFO_VALUE allows 500 characters, five times the length of INFO_KEY.
     */
    @DataType(type = "VARCHAR(500)")
    String INFO_VALUE = "INFO_VALUE";
}
