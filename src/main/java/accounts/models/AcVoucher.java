/*
 * Holds one account voucher as a plain data object: one ledger on the debit side and one on the
 * credit side, each with id, name and group, plus amount, payment instrument, bill reference, tax
 * and audit fields. String setters turn null into an empty string, so text getters never return
 * null; numeric setters store values unchecked. Fields are package-private, so classes in
 * accounts.models can read them without the getters.
 */
package accounts.models;

/**
 * One account voucher (an AC_VOUCHER row, with the ledger names and groups of VIEW_AC_VOUCHER). Strings are never null.
 */
public class AcVoucher {

    long     id;
    long     aeId;
    /**
     * prefix, fyear, num and voucherNo are stored independently; nothing here builds voucherNo
     * from the other three, so changing one leaves the others as they were.
     */
    String   prefix = "";
    String   fyear = "";
    int      num;
    String   voucherNo = "";
    String   voucherType = "";
    /**
     * logdate, createOn and modifyOn are longs, while instDate, refDate and refDueDate below are
     * plain strings that no code here parses.
     */
    long     logdate;
    /**
     * The debit side uses snake case for its id and name (getDr_ledgerId, getDr_ledgerName) while
     * the credit side and both group fields use camel case; accessor names follow the fields, so
     * each side is reached by its own spelling.
     */
    long     dr_ledgerId;
    String   dr_ledgerName = "";
    long     drLedgerGroup;
    long     crLedgerId;
    String   crLedgerName = "";
    long     crLedgerGroup;
    String   particulars = "";
    String   notes = "";
    /**
     * amount, taxAmount and totalAmount are independent fields; nothing here keeps totalAmount
     * equal to amount plus taxAmount, or taxAmount in line with taxPercentage, so each has to be
     * set on its own.
     */
    double   amount;
    /**
     * mode and the instrument fields are free text; no value of mode is checked against instNo,
     * instDate or bankName.
     */
    String   mode = "";
    String   instNo = "";
    String   instDate = "";
    String   bankName = "";
    /**
     * The bill reference is kept flat on the voucher and is not linked to AcRef objects here;
     * refAmount defaults to 0 and the text fields to empty strings.
     */
    String   refType = "";
    String   refNo = "";
    String   refDate = "";
    double   refAmount;
    String   refDueDate = "";
    /**
     * statutoryId and statutoryLedgerId default to 0; taxName and taxType are stored values, not
     * looked up from either id here.
     */
    long     statutoryId;
    long     statutoryLedgerId;
    String   taxName = "";
    String   taxType = "";
    double   taxPercentage;
    double   taxAmount;
    double   totalAmount;
    /**
     * The audit fields change only through their setters; no method here stamps a time or a user.
     */
    long     createOn;
    String   createBy = "";
    long     modifyOn;
    String   modifyBy = "";
    int      totalCount;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getAeId() { return aeId; }
    public void setAeId(long aeId) { this.aeId = aeId; }
    public String getPrefix() { return prefix; }
    public void setPrefix(String prefix) { this.prefix = prefix == null ? "" : prefix; }
    public String getFyear() { return fyear; }
    public void setFyear(String fyear) { this.fyear = fyear == null ? "" : fyear; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public String getVoucherNo() { return voucherNo; }
    public void setVoucherNo(String voucherNo) { this.voucherNo = voucherNo == null ? "" : voucherNo; }
    public String getVoucherType() { return voucherType; }
    public void setVoucherType(String voucherType) { this.voucherType = voucherType == null ? "" : voucherType; }
    public long getLogdate() { return logdate; }
    public void setLogdate(long logdate) { this.logdate = logdate; }
    public long getDr_ledgerId() { return dr_ledgerId; }
    public void setDr_ledgerId(long dr_ledgerId) { this.dr_ledgerId = dr_ledgerId; }
    public String getDr_ledgerName() { return dr_ledgerName; }
    public void setDr_ledgerName(String dr_ledgerName) { this.dr_ledgerName = dr_ledgerName == null ? "" : dr_ledgerName; }
    public long getDrLedgerGroup() { return drLedgerGroup; }
    public void setDrLedgerGroup(long drLedgerGroup) { this.drLedgerGroup = drLedgerGroup; }
    public long getCrLedgerId() { return crLedgerId; }
    public void setCrLedgerId(long crLedgerId) { this.crLedgerId = crLedgerId; }
    public String getCrLedgerName() { return crLedgerName; }
    public void setCrLedgerName(String crLedgerName) { this.crLedgerName = crLedgerName == null ? "" : crLedgerName; }
    public long getCrLedgerGroup() { return crLedgerGroup; }
    public void setCrLedgerGroup(long crLedgerGroup) { this.crLedgerGroup = crLedgerGroup; }
    public String getParticulars() { return particulars; }
    public void setParticulars(String particulars) { this.particulars = particulars == null ? "" : particulars; }
    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes == null ? "" : notes; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode == null ? "" : mode; }
    public String getInstNo() { return instNo; }
    public void setInstNo(String instNo) { this.instNo = instNo == null ? "" : instNo; }
    public String getInstDate() { return instDate; }
    public void setInstDate(String instDate) { this.instDate = instDate == null ? "" : instDate; }
    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName == null ? "" : bankName; }
    public String getRefType() { return refType; }
    public void setRefType(String refType) { this.refType = refType == null ? "" : refType; }
    public String getRefNo() { return refNo; }
    public void setRefNo(String refNo) { this.refNo = refNo == null ? "" : refNo; }
    public String getRefDate() { return refDate; }
    public void setRefDate(String refDate) { this.refDate = refDate == null ? "" : refDate; }
    public double getRefAmount() { return refAmount; }
    public void setRefAmount(double refAmount) { this.refAmount = refAmount; }
    public String getRefDueDate() { return refDueDate; }
    public void setRefDueDate(String refDueDate) { this.refDueDate = refDueDate == null ? "" : refDueDate; }
    public long getStatutoryId() { return statutoryId; }
    public void setStatutoryId(long statutoryId) { this.statutoryId = statutoryId; }
    public long getStatutoryLedgerId() { return statutoryLedgerId; }
    public void setStatutoryLedgerId(long statutoryLedgerId) { this.statutoryLedgerId = statutoryLedgerId; }
    public String getTaxName() { return taxName; }
    public void setTaxName(String taxName) { this.taxName = taxName == null ? "" : taxName; }
    public String getTaxType() { return taxType; }
    public void setTaxType(String taxType) { this.taxType = taxType == null ? "" : taxType; }
    public double getTaxPercentage() { return taxPercentage; }
    public void setTaxPercentage(double taxPercentage) { this.taxPercentage = taxPercentage; }
    public double getTaxAmount() { return taxAmount; }
    public void setTaxAmount(double taxAmount) { this.taxAmount = taxAmount; }
    public double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(double totalAmount) { this.totalAmount = totalAmount; }
    public long getCreateOn() { return createOn; }
    public void setCreateOn(long createOn) { this.createOn = createOn; }
    public String getCreateBy() { return createBy; }
    public void setCreateBy(String createBy) { this.createBy = createBy == null ? "" : createBy; }
    public long getModifyOn() { return modifyOn; }
    public void setModifyOn(long modifyOn) { this.modifyOn = modifyOn; }
    public String getModifyBy() { return modifyBy; }
    public void setModifyBy(String modifyBy) { this.modifyBy = modifyBy == null ? "" : modifyBy; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
}
