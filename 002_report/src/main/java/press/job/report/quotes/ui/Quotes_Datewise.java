package press.job.report.quotes.ui;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import press.job.report.quotes.utils.Quotes__Datewise;

/**
 * Orders > View Quotation | by Date: quotations of a date range with totals; Quotes__Datewise does
 * the work. Typing in the search field searches all quotations, clearing it shows the range again.
 */
public class Quotes_Datewise extends JInternalFrame {

    final JTable table = new JTable(new DefaultTableModel(new Object[]{"ID", "Date", "Quotation No", "Ledger ID",
        "Party", "Amount", "Tax", "Grand Total"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    });
    final JXDatePicker pickF = new JXDatePicker(), pickT = new JXDatePicker();
    final JTextField tfSearch = new JTextField(16);
    final JLabel lItem = new JLabel(), lTax = new JLabel(), lGrand = new JLabel(), lCount = new JLabel(),
            lParty = new JLabel();
    final Quotes__Datewise h = new Quotes__Datewise(this);

    public Quotes_Datewise() {
        super("Quotations by Date", true, true, true, true);
        JButton btnShow = new JButton("Show");
        pickF.setFormats(Application.DATE_FORMAT);
        pickT.setFormats(Application.DATE_FORMAT);

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("From"));
        top.add(pickF);
        top.add(new JLabel("To"));
        top.add(pickT);
        top.add(btnShow);
        top.add(new JLabel("  Search"));
        top.add(tfSearch);
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 4));
        bottom.add(new JLabel("Quotations:"));
        bottom.add(lCount);
        bottom.add(new JLabel("Parties:"));
        bottom.add(lParty);
        bottom.add(new JLabel("Amount:"));
        bottom.add(lItem);
        bottom.add(new JLabel("Tax:"));
        bottom.add(lTax);
        bottom.add(new JLabel("Grand Total:"));
        bottom.add(lGrand);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
        setSize(850, 480);

        h.setupTable(table);
        h.setupUI(pickF, pickT, 0, 0);
        h.setupUI(tfSearch, lItem, lTax, lGrand, lCount, lParty);
        h.addShortCuts();
        btnShow.addActionListener(e -> h.LoadDatewise());
        tfSearch.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (tfSearch.getText().trim().isEmpty()) {
                    h.LoadDatewise();
                } else {
                    h.loadSearch(tfSearch.getText().trim().toUpperCase());
                }
            }
        });
        h.LoadDatewise();
    }
}
