package px.press.db.models;

import java.math.BigDecimal;
import java.math.RoundingMode;

import px.press.db.conf.calc.Calc__Print;

/**
 * One job line (JOB_DESCRIPTION row). A line with a process price also has a WIN_0n row with the
 * Calc__Print figures; a line with a paper also has a JOB_ITEMS row for the paper.
 */
public class JobLine {

    private long id;
    private String jobType = "", jobTitle = "", jobSize = "", note = "";
    private int jobQnty = 1, jobPage = 1, pageGroup = 1, wastage;
    private long delivaryDate, printSizeId, paperId;
    private double taxPercentage, itemTotal, paperPrice;
    private ProcessPricing pricing;
    private String paperName = "";
    private boolean bothSide, byParty;
    private Calc__Print calc;

    /**
     * With a process price, runs Calc__Print (a new one each time) and takes its total as the item
     * total; without a paper, no paper is charged. Throws ArithmeticException when the price has
     * no unit value or there are no pages.
     */
    public JobLine calculate() {
        if (pricing == null) {
            calc = null;
            return this;
        }
        calc = new Calc__Print().setQnty(jobQnty, jobPage, pageGroup)
                .setPrintPrice(new BigDecimal(pricing.getMakeReadyValue()), BigDecimal.valueOf(pricing.getMakeReadyPrice()),
                        new BigDecimal(pricing.getUnitValue()), BigDecimal.valueOf(pricing.getPrice()));
        if (paperId > 0) {
            calc.setPapers(bothSide ? "YES" : "NO", byParty ? "YES" : "NO", wastage, paperPrice);
        } else {
            calc.setPapers("NO", "YES", 0, 0);
        }
        calc.calculate();
        itemTotal = round(calc.getTotalAmount());
        return this;
    }

    public double getTaxAmount() {
        return round(itemTotal * taxPercentage / 100);
    }

    public double getTotalAmount() {
        return round(itemTotal + getTaxAmount());
    }

    private static double round(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getJobType() { return jobType; }
    public void setJobType(String jobType) { this.jobType = jobType; }
    public String getJobTitle() { return jobTitle; }
    public void setJobTitle(String jobTitle) { this.jobTitle = jobTitle; }
    public String getJobSize() { return jobSize; }
    public void setJobSize(String jobSize) { this.jobSize = jobSize; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public int getJobQnty() { return jobQnty; }
    public void setJobQnty(int jobQnty) { this.jobQnty = jobQnty; }
    public int getJobPage() { return jobPage; }
    public void setJobPage(int jobPage) { this.jobPage = jobPage; }
    public int getPageGroup() { return pageGroup; }
    public void setPageGroup(int pageGroup) { this.pageGroup = pageGroup; }
    public int getWastage() { return wastage; }
    public void setWastage(int wastage) { this.wastage = wastage; }
    public long getDelivaryDate() { return delivaryDate; }
    public void setDelivaryDate(long delivaryDate) { this.delivaryDate = delivaryDate; }
    public long getPrintSizeId() { return printSizeId; }
    public void setPrintSizeId(long printSizeId) { this.printSizeId = printSizeId; }
    public long getPaperId() { return paperId; }
    public void setPaperId(long paperId) { this.paperId = paperId; }
    public String getPaperName() { return paperName; }
    public void setPaperName(String paperName) { this.paperName = paperName; }
    public double getPaperPrice() { return paperPrice; }
    public void setPaperPrice(double paperPrice) { this.paperPrice = paperPrice; }
    public double getTaxPercentage() { return taxPercentage; }
    public void setTaxPercentage(double taxPercentage) { this.taxPercentage = taxPercentage; }
    public double getItemTotal() { return itemTotal; }
    public void setItemTotal(double itemTotal) { this.itemTotal = itemTotal; }
    public ProcessPricing getPricing() { return pricing; }
    public void setPricing(ProcessPricing pricing) { this.pricing = pricing; }
    public boolean isBothSide() { return bothSide; }
    public void setBothSide(boolean bothSide) { this.bothSide = bothSide; }
    public boolean isByParty() { return byParty; }
    public void setByParty(boolean byParty) { this.byParty = byParty; }
    /** The last calculation, or null when the amount was typed. */
    public Calc__Print getCalc() { return calc; }
}
