/*
 * Holds the company's name, address, contact and GSTN text as read from one COMPANY row, with
 * every field starting as an empty string. The package-private ResultSet constructor is the row
 * mapper that CompanyData hands to Db.one as Company::new. The public no-argument constructor
 * gives the all-empty company used when no row is found.
 */
package app.comp.db;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The registered company, as the reports print it. Missing values are "".
 */
public class Company {

    private String companyName = "", address = "", city = "", state = "", zip = "", phoneNo = "", email = "", gstn = "";

    public Company() {
    }

    Company(ResultSet rs) throws SQLException {
        companyName = text(rs, "COMPANY_NAME");
        address = text(rs, "ADDRESS");
        city = text(rs, "CITY");
        state = text(rs, "STATE");
        zip = text(rs, "ZIP");
        phoneNo = text(rs, "PHONE_NO");
        email = text(rs, "EMAIL");
        gstn = text(rs, "GSTN");
    }

    /**
     * A SQL NULL column becomes "", so no getter ever returns null; an unknown column name makes
     * getString throw SQLException instead.
     */
    private static String text(ResultSet rs, String col) throws SQLException {
        String s = rs.getString(col);
        return s == null ? "" : s;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getEmail() {
        return email;
    }

    public String getGstn() {
        return gstn;
    }
}
