/*
 * Carries one statutory tax between StatutoryDb and Statutory_Add: map fills it from a row, values
 * turns it back into SQL parameters, and the form reads and sets its fields. It has only plain
 * getters and setters; nothing is checked or derived here.
 */
package accounts.db.statutory;

/**
 * A statutory tax (STATUTORY_MASTER row) with the name of its tax ledger.
 */
public class Statutory {

    private long id;
    /**
     * Text fields start as empty strings, but the setters store whatever they get, null included,
     * so a NULL text column read by StatutoryDb.map ends up as null here.
     */
    private String taxType = "";
    private String taxName = "";
    private String taxDescription = "";
    private String taxNature = "";
    private String taxability = "";
    /**
     * Rates are percentages, the units of the form's "%" fields; totalTax is not derived here, it
     * holds whatever was set, which Statutory_Add computes on save.
     */
    private double integratedTax;
    private double stateTax;
    private double centralTax;
    private double cess;
    private double vat;
    private double totalTax;
    /**
     * 0 means no tax ledger, the key of the "NONE" entry in StatutoryDb.ledgers.
     */
    private long ledgerId;
    /**
     * Filled only when reading, from the LEDGER_MASTER join; insert and update never write it.
     */
    private String ledgerName = "";
    /**
     * Epoch milliseconds from Date.getTime, or 0 when the form had no date.
     */
    private long applicableFrom;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public String getTaxDescription() {
        return taxDescription;
    }

    public void setTaxDescription(String taxDescription) {
        this.taxDescription = taxDescription;
    }

    public String getTaxNature() {
        return taxNature;
    }

    public void setTaxNature(String taxNature) {
        this.taxNature = taxNature;
    }

    public String getTaxability() {
        return taxability;
    }

    public void setTaxability(String taxability) {
        this.taxability = taxability;
    }

    public double getIntegratedTax() {
        return integratedTax;
    }

    public void setIntegratedTax(double integratedTax) {
        this.integratedTax = integratedTax;
    }

    public double getStateTax() {
        return stateTax;
    }

    public void setStateTax(double stateTax) {
        this.stateTax = stateTax;
    }

    public double getCentralTax() {
        return centralTax;
    }

    public void setCentralTax(double centralTax) {
        this.centralTax = centralTax;
    }

    public double getCess() {
        return cess;
    }

    public void setCess(double cess) {
        this.cess = cess;
    }

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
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

    public long getApplicableFrom() {
        return applicableFrom;
    }

    public void setApplicableFrom(long applicableFrom) {
        this.applicableFrom = applicableFrom;
    }
}
