/*
 * Each of the three writes runs a single SQL statement through Db and then calls
 * SizeLoader.loadSizes, even when no row matched, so readers of the loaded sizes see the change
 * without reloading themselves.
 */
package pressdb.size;

import app.db.Db;

import px.press.db.conf.sizes.SizeLoader;

/**
 * Writes SIZE rows (delete is a soft delete) and refreshes AppStatics.SIZE_LIST after each change.
 */
public class SaveSize {

    public long insert(long pId, String name, String formalName, double width, double breadth, String unit) {
        // New rows start with IS_ACTIVE 'Y'; the returned id is whatever Db.insert reports for the
        // new row.
        long id = Db.insert("INSERT INTO SIZE (P_ID, SIZE_NAME, FORMAL_NAME, WIDTH, BREADTH, UNIT, IS_ACTIVE) VALUES (?, ?, ?, ?, ?, ?, 'Y')",
                pId, name, formalName, width, breadth, unit);
        SizeLoader.loadSizes();
        return id;
    }

    public boolean update(long id, long pId, String name, String formalName, double width, double breadth, String unit) {
        int n = Db.update("UPDATE SIZE SET P_ID = ?, SIZE_NAME = ?, FORMAL_NAME = ?, WIDTH = ?, BREADTH = ?, UNIT = ? WHERE ID = ?",
                pId, name, formalName, width, breadth, unit, id);
        SizeLoader.loadSizes();
        // True when at least one row with this id was changed; an unknown id gives false but still
        // triggers the reload above.
        return n > 0;
    }

    public boolean DelSize(long id) {
        // The row is kept and only flagged; an already inactive row still matches, so deleting it
        // twice returns true both times.
        int n = Db.update("UPDATE SIZE SET IS_ACTIVE = 'N' WHERE ID = ?", id);
        SizeLoader.loadSizes();
        return n > 0;
    }
}
