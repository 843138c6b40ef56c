/*
 * Plain data holder for one page-group setting: the job size and print size it links, their
 * display names, and the count of job-size pages per print-size sheet. Fields are read and written
 * only through the getters and setters, and nothing is checked or derived.
 */
package px.press.db.models;

/**
 * How many job-size pages fit on one print-size sheet (PAGE_GROUP_SETUP.PAGE_GROUPS).
 */
public class PageGroups {

    private long id, jobSizeId, printSizeId;
    /**
     * Both names start as empty strings, so reading them before a setter runs never returns null.
     */
    private String jobSizeName = "", printSizeName = "";
    private int pageGroup;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getJobSizeId() {
        return jobSizeId;
    }

    public void setJobSizeId(long jobSizeId) {
        this.jobSizeId = jobSizeId;
    }

    public long getPrintSizeId() {
        return printSizeId;
    }

    public void setPrintSizeId(long printSizeId) {
        this.printSizeId = printSizeId;
    }

    public String getJobSizeName() {
        return jobSizeName;
    }

    public void setJobSizeName(String jobSizeName) {
        this.jobSizeName = jobSizeName;
    }

    public String getPrintSizeName() {
        return printSizeName;
    }

    public void setPrintSizeName(String printSizeName) {
        this.printSizeName = printSizeName;
    }

    public int getPageGroup() {
        return pageGroup;
    }

    public void setPageGroup(int pageGroup) {
        this.pageGroup = pageGroup;
    }
}
