/*
 * Column names for the tax-rate table: each constant holds its own name and DataType gives its SQL
 * type. Each row holds a rate broken into its parts and the ledger that takes the tax amount.
 */
package px.press.db.schema.tables.acc;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * Taxes (GST rates) with the ledger their amount is posted to.
 */
@Table(tableName = "STATUTORY_MASTER")
public interface T__Statutory {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "VARCHAR(50)")
    String TAX_TYPE = "TAX_TYPE";

    @DataType(type = "VARCHAR(100)")
    String TAX_NAME = "TAX_NAME";

    @DataType(type = "VARCHAR(300)")
    String TAX_DESCRIPTION = "TAX_DESCRIPTION";

    @DataType(type = "VARCHAR(50)")
    String TAX_NATURE = "TAX_NATURE";

    @DataType(type = "VARCHAR(50)")
    String TAXABILITY = "TAXABILITY";

    /**
     * The seed data puts the full rate here and in TOTAL_TAX and half of it in STATE_TAX and
     * CENTRAL_TAX, so 12 gives 12, 6.0, 6.0 and 12.
     */
    @DataType(type = "DECIMAL(13, 2)")
    String INTEGRATED_TAX = "INTEGRATED_TAX";

    @DataType(type = "DECIMAL(13, 2)")
    String STATE_TAX = "STATE_TAX";

    @DataType(type = "DECIMAL(13, 2)")
    String CENTRAL_TAX = "CENTRAL_TAX";

    @DataType(type = "DECIMAL(13, 2)")
    String CESS = "CESS";

    @DataType(type = "DECIMAL(13, 2)")
    String VAT = "VAT";

    @DataType(type = "DECIMAL(13, 2)")
    String TOTAL_TAX = "TOTAL_TAX";

    /**
     * The seed data sets 0 for the exempt rate and the GST ledger id for every other rate.
     */
    @DataType(type = "BIGINT")
    String LEDGER_ID = "LEDGER_ID";

    /**
     * Epoch milliseconds, as the seed data stores them.
     */
    @DataType(type = "BIGINT")
    String APPLICABLE_FROM = "APPLICABLE_FROM";

    @DataType(type = "VARCHAR(3) DEFAULT 'YES'")
    String IS_ACTIVE = "IS_ACTIVE";
}
