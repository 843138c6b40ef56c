package px.press.conf.size.ui;

import px.press.conf.size.util.Page__GroupList;
import px.press.conf.ui.ListFrame;

import uiAction.table.TableRowFilter;

/**
 * Masters > Page Group: the pages per print sheet of each job size / print size pair, driven by
 * Page__GroupList. Pairs are set in the job entry.
 */
public class Page_GroupList extends ListFrame {

    final Page__GroupList h = new Page__GroupList(this);

    public Page_GroupList() {
        super("Page Groups", "Delete removes a page group", 550, "ID", "Job Size", "Print Size", "Page Group");
        h.setupUI(table);
        h.setKeys(tfSearch);
        h.loadAll();
        // The helper's loadSearch is empty, so the rows are filtered here.
        new TableRowFilter(table).filterOnKeyPress(tfSearch);
    }
}
