/*
 * Reads process prices from VIEW_PROCESS_PRICING in three ways: the rows of one group, every row
 * kept in list for later getList calls, or one row by id. map turns each row into a
 * ProcessPricing.
 */
package px.press.db.conf.process;

import app.db.Db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.press.db.models.ProcessPricing;

/**
 * Reads process prices from VIEW_PROCESS_PRICING.
 */
public class ProcessPricing_Loader {

    /**
     * Ends with a space, so the WHERE and ORDER BY clauses can be appended directly.
     */
    private static final String SQL = "SELECT * FROM VIEW_PROCESS_PRICING ";
    /**
     * Empty until all() runs; getList returns whatever the last all() loaded.
     */
    private ArrayList<ProcessPricing> list = new ArrayList<>();

    public ArrayList<ProcessPricing> getProcessList(long groupId) {
        // Matches the group id against P_ID and sorts the rows by process name.
        return Db.list(SQL + "WHERE P_ID = ? ORDER BY PROCESS_NAME", ProcessPricing_Loader::map, groupId);
    }

    /**
     * Returns this, so a caller can chain all().getList().
     */
    public ProcessPricing_Loader all() {
        list = Db.list(SQL + "ORDER BY GROUP_NAME, PROCESS_NAME", ProcessPricing_Loader::map);
        return this;
    }

    public ArrayList<ProcessPricing> getList() {
        return list;
    }

    /** The price, or null when it is missing or deleted. */
    public ProcessPricing getById(long id) {
        return Db.one(SQL + "WHERE ID = ?", ProcessPricing_Loader::map, id);
    }

    private static ProcessPricing map(ResultSet rs) throws SQLException {
        ProcessPricing p = new ProcessPricing();
        p.setId(rs.getLong("ID"));
        p.setpId(rs.getLong("P_ID"));
        p.setProcessName(rs.getString("PROCESS_NAME"));
        p.setSizeId(rs.getLong("SIZE_ID"));
        p.setSizeName(rs.getString("SIZE_NAME"));
        // MR_VALUE and MR_PRICE go to the make-ready value and price, and PER_UNIT goes to
        // unitValue.
        p.setMakeReadyValue(rs.getInt("MR_VALUE"));
        p.setMakeReadyPrice(rs.getDouble("MR_PRICE"));
        p.setUnitValue(rs.getInt("PER_UNIT"));
        p.setPrice(rs.getDouble("PRICE"));
        p.setGroupName(rs.getString("GROUP_NAME"));
        p.setUnit(rs.getString("UNIT"));
        p.setWin(rs.getInt("WIN"));
        return p;
    }
}
