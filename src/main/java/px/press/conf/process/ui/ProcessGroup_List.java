/*
 * List frame of process groups: List__Of__Processes gets the table, search field and two labels,
 * sets its actions and loads the rows. Each key release in the search field calls loadSearch, and
 * saved EntryForms trigger a full reload.
 */
package px.press.conf.process.ui;

import javax.swing.JLabel;

import px.press.conf.process.utils.List__Of__Processes;
import px.press.conf.ui.EntryForm;
import px.press.conf.ui.ListFrame;

import uiAction.tfield.TFieldKeys;

/**
 * Masters > Process Groups: the process groups, driven by List__Of__Processes.
 */
public class ProcessGroup_List extends ListFrame {

    final JLabel lCount = new JLabel();
    final JLabel lTotal = new JLabel();
    final List__Of__Processes h = new List__Of__Processes(this);

    public ProcessGroup_List() {
        super("Process Groups", "Ctrl+N new | Enter edit | U unit | P prices | Delete | F5 reload", 700,
                "ID", "Group", "Parent Group", "Unit", "Is Primary");
        bottom.add(lCount);
        bottom.add(new JLabel("Total:"));
        bottom.add(lTotal);
        h.setupUI(table);
        h.setupUI(tfSearch, lCount, lTotal);
        h.setActions();
        h.loadAll();
        // Searches again on every released key, not on Enter.
        new TFieldKeys(tfSearch).onKeyRelease(h::loadSearch);
        // A save in any form reloads the full list, so an active search filter is not kept.
        EntryForm.whenSaved(this, h::loadAll);
    }
}
