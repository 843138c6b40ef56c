/*
 * Plain holder pairing a company's id with its name; the name stays null until set, and neither
 * field is validated.
 */
package px.press.db.models;

/**
 * A paper maker or supplier (PAPER_COMPANY row).
 */
public class PaperCompany {

    private long id;
    private String companyName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
