package pressdb.press.jobs.loaders.quotes;

import app.db.Db;

import java.util.ArrayList;

import pressdb.press.jobs.loaders.job.JobLists;

import px.press.db.models.JobMaster;

/**
 * Quotations (VIEW_QUOTATION_MASTER) by date range or by party name / number; read with get().
 */
public class Quotation_List {

    private ArrayList<JobMaster> list = new ArrayList<>();

    public Quotation_List all(long from, long to) {
        list = Db.list("SELECT * FROM VIEW_QUOTATION_MASTER WHERE JOB_DATE BETWEEN ? AND ? ORDER BY JOB_DATE, ID",
                JobLists::read, from, to);
        return this;
    }

    public Quotation_List search(String text) {
        String like = "%" + text.toUpperCase() + "%";
        list = Db.list("SELECT * FROM VIEW_QUOTATION_MASTER WHERE UPPER(LEDGER_NAME) LIKE ? OR UPPER(JOB_NO) LIKE ? "
                + "ORDER BY JOB_DATE, ID", JobLists::read, like, like);
        return this;
    }

    public ArrayList<JobMaster> get() {
        return list;
    }
}
