package px.press.db.conf.paper;

import app.db.Db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.press.db.models.PaperCompany;

/**
 * Reads and writes paper companies (PAPER_COMPANY).
 */
public class PaperCompanies {

    public ArrayList<PaperCompany> getAll() {
        return Db.list("SELECT ID, COMPANY_NAME FROM PAPER_COMPANY WHERE IS_ACTIVE = 'Y' ORDER BY COMPANY_NAME", PaperCompanies::row);
    }

    public PaperCompany get(long id) {
        return Db.one("SELECT ID, COMPANY_NAME FROM PAPER_COMPANY WHERE ID = ?", PaperCompanies::row, id);
    }

    /**
     * Inserts (id 0) or renames a company and returns its id. A blank name, or one another active
     * company has, throws IllegalArgumentException with the message to show.
     */
    public long save(long id, String name) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty()) {
            throw new IllegalArgumentException("Enter the company name");
        }
        if (Db.num("SELECT COUNT(*) FROM PAPER_COMPANY WHERE IS_ACTIVE = 'Y' AND UPPER(COMPANY_NAME) = ? AND ID <> ?", n.toUpperCase(), id) > 0) {
            throw new IllegalArgumentException(n + " already exists");
        }
        if (id == 0) {
            return Db.insert("INSERT INTO PAPER_COMPANY (COMPANY_NAME, IS_ACTIVE) VALUES (?, 'Y')", n);
        }
        Db.update("UPDATE PAPER_COMPANY SET COMPANY_NAME = ? WHERE ID = ?", n, id);
        return id;
    }

    private static PaperCompany row(ResultSet rs) throws SQLException {
        PaperCompany c = new PaperCompany();
        c.setId(rs.getLong("ID"));
        c.setCompanyName(rs.getString("COMPANY_NAME"));
        return c;
    }
}
