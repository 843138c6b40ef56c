package press.job.report.quotes.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;

import press.job.report.DateRange_Report;
import press.job.report.quotes.utils.Quotes__Datewise;

/**
 * Orders > View Quotation | by Date: quotations of a date range with totals; Quotes__Datewise does
 * the work. Typing in the search field searches all quotations, clearing it shows the range again.
 */
public class Quotes_Datewise extends DateRange_Report {

    final JTextField tfSearch = new JTextField(16);
    final Quotes__Datewise h = new Quotes__Datewise(this);

    public Quotes_Datewise() {
        super("Quotations by Date", 850, 480, masterColumns("Quotation No", "Amount"));
        top.add(new JLabel("  Search"));
        top.add(tfSearch);
        JLabel lCount = total("Quotations:"), lParty = total("Parties:"), lItem = total("Amount:"), lTax = total("Tax:"),
                lGrand = total("Grand Total:");
        h.setupTable(table);
        h.setupUI(pickF, pickT, 0, 0);
        h.setupUI(tfSearch, lItem, lTax, lGrand, lCount, lParty);
        h.addShortCuts();
        tfSearch.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (tfSearch.getText().trim().isEmpty()) {
                    load();
                } else {
                    h.loadSearch(tfSearch.getText().trim().toUpperCase());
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
