/*
 * Plain data holder for one process group: its id, parent id, name, parent's name, unit, primary
 * flag and window number, each with a getter and setter and no checks.
 */
package px.press.db.models;

/**
 * A process group (PROCESS_GROUP row, with its parent's name from VIEW_MIN_PROCESS_GROUP).
 */
public class ProcessGroup {

    private long id;
    /**
     * Parent group id; the seed data gives the root group P_ID 0 and each default process group
     * the root's id.
     */
    private long pId;
    private String groupName = "";
    private String parentName = "";
    private String unit = "";
    /**
     * Defaults are N here and 1 for win, so a fresh object is non-primary and set to the first
     * window until told otherwise.
     */
    private String isPrimary = "N";
    private int win = 1;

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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(String isPrimary) {
        this.isPrimary = isPrimary;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }
}
