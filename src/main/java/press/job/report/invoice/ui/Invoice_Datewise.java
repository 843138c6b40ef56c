/*
 * Lists the invoices dated in the picked range, each with its amount, tax and grand total, plus a
 * footer of totals, invoice count and party count. load() reads VIEW_INVOICE_MASTER through
 * JobLists.byDate and fills the table. It then sums that same list with JMaster_Sum, so the footer
 * always matches the rows. Enter opens the selected invoice in Job_Entry by its ID.
 */
package press.job.report.invoice.ui;

import java.util.ArrayList;

import javax.swing.JLabel;

import press.job.entr.ui.Job_Entry;
import press.job.report.DateRange_Report;

import pressdb.press.jobs.loaders.job.JMaster_Sum;
import pressdb.press.jobs.loaders.job.JobLists;

import px.press.db.models.JobMaster;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

/**
 * Invoice > View Invoices | by Date: billed jobs (VIEW_INVOICE_MASTER) of a date range with
 * totals; Enter opens the invoice.
 */
public class Invoice_Datewise extends DateRange_Report {

    final JLabel lCount = total("Invoices:"), lParty = total("Parties:"), lItem = total("Amount:"), lTax = total("Tax:"),
            lGrand = total("Grand Total:");

    public Invoice_Datewise() {
        super("Invoices by Date", 850, 480, masterColumns("Invoice No", "Billed Amount"));
        // Column 0 carries the master ID that Enter reads, and column 3 carries the ledger ID.
        ts.HideColumn(0);
        ts.HideColumn(3);
        new TableKeysAction(table).setENTER(() -> {
            // getSelectedRow() gives -1 when no row is picked, and then Enter does nothing.
            if (table.getSelectedRow() >= 0) {
                new WindowOpener(this).OpenDown(new Job_Entry((long) table.getValueAt(table.getSelectedRow(), 0)));
            }
        });
        start(5, 6, 7);
    }

    @Override
    protected void load() {
        ArrayList<JobMaster> list = JobLists.byDate("VIEW_INVOICE_MASTER", from(), to());
        ts.ClearRows();
        for (JobMaster m : list) {
            model.addRow(new Object[]{m.getId(), ds.LongToStrDate(m.getJobDate()), m.getJobNo(), m.getLedgerId(),
                m.getLedgerName(), m.getTotalAmount(), m.getTaxAmount(), m.getGrandTotal()});
        }
        // A new JMaster_Sum is made on each load because its amounts add onto whatever earlier
        // calls summed.
        JMaster_Sum sum = new JMaster_Sum();
        sum.sum(list);
        lItem.setText(df.format(sum.getItemTotal()));
        lTax.setText(df.format(sum.getTaxTotal()));
        lGrand.setText(df.format(sum.getGrandTotal()));
        lCount.setText("" + sum.getInvoiceCount());
        lParty.setText("" + sum.getPartyCount());
    }
}
