package pressdb.jobMaster;

import app.db.Db;

/**
 * Count and grand total of the jobs (VIEW_JOB_MASTER) dated in a range of millis.
 */
public class Job_Master_Counter {

    public double gettotalAmount(long from, long to) {
        return Db.num("SELECT SUM(GRAND_TOTAL) FROM VIEW_JOB_MASTER WHERE JOB_DATE BETWEEN ? AND ?", from, to);
    }

    public int gettotalJobs(long from, long to) {
        return (int) Db.num("SELECT COUNT(*) FROM VIEW_JOB_MASTER WHERE JOB_DATE BETWEEN ? AND ?", from, to);
    }
}
