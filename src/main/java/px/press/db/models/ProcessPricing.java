/*
 * Plain data holder for one price entry of a process at a size: make-ready quantity and price,
 * unit quantity and price, plus group name, unit and window carried along from the group. Every
 * field has a getter and setter, and the class computes nothing, so all pricing arithmetic happens
 * in the code that uses it.
 */
package px.press.db.models;

/**
 * A price of a process (PROCESS_PRICING row); group name, unit and win come from its group
 * through VIEW_PROCESS_PRICING.
 */
public class ProcessPricing {

    private long id;
    private long pId;
    private String processName = "";
    /**
     * Size id and size name are stored separately; setting one does not update the other, so a
     * caller that changes the size has to set both.
     */
    private long sizeId;
    private String sizeName = "";
    private int makeReadyValue;
    private double makeReadyPrice;
    /**
     * Starts at 1 rather than 0, so a fresh object never holds a zero unit count.
     */
    private int unitValue = 1;
    private double price;
    private String groupName = "";
    private String unit = "";
    /**
     * Unlike ProcessGroup, whose win starts at 1, this copy starts at 0 until it is set from the
     * group.
     */
    private int win;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getpId() {
        return pId;
    }

    public void setpId(long pId) {
        this.pId = pId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public long getSizeId() {
        return sizeId;
    }

    public void setSizeId(long sizeId) {
        this.sizeId = sizeId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public int getMakeReadyValue() {
        return makeReadyValue;
    }

    public void setMakeReadyValue(int makeReadyValue) {
        this.makeReadyValue = makeReadyValue;
    }

    public double getMakeReadyPrice() {
        return makeReadyPrice;
    }

    public void setMakeReadyPrice(double makeReadyPrice) {
        this.makeReadyPrice = makeReadyPrice;
    }

    public int getUnitValue() {
        return unitValue;
    }

    public void setUnitValue(int unitValue) {
        this.unitValue = unitValue;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }
}
