/*
 * Holds one job type with its tax as plain fields and accessors. Nothing is checked, so the four
 * flags accept any string and totalTax is whatever is set. New objects start with empty text, "NO"
 * in each flag and 0 in the id, the statutory id and the tax.
 */
package px.press.db.models;

/**
 * A job type (JOB_TYPES row) with the name and total rate of its statutory tax from
 * VIEW_JOB_TYPES. The four flags hold "YES" or "NO".
 */
public class JobTypes {

    private long id;
    private String jobType = "";
    private String hsnCode = "";
    /**
     * The flags are strings, not booleans; callers compare with "YES", and a null set here stays
     * null.
     */
    private String jobHasPrintSize = "NO";
    private String jobHasSize = "NO";
    private String calculateQnty = "NO";
    private String countPage = "NO";
    /**
     * taxName and totalTax are not derived from this id here; they are set alongside it.
     */
    private long statutoryId;
    private String taxName = "";
    /**
     * A double, so a fractional rate such as 2.5 is kept as is.
     */
    private double totalTax;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getHsnCode() {
        return hsnCode;
    }

    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    public String getJobHasPrintSize() {
        return jobHasPrintSize;
    }

    public void setJobHasPrintSize(String jobHasPrintSize) {
        this.jobHasPrintSize = jobHasPrintSize;
    }

    public String getJobHasSize() {
        return jobHasSize;
    }

    public void setJobHasSize(String jobHasSize) {
        this.jobHasSize = jobHasSize;
    }

    public String getCalculateQnty() {
        return calculateQnty;
    }

    public void setCalculateQnty(String calculateQnty) {
        this.calculateQnty = calculateQnty;
    }

    public String getCountPage() {
        return countPage;
    }

    public void setCountPage(String countPage) {
        this.countPage = countPage;
    }

    public long getStatutoryId() {
        return statutoryId;
    }

    public void setStatutoryId(long statutoryId) {
        this.statutoryId = statutoryId;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }
}
