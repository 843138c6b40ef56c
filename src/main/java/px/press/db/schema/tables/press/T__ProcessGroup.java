/*
 * Column names of PROCESS_GROUP with their SQL types.
 */
package px.press.db.schema.tables.press;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * Process groups; WIN is the job window (WIN_01..WIN_08) their lines go to.
 */
@Table(tableName = "PROCESS_GROUP")
public interface T__ProcessGroup {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    /**
     * P_ID defaults to 0 when an insert omits it.
     */
    @DataType(type = "BIGINT DEFAULT 0")
    String P_ID = "P_ID";

    @DataType(type = "VARCHAR(100)")
    String GROUP_NAME = "GROUP_NAME";

    @DataType(type = "VARCHAR(30)")
    String UNIT = "UNIT";

    /**
     * IS_PRIMARY defaults to 'N', unlike the 'Y' default of IS_ACTIVE.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'N'")
    String IS_PRIMARY = "IS_PRIMARY";

    /**
     * WIN defaults to 0, which lies outside the 1 to 8 range of the window tables.
     */
    @DataType(type = "INTEGER DEFAULT 0")
    String WIN = "WIN";

    @DataType(type = "VARCHAR(3) DEFAULT 'Y'")
    String IS_ACTIVE = "IS_ACTIVE";
}
