/*
 * Holds one ledger group as GroupListLoader.map fills it; text setters turn null into an empty
 * string, so name, nature and parent name are never null. An id of 0 is what GroupLoader returns
 * for an unknown group.
 */
package accounts.models;

/**
 * A ledger group of VIEW_LEDGER_GROUP. A group whose parent id is 1 is a primary group.
 */
public class Ledger_Groups {

    long id;
    long parentId;
    /**
     * The field and its accessors are spelled groupNmae, and callers use that spelling.
     */
    String groupNmae = "";
    String nature = "";
    String parentName = "";

    public Ledger_Groups() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getGroupNmae() {
        return groupNmae;
    }

    public void setGroupNmae(String groupNmae) {
        this.groupNmae = groupNmae == null ? "" : groupNmae;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature == null ? "" : nature;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName == null ? "" : parentName;
    }
}
