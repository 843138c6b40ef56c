/*
 * Reads ledger groups from one view: SELECT holds the column list and map turns a row into a
 * Ledger_Groups, and GroupLoader reuses both with its own WHERE clause.
 */
package accounts.db.lgroup;

import accounts.models.Ledger_Groups;

import app.db.Db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Optional;

/**
 * Lists the ledger groups of VIEW_LEDGER_GROUP (the root group is not in the view).
 */
public class GroupListLoader {

    /**
     * Ends in a space so callers can append ORDER BY or WHERE directly.
     */
    public static final String SELECT = "SELECT ID, PARENT_ID, GROUP_NAME, PARENT_GROUP_NAME, NATURE FROM VIEW_LEDGER_GROUP ";

    public GroupListLoader() {
    }

    public Optional<ArrayList<Ledger_Groups>> all() {
        return Optional.of(Db.list(SELECT + "ORDER BY GROUP_NAME", GroupListLoader::map));
    }

    public static Ledger_Groups map(ResultSet rs) throws SQLException {
        Ledger_Groups g = new Ledger_Groups();
        g.setId(rs.getLong("ID"));
        g.setParentId(rs.getLong("PARENT_ID"));
        g.setGroupNmae(rs.getString("GROUP_NAME"));
        g.setParentName(rs.getString("PARENT_GROUP_NAME"));
        g.setNature(rs.getString("NATURE"));
        return g;
    }
}
