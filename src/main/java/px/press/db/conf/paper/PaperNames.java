package px.press.db.conf.paper;

import app.db.Db;

import java.util.ArrayList;
import java.util.function.BiFunction;

/**
 * A table of named rows (paper companies, paper qualities): the active ones, one name, and insert
 * or rename with blank or duplicate names refused.
 */
public class PaperNames<T> {

    private final String table;
    private final String column;
    private final String what;
    private final BiFunction<Long, String, T> row;

    PaperNames(String table, String column, String what, BiFunction<Long, String, T> row) {
        this.table = table;
        this.column = column;
        this.what = what;
        this.row = row;
    }

    public ArrayList<T> getAll() {
        return Db.list("SELECT ID, " + column + " FROM " + table + " WHERE IS_ACTIVE = 'Y' ORDER BY " + column,
                rs -> row.apply(rs.getLong(1), rs.getString(2)));
    }

    /** The name of the row with this id, "" when there is none. */
    public String name(long id) {
        String n = Db.one("SELECT " + column + " FROM " + table + " WHERE ID = ?", rs -> rs.getString(1), id);
        return n == null ? "" : n;
    }

    /**
     * Inserts (id 0) or renames a row and returns its id. A blank name, or one another active row
     * has, throws IllegalArgumentException with the message to show.
     */
    public long save(long id, String name) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty()) {
            throw new IllegalArgumentException("Enter the " + what);
        }
        if (Db.num("SELECT COUNT(*) FROM " + table + " WHERE IS_ACTIVE = 'Y' AND UPPER(" + column + ") = ? AND ID <> ?", n.toUpperCase(), id) > 0) {
            throw new IllegalArgumentException(n + " already exists");
        }
        if (id == 0) {
            return Db.insert("INSERT INTO " + table + " (" + column + ", IS_ACTIVE) VALUES (?, 'Y')", n);
        }
        Db.update("UPDATE " + table + " SET " + column + " = ? WHERE ID = ?", n, id);
        return id;
    }
}
