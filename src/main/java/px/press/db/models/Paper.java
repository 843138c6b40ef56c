/*
 * Plain data holder for one paper record: its name, maker and quality as text, its sheet size,
 * grammage, weight and three prices. Every field has a matching getter and setter pair, and none
 * of them checks, converts or derives one value from another.
 */
package px.press.db.models;

/**
 * A priced paper (PAPER_SETUP row): size in inches, weight in kg per ream, prices.
 */
public class Paper {

    private long id;
    /**
     * The text fields have no default and stay null until set, so code that shows them has to
     * allow for null.
     */
    private String paperName;
    private String companyName;
    private String quality;
    private double width;
    private double height;
    private int gsm;
    private double weight;
    private double kgPrice;
    /**
     * Sheet count is a whole number stored beside the per-sheet and per-ream prices; this class
     * does not relate those prices to each other or to the kg price.
     */
    private int sheet;
    private double sheetPrice;
    private double reamPrice;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public int getGsm() {
        return gsm;
    }

    public void setGsm(int gsm) {
        this.gsm = gsm;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getKgPrice() {
        return kgPrice;
    }

    public void setKgPrice(double kgPrice) {
        this.kgPrice = kgPrice;
    }

    public int getSheet() {
        return sheet;
    }

    public void setSheet(int sheet) {
        this.sheet = sheet;
    }

    public double getSheetPrice() {
        return sheetPrice;
    }

    public void setSheetPrice(double sheetPrice) {
        this.sheetPrice = sheetPrice;
    }

    public double getReamPrice() {
        return reamPrice;
    }

    public void setReamPrice(double reamPrice) {
        this.reamPrice = reamPrice;
    }
}
