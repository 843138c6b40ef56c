/*
 * Plain holder pairing a quality's id with its type name, which stays null until setTypeName runs;
 * nothing is checked.
 */
package px.press.db.models;

/**
 * A paper quality (PAPER_TYPES row).
 */
public class PaperTypes {

    private long id;
    private String typeName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
