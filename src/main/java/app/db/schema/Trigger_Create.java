package app.db.schema;

import app.db.Db;

/**
 * Row triggers that log each insert, update and delete of a table into SYNC_LOG (TABLE_NAME, ROW_ID, ACTION).
 */
public class Trigger_Create {

    /** With replace, existing triggers are dropped and made again; without, they are kept. */
    public void createTriggers(String table, boolean replace) {
        DbTables.name(table);
        create(table, "INS", "INSERT", "NEW", replace);
        create(table, "UPD", "UPDATE", "NEW", replace);
        create(table, "DEL", "DELETE", "OLD", replace);
    }

    private void create(String table, String tag, String action, String row, boolean replace) {
        String trigger = "TRG_" + table + "_" + tag;
        double n = Db.num("SELECT COUNT(*) FROM SYS.SYSTRIGGERS T INNER JOIN SYS.SYSSCHEMAS S ON S.SCHEMAID = T.SCHEMAID"
                + " WHERE S.SCHEMANAME = CURRENT SCHEMA AND T.TRIGGERNAME = ?", trigger);
        if (n > 0) {
            if (!replace) {
                return;
            }
            Db.update("DROP TRIGGER " + trigger);
        }
        Db.update("CREATE TRIGGER " + trigger + " AFTER " + action + " ON " + table
                + " REFERENCING " + row + " AS R FOR EACH ROW"
                + " INSERT INTO SYNC_LOG (TABLE_NAME, ROW_ID, ACTION) VALUES ('" + table + "', R.ID, '" + action + "')");
    }
}
