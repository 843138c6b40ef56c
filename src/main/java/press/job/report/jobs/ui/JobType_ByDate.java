/*
 * Groups the job lines of active jobs and invoices in the range by job type. Each group shows the
 * number of distinct jobs, the number of lines, the total quantity, the taxable value, the tax and
 * the total. The three amount columns are summed into the footer as the rows arrive.
 */
package press.job.report.jobs.ui;

import app.db.Db;

import javax.swing.JLabel;

import press.job.report.DateRange_Report;

/**
 * Jobs > Job Type Summary: per job type, the jobs, quantity and amounts of the job lines dated in
 * a range. Billed jobs (invoices) count too, quotations do not.
 */
public class JobType_ByDate extends DateRange_Report {

    final JLabel lAmount = total("Amount:"), lTax = total("Tax:"), lTotal = total("Total:");

    public JobType_ByDate() {
        super("Job Type Summary", 700, 420, "Job Type", "Jobs", "Lines", "Qty", "Amount", "Tax", "Total");
        table.getColumnModel().getColumn(0).setPreferredWidth(200);
        start(1, 2, 3, 4, 5, 6);
    }

    @Override
    protected void load() {
        // Clears the old rows first, so a reload does not stack groups.
        ts.ClearRows();
        double[] sum = new double[3];
        // COUNT(DISTINCT JM.ID) counts a job with three lines of one type once, while COUNT(*)
        // counts 3.
        Db.list("SELECT JD.JOB_TYPE, COUNT(DISTINCT JM.ID), COUNT(*), SUM(JD.JOB_QNTY), SUM(JD.TAXABLE_VALUE), "
                + "SUM(JD.TAX_AMOUNT), SUM(JD.TOTAL_AMOUNT) "
                + "FROM VIEW_JOB_DESCRIPTION JD INNER JOIN JOB_MASTER JM ON JM.ID = JD.MASTER_ID "
                + "WHERE JM.IS_ACTIVE = 'Y' AND JM.IO_TYPE IN ('J', 'I') AND JM.JOB_DATE BETWEEN ? AND ? "
                + "GROUP BY JD.JOB_TYPE ORDER BY JD.JOB_TYPE", rs -> {
                    for (int i = 0; i < 3; i++) {
                        // With i = 0, 1 and 2 this reads columns 5, 6 and 7, which are the taxable
                        // value, the tax and the total, into sum[0], sum[1] and sum[2].
                        sum[i] += rs.getDouble(5 + i);
                    }
                    model.addRow(new Object[]{rs.getString(1), rs.getInt(2), rs.getInt(3), rs.getLong(4),
                        df.format(rs.getDouble(5)), df.format(rs.getDouble(6)), df.format(rs.getDouble(7))});
                    return null;
                }, from(), to());
        lAmount.setText(df.format(sum[0]));
        lTax.setText(df.format(sum[1]));
        lTotal.setText(df.format(sum[2]));
    }
}
