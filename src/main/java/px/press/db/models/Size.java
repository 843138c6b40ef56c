/*
 * Plain data holder for one size: id, parent id, short and formal names, unit and two dimensions,
 * each with a getter and setter and no checks.
 */
package px.press.db.models;

/**
 * A job or print size; P_ID 0 marks a primary size.
 */
public class Size {

    private long id, p_id;
    private String sizeName = "", formalName = "", unit = "";
    /**
     * Width and breadth carry no unit of their own; the unit string says how to read them, as the
     * seed data stores A4 as 210 by 297 MM and DEMY as 17.5 by 22.5 INCH.
     */
    private double width, breadth;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getP_id() {
        return p_id;
    }

    public void setP_id(long p_id) {
        this.p_id = p_id;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getFormalName() {
        return formalName;
    }

    public void setFormalName(String formalName) {
        this.formalName = formalName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getBreadth() {
        return breadth;
    }

    public void setBreadth(double breadth) {
        this.breadth = breadth;
    }
}
