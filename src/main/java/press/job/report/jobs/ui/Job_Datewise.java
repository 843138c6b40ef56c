package press.job.report.jobs.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;

import press.job.report.DateRange_Report;
import press.job.report.jobs.utils.Job__Datewise;

/**
 * Jobs > View Jobs | by Date: jobs of a date range with totals; Job__Datewise does the work. The
 * totals follow a search, and clearing the search shows the range again.
 */
public class Job_Datewise extends DateRange_Report {

    final JTextField tfSearch = new JTextField(16);
    final Job__Datewise h = new Job__Datewise(this);

    public Job_Datewise() {
        super("Jobs by Date", 850, 480, masterColumns("Job No", "Billed Amount"));
        top.add(new JLabel("  Search"));
        top.add(tfSearch);
        JLabel lCount = total("Jobs:"), lParty = total("Parties:"), lItem = total("Amount:"), lTax = total("Tax:"),
                lGrand = total("Grand Total:");
        h.setupTable(table);
        h.setupUI(pickF, pickT, 0, 0);
        h.setupUI(tfSearch, lItem, lTax, lGrand, lCount, lParty);
        h.addShortCuts();
        // runs after the helper's search listener, which addShortCuts added first
        tfSearch.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (tfSearch.getText().isEmpty()) {
                    load();
                } else {
                    h.setTotals();
                }
            }
        });
        load();
    }

    @Override
    protected void load() {
        h.LoadDatewise();
    }
}
