package app.comp.db;

import app.db.Db;

/**
 * Reads the registered company.
 */
public class CompanyData {

    /** The first active company, or an empty one when none is registered. */
    public static Company getCompany() {
        Company c = Db.one("SELECT * FROM COMPANY WHERE IS_ACTIVE = 'Y' ORDER BY ID", Company::new);
        return c == null ? new Company() : c;
    }
}
