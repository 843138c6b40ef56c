package px.press.conf.paper.ui;

import px.press.conf.paper.utils.Utils__Paper_Type_List;
import px.press.conf.ui.ListFrame;

/**
 * Paper qualities list, opened beside the quality combo of Paper_Setup; Utils__Paper_Type_List
 * does the work.
 */
public class PaperType_List extends ListFrame {

    public PaperType_List() {
        super("Paper Qualities", "Ctrl+N new | Enter edit", 380, "ID", "Sl No", "Quality");
        Utils__Paper_Type_List h = new Utils__Paper_Type_List(this);
        h.setTable(table);
        h.setUI(tfSearch);
        h.setActions();
        h.setObserver();
        h.loadAll();
    }
}
