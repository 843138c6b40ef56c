/*
 * Column names for the ledger table: each constant holds its own name, DataType gives its SQL
 * type, and Index marks both group ids, the columns used to list ledgers by group.
 */
package px.press.db.schema.tables.acc;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

/**
 * Ledgers.
 */
@Table(tableName = "LEDGER_MASTER")
public interface T__LedgerMaster {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "VARCHAR(200)")
    String LEDGER_NAME = "LEDGER_NAME";

    @DataType(type = "VARCHAR(200)")
    String LEDGER_ALIAS = "LEDGER_ALIAS";

    @Index
    @DataType(type = "BIGINT")
    String PARENT_GROUP_ID = "PARENT_GROUP_ID";

    @Index
    @DataType(type = "BIGINT")
    String CHILD_GROUP_ID = "CHILD_GROUP_ID";

    @DataType(type = "VARCHAR(20)")
    String NATURE = "NATURE";

    @DataType(type = "VARCHAR(3)")
    String MAINTAIN_OUTSTANDING = "MAINTAIN_OUTSTANDING";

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

    /**
     * Defaults to YES, like IS_ACTIVE, so a ledger inserted without these columns is active and
     * visible.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'YES'")
    String IS_VISIBLE = "IS_VISIBLE";
}
