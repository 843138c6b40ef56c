/*
 * Draws a month-by-month debit and credit chart for one ledger. renderGraph schedules a
 * SwingWorker that builds the month labels and the per-month sums off the event thread, then calls
 * startRender from done to rebuild the chart panel. loadMonths must run before loadSummary,
 * because loadSummary walks the months list that loadMonths fills. startRender reads the three
 * lists that both methods leave behind.
 */
package accounts.v2.account.ledger.graph;

import accounts.db.account.load.AccountSumary;
import accounts.models.Ledgers;

import app.utils.xtra.Background;
import app.utils.xtra.Decimals;
import app.utils.xtra.FYMonths;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import uistyle.bar.ChatPanel;
import uistyle.bar.GraphViewer;

public class MonthlyGrph__LedgerStatement extends GraphViewer {

    long ledgerId;
    List<String> xList;
    List<String> yList;
    List<String> yList2;
    ArrayList<List<String>> list;
    List<FYMonths.FYDates> months;

    public MonthlyGrph__LedgerStatement(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    @Override
    public void setHeadLine() {
        getL_Headline().setText("YEARLY STATEMENT OF LEDGER");
    }

    @Override
    public void renderGraph() {

        SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                loadMonths();
                loadSummary();
                return null;
            }

            @Override
            protected void done() {
                // When Background.failed returns true, startRender is not called and the panel
                // keeps whatever it showed before.
                if (Background.failed(this, MonthlyGrph__LedgerStatement.this)) return;
                startRender();
            }

        };
        ScheduledExecutorService exe = Executors.newSingleThreadScheduledExecutor();
        // A SwingWorker is a Runnable, so the executor runs it after a one-second delay; shutdown
        // still lets that scheduled run happen, then ends the executor's thread.
        exe.schedule(loader, 1, TimeUnit.SECONDS);
        exe.shutdown();
    }

    public void startRender() {
        // Each series is one list in the same month order as xList: index 0 is debit and index 1
        // is credit, matching the DEBIT and CREDIT categories after MONTH.
        list = new ArrayList<>();
        list.add(yList);
        list.add(yList2);
        String[] Categories = {"MONTH", "DEBIT", "CREDIT"};
        // Old chart components are removed first so repeated renders do not stack charts, and
        // revalidate lays out the new one.
        getGraphPanel().removeAll();
        final ChatPanel gr = new ChatPanel(getGraphPanel(), Categories, xList, list);
        gr.Render(false);
        getGraphPanel().revalidate();
    }

    private void loadSummary() {
        yList = new ArrayList<>();
        yList2 = new ArrayList<>();

        for (FYMonths.FYDates dates : months) {
            long f = dates.getDatFrom();
            long t = dates.getDatTo();

            // One sum query runs per month over that month's from and to range, so the i-th debit
            // and credit line up with the i-th label in xList.
            Ledgers ledgers = new AccountSumary().getDurationSum(ledgerId, f, t);
            yList.add(Decimals.get2(ledgers.getDebit()));
            yList2.add(String.valueOf(ledgers.getCredit()));
        }

    }

    private void loadMonths() {
        months = new FYMonths().getMonths();
        xList = new ArrayList<>();
        for (FYMonths.FYDates dates : months) {
            xList.add(dates.getStrMonth());
        }
    }

    SimpleDateFormat monthYear = new SimpleDateFormat("MMM yyyy");

}
