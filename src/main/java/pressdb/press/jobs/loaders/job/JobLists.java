package pressdb.press.jobs.loaders.job;

import app.db.Db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.press.db.models.JobMaster;

/**
 * Jobs (VIEW_JOB_MASTER) by date range or by party name / job number, and the same reads of the
 * quotation and invoice views.
 */
public class JobLists {

    public ArrayList<JobMaster> getByDate(long from, long to) {
        return byDate("VIEW_JOB_MASTER", from, to);
    }

    public ArrayList<JobMaster> getSearch(String upper) {
        return search("VIEW_JOB_MASTER", upper);
    }

    /** Rows of a master view (VIEW_JOB_MASTER, VIEW_QUOTATION_MASTER, VIEW_INVOICE_MASTER) dated in the range. */
    public static ArrayList<JobMaster> byDate(String view, long from, long to) {
        return Db.list("SELECT * FROM " + view + " WHERE JOB_DATE BETWEEN ? AND ? ORDER BY JOB_DATE, ID", JobLists::read,
                from, to);
    }

    /** Rows of a master view whose party name or number contains the upper-case text. */
    public static ArrayList<JobMaster> search(String view, String upper) {
        String like = "%" + upper + "%";
        return Db.list("SELECT * FROM " + view + " WHERE UPPER(LEDGER_NAME) LIKE ? OR UPPER(JOB_NO) LIKE ? "
                + "ORDER BY JOB_DATE, ID", JobLists::read, like, like);
    }

    /** A row of a master view (VIEW_JOB_MASTER, VIEW_QUOTATION_MASTER, VIEW_INVOICE_MASTER). */
    public static JobMaster read(ResultSet rs) throws SQLException {
        JobMaster m = new JobMaster();
        m.setId(rs.getLong("ID"));
        m.setIoType(rs.getString("IO_TYPE"));
        m.setJobNo(rs.getString("JOB_NO"));
        m.setJobDate(rs.getLong("JOB_DATE"));
        m.setLedgerId(rs.getLong("LEDGER_ID"));
        m.setLedgerName(rs.getString("LEDGER_NAME"));
        m.setTotalAmount(rs.getDouble("TOTAL_AMOUNT"));
        m.setTaxAmount(rs.getDouble("TAX_AMOUNT"));
        m.setGrandTotal(rs.getDouble("GRAND_TOTAL"));
        return m;
    }
}
