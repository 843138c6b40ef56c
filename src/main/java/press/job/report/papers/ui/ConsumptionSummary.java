/*
 * Shows, per paper, how many sheets the printed lines of jobs and invoices dated in the range
 * need. It reads the eight VIEW_WIN_0n views as one UNION ALL and totals them per paper. Wastage
 * is the total sheets minus the required sheets.
 */
package press.job.report.papers.ui;

import app.db.Db;

import javax.swing.JLabel;

import press.job.report.DateRange_Report;

/**
 * Paper > Paper Consumption Summary: per paper, the sheets the printed lines (VIEW_WIN_01..08) of
 * the jobs and invoices dated in a range need, with wastage and amount.
 */
public class ConsumptionSummary extends DateRange_Report {

    final JLabel lSheets = total("Total sheets:"), lAmount = total("Amount:");

    public ConsumptionSummary() {
        super("Paper Consumption Summary", 700, 420, "Paper", "Jobs", "Sheets", "Wastage", "Total Sheets", "Amount");
        table.getColumnModel().getColumn(0).setPreferredWidth(250);
        start(1, 2, 3, 4, 5);
    }

    @Override
    protected void load() {
        StringBuilder union = new StringBuilder();
        // Each of the 8 union branches has two placeholders, so 16 values are needed. Branch n
        // fills slots 2n-2 and 2n-1; for example, n = 3 fills 4 and 5.
        Object[] params = new Object[16];
        for (int n = 1; n <= 8; n++) {
            // PAPER_ID > 0 leaves out lines saved without a paper.
            union.append(n > 1 ? " UNION ALL " : "").append("SELECT MASTER_ID, PAPER_ID, PAPER_REQ, PAPER_REQ_TOTAL, "
                    + "PAPER_AMOUNT FROM VIEW_WIN_0").append(n)
                    .append(" WHERE PAPER_ID > 0 AND IO_TYPE IN ('J', 'I') AND JOB_DATE BETWEEN ? AND ?");
            params[2 * n - 2] = from();
            params[2 * n - 1] = to();
        }
        ts.ClearRows();
        double[] sum = new double[2];
        // The LEFT JOIN keeps a paper that has no PAPER_SETUP row, with a null name. Grouping by
        // PAPER_ID keeps two papers with the same name apart. COUNT(DISTINCT) counts a job once
        // even when its lines sit in several windows.
        Db.list("SELECT P.PAPER_NAME, COUNT(DISTINCT W.MASTER_ID), SUM(W.PAPER_REQ), SUM(W.PAPER_REQ_TOTAL), "
                + "SUM(W.PAPER_AMOUNT) FROM (" + union + ") W LEFT JOIN PAPER_SETUP P ON P.ID = W.PAPER_ID "
                + "GROUP BY W.PAPER_ID, P.PAPER_NAME ORDER BY P.PAPER_NAME", rs -> {
                    // A line with req 1000 and total 1050 shows a wastage of 50.
                    long req = rs.getLong(3), total = rs.getLong(4);
                    sum[0] += total;
                    sum[1] += rs.getDouble(5);
                    model.addRow(new Object[]{rs.getString(1), rs.getInt(2), req, total - req, total,
                        df.format(rs.getDouble(5))});
                    return null;
                }, params);
        // Only the total sheets are summed; the sum is a double and is shown as a whole number.
        lSheets.setText("" + (long) sum[0]);
        lAmount.setText(df.format(sum[1]));
    }
}
