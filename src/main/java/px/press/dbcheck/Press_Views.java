/*
 * Builds the reporting views for the ledger, voucher and print-production tables by issuing one
 * CREATE VIEW statement after another from a single method. Each step constructs a DbViews with a
 * name and hands it a complete SQL statement, so the SQL text alone decides what view comes into
 * being. There is no state shared between steps; the only coupling is through the database,
 * because later ledger statements select from VIEW_LEDGER_GROUP, which an earlier statement
 * defines. Most views keep only rows whose active flag matches, and the expected flag value
 * differs by table: 'YES' for ledger, voucher and job type rows, 'Y' for the rest.
 */
package px.press.dbcheck;

import app.db.schema.DbViews;

/**
 * Holds no fields; its whole behaviour is the fixed sequence of view definitions in check.
 */
public class Press_Views {

    public Press_Views() {
    }

    /**
     * Runs every view definition in the order written; reordering matters wherever one statement
     * selects from a view another statement creates, and anything DbViews.create does on failure
     * or on an existing view happens per step, not for the whole batch.
     */
    public void check() {
        // Users are filtered on IS_ACTIVE = 'Y', so a row holding 'YES' or lowercase 'y' is not in
        // the view.
        new DbViews("VIEW_USERS").create("CREATE VIEW VIEW_USERS AS " +
                " SELECT * FROM USERS WHERE IS_ACTIVE = 'Y' ");

        // Self-joins LEDGER_GROUP so each group carries its parent's name, e.g. a group with
        // PARENT_ID 2 gets PARENT_GROUP_NAME from the row with ID 2; being an inner join, a group
        // whose PARENT_ID matches no row is left out entirely, and no active filter is applied
        // here.
        new DbViews("V_LEDGER_GROUP").create(
                " CREATE VIEW VIEW_LEDGER_GROUP AS " +
                " SELECT LG_2.ID, LG_2.PARENT_ID , LG_1.GROUP_NAME AS PARENT_GROUP_NAME, LG_2.GROUP_NAME, LG_2.NATURE, "
                + " LG_2.HAS_ADDRESS, LG_2.INTEREST FROM LEDGER_GROUP AS LG_2 "
                + " INNER JOIN LEDGER_GROUP AS LG_1 ON LG_2.PARENT_ID = LG_1.ID ");

        // Combines each active ledger with its group, detail and address; LEDGER_GROUP and
        // LEDGER_DETAIL are inner joins, so a ledger missing either row disappears, while
        // ADDRESS_BOOK is a left join, so a ledger without an address still appears with null
        // address columns, and a ledger with two address rows appears twice.
        new DbViews("VIEW_LEDGER_MASTER").create(
                " CREATE VIEW VIEW_LEDGER_MASTER AS "
                + " SELECT "
                + " LM.ID, LM.LEDGER_NAME, LM.LEDGER_ALIAS, "
                + " LM.PARENT_GROUP_ID, LM.CHILD_GROUP_ID  AS LEDGER_GROUP, "
                + " LM.CREATE_ON, LM.CREATE_BY, LM.MODIFY_ON, LM.MODIFY_BY, LM.IS_ACTIVE, LM.IS_VISIBLE, LM.MAINTAIN_OUTSTANDING, "
                + " LG.GROUP_NAME, LG.NATURE, "
                + " LD.LEDGER_TYPE, LD.INVENTORY_VALUE, LD.COST_CENTER, LD.TAX_RATE, LD.INTEREST_RATE, "
                + " LD.CREDIT_LIMIT, LD.CAN_EDIT_FROM_LEDGER_MASTER, LD.SHOW_IN_LEDGER_MASTER, "
                + " LD.SHOW_IN_SALE, LD.TOTAL_DEBIT, LD.TOTAL_CREDIT, LD.CRDR, LD.BALANCE,"
                + " A.ADDRESS, A.STATE_CODE, A.STATE, A.CITY, A.ZIP, A.PHONE_NO, A.EMAIL, "
                + " A.AREA, A.LOCALITY, A.ROUTE, A.GSTN, A.PAN_IT_NO, A.SALES_TAX_NO, A.CST_NO, A.LICENCE_NO, A.GST_REG_TYPE, "
                + " A.CUSTOMER_TYPE, A.MEMBER_NO, A.MEMBER_TYPE, A.B_DAY, A.A_DAY, "
                + " A.MEMBERSHIP_ISSUED, "
                + " A.MEMBERSHIP_EXPIRY, "
                + " A.MEMBERSHIP_AMOUNT, "
                + " A.POINTS, "
                + " A.POINTS_DIVDER, "
                + " A.REFER_BY, "
                + " A.LONGDATE, "
                + " A.CONVERTED_DATE "
                + " FROM LEDGER_MASTER LM  "
                + " INNER JOIN LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
                + " INNER JOIN LEDGER_DETAIL LD ON LD.LEDGER_ID = LM.ID "
                + " LEFT JOIN ADDRESS_BOOK A ON A.LEDGER_ID = LM.ID "
                + " WHERE LM.IS_ACTIVE = 'YES' ");

        // Starts from LEDGER_ACCOUNT, so a ledger with no active account rows is absent rather
        // than shown with zero totals; e.g. two active rows for one ledger with CREDIT 100 and 50
        // produce one row with CREDIT 150. It joins VIEW_LEDGER_GROUP, so that view must already
        // exist, and ledgers whose group has no parent row drop out.
        new DbViews("V_LEDGER_LISTS").create(
                "CREATE VIEW VIEW_LEDGER_LIST AS "
                + " SELECT  LA.LEDGER_ID AS ID, "
                + " LM.LEDGER_NAME, "
                + " LM.PARENT_GROUP_ID, "
                + " LM.CHILD_GROUP_ID AS LEDGER_GROUP, "
                + " LG.GROUP_NAME, "
                + " LG.NATURE, "
                + " SUM(LA.CREDIT) AS CREDIT, "
                + " SUM(LA.DEBIT) AS DEBIT "
                + " FROM LEDGER_ACCOUNT LA  "
                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID "
                + " INNER JOIN VIEW_LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
                + " WHERE LM.IS_ACTIVE = 'YES' AND LA.IS_ACTIVE = 'YES' "
                + " GROUP BY LA.LEDGER_ID, LM.LEDGER_NAME, LM.PARENT_GROUP_ID, LM.CHILD_GROUP_ID, LG.GROUP_NAME, LG.NATURE");

        // Mirrors the ledger master view but joins ADDRESS_BOOK with an inner join, so only active
        // ledgers that have at least one address row, a group row and a detail row appear; it also
        // takes NATURE from LEDGER_MASTER rather than from the group.
        new DbViews("V_LEDGER_MASTER_SALE").create(
                "CREATE VIEW VIEW_LEDGER_MASTER_SALE AS "
                + " SELECT "
                + " LM.ID, "
                + " LM.LEDGER_NAME, "
                + " LM.LEDGER_ALIAS, "
                + " LM.PARENT_GROUP_ID, "
                + " LM.CHILD_GROUP_ID AS LEDGER_GROUP, "
                + " LM.NATURE,  LM.MAINTAIN_OUTSTANDING, "
                + " LG.GROUP_NAME, "
                + " LM.CREATE_ON, "
                + " LM.CREATE_BY, LM.MODIFY_ON, "
                + " LM.MODIFY_BY, LM.IS_ACTIVE, "
                + " LM.IS_VISIBLE, "
                + " LD.SHOW_IN_SALE, "
                + " LD.CREDIT_LIMIT, "
                + " LD.LEDGER_TYPE, "
                + " A.ADDRESS, A.STATE, A.CITY, A.ZIP, A.PHONE_NO, A.EMAIL, "
                + " A.AREA, A.LOCALITY, A.ROUTE, A.GSTN, A.PAN_IT_NO, A.SALES_TAX_NO, A.CST_NO, A.GST_REG_TYPE, "
                + " A.CUSTOMER_TYPE, A.MEMBER_NO, A.MEMBER_TYPE, A.B_DAY, A.A_DAY, "
                + " A.MEMBERSHIP_ISSUED, "
                + " A.MEMBERSHIP_EXPIRY, "
                + " A.MEMBERSHIP_AMOUNT, "
                + " A.POINTS, "
                + " A.POINTS_DIVDER, "
                + " A.REFER_BY, "
                + " A.LONGDATE, "
                + " A.CONVERTED_DATE "
                + " FROM LEDGER_MASTER LM  "
                + " INNER JOIN LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
                + " INNER JOIN LEDGER_DETAIL LD ON LD.LEDGER_ID = LM.ID "
                + " INNER JOIN ADDRESS_BOOK A ON A.LEDGER_ID = LM.ID "
                + " WHERE LM.IS_ACTIVE = 'YES' ");

        // Lists every active account row of an active ledger with a per-row BALANCE of DEBIT minus
        // CREDIT, e.g. debit 500 and credit 200 gives 300, while credit 700 and debit 0 gives
        // -700; it also relies on VIEW_LEDGER_GROUP existing, which supplies PARENT_GROUP_NAME.
        new DbViews("V_LEDGER_ACCOUNT").create(
                " CREATE VIEW VIEW_LEDGER_ACCOUNT AS "
                + " SELECT "
                + " LA.ID, "
                + " LA.SL_NO, "
                + " LA.LONGDATE, "
                + " LA.PARTICULARS, "
                + " LA.NOTE, "
                + " LA.VOUCHER_TYPE, "
                + " LA.VOUCHER_NO, "
                + " LA.LEDGER_ID, "
                + " LA.CREDIT, "
                + " LA.DEBIT, "
                + " LA.CRDR, "
                + " LA.DEBIT - LA.CREDIT AS BALANCE, "
                + " LM.LEDGER_NAME, "
                + " LM.LEDGER_ALIAS, "
                + " LM.PARENT_GROUP_ID, "
                + " LM.CHILD_GROUP_ID AS LEDGER_GROUP, "
                + " LM.IS_ACTIVE AS ACTIVE_LEDGER, "
                + " LG.GROUP_NAME, "
                + " LG.PARENT_GROUP_NAME, "
                + " LG.NATURE, "
                + " LA.CREATE_ON, "
                + " LA.CREATE_BY, "
                + " LA.MODIFY_ON, "
                + " LA.MODIFY_BY, "
                + " LA.IS_ACTIVE "
                + " FROM LEDGER_ACCOUNT LA  "
                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID "
                + " INNER JOIN VIEW_LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
                + " WHERE LM.IS_ACTIVE = 'YES' AND LA.IS_ACTIVE = 'YES' ");

        // Joins LEDGER_MASTER twice, once for the debit side and once for the credit side, so a
        // voucher appears only when both ledger IDs resolve; ledgers are not filtered on
        // IS_ACTIVE, so vouchers on inactive ledgers still show.
        new DbViews("VIEW_AC_VOUCHER").create("CREATE VIEW VIEW_AC_VOUCHER AS "
                + " SELECT VCH.*, "
                + " LM.LEDGER_NAME AS DR_LEDGER_NAME, "
                + " LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP, "
                + " LM2.LEDGER_NAME AS CR_LEDGER_NAME, "
                + " LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP "
                + " FROM AC_VOUCHER VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.IS_ACTIVE = 'YES' ");

        // Same shape as VIEW_AC_VOUCHER but restricted to VCH_TYPE 'PAYMENT'; the separately
        // concatenated literal yields the same SQL as writing it inline, and the match is exact,
        // so case or spacing differences in VCH_TYPE exclude a row.
        new DbViews("PAYMENT").create(" CREATE VIEW PAYMENT AS "
                + " SELECT VCH.*, "
                + " LM.LEDGER_NAME AS DR_LEDGER_NAME, "
                + " LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP, "
                + " LM2.LEDGER_NAME AS CR_LEDGER_NAME, "
                + " LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP "
                + " FROM AC_VOUCHER VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.VCH_TYPE = " + "'PAYMENT'" + " AND VCH.IS_ACTIVE = 'YES' ");

        // Identical to the payment view apart from matching VCH_TYPE 'RECEIPT'; changes to the
        // selected columns usually need making in both.
        new DbViews("RECEIPT").create(" CREATE VIEW RECEIPT AS "
                + " SELECT VCH.*, "
                + " LM.LEDGER_NAME AS DR_LEDGER_NAME, "
                + " LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP, "
                + " LM2.LEDGER_NAME AS CR_LEDGER_NAME, "
                + " LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP "
                + " FROM AC_VOUCHER VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.VCH_TYPE = " + "'RECEIPT'" + " AND VCH.IS_ACTIVE = 'YES' ");

        // Unlike the payment and receipt views, this and the following voucher-type views return
        // only the two ledger names, without the DR_LEDGER_GROUP and CR_LEDGER_GROUP columns.
        new DbViews("JOURNAL").create(" CREATE VIEW JOURNAL AS "
                + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
                + " FROM AC_VOUCHER VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.VCH_TYPE = 'JOURNAL' AND VCH.IS_ACTIVE = 'YES' ");

        // The filter value is 'CREDIT NOTE' with a space, while the view itself is named with an
        // underscore; stored VCH_TYPE values must match the spaced form.
        new DbViews("CREDIT_NOTE").create(" CREATE VIEW CREDIT_NOTE AS "
                + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
                + " FROM AC_VOUCHER VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.VCH_TYPE = 'CREDIT NOTE' AND VCH.IS_ACTIVE = 'YES' ");

        // Matches VCH_TYPE 'DEBIT NOTE' with a space, in the same way as the credit note view.
        new DbViews("DEBIT_NOTE").create(" CREATE VIEW DEBIT_NOTE AS "
                + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
                + " FROM AC_VOUCHER VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.VCH_TYPE = 'DEBIT NOTE' AND VCH.IS_ACTIVE = 'YES' ");

        // Last of the voucher-type views; after it come the production views, which use 'Y' rather
        // than 'YES' as their active flag.
        new DbViews("CONTRA").create(" CREATE VIEW CONTRA AS "
                + " SELECT VCH.*, LM.LEDGER_NAME AS DR_LEDGER_NAME, LM2.LEDGER_NAME AS CR_LEDGER_NAME "
                + " FROM AC_VOUCHER VCH "
                + " INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID "
                + " INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID "
                + " WHERE VCH.VCH_TYPE = 'CONTRA' AND VCH.IS_ACTIVE = 'YES' ");

        //PRODUCTION
        new DbViews("VIEW_SIZE").create(
                "CREATE VIEW VIEW_SIZE AS "
                + "SELECT * FROM SIZE "
                + " WHERE IS_ACTIVE = 'Y' ");

        // Joins SIZE twice under different aliases so one row carries both the job size name and
        // the print size name; a setup row whose either size ID is missing drops out, and SIZE
        // itself is not filtered on IS_ACTIVE, so inactive sizes still resolve.
        new DbViews("VIEW_PAGE_GROUP_SETUP").create(
                "CREATE VIEW VIEW_PAGE_GROUP_SETUP AS "
                + " SELECT PG.ID, PG.JOB_SIZE_ID, JS.SIZE_NAME AS JOB_SIZE_NAME, PG.PRINT_SIZE_ID, PS.SIZE_NAME AS PRINT_SIZE_NAME, "
                + " PG.PAGE_GROUPS, PG.IS_ACTIVE "
                + " FROM PAGE_GROUP_SETUP PG "
                + " INNER JOIN SIZE JS ON JS.ID = PG.JOB_SIZE_ID "
                + " INNER JOIN SIZE PS ON PS.ID = PG.PRINT_SIZE_ID "
                + " WHERE PG.IS_ACTIVE = 'Y' ");

        // Exposes only active process groups, with every column of PROCESS_GROUP.
        new DbViews("VIEW_PROCESS_GROUP").create(
                "CREATE VIEW VIEW_PROCESS_GROUP AS "
                + " SELECT * FROM PROCESS_GROUP "
                + "WHERE IS_ACTIVE = 'Y' ");

        // Self-joins PROCESS_GROUP on P_ID so each group gets its parent's name; groups whose P_ID
        // matches no row, such as ones with a null P_ID, are left out.
        new DbViews("VIEW_MIN_PROCESS_GROUP").create(
                "CREATE VIEW VIEW_MIN_PROCESS_GROUP AS "
                + " SELECT T_2.ID, T_2.GROUP_NAME AS GROUP_NAME, T_1.GROUP_NAME AS PARENT_GROUP, T_2.UNIT, T_2.IS_PRIMARY FROM PROCESS_GROUP T_2 "
                + " INNER JOIN PROCESS_GROUP T_1 ON T_2.P_ID = T_1.ID"
                + " WHERE T_2.IS_ACTIVE = 'Y' ");

        // Adds the group's name, unit and WIN column to each active pricing row; only the pricing
        // row is filtered on IS_ACTIVE, so pricing under an inactive group still appears.
        new DbViews("VIEW_PROCESS_PRICING").create(
                "CREATE VIEW VIEW_PROCESS_PRICING "
                + " AS "
                + " SELECT T1.*, T2.GROUP_NAME, T2.UNIT, T2.WIN FROM PROCESS_PRICING T1 "
                + " INNER JOIN PROCESS_GROUP T2"
                + " ON T1.P_ID = T2.ID"
                + " WHERE T1.IS_ACTIVE = 'Y' ");

        // Exposes only active paper setup rows, with every column of PAPER_SETUP.
        new DbViews("VIEW_PAPER_SETUP").create(
                "CREATE VIEW VIEW_PAPER_SETUP "
                + " AS "
                + " SELECT * FROM PAPER_SETUP"
                + " WHERE IS_ACTIVE = 'Y' ");

        // Attaches the tax fields of the linked STATUTORY_MASTER row to each active job type; the
        // inner join drops job types whose STATUTORY_ID matches no row, and the filter uses 'YES'
        // like the ledger tables.
        new DbViews("VIEW_JOB_TYPES").create(" CREATE VIEW VIEW_JOB_TYPES AS "
                + " SELECT JT.*,"
                + " T.TAX_TYPE, T.TAX_NAME, T.TAX_DESCRIPTION, T.TAX_NATURE, "
                + " T.TAXABILITY, T.INTEGRATED_TAX, T.STATE_TAX, T.CENTRAL_TAX, "
                + " T.CESS, T.VAT, T.TOTAL_TAX, T.LEDGER_ID, T.APPLICABLE_FROM "
                + " FROM JOB_TYPES JT "
                + "INNER JOIN STATUTORY_MASTER T ON T.ID = JT.STATUTORY_ID "
                + "WHERE JT.IS_ACTIVE = 'YES' ");

        // JOB_MASTER holds several record kinds told apart by IO_TYPE; this view keeps 'J', the
        // next two keep 'Q' and 'I', so a row with any other IO_TYPE appears in none of them.
        new DbViews("VIEW_JOB_MASTER").create(" CREATE VIEW VIEW_JOB_MASTER AS "
                + " SELECT JM.*, LM.LEDGER_NAME "
                + " FROM JOB_MASTER JM "
                + " INNER JOIN LEDGER_MASTER LM ON JM.LEDGER_ID = LM.ID "
                + " WHERE JM.IS_ACTIVE = 'Y' AND JM.IO_TYPE = 'J' ");

        // Same columns and joins as VIEW_JOB_MASTER, restricted to IO_TYPE 'Q'.
        new DbViews("VIEW_QUOTATION_MASTER").create(" CREATE VIEW VIEW_QUOTATION_MASTER AS "
                + " SELECT JM.*, LM.LEDGER_NAME "
                + " FROM JOB_MASTER JM "
                + " INNER JOIN LEDGER_MASTER LM ON JM.LEDGER_ID = LM.ID "
                + " WHERE JM.IS_ACTIVE = 'Y' AND JM.IO_TYPE = 'Q' ");

        // Same columns and joins as VIEW_JOB_MASTER, restricted to IO_TYPE 'I'.
        new DbViews("VIEW_INVOICE_MASTER").create(" CREATE VIEW VIEW_INVOICE_MASTER AS "
                + " SELECT JM.*, LM.LEDGER_NAME"
                + " FROM JOB_MASTER JM "
                + " INNER JOIN LEDGER_MASTER LM ON JM.LEDGER_ID = LM.ID "
                + " WHERE JM.IS_ACTIVE = 'Y' AND JM.IO_TYPE = 'I' ");

        // Exposes only active job items, with every column of JOB_ITEMS.
        new DbViews("VIEW_JOB_ITEMS").create(" CREATE VIEW VIEW_JOB_ITEMS AS "
                + "SELECT * FROM JOB_ITEMS "
                + " WHERE IS_ACTIVE = 'Y' ");

        // Reaches the ledger name through two joins, description to master and master to ledger,
        // so a description whose master or whose master's ledger is missing drops out; only the
        // description row is filtered on IS_ACTIVE.
        new DbViews("VIEW_JOB_DESCRIPTION").create(
                " CREATE VIEW VIEW_JOB_DESCRIPTION AS "
                + " SELECT JD.*, JM.LEDGER_ID, LM.LEDGER_NAME FROM JOB_DESCRIPTION JD "
                + " INNER JOIN JOB_MASTER JM ON JM.ID = JD.MASTER_ID "
                + " INNER JOIN LEDGER_MASTER LM ON LM.ID = JM.LEDGER_ID "
                + " WHERE JD.IS_ACTIVE = 'Y' ");

        // Adds the parent description's job and tax columns to each active item; the description
        // is not filtered on IS_ACTIVE, so active items under an inactive description still
        // appear.
        new DbViews("VIEW_JOB_PRINT").create("CREATE VIEW VIEW_JOB_PRINT AS "
                + " SELECT JI.*, JD.JOB_TYPE, JD.JOB_TITLE, JD.JOB_QNTY, JD.JOB_PAGE, JD.JOB_SIZE, "
                + " JD.ITEM_TOTAL, JD.TAXABLE_VALUE, JD.TAX_PERCENTAGE, "
                + " JD.TAX_AMOUNT, JD.TOTAL_AMOUNT, JD.NOTE, JD.DELIVARY_DATE FROM JOB_ITEMS JI "
                + " INNER JOIN JOB_DESCRIPTION JD ON JD.ID = JI.JOB_DESCRIPTION_ID "
                + " WHERE JI.IS_ACTIVE = 'Y' ");

        // Adds the owning job's JOB_DATE and IO_TYPE to each active WIN_01 row, so callers can
        // tell rows apart by record kind and date; rows whose MASTER_ID matches no JOB_MASTER row
        // are dropped, and the job itself is not filtered on IS_ACTIVE.
        new DbViews("VIEW_WIN_01").create(
                " CREATE VIEW VIEW_WIN_01 AS "
                + "SELECT PPR.*, JM.JOB_DATE, JM.IO_TYPE "
                + " FROM WIN_01 PPR "
                + " INNER JOIN JOB_MASTER JM ON JM.ID = PPR.MASTER_ID "
                + " WHERE PPR.IS_ACTIVE = 'Y' ");

        // Same template as VIEW_WIN_01, applied to WIN_02; the eight WIN views share one shape, so
        // a change to one usually needs making in all.
        new DbViews("VIEW_WIN_02").create(
                " CREATE VIEW VIEW_WIN_02 AS "
                + "SELECT PPR.*, JM.JOB_DATE, JM.IO_TYPE "
                + " FROM WIN_02 PPR "
                + " INNER JOIN JOB_MASTER JM ON JM.ID = PPR.MASTER_ID "
                + " WHERE PPR.IS_ACTIVE = 'Y' ");

        // Same template as VIEW_WIN_01, applied to WIN_03.
        new DbViews("VIEW_WIN_03").create(
                " CREATE VIEW VIEW_WIN_03 AS "
                + "SELECT PPR.*, JM.JOB_DATE, JM.IO_TYPE "
                + " FROM WIN_03 PPR "
                + " INNER JOIN JOB_MASTER JM ON JM.ID = PPR.MASTER_ID "
                + " WHERE PPR.IS_ACTIVE = 'Y' ");

        // Same template as VIEW_WIN_01, applied to WIN_04.
        new DbViews("VIEW_WIN_04").create(
                " CREATE VIEW VIEW_WIN_04 AS "
                + "SELECT PPR.*, JM.JOB_DATE, JM.IO_TYPE "
                + " FROM WIN_04 PPR "
                + " INNER JOIN JOB_MASTER JM ON JM.ID = PPR.MASTER_ID "
                + " WHERE PPR.IS_ACTIVE = 'Y' ");

        // Same template as VIEW_WIN_01, applied to WIN_05.
        new DbViews("VIEW_WIN_05").create(
                " CREATE VIEW VIEW_WIN_05 AS "
                + "SELECT PPR.*, JM.JOB_DATE, JM.IO_TYPE "
                + " FROM WIN_05 PPR "
                + " INNER JOIN JOB_MASTER JM ON JM.ID = PPR.MASTER_ID "
                + " WHERE PPR.IS_ACTIVE = 'Y' ");

        // Same template as VIEW_WIN_01, applied to WIN_06.
        new DbViews("VIEW_WIN_06").create(
                " CREATE VIEW VIEW_WIN_06 AS "
                + "SELECT PPR.*, JM.JOB_DATE, JM.IO_TYPE "
                + " FROM WIN_06 PPR "
                + " INNER JOIN JOB_MASTER JM ON JM.ID = PPR.MASTER_ID "
                + " WHERE PPR.IS_ACTIVE = 'Y' ");

        // Same template as VIEW_WIN_01, applied to WIN_07.
        new DbViews("VIEW_WIN_07").create(
                " CREATE VIEW VIEW_WIN_07 AS "
                + "SELECT PPR.*, JM.JOB_DATE, JM.IO_TYPE "
                + " FROM WIN_07 PPR "
                + " INNER JOIN JOB_MASTER JM ON JM.ID = PPR.MASTER_ID "
                + " WHERE PPR.IS_ACTIVE = 'Y' ");

        // Last statement of the sequence, the same template applied to WIN_08; no view above
        // depends on it.
        new DbViews("VIEW_WIN_08").create(
                " CREATE VIEW VIEW_WIN_08 AS "
                + "SELECT PPR.*, JM.JOB_DATE, JM.IO_TYPE "
                + " FROM WIN_08 PPR "
                + " INNER JOIN JOB_MASTER JM ON JM.ID = PPR.MASTER_ID "
                + " WHERE PPR.IS_ACTIVE = 'Y' ");
    }
}
