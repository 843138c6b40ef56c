package px.press.db.conf.paper;

import app.db.Db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.press.db.models.PaperTypes;

/**
 * Reads and writes paper qualities (PAPER_TYPES).
 */
public class PaperTypeDb {

    public ArrayList<PaperTypes> getAll() {
        return Db.list("SELECT ID, TYPE_NAME FROM PAPER_TYPES WHERE IS_ACTIVE = 'Y' ORDER BY TYPE_NAME", PaperTypeDb::row);
    }

    public PaperTypes get(long id) {
        return Db.one("SELECT ID, TYPE_NAME FROM PAPER_TYPES WHERE ID = ?", PaperTypeDb::row, id);
    }

    /**
     * Inserts (id 0) or renames a quality and returns its id. A blank name, or one another active
     * quality has, throws IllegalArgumentException with the message to show.
     */
    public long save(long id, String name) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty()) {
            throw new IllegalArgumentException("Enter the paper quality");
        }
        if (Db.num("SELECT COUNT(*) FROM PAPER_TYPES WHERE IS_ACTIVE = 'Y' AND UPPER(TYPE_NAME) = ? AND ID <> ?", n.toUpperCase(), id) > 0) {
            throw new IllegalArgumentException(n + " already exists");
        }
        if (id == 0) {
            return Db.insert("INSERT INTO PAPER_TYPES (TYPE_NAME, IS_ACTIVE) VALUES (?, 'Y')", n);
        }
        Db.update("UPDATE PAPER_TYPES SET TYPE_NAME = ? WHERE ID = ?", n, id);
        return id;
    }

    private static PaperTypes row(ResultSet rs) throws SQLException {
        PaperTypes t = new PaperTypes();
        t.setId(rs.getLong("ID"));
        t.setTypeName(rs.getString("TYPE_NAME"));
        return t;
    }
}
