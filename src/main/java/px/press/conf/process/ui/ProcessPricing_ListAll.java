/*
 * Lists the prices of every process group. List__Of__AllPricing wires the table and search field,
 * sets the keys and loads the rows, and each entry form saved while the window is open reloads
 * them.
 */
package px.press.conf.process.ui;

import px.press.conf.process.utils.List__Of__AllPricing;
import px.press.conf.ui.EntryForm;
import px.press.conf.ui.ListFrame;

/**
 * Masters > Process Pricings: the prices of every process group, driven by List__Of__AllPricing.
 */
public class ProcessPricing_ListAll extends ListFrame {

    final List__Of__AllPricing h = new List__Of__AllPricing(this);

    public ProcessPricing_ListAll() {
        super("Process Pricings", "Enter edit | Delete | F5 reload (new prices: Process Groups, key P)", 850,
                "ID", "Process", "Group", "Size", "Unit", "Make Ready", "Price", "Win");
        h.setupUI(table, tfSearch);
        h.setActions();
        h.loadPricing();
        EntryForm.whenSaved(this, h::loadPricing);
    }
}
