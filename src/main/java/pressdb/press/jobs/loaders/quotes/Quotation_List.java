/*
 * Loads quotations from VIEW_QUOTATION_MASTER by date range or by text search, and holds the
 * result for get().
 */
package pressdb.press.jobs.loaders.quotes;

import java.util.ArrayList;

import pressdb.press.jobs.loaders.job.JobLists;

import px.press.db.models.JobMaster;

/**
 * Quotations (VIEW_QUOTATION_MASTER) by date range or by party name / number; read with get().
 */
public class Quotation_List {

    private ArrayList<JobMaster> list = new ArrayList<>();

    public Quotation_List all(long from, long to) {
        list = JobLists.byDate("VIEW_QUOTATION_MASTER", from, to);
        return this;
    }

    public Quotation_List search(String text) {
        // Upper-cases the text because JobLists.search compares it against UPPER() columns.
        list = JobLists.search("VIEW_QUOTATION_MASTER", text.toUpperCase());
        return this;
    }

    /**
     * Returns the list from the last all() or search() call; it is empty before either is called.
     */
    public ArrayList<JobMaster> get() {
        return list;
    }
}
