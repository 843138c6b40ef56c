/*
 * Reads sizes from VIEW_SIZE: all of them, only the primary ones, or those matching a search. Each
 * row is mapped by size into a Size, and every list is sorted by size name. loadSizes refreshes
 * the shared AppStatics.SIZE_LIST.
 */
package px.press.db.conf.sizes;

import app.db.Db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.press.db.models.AppStatics;
import px.press.db.models.Size;

/**
 * Reads the active sizes from VIEW_SIZE, by name.
 */
public class SizeLoader {

    public static void loadSizes() {
        // Replaces the list object rather than refilling it, so code holding the old list keeps
        // the old rows.
        AppStatics.SIZE_LIST = new SizeLoader().loadAllSizes();
    }

    public ArrayList<Size> loadAllSizes() {
        return Db.list("SELECT * FROM VIEW_SIZE ORDER BY SIZE_NAME", SizeLoader::size);
    }

    public ArrayList<Size> getPrimarySizes() {
        // Primary sizes are the rows whose P_ID is 0.
        return Db.list("SELECT * FROM VIEW_SIZE WHERE P_ID = 0 ORDER BY SIZE_NAME", SizeLoader::size);
    }

    /** Sizes whose name or formal name contains the (upper-case) text. */
    public ArrayList<Size> searchSizes(String upperCaseText) {
        // The same pattern is bound to both placeholders, for example "A4" gives "%A4%" for the
        // name and the formal name.
        String like = "%" + upperCaseText + "%";
        return Db.list("SELECT * FROM VIEW_SIZE WHERE UPPER(SIZE_NAME) LIKE ? OR UPPER(FORMAL_NAME) LIKE ? ORDER BY SIZE_NAME",
                SizeLoader::size, like, like);
    }

    private static Size size(ResultSet rs) throws SQLException {
        Size s = new Size();
        s.setId(rs.getLong("ID"));
        s.setP_id(rs.getLong("P_ID"));
        s.setSizeName(rs.getString("SIZE_NAME"));
        s.setFormalName(rs.getString("FORMAL_NAME"));
        s.setWidth(rs.getDouble("WIDTH"));
        s.setBreadth(rs.getDouble("BREADTH"));
        s.setUnit(rs.getString("UNIT"));
        return s;
    }
}
