/*
 * Lists one row per job line for the active jobs (IO_TYPE 'J') dated in the range, ordered by
 * date, then job, then line. Each row is read straight into the table model, and the amount, tax
 * and total are added up while the rows come in. The footer is filled only after the query has
 * run. Quotations and invoices are left out.
 */
package press.job.report.jobs.ui;

import app.db.Db;

import javax.swing.JLabel;

import press.job.report.DateRange_Report;

/**
 * Jobs > View Jobs | Detailed by Date: one row per job line of the jobs dated in a range, with
 * totals.
 */
public class Datewise_JobDescription extends DateRange_Report {

    final JLabel lCount = total("Lines:"), lAmount = total("Amount:"), lTax = total("Tax:"), lTotal = total("Total:");

    public Datewise_JobDescription() {
        super("Job Lines by Date", 1000, 480, "Date", "Job No", "Party", "Job Type", "Title", "Qty", "Pages", "Size",
                "Amount", "Tax %", "Tax", "Total", "Delivery", "Note");
        // Widens column 4, the title column.
        table.getColumnModel().getColumn(4).setPreferredWidth(180);
        start(5, 6, 8, 9, 10, 11);
    }

    @Override
    protected void load() {
        ts.ClearRows();
        // Uses an array because the row lambda cannot reassign a local: slot 0 holds the amount, 1
        // the tax and 2 the total.
        double[] sum = new double[3];
        Db.list("SELECT JM.JOB_DATE, JM.JOB_NO, JD.LEDGER_NAME, JD.JOB_TYPE, JD.JOB_TITLE, JD.JOB_QNTY, JD.JOB_PAGE, "
                + "JD.JOB_SIZE, JD.ITEM_TOTAL, JD.TAX_PERCENTAGE, JD.TAX_AMOUNT, JD.TOTAL_AMOUNT, JD.DELIVARY_DATE, JD.NOTE "
                + "FROM VIEW_JOB_DESCRIPTION JD INNER JOIN JOB_MASTER JM ON JM.ID = JD.MASTER_ID "
                + "WHERE JM.IS_ACTIVE = 'Y' AND JM.IO_TYPE = 'J' AND JM.JOB_DATE BETWEEN ? AND ? "
                + "ORDER BY JM.JOB_DATE, JM.ID, JD.ID", rs -> {
                    // Result-set columns are 1-based, so 9, 11 and 12 are ITEM_TOTAL, TAX_AMOUNT
                    // and TOTAL_AMOUNT.
                    sum[0] += rs.getDouble(9);
                    sum[1] += rs.getDouble(11);
                    sum[2] += rs.getDouble(12);
                    // A stored delivery date of 0 shows as an empty cell instead of a converted
                    // date.
                    model.addRow(new Object[]{ds.LongToStrDate(rs.getLong(1)), rs.getString(2), rs.getString(3),
                        rs.getString(4), rs.getString(5), rs.getInt(6), rs.getInt(7), rs.getString(8),
                        df.format(rs.getDouble(9)), df.format(rs.getDouble(10)), df.format(rs.getDouble(11)),
                        df.format(rs.getDouble(12)), rs.getLong(13) == 0 ? "" : ds.LongToStrDate(rs.getLong(13)),
                        rs.getString(14)});
                    // The row is already in the model, so nothing needs to be returned for the
                    // list.
                    return null;
                }, from(), to());
        // The line count comes from the model, which ClearRows emptied first, so it counts only
        // this load.
        lCount.setText("" + model.getRowCount());
        lAmount.setText(df.format(sum[0]));
        lTax.setText(df.format(sum[1]));
        lTotal.setText(df.format(sum[2]));
    }
}
