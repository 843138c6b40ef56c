/*
 * List frame of job types: JobType__List gets the search field, table and total label, sets its
 * actions and loads the rows. The New button and Ctrl+N both open an empty Add_JobType, and
 * h.loadAll is handed to EntryForm.whenSaved so saved forms refresh the table.
 */
package px.press.conf.jobtypes.ui;

import javax.swing.JButton;
import javax.swing.JLabel;

import px.press.conf.jobtypes.utils.JobType__List;
import px.press.conf.ui.EntryForm;
import px.press.conf.ui.ListFrame;

import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

/**
 * Masters > Job Types: the job types with their tax, driven by JobType__List; New (Ctrl+N) adds one.
 */
public class Job_Type_List extends ListFrame {

    final JLabel lTotal = new JLabel();
    final JobType__List h = new JobType__List(this);

    public Job_Type_List() {
        super("Job Types", "Ctrl+N new | Enter edit | Delete | F5 reload", 900, "ID", "Job Type", "HSN", "Has Print Size",
                "Has Size", "Calculate Qty", "Count Page", "Tax Name", "Total Tax");
        JButton btnNew = new JButton("New");
        top.add(btnNew);
        bottom.add(new JLabel("Total:"));
        bottom.add(lTotal);
        // The handler receives its widgets first, since the actions and the first load are set up
        // on them.
        h.setUI(tfSearch, table, lTotal);
        h.setActions();
        h.loadAll();
        btnNew.addActionListener(e -> openNew());
        new WinKeysAction(this).setCtrlN(this::openNew);
        // Saving a form refreshes this list without the user pressing F5.
        EntryForm.whenSaved(this, h::loadAll);
    }

    private void openNew() {
        // Each call opens a fresh form, so New can be pressed again while one is still open.
        new WindowOpener(this).Open(new Add_JobType());
    }
}
