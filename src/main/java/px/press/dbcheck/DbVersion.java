package px.press.dbcheck;

import app.db.Db;

/**
 * The schema version, kept as a Derby database property inside the database itself.
 */
public class DbVersion {

    /** Raise it whenever a table, view, trigger or default row changes. */
    public static final String VERSION = "1";
    static final String KEY = "px.press.dbversion";

    public boolean DbAlreadyUpdated() {
        return VERSION.equals(Db.one("VALUES SYSCS_UTIL.SYSCS_GET_DATABASE_PROPERTY(?)", rs -> rs.getString(1), KEY));
    }

    public void updateDbVersion() {
        Db.update("CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY(?, ?)", KEY, VERSION);
    }
}
