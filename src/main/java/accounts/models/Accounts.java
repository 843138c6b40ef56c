/*
 * Holds one ledger line or a summed line as a plain data object. Text setters replace null with an
 * empty string while numbers are stored unchecked, and nothing here derives balance, opening or
 * crdr from debit and credit, so whoever fills it sets each one.
 */
package accounts.models;

/**
 * One posting of LEDGER_ACCOUNT, or a sum of postings (a month, an opening). Text fields are never
 * null.
 */
public class Accounts {

    long id;
    /**
     * ledger_id, voucher_type and voucher_no use snake case, so their accessors do too
     * (getLedger_id, getVoucher_type, getVoucher_no).
     */
    long longdate;
    long ledger_id;
    String ledgerName = "";
    String particulars = "";
    String voucher_type = "";
    String voucher_no = "";
    String note = "";
    /**
     * crdr is free text and empty until set, unlike Ledgers, whose side starts as "Dr".
     */
    String crdr = "";
    double debit;
    double credit;
    /**
     * balance has no sign rule here; unlike Ledgers, nothing splits it into a size and a side.
     */
    double balance;
    double opening;

    public Accounts() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLongdate() {
        return longdate;
    }

    public void setLongdate(long longdate) {
        this.longdate = longdate;
    }

    public long getLedger_id() {
        return ledger_id;
    }

    public void setLedger_id(long ledger_id) {
        this.ledger_id = ledger_id;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName == null ? "" : ledgerName;
    }

    public String getParticulars() {
        return particulars;
    }

    public void setParticulars(String particulars) {
        this.particulars = particulars == null ? "" : particulars;
    }

    public String getVoucher_type() {
        return voucher_type;
    }

    public void setVoucher_type(String voucher_type) {
        this.voucher_type = voucher_type == null ? "" : voucher_type;
    }

    public String getVoucher_no() {
        return voucher_no;
    }

    public void setVoucher_no(String voucher_no) {
        this.voucher_no = voucher_no == null ? "" : voucher_no;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note == null ? "" : note;
    }

    public String getCrdr() {
        return crdr;
    }

    public void setCrdr(String crdr) {
        this.crdr = crdr == null ? "" : crdr;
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

    public double getOpening() {
        return opening;
    }

    public void setOpening(double opening) {
        this.opening = opening;
    }
}
