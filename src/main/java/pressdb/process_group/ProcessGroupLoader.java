package pressdb.process_group;

import app.db.Db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.press.db.models.ProcessGroup;

/**
 * Reads process groups from VIEW_MIN_PROCESS_GROUP (lists) and VIEW_PROCESS_GROUP (one group).
 */
public class ProcessGroupLoader {

    private static final String MIN = "SELECT * FROM VIEW_MIN_PROCESS_GROUP ";

    public ArrayList<ProcessGroup> getMinList() {
        return Db.list(MIN + "ORDER BY GROUP_NAME", ProcessGroupLoader::min);
    }

    public ArrayList<ProcessGroup> searchMinList(String upper) {
        return Db.list(MIN + "WHERE UPPER(GROUP_NAME) LIKE ? ORDER BY GROUP_NAME", ProcessGroupLoader::min, "%" + upper + "%");
    }

    /** The group, or null when it is missing or deleted. */
    public ProcessGroup getBy_Id(long id) {
        return Db.one("SELECT * FROM VIEW_PROCESS_GROUP WHERE ID = ?", rs -> {
            ProcessGroup g = new ProcessGroup();
            g.setId(rs.getLong("ID"));
            g.setpId(rs.getLong("P_ID"));
            g.setGroupName(rs.getString("GROUP_NAME"));
            g.setUnit(rs.getString("UNIT"));
            g.setIsPrimary(rs.getString("IS_PRIMARY"));
            g.setWin(rs.getInt("WIN"));
            return g;
        }, id);
    }

    /** The id of the top group (parent 0) that the primary groups hang from, 0 when there is none. */
    public long getRootId() {
        return (long) Db.num("SELECT MIN(ID) FROM PROCESS_GROUP WHERE P_ID = 0 AND IS_ACTIVE = 'Y'");
    }

    private static ProcessGroup min(ResultSet rs) throws SQLException {
        ProcessGroup g = new ProcessGroup();
        g.setId(rs.getLong("ID"));
        g.setGroupName(rs.getString("GROUP_NAME"));
        g.setParentName(rs.getString("PARENT_GROUP"));
        g.setUnit(rs.getString("UNIT"));
        g.setIsPrimary("Y".equals(rs.getString("IS_PRIMARY")) ? "Y" : "N");
        return g;
    }
}
