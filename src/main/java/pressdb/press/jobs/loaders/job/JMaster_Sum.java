/*
 * Adds up a list of master rows into amount totals, an entry count and a count of distinct
 * parties.
 */
package pressdb.press.jobs.loaders.job;

import java.util.ArrayList;
import java.util.HashSet;

import px.press.db.models.JobMaster;

/**
 * Totals of a list of jobs, quotations or invoices: amounts, entries and distinct parties.
 */
public class JMaster_Sum {

    private double itemTotal, taxTotal, grandTotal;
    private int partyCount, invoiceCount;

    /**
     * The amounts add onto what earlier calls summed, while the two counts are replaced, so
     * callers use a fresh instance per list.
     */
    public void sum(ArrayList<JobMaster> list) {
        HashSet<Long> parties = new HashSet<>();
        for (JobMaster m : list) {
            itemTotal += m.getTotalAmount();
            taxTotal += m.getTaxAmount();
            grandTotal += m.getGrandTotal();
            // A set counts each ledger once: three invoices of two parties give a party count of
            // 2.
            parties.add(m.getLedgerId());
        }
        partyCount = parties.size();
        // This counts every entry in the list, whether it is a job, a quotation or an invoice.
        invoiceCount = list.size();
    }

    public double getItemTotal() {
        return itemTotal;
    }

    public double getTaxTotal() {
        return taxTotal;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public int getPartyCount() {
        return partyCount;
    }

    public int getInvoiceCount() {
        return invoiceCount;
    }
}
