package px.press.conf.paper.ui;

import px.press.conf.paper.utils.Utils__Paper_Company_List;
import px.press.conf.ui.ListFrame;

/**
 * Paper companies list, opened beside the company combo of Paper_Setup; Utils__Paper_Company_List
 * does the work.
 */
public class PaperCompany_List extends ListFrame {

    public PaperCompany_List() {
        super("Paper Companies", "Ctrl+N new | Enter edit", 380, "ID", "Sl No", "Company");
        Utils__Paper_Company_List h = new Utils__Paper_Company_List(this);
        h.setTable(table);
        h.setUI(tfSearch);
        h.setActions();
        h.setObserver();
        h.loadAll();
    }
}
