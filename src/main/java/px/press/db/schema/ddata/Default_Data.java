/*
 * Seeds a database in one pass: ledger groups, the Cash and GST ledgers, GST rates, states, sizes,
 * process groups and print formats, in that order. Each insert goes through row, which looks up
 * the value of the first column and returns the existing ID instead of adding a duplicate, so a
 * rerun adds only what is missing. Order matters: a group's parent is inserted before the group,
 * the GST ledger before the rates that point to it, and the root process group before its
 * children.
 */
package px.press.db.schema.ddata;

import app.db.Db;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Rows a new database needs: ledger groups (ids 1 root, 13 bank, 16 cash, 25 creditors, 26 debtors come
 * from the order below), the Cash and GST ledgers, GST rates, the Indian states, primary sizes, the primary
 * process groups (one per job window) and the voucher print formats. A row is only inserted when its key is
 * missing, so the check may run again.
 */
public class Default_Data {

    /** name, parent name, nature; the position is the ID. */
    private static final String[][] GROUPS = {
        {"Primary", "", ""}, {"Capital Account", "Primary", "LIABILITY"}, {"Loans (Liability)", "Primary", "LIABILITY"},
        {"Current Liabilities", "Primary", "LIABILITY"}, {"Fixed Assets", "Primary", "ASSET"}, {"Investments", "Primary", "ASSET"},
        {"Current Assets", "Primary", "ASSET"}, {"Branch / Divisions", "Primary", "LIABILITY"},
        {"Misc. Expenses (Asset)", "Primary", "ASSET"}, {"Suspense A/c", "Primary", "LIABILITY"},
        {"Sales Accounts", "Primary", "INCOME"}, {"Purchase Accounts", "Primary", "EXPENSE"},
        {"Bank Accounts", "Current Assets", "ASSET"}, {"Bank OD A/c", "Loans (Liability)", "LIABILITY"},
        {"Deposits (Asset)", "Current Assets", "ASSET"}, {"Cash-in-Hand", "Current Assets", "ASSET"},
        {"Direct Incomes", "Primary", "INCOME"}, {"Direct Expenses", "Primary", "EXPENSE"},
        {"Indirect Incomes", "Primary", "INCOME"}, {"Indirect Expenses", "Primary", "EXPENSE"},
        {"Duties & Taxes", "Current Liabilities", "LIABILITY"}, {"Provisions", "Current Liabilities", "LIABILITY"},
        {"Reserves & Surplus", "Capital Account", "LIABILITY"}, {"Secured Loans", "Loans (Liability)", "LIABILITY"},
        {"Sundry Creditors", "Current Liabilities", "LIABILITY"}, {"Sundry Debtors", "Current Assets", "ASSET"},
        {"Unsecured Loans", "Loans (Liability)", "LIABILITY"}, {"Loans & Advances (Asset)", "Current Assets", "ASSET"},
        {"Stock-in-Hand", "Current Assets", "ASSET"}};

    /** GST state codes. */
    private static final String[] STATES = {"1 Jammu and Kashmir", "2 Himachal Pradesh", "3 Punjab", "4 Chandigarh",
        "5 Uttarakhand", "6 Haryana", "7 Delhi", "8 Rajasthan", "9 Uttar Pradesh", "10 Bihar", "11 Sikkim",
        "12 Arunachal Pradesh", "13 Nagaland", "14 Manipur", "15 Mizoram", "16 Tripura", "17 Meghalaya", "18 Assam",
        "19 West Bengal", "20 Jharkhand", "21 Odisha", "22 Chhattisgarh", "23 Madhya Pradesh", "24 Gujarat",
        "26 Dadra and Nagar Haveli and Daman and Diu", "27 Maharashtra", "29 Karnataka", "30 Goa", "31 Lakshadweep",
        "32 Kerala", "33 Tamil Nadu", "34 Puducherry", "35 Andaman and Nicobar Islands", "36 Telangana",
        "37 Andhra Pradesh", "38 Ladakh"};

    /** Process group name and unit; the position is the job window (WIN_01..WIN_08). */
    private static final String[][] PROCESSES = {{"PRINTING", "IMPRESSION"}, {"PLATE", "PLATE"}, {"DESIGNING", "PAGE"},
        {"LAMINATION", "SHEET"}, {"BINDING", "COPY"}, {"CUTTING", "REAM"}, {"NUMBERING", "COPY"}, {"OTHERS", "PIECE"}};

