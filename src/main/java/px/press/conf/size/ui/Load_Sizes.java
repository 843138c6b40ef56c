/*
 * Lists the sizes. Load__Sizes wires the table and the search field in two calls, sets the keys
 * and loads every size, and each entry form saved while the window is open reloads the list.
 */
package px.press.conf.size.ui;

import px.press.conf.size.util.Load__Sizes;
import px.press.conf.ui.EntryForm;
import px.press.conf.ui.ListFrame;

/**
 * Masters > Sizes: the list of sizes, driven by Load__Sizes.
 */
public class Load_Sizes extends ListFrame {

    final Load__Sizes h = new Load__Sizes(this);

    public Load_Sizes() {
        super("Sizes", "Ctrl+N new | Enter edit | Delete | Ctrl+F6 reload", 650, "ID", "Size Name", "Formal Name", "Dimension");
        h.setupUI(table);
        h.setupUI(tfSearch);
        h.setupActions();
        h.loadAllSizes();
        EntryForm.whenSaved(this, h::loadAllSizes);
    }
}
