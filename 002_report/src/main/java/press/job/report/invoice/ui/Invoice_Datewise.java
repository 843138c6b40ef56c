package press.job.report.invoice.ui;

import app.db.Db;

import conf.Application;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import press.job.entr.ui.Job_Entry;

import pressdb.press.jobs.loaders.job.JMaster_Sum;
import pressdb.press.jobs.loaders.job.JobLists;

import px.press.db.models.JobMaster;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

/**
 * Invoice > View Invoices | by Date: billed jobs (VIEW_INVOICE_MASTER) of a date range with
 * totals; Enter opens the invoice.
 */
public class Invoice_Datewise extends JInternalFrame {

    final DefaultTableModel model = new DefaultTableModel(new Object[]{"ID", "Date", "Invoice No", "Ledger ID", "Party",
        "Billed Amount", "Tax", "Grand Total"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    final JTable table = new JTable(model);
    final JXDatePicker pickF = new JXDatePicker(), pickT = new JXDatePicker();
    final JLabel lItem = new JLabel(), lTax = new JLabel(), lGrand = new JLabel(), lCount = new JLabel(),
            lParty = new JLabel();
    private final TableStyle ts = new TableStyle(table);
    private final DateSetter ds = new DateSetter();
    private final DecimalFormat df = new DecimalFormat("0.00");

    public Invoice_Datewise() {
        super("Invoices by Date", true, true, true, true);
        JButton btnShow = new JButton("Show");
        pickF.setFormats(Application.DATE_FORMAT);
        pickT.setFormats(Application.DATE_FORMAT);

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("From"));
        top.add(pickF);
        top.add(new JLabel("To"));
        top.add(pickT);
        top.add(btnShow);
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 4));
        bottom.add(new JLabel("Invoices:"));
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

        ts.changeHeader();
        ts.HideColumn(0);
        ts.HideColumn(3);
        for (int c = 5; c <= 7; c++) {
            ts.cellAlign(c, TableStyle.CELL_ALIGN_RIGHT);
        }
        ds.setFirstDateOfMonth(pickF);
        ds.setDateToday(pickT);
        btnShow.addActionListener(e -> load());
        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setFocusDuration(pickF);
        wKey.setFocusOnTable(table);
        new TableKeysAction(table).setENTER(() -> {
            if (table.getSelectedRow() >= 0) {
                new WindowOpener(this).OpenDown(new Job_Entry((long) table.getValueAt(table.getSelectedRow(), 0)));
            }
        });
        load();
    }

    void load() {
        ArrayList<JobMaster> list = Db.list("SELECT * FROM VIEW_INVOICE_MASTER WHERE JOB_DATE BETWEEN ? AND ? "
                + "ORDER BY JOB_DATE, ID", JobLists::read, ds.getFirstMillisOfDay(pickF), ds.getLastMillisOfDay(pickT));
        ts.ClearRows();
        for (JobMaster m : list) {
            model.addRow(new Object[]{m.getId(), ds.LongToStrDate(m.getJobDate()), m.getJobNo(), m.getLedgerId(),
                m.getLedgerName(), m.getTotalAmount(), m.getTaxAmount(), m.getGrandTotal()});
        }
        JMaster_Sum sum = new JMaster_Sum();
        sum.sum(list);
        lItem.setText(df.format(sum.getItemTotal()));
        lTax.setText(df.format(sum.getTaxTotal()));
        lGrand.setText(df.format(sum.getGrandTotal()));
        lCount.setText("" + sum.getInvoiceCount());
        lParty.setText("" + sum.getPartyCount());
    }
}
