/*
 * Column names of PAPER_SETUP with their SQL types; the maker and the quality are stored as text
 * in COMPANY_NAME and QUALITY, not as ids.
 */
package px.press.db.schema.tables.press;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * Papers with their size, weight and prices.
 */
@Table(tableName = "PAPER_SETUP")
public interface T__PaperSetup {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "VARCHAR(200)")
    String PAPER_NAME = "PAPER_NAME";

    @DataType(type = "VARCHAR(100)")
    String COMPANY_NAME = "COMPANY_NAME";

    @DataType(type = "VARCHAR(100)")
    String QUALITY = "QUALITY";

    /**
     * WIDTH and HEIGHT keep two decimal places and WEIGHT keeps three.
     */
    @DataType(type = "DECIMAL(13, 2)")
    String WIDTH = "WIDTH";

    @DataType(type = "DECIMAL(13, 2)")
    String HEIGHT = "HEIGHT";

    @DataType(type = "INTEGER")
    String GSM = "GSM";

    @DataType(type = "DECIMAL(13, 3)")
    String WEIGHT = "WEIGHT";

    /**
     * Price precision differs by column: KG_PRICE and REAM_PRICE keep two decimal places, while
     * SHEET_PRICE keeps four, so a sheet price such as 0.0375 is stored without rounding.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String KG_PRICE = "KG_PRICE";

    @DataType(type = "INTEGER")
    String SHEET = "SHEET";

    @DataType(type = "DECIMAL(30, 4)")
    String SHEET_PRICE = "SHEET_PRICE";

    @DataType(type = "DECIMAL(30, 2)")
    String REAM_PRICE = "REAM_PRICE";

    @DataType(type = "VARCHAR(3) DEFAULT 'Y'")
    String IS_ACTIVE = "IS_ACTIVE";
}
