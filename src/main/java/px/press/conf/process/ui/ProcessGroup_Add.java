/*
 * Form for adding or editing a process group: ComboLoader fills the parent combo, the edit
 * constructor copies the stored group into the fields, and save checks the name and parent, turns
 * the PRIMARY choice into the root group's id, and inserts or updates through ProcessGroups_Save.
 */
package px.press.conf.process.ui;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import pressdb.press.conf.process.ProcessGroups_Save;
import pressdb.process_group.ProcessGroupLoader;

import px.press.conf.process.utils.ComboLoader;
import px.press.conf.ui.EntryForm;
import px.press.db.models.ProcessGroup;

import styles.ComboBoxItem;

/**
 * New or edited (non-primary) process group: name, parent group, unit and the job-entry window
 * (WIN 1..8) that holds its lines.
 */
public class ProcessGroup_Add extends EntryForm {

    final JTextField tfName = new JTextField(20);
    final JComboBox cbParent = new JComboBox();
    final JTextField tfUnit = new JTextField(10);
    final JComboBox<Integer> cbWin = new JComboBox<>(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8});
    /**
     * 0 marks a new group; after the first insert it holds the new id, so saving again updates
     * that group.
     */
    private long id;

    public ProcessGroup_Add() {
        super("New Process Group");
        rows("Group Name", tfName, "Parent Group", cbParent, "Unit", tfUnit, "Win", cbWin);
        new ComboLoader().LoadProcessGroups_2(cbParent);
    }

    public ProcessGroup_Add(long id) {
        this();
        setTitle("Edit Process Group");
        ProcessGroup g = new ProcessGroupLoader().getBy_Id(id);
        // An unknown id leaves the form empty with id 0, so saving it creates a new group.
        if (g == null) {
            return;
        }
        this.id = id;
        tfName.setText(g.getGroupName());
        tfUnit.setText(g.getUnit());
        // A stored win outside 1..8 is not in the combo and leaves the selection unchanged.
        cbWin.setSelectedItem(g.getWin());
        select(cbParent, g.getpId());
    }

    @Override
    protected String save() {
        String name = tfName.getText().trim();
        if (name.isEmpty()) {
            return "Enter the group name";
        }
        long parent = ((ComboBoxItem) cbParent.getSelectedItem()).getId();
        // "PRIMARY" (0) is the top group: VIEW_MIN_PROCESS_GROUP lists only groups whose parent exists.
        if (parent == 0) {
            // Picking PRIMARY stores the group under the root group's id instead of 0.
            parent = new ProcessGroupLoader().getRootId();
        }
        // Still 0 here means no root group could be found.
        if (parent == 0) {
            return "Choose the parent group";
        }
        // Only a direct self-reference is refused here; with id 0 a new group never matches, since
        // its parent is non-zero at this point.
        if (parent == id) {
            return "A group cannot be its own parent";
        }
        ProcessGroup g = new ProcessGroup();
        g.setId(id);
        g.setpId(parent);
        g.setGroupName(name);
        // Upper-cased like the unit in PGroup_Primary, so both forms store the same spelling.
        g.setUnit(tfUnit.getText().trim().toUpperCase());
        g.setWin((Integer) cbWin.getSelectedItem());
        if (id == 0) {
            id = new ProcessGroups_Save().insert(g);
        } else {
            new ProcessGroups_Save().update(g);
        }
        return null;
    }
}
