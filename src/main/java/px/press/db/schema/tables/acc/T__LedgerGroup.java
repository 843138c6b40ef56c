/*
 * Column names for the ledger group table: each constant holds its own name and DataType gives its
 * SQL type; there is no index.
 */
package px.press.db.schema.tables.acc;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * Ledger groups; PARENT_ID 1 marks a primary group.
 */
@Table(tableName = "LEDGER_GROUP")
public interface T__LedgerGroup {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    /**
     * Points to another row's ID; the seed data fills it by looking up the parent's name.
     */
    @DataType(type = "BIGINT")
    String PARENT_ID = "PARENT_ID";

    @DataType(type = "VARCHAR(200)")
    String GROUP_NAME = "GROUP_NAME";

    @DataType(type = "VARCHAR(20)")
    String NATURE = "NATURE";

    /**
     * YES or NO; the seed data sets YES only for the two Sundry groups.
     */
    @DataType(type = "VARCHAR(3)")
    String HAS_ADDRESS = "HAS_ADDRESS";

    @DataType(type = "VARCHAR(3)")
    String INTEREST = "INTEREST";

    @DataType(type = "BIGINT")
    String CREATE_ON = "CREATE_ON";

    @DataType(type = "VARCHAR(50)")
    String CREATE_BY = "CREATE_BY";

    @DataType(type = "BIGINT")
    String MODIFY_ON = "MODIFY_ON";

    @DataType(type = "VARCHAR(50)")
    String MODIFY_BY = "MODIFY_BY";

    @DataType(type = "VARCHAR(3) DEFAULT 'YES'")
    String IS_ACTIVE = "IS_ACTIVE";
}
