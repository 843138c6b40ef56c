/*
 * Inserts, updates and soft-deletes JOB_TYPES rows. Active is marked 'YES' and deleted 'NO', not
 * the 'Y' and 'N' used by the job tables.
 */
package pressdb.press.conf.jobtype;

import app.db.Db;

import px.press.db.models.JobTypes;

/**
 * Writes JOB_TYPES rows (active = 'YES'); delete is a soft delete.
 */
public class Save_JobType {

    /**
     * Writes no tax name or amount, only the statutory ID.
     */
    public long insert(JobTypes j) {
        return Db.insert("INSERT INTO JOB_TYPES (JOB_TYPE, HSN_CODE, JOB_HAS_PRINT_SIZE, JOB_HAS_SIZE, CALCULATE_QNTY, COUNT_PAGE, STATUTORY_ID, IS_ACTIVE) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, 'YES')",
                j.getJobType(), j.getHsnCode(), j.getJobHasPrintSize(), j.getJobHasSize(),
                j.getCalculateQnty(), j.getCountPage(), j.getStatutoryId());
    }

    /**
     * Returns false when no row has that ID.
     */
    public boolean update(JobTypes j) {
        return Db.update("UPDATE JOB_TYPES SET JOB_TYPE = ?, HSN_CODE = ?, JOB_HAS_PRINT_SIZE = ?, JOB_HAS_SIZE = ?, CALCULATE_QNTY = ?, COUNT_PAGE = ?, STATUTORY_ID = ? WHERE ID = ?",
                j.getJobType(), j.getHsnCode(), j.getJobHasPrintSize(), j.getJobHasSize(),
                j.getCalculateQnty(), j.getCountPage(), j.getStatutoryId(), j.getId()) > 0;
    }

    public boolean delete(long id) {
        // Marks the row 'NO' instead of removing it.
        return Db.update("UPDATE JOB_TYPES SET IS_ACTIVE = 'NO' WHERE ID = ?", id) > 0;
    }
}
