/*
 * Holds CREATE VIEW statements as constant strings that join ledger masters, groups, details,
 * address rows and account entries into read-only views. VIEW_LEDGER_LIST and VIEW_LEDGER_ACCOUNT
 * select from VIEW_LEDGER_GROUP, so that view must be created before them. Every view that reads
 * LEDGER_MASTER or LEDGER_ACCOUNT keeps only rows whose IS_ACTIVE is the string 'YES'.
 */
package px.press.db.schema.views;

public interface V_Ledgers {

    /**
     * Pairs each group with its parent to add PARENT_GROUP_NAME. Because this is an inner join, a
     * group whose PARENT_ID matches no group row is left out, and so are that group's ledgers in
     * the views built on this one.
     */
    String VIEW_LEDGER_GROUP
            = " CREATE VIEW VIEW_LEDGER_GROUP AS  SELECT LG_2.ID, LG_2.PARENT_ID ,"
            + " LG_1.GROUP_NAME AS PARENT_GROUP_NAME, LG_2.GROUP_NAME, LG_2.NATURE,"
            + "  LG_2.HAS_ADDRESS, LG_2.INTEREST FROM LEDGER_GROUP AS LG_2 "
            + " INNER JOIN LEDGER_GROUP AS LG_1 ON LG_2.PARENT_ID = LG_1.ID ";

    /**
     * The left join keeps ledgers that have no address row, with their address columns null. A
     * ledger with two address rows appears twice, and a ledger missing its LEDGER_DETAIL row or
     * group is dropped by the inner joins.
     */
    String VIEW_LEDGER_MASTER
            = " CREATE VIEW VIEW_LEDGER_MASTER AS  SELECT "
            + " LM.ID, LM.LEDGER_NAME, LM.LEDGER_ALIAS, "
            + " LM.PARENT_GROUP_ID, LM.CHILD_GROUP_ID  AS LEDGER_GROUP, "
            + " LM.CREATE_ON, LM.CREATE_BY, LM.MODIFY_ON, LM.MODIFY_BY,"
            + " LM.IS_ACTIVE, LM.IS_VISIBLE, LM.MAINTAIN_OUTSTANDING, "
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
            + " WHERE LM.IS_ACTIVE = 'YES' ";

    /**
     * Totals credit and debit for each active ledger over its active account entries. Because it
     * starts from LEDGER_ACCOUNT, a ledger with no active entries does not appear at all, rather
     * than showing zero.
     */
    String VIEW_LEDGER_LIST
            = "CREATE VIEW VIEW_LEDGER_LIST AS  SELECT "
            + " LA.LEDGER_ID AS ID, "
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
            + " GROUP BY LA.LEDGER_ID, LM.LEDGER_NAME, LM.PARENT_GROUP_ID, LM.CHILD_GROUP_ID, LG.GROUP_NAME, LG.NATURE";

    /**
     * Unlike VIEW_LEDGER_MASTER, this inner joins ADDRESS_BOOK, so only ledgers with an address
     * row are listed. It takes NATURE from the ledger master rather than from the group, and it
     * has no balance columns.
     */
    String VIEW_LEDGER_MASTER_SALE
            = "CREATE VIEW VIEW_LEDGER_MASTER_SALE AS  SELECT "
            + " LM.ID, "
            + " LM.LEDGER_NAME, "
            + " LM.LEDGER_ALIAS, "
            + " LM.PARENT_GROUP_ID, "
            + " LM.CHILD_GROUP_ID AS LEDGER_GROUP, "
            + " LM.NATURE, "
            + " LM.MAINTAIN_OUTSTANDING, "
            + " LG.GROUP_NAME, "
            + " LM.CREATE_ON, "
            + " LM.CREATE_BY,"
            + " LM.MODIFY_ON, "
            + " LM.MODIFY_BY,"
            + " LM.IS_ACTIVE, "
            + " LM.IS_VISIBLE, "
            + " LD.SHOW_IN_SALE, "
            + " LD.CREDIT_LIMIT, "
            + " LD.LEDGER_TYPE, "
            + " A.ADDRESS,"
            + " A.STATE,"
            + " A.CITY,"
            + " A.ZIP,"
            + " A.PHONE_NO,"
            + " A.EMAIL, "
            + " A.AREA,"
            + " A.LOCALITY,"
            + " A.ROUTE,"
            + " A.GSTN,"
            + " A.PAN_IT_NO,"
            + " A.SALES_TAX_NO,"
            + " A.CST_NO,"
            + " A.GST_REG_TYPE, "
            + " A.CUSTOMER_TYPE,"
            + " A.MEMBER_NO,"
            + " A.MEMBER_TYPE,"
            + " A.B_DAY,"
            + " A.A_DAY, "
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
            + " WHERE LM.IS_ACTIVE = 'YES' ";
    /**
     * Lists one row per active entry with BALANCE computed per row as DEBIT minus CREDIT, so debit
     * 100 and credit 40 give 60. It is not a running total; callers must sum rows for a ledger
     * balance.
     */
    String VIEW_LEDGER_ACCOUNT
            = " CREATE VIEW VIEW_LEDGER_ACCOUNT AS  SELECT "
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
            + " WHERE LM.IS_ACTIVE = 'YES' AND LA.IS_ACTIVE = 'YES' ";
}
