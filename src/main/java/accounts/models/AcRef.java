/*
 * Holds one bill reference as a plain data object with package-private fields, so classes of
 * accounts.models can read them directly; string setters turn null into an empty string and
 * getBalance derives the outstanding amount. Nothing here ties the due date to the voucher date
 * and credit term, or keeps paidAmount within vchAmount.
 */
package accounts.models;

/**
 * One bill reference (an AC_VCH_REF row). Strings are never null; the balance is vchAmount - paidAmount.
 */
public class AcRef {

    /**
     * Numeric fields start at 0; vchDate and vchDueDate are longs and vchCrTerm an int, and none
     * of them is converted or checked here.
     */
    long     id;
    long     parentId;
    long     ledgerId;
    String   refType = "";
    /**
     * tableName, tableRowId and columnName name a row and column elsewhere only as stored values;
     * this class resolves nothing from them.
     */
    String   tableName = "";
    long     tableRowId;
    String   columnName = "";
    String   vchType = "";
    String   vchNo = "";
    long     vchDate;
    int      vchCrTerm;
    long     vchDueDate;
    /**
     * isDebit is kept as text, empty until set, not as a boolean.
     */
    String   isDebit = "";
    double   vchAmount;
    double   paidAmount;
    String   parentVchType = "";
    String   parentVchNo = "";

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getParentId() { return parentId; }
    public void setParentId(long parentId) { this.parentId = parentId; }
    public long getLedgerId() { return ledgerId; }
    public void setLedgerId(long ledgerId) { this.ledgerId = ledgerId; }
    public String getRefType() { return refType; }
    public void setRefType(String refType) { this.refType = refType == null ? "" : refType; }
    public String getTableName() { return tableName; }
    public void setTableName(String tableName) { this.tableName = tableName == null ? "" : tableName; }
    public long getTableRowId() { return tableRowId; }
    public void setTableRowId(long tableRowId) { this.tableRowId = tableRowId; }
    public String getColumnName() { return columnName; }
    public void setColumnName(String columnName) { this.columnName = columnName == null ? "" : columnName; }
    public String getVchType() { return vchType; }
    public void setVchType(String vchType) { this.vchType = vchType == null ? "" : vchType; }
    public String getVchNo() { return vchNo; }
    public void setVchNo(String vchNo) { this.vchNo = vchNo == null ? "" : vchNo; }
    public long getVchDate() { return vchDate; }
    public void setVchDate(long vchDate) { this.vchDate = vchDate; }
    public int getVchCrTerm() { return vchCrTerm; }
    public void setVchCrTerm(int vchCrTerm) { this.vchCrTerm = vchCrTerm; }
    public long getVchDueDate() { return vchDueDate; }
    public void setVchDueDate(long vchDueDate) { this.vchDueDate = vchDueDate; }
    public String getIsDebit() { return isDebit; }
    public void setIsDebit(String isDebit) { this.isDebit = isDebit == null ? "" : isDebit; }
    public double getVchAmount() { return vchAmount; }
    public void setVchAmount(double vchAmount) { this.vchAmount = vchAmount; }
    public double getPaidAmount() { return paidAmount; }
    public void setPaidAmount(double paidAmount) { this.paidAmount = paidAmount; }
    public String getParentVchType() { return parentVchType; }
    public void setParentVchType(String parentVchType) { this.parentVchType = parentVchType == null ? "" : parentVchType; }
    public String getParentVchNo() { return parentVchNo; }
    public void setParentVchNo(String parentVchNo) { this.parentVchNo = parentVchNo == null ? "" : parentVchNo; }
    /**
     * Example: vchAmount 1000 and paidAmount 400 give 600; a payment above the amount gives a
     * negative balance, since nothing clamps it.
     */
    public double getBalance() { return vchAmount - paidAmount; }
}
