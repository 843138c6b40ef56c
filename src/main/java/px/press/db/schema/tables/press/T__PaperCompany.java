/*
 * Column names of PAPER_COMPANY with their SQL types: a generated ID, a name of up to 100
 * characters and IS_ACTIVE defaulting to 'Y'.
 */
package px.press.db.schema.tables.press;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * Paper makers.
 */
@Table(tableName = "PAPER_COMPANY")
public interface T__PaperCompany {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    String COMPANY_NAME = "COMPANY_NAME";

    @DataType(type = "VARCHAR(3) DEFAULT 'Y'")
    String IS_ACTIVE = "IS_ACTIVE";
}
