package app.db.schema;

import app.db.Db;

import java.util.List;

/**
 * Creates views and drops them all before they are rebuilt. The name is only a label for errors.
 */
public class DbViews {

    private final String name;

    public DbViews() {
        this("");
    }

    public DbViews(String name) {
        this.name = name;
    }

    public void create(String sql) {
        try {
            Db.update(sql);
        } catch (IllegalStateException ex) {
            throw new IllegalStateException("View " + name + ": " + ex.getMessage(), ex);
        }
    }

    /** Derby refuses to drop a view another view reads, so passes repeat until none is left. */
    public void dropAllViews() {
        List<String> views = DbTables.names("V");
        while (!views.isEmpty()) {
            IllegalStateException failed = null;
            for (String v : views) {
                try {
                    Db.update("DROP VIEW \"" + v + "\"");
                } catch (IllegalStateException ex) {
                    failed = ex;
                }
            }
            List<String> left = DbTables.names("V");
            if (left.size() == views.size()) {
                throw failed;
            }
            views = left;
        }
    }
}
