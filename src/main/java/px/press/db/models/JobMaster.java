/*
 * Holds one job, quotation or invoice as plain fields with getters and setters. No method computes
 * or checks anything, so the total, tax and grand total are whatever the caller stores. A new
 * object starts with type "J", empty number and name, zero amounts and an empty line list.
 */
package px.press.db.models;

import java.util.ArrayList;

/**
 * A job, quotation or invoice (JOB_MASTER row, IO_TYPE 'J', 'Q' or 'I') with its party name from
 * the master views, and its lines when loaded for entry.
 */
public class JobMaster {

    private long id;
    private String ioType = "J";
    private String jobNo = "";
    private long jobDate;
    /**
     * ledgerName is not looked up from this id here; the caller sets both.
     */
    private long ledgerId;
    private String ledgerName = "";
    /**
     * Kept apart from taxAmount and grandTotal; none of the three is derived from the others or
     * from the lines here.
     */
    private double totalAmount;
    private double taxAmount;
    private double grandTotal;
    /**
     * Starts empty rather than null, so getLines can be iterated without a null check.
     */
    private ArrayList<JobLine> lines = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIoType() {
        return ioType;
    }

    public void setIoType(String ioType) {
        this.ioType = ioType;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public long getJobDate() {
        return jobDate;
    }

    public void setJobDate(long jobDate) {
        this.jobDate = jobDate;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    /**
     * Returns the list itself, so adding to it changes this job.
     */
    public ArrayList<JobLine> getLines() {
        return lines;
    }

    /**
     * Stores the given list object, not a copy, so later changes to that list show here.
     */
    public void setLines(ArrayList<JobLine> lines) {
        this.lines = lines;
    }
}
