/*
 * Names the columns of the ADDRESS_BOOK table as string constants, each carrying its SQL column
 * type in a DataType annotation. The views in V_Ledgers join this table on LEDGER_ID and select
 * these columns by the same names, so renaming a constant's value means changing those queries as
 * well.
 */
package px.press.db.schema.tables.acc;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

@Table(tableName = "ADDRESS_BOOK")
public interface T__AddressBook {

    /**
     * The database assigns ids itself, starting at 1 and rising by 1, so inserts must leave this
     * column out.
     */
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    /**
     * Indexed because each ledger view finds its address row through this column.
     */
    @Index
    @DataType(type = "BIGINT")
    String LEDGER_ID = "LEDGER_ID";

    @DataType(type = "VARCHAR(200)")
    String CONTACT_PERSON = "CONTACT_PERSON";

    @DataType(type = "VARCHAR(300)")
    String ADDRESS = "ADDRESS";

    @DataType(type = "VARCHAR(50)")
    String LOCALITY = "LOCALITY";

    @DataType(type = "VARCHAR(50)")
    String AREA = "AREA";

    @DataType(type = "VARCHAR(50)")
    String ROUTE = "ROUTE";

    @DataType(type = "VARCHAR(50)")
    String STATE = "STATE";

    @DataType(type = "INTEGER")
    String STATE_CODE = "STATE_CODE";

    @DataType(type = "VARCHAR(50)")
    String CITY = "CITY";

    @DataType(type = "VARCHAR(20)")
    String ZIP = "ZIP";

    @DataType(type = "VARCHAR(100)")
    String PHONE_NO = "PHONE_NO";

    @DataType(type = "VARCHAR(100)")
    String EMAIL = "EMAIL";

    @DataType(type = "VARCHAR(100)")
    String LICENCE_NO = "LICENCE_NO";

    @DataType(type = "VARCHAR(100)")
    String GSTN = "GSTN";

    @DataType(type = "VARCHAR(30)")
    String PAN_IT_NO = "PAN_IT_NO";

    @DataType(type = "VARCHAR(30)")
    String SALES_TAX_NO = "SALES_TAX_NO";

    @DataType(type = "VARCHAR(30)")
    String CST_NO = "CST_NO";

    @DataType(type = "VARCHAR(50)")
    String GST_REG_TYPE = "GST_REG_TYPE";

    @DataType(type = "VARCHAR(30)")
    String CUSTOMER_TYPE = "CUSTOMER_TYPE";

    @DataType(type = "VARCHAR(30)")
    String MEMBER_NO = "MEMBER_NO";

    @DataType(type = "VARCHAR(30)")
    String MEMBER_TYPE = "MEMBER_TYPE";

    /**
     * These four dates are stored as BIGINT numbers, not SQL date types, so any conversion happens
     * outside the database.
     */
    @DataType(type = "BIGINT")
    String B_DAY = "B_DAY";

    @DataType(type = "BIGINT")
    String A_DAY = "A_DAY";

    @DataType(type = "BIGINT")
    String MEMBERSHIP_ISSUED = "MEMBERSHIP_ISSUED";

    @DataType(type = "BIGINT")
    String MEMBERSHIP_EXPIRY = "MEMBERSHIP_EXPIRY";

    /**
     * Stores two decimal places within 30 digits in total.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String MEMBERSHIP_AMOUNT = "MEMBERSHIP_AMOUNT";

    @DataType(type = "INTEGER")
    String POINTS = "POINTS";

    /**
     * The spelling is used as it stands in both ledger views, so a fix in one place alone would
     * break the other.
     */
    @DataType(type = "DECIMAL(13, 2)")
    String POINTS_DIVDER = "POINTS_DIVDER";

    @DataType(type = "VARCHAR(30)")
    String REFER_BY = "REFER_BY";

    /**
     * Also a BIGINT rather than a date type, like the other date columns.
     */
    @DataType(type = "BIGINT")
    String LONGDATE = "LONGDATE";

    @DataType(type = "BIGINT")
    String CONVERTED_DATE = "CONVERTED_DATE";
}