    public void Insert_Default_Data() {
        for (String[] g : GROUPS) {
            // Looks up the parent by name among rows already inserted, which is why GROUPS lists
            // each parent before its children.
            long parent = (long) Db.num("SELECT ID FROM LEDGER_GROUP WHERE GROUP_NAME = ?", g[1]);
            String address = g[0].startsWith("Sundry") ? "YES" : "NO";
            row("LEDGER_GROUP", "GROUP_NAME, PARENT_ID, NATURE, HAS_ADDRESS, INTEREST", g[0], parent, g[2], address, "NO");
        }
        // Ids 16 and 21 are the positions of Cash-in-Hand and Duties & Taxes in GROUPS, counted
        // from 1; they match only when the groups were inserted in order into an empty table,
        // whose identity starts at 1.
        ledger("Cash", 16, "CASH");
        long gst = ledger("GST", 21, "TAX");
        // The start of the given day in the machine's default time zone, stored as epoch
        // milliseconds, so machines in different zones store different values.
        long from = LocalDate.of(2017, 7, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (int rate : new int[]{0, 5, 12, 18, 28}) {
            // Each rate is split in half into state and central tax, so 18 gives 9.0 and 9.0,
            // while integrated and total tax keep the full rate; rate 0 is EXEMPT and gets ledger
            // id 0 instead of the GST ledger.
            row("STATUTORY_MASTER", "TAX_NAME, TAX_TYPE, TAX_DESCRIPTION, TAX_NATURE, TAXABILITY, INTEGRATED_TAX, STATE_TAX,"
                    + " CENTRAL_TAX, CESS, VAT, TOTAL_TAX, LEDGER_ID, APPLICABLE_FROM", "GST " + rate + "%", "GST",
                    "Goods and Services Tax " + rate + "%", "GST", rate == 0 ? "EXEMPT" : "TAXABLE",
                    rate, rate / 2.0, rate / 2.0, 0, 0, rate, rate == 0 ? 0 : gst, from);
        }
        for (String s : STATES) {
            // Splits at the first space, so 19 West Bengal gives code 19 and name West Bengal, and
            // names that contain spaces stay whole.
            int sp = s.indexOf(' ');
            row("PLACE_LIST", "PLACE_NAME, STATE_CODE, PLACE_TYPE, COUNTRY", s.substring(sp + 1),
                    Integer.parseInt(s.substring(0, sp)), "STATE", "INDIA");
        }
        row("SIZE", "SIZE_NAME, FORMAL_NAME, WIDTH, BREADTH, UNIT", "A4", "A4", 210, 297, "MM");
        row("SIZE", "SIZE_NAME, FORMAL_NAME, WIDTH, BREADTH, UNIT", "A3", "A3", 297, 420, "MM");
        row("SIZE", "SIZE_NAME, FORMAL_NAME, WIDTH, BREADTH, UNIT", "DEMY", "DEMY 1/1", 17.5, 22.5, "INCH");
        row("SIZE", "SIZE_NAME, FORMAL_NAME, WIDTH, BREADTH, UNIT", "DOUBLE DEMY", "DOUBLE DEMY 1/1", 22.5, 35, "INCH");
        // The root is found by its name PRIMARY, so reruns get its id as well; the eight children
        // get WIN 1 to 8 from their position.
        long root = row("PROCESS_GROUP", "GROUP_NAME, P_ID, UNIT, IS_PRIMARY, WIN", "PRIMARY", 0, "", "Y", 0);
        for (int i = 0; i < PROCESSES.length; i++) {
            row("PROCESS_GROUP", "GROUP_NAME, P_ID, UNIT, IS_PRIMARY, WIN", PROCESSES[i][0], root, PROCESSES[i][1], "Y", i + 1);
        }
        String[][] formats = {{"PAYMENT", "vch_payment"}, {"RECEIPT", "vch_receipt"}, {"CREDIT NOTE", "vch_cr_note"},
            {"DEBIT NOTE", "vch_dr_note"}};
        for (String[] f : formats) {
            row("PRINT_FORMATS", "VCH_TYPE, FORMAT_NAME, FILE_NAME, IS_DEFAULT", f[0], f[0], "info/print/" + f[1] + ".jasper", "Y");
        }
    }

    /** A ledger with its LEDGER_DETAIL row (the ledger views need both). */
    private long ledger(String name, long groupId, String type) {
        // The ledger's parent is its group's parent, so Cash, in group 16, gets 7 (Current
        // Assets), and GST, in group 21, gets 4 (Current Liabilities).
        long parent = (long) Db.num("SELECT PARENT_ID FROM LEDGER_GROUP WHERE ID = ?", groupId);
        String nature = Db.one("SELECT NATURE FROM LEDGER_GROUP WHERE ID = ?", rs -> rs.getString(1), groupId);
        // If the name already exists, row returns its id, and the detail row keyed on that
        // LEDGER_ID is then found too, so no second detail is added.
        long id = row("LEDGER_MASTER", "LEDGER_NAME, PARENT_GROUP_ID, CHILD_GROUP_ID, NATURE, MAINTAIN_OUTSTANDING, CREATE_ON,"
                + " CREATE_BY", name, parent, groupId, nature, "NO", System.currentTimeMillis(), "SYSTEM");
        row("LEDGER_DETAIL", "LEDGER_ID, LEDGER_TYPE, INVENTORY_VALUE, CRDR", id, type, "NO", "Dr");
        return id;
    }

    /** The ID of the row whose first column holds the first value; the row is inserted when missing. */
    private long row(String table, String cols, Object... vals) {
        // The key is the text before the first comma of cols, so cols has to start with the column
        // whose value comes first in vals.
        String key = cols.split(",")[0];
        // Only the key column is compared, so an existing row with other values is left unchanged.
        Long id = Db.one("SELECT ID FROM " + table + " WHERE " + key + " = ?", rs -> rs.getLong(1), vals[0]);
        if (id != null) {
            return id;
        }
        // Builds one placeholder per value: five values give ? and four more, so vals has to match
        // cols in count.
        return Db.insert("INSERT INTO " + table + " (" + cols + ") VALUES (?" + ", ?".repeat(vals.length - 1) + ")", vals);
    }
}
