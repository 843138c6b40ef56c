/*
 * Reads job types from VIEW_JOB_TYPES, either all of them sorted by name, or one by ID. One shared
 * row mapper is used for both, so each field is read the same way.
 */
package pressdb.press.conf.jobtype;

import app.db.Db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.press.db.models.JobTypes;

/**
 * Reads job types with their statutory tax from VIEW_JOB_TYPES.
 */
public class JobType_Loader {

    /**
     * Holds the result of the last all() call; it is empty until then.
     */
    private ArrayList<JobTypes> list = new ArrayList<>();

    public JobType_Loader all() {
        // Replaces the list rather than adding to it and returns this, so new
        // JobType_Loader().all().get() works in one chain.
        list = Db.list("SELECT * FROM VIEW_JOB_TYPES ORDER BY JOB_TYPE", JobType_Loader::map);
        return this;
    }

    public ArrayList<JobTypes> get() {
        // Returns the held list itself, not a copy.
        return list;
    }

    /** The job type, or null when it is missing or deleted. */
    public JobTypes getById(long id) {
        return Db.one("SELECT * FROM VIEW_JOB_TYPES WHERE ID = ?", JobType_Loader::map, id);
    }

    private static JobTypes map(ResultSet rs) throws SQLException {
        JobTypes j = new JobTypes();
        j.setId(rs.getLong("ID"));
        j.setJobType(rs.getString("JOB_TYPE"));
        j.setHsnCode(rs.getString("HSN_CODE"));
        j.setJobHasPrintSize(rs.getString("JOB_HAS_PRINT_SIZE"));
        j.setJobHasSize(rs.getString("JOB_HAS_SIZE"));
        j.setCalculateQnty(rs.getString("CALCULATE_QNTY"));
        j.setCountPage(rs.getString("COUNT_PAGE"));
        // Only the statutory ID is written by Save_JobType; the tax name and total tax come from
        // the view.
        j.setStatutoryId(rs.getLong("STATUTORY_ID"));
        j.setTaxName(rs.getString("TAX_NAME"));
        j.setTotalTax(rs.getDouble("TOTAL_TAX"));
        return j;
    }
}
