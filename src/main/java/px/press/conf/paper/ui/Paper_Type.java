package px.press.conf.paper.ui;

import px.press.db.conf.paper.PaperTypeDb;
import px.press.db.rx.RxPapers;

/**
 * New or edit paper quality; a save makes RxPapers emit the qualities.
 */
public class Paper_Type extends NameForm {

    public Paper_Type() {
        this(0);
    }

    public Paper_Type(long id) {
        super("Paper Quality", "Quality", id, new PaperTypeDb().name(id));
    }

    @Override
    void store(long id, String name) {
        new PaperTypeDb().save(id, name);
        RxPapers.get().reloadTypes();
    }
}
