/*
 * Column names for the per-ledger settings table: each constant holds its own name, DataType gives
 * its SQL type, and LEDGER_ID is indexed because rows are looked up by ledger.
 */
package px.press.db.schema.tables.acc;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

/**
 * Settings and totals of a ledger, one row per ledger.
 */
@Table(tableName = "LEDGER_DETAIL")
public interface T__LedgerDetail {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    /**
     * The seed data finds an existing detail row by this column before inserting, which keeps a
     * rerun to one row per ledger.
     */
    @Index
    @DataType(type = "BIGINT")
    String LEDGER_ID = "LEDGER_ID";

    @DataType(type = "VARCHAR(50)")
    String LEDGER_TYPE = "LEDGER_TYPE";

    /**
     * The seed data writes NO here for both default ledgers.
     */
    @DataType(type = "VARCHAR(3)")
    String INVENTORY_VALUE = "INVENTORY_VALUE";

    @DataType(type = "VARCHAR(3)")
    String COST_CENTER = "COST_CENTER";

    @DataType(type = "DECIMAL(13, 2)")
    String TAX_RATE = "TAX_RATE";

    @DataType(type = "DECIMAL(13, 2)")
    String INTEREST_RATE = "INTEREST_RATE";

    @DataType(type = "DECIMAL(30, 2) DEFAULT 0")
    String CREDIT_LIMIT = "CREDIT_LIMIT";

    @DataType(type = "VARCHAR(3)")
    String CAN_EDIT_FROM_LEDGER_MASTER = "CAN_EDIT_FROM_LEDGER_MASTER";

    @DataType(type = "VARCHAR(3)")
    String SHOW_IN_LEDGER_MASTER = "SHOW_IN_LEDGER_MASTER";

    @DataType(type = "VARCHAR(3)")
    String SHOW_IN_SALE = "SHOW_IN_SALE";

    /**
     * Totals and balance default to 0, so a new ledger starts with zero totals before any posting.
     */
    @DataType(type = "DECIMAL(30, 2) DEFAULT 0")
    String TOTAL_DEBIT = "TOTAL_DEBIT";

    @DataType(type = "DECIMAL(30, 2) DEFAULT 0")
    String TOTAL_CREDIT = "TOTAL_CREDIT";

    /**
     * The seed data writes Dr here for both default ledgers.
     */
    @DataType(type = "VARCHAR(2)")
    String CRDR = "CRDR";

    @DataType(type = "DECIMAL(30, 2) DEFAULT 0")
    String BALANCE = "BALANCE";
}
