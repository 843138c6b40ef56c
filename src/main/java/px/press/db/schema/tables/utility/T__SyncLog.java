package px.press.db.schema.tables.utility;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * One row per inserted, updated or deleted row of any other table, written by the triggers.
 */
@Table(tableName = "SYNC_LOG")
public interface T__SyncLog {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    String TABLE_NAME = "TABLE_NAME";

    @DataType(type = "BIGINT")
    String ROW_ID = "ROW_ID";

    @DataType(type = "VARCHAR(10)")
    String ACTION = "ACTION";

    @DataType(type = "TIMESTAMP DEFAULT CURRENT_TIMESTAMP")
    String LOG_TIME = "LOG_TIME";

    @DataType(type = "VARCHAR(3) DEFAULT 'N'")
    String IS_SYNCED = "IS_SYNCED";
}
