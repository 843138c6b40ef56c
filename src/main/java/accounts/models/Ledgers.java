/*
 * Holds one ledger as LedgerList.list fills it from the ledger views. Text setters turn null into
 * an empty string and numbers are stored as given, so the rule that balance is non-negative with
 * crdr giving the side holds only because list sets them that way.
 */
package accounts.models;

/**
 * A ledger as the ledger views give it: name, group, address and, for lists, its posting totals.
 * balance is the size of debit minus credit and crdr its side.
 */
public class Ledgers {

    long id;
    String ledgerName = "";
    String groupName = "";
    /**
     * childGroupId holds the ledger's own group (LEDGER_GROUP) and parentGroupId the parent of
     * that group; the group filters of LedgerList test both.
     */
    long childGroupId;
    long parentGroupId;
    /**
     * LedgerLoader.getLedger goes through the same list query, so a single ledger also carries its
     * totals, and an empty Ledgers has debit, credit and balance all 0.
     */
    double debit;
    double credit;
    double balance;
    /**
     * Starts as "Dr", so an unfilled ledger reads as a zero debit balance, but setCrdr(null)
     * stores an empty string, not "Dr".
     */
    String crdr = "Dr";
    String address = "";
    String area = "";
    String locality = "";
    String phoneNo = "";
    /**
     * Read with getDouble, so a NULL credit limit becomes 0.
     */
    double credit_limit;

    public Ledgers() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName == null ? "" : ledgerName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName == null ? "" : groupName;
    }

    public long getChildGroupId() {
        return childGroupId;
    }

    public void setChildGroupId(long childGroupId) {
        this.childGroupId = childGroupId;
    }

    public long getParentGroupId() {
        return parentGroupId;
    }

    public void setParentGroupId(long parentGroupId) {
        this.parentGroupId = parentGroupId;
    }

    public double getDebit() {
        return debit;
    }

    public void setDebit(double debit) {
        this.debit = debit;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCrdr() {
        return crdr;
    }

    public void setCrdr(String crdr) {
        this.crdr = crdr == null ? "" : crdr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area == null ? "" : area;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality == null ? "" : locality;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo == null ? "" : phoneNo;
    }

    public double getCredit_limit() {
        return credit_limit;
    }

    public void setCredit_limit(double credit_limit) {
        this.credit_limit = credit_limit;
    }
}
