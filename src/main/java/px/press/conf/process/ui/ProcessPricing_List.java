/*
 * Lists the prices of one process group. The constructor puts the group and unit labels at the
 * front of the top bar, then lets List__Of__Pricing set up the table and search field and load the
 * group's details and rows.
 */
package px.press.conf.process.ui;

import javax.swing.JLabel;

import px.press.conf.process.utils.List__Of__Pricing;
import px.press.conf.ui.EntryForm;
import px.press.conf.ui.ListFrame;

/**
 * The prices of one process group, driven by List__Of__Pricing.
 */
public class ProcessPricing_List extends ListFrame {

    final JLabel lGroup = new JLabel();
    final JLabel lUnit = new JLabel();
    final List__Of__Pricing h = new List__Of__Pricing(this);

    public ProcessPricing_List(long groupId) {
        super("Process Pricing", "Ctrl+N new | Enter edit | Delete | F5 reload", 750, "ID", "Process", "Size", "Make Ready", "Price", "Win");
        // Indexes 0 and 1 put both labels before the Search label and field that ListFrame has
        // already added.
        top.add(lGroup, 0);
        top.add(lUnit, 1);
        h.setupUI(table, tfSearch);
        h.loadGroupDetail(groupId, lGroup, lUnit);
        h.setActions(groupId);
        h.loadPricing(groupId);
        // Each entry form saved while this window is open reloads the rows for the same group id.
        EntryForm.whenSaved(this, () -> h.loadPricing(groupId));
    }
}
