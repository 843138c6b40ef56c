package px.press.conf.paper.ui;

import px.press.db.conf.paper.PaperCompanies;
import px.press.db.rx.RxPapers;

/**
 * New or edit paper company; a save makes RxPapers emit the companies.
 */
public class Paper_Company extends NameForm {

    public Paper_Company() {
        this(0);
    }

    public Paper_Company(long id) {
        super("Paper Company", "Company", id, new PaperCompanies().name(id));
    }

    @Override
    void store(long id, String name) {
        new PaperCompanies().save(id, name);
        RxPapers.get().reloadCompanies();
    }
}
