/*
 * Binds PaperNames to PAPER_COMPANY and COMPANY_NAME and turns each row into a PaperCompany; a
 * blank name is refused with "Enter the company name".
 */
package px.press.db.conf.paper;

import px.press.db.models.PaperCompany;

/**
 * Reads and writes paper companies (PAPER_COMPANY).
 */
public class PaperCompanies extends PaperNames<PaperCompany> {

    public PaperCompanies() {
        super("PAPER_COMPANY", "COMPANY_NAME", "company name", (id, name) -> {
            PaperCompany c = new PaperCompany();
            c.setId(id);
            c.setCompanyName(name);
            return c;
        });
    }
}
