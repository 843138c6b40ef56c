/*
 * Small form that edits only the unit and win of one process group: the constructor shows the
 * stored name, unit and win, and save writes the upper-cased unit and chosen win through
 * ProcessGroups_Save.updateUnitWin.
 */
package px.press.conf.process.ui;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import pressdb.press.conf.process.ProcessGroups_Save;
import pressdb.process_group.ProcessGroupLoader;

import px.press.conf.ui.EntryForm;
import px.press.db.models.ProcessGroup;

/**
 * Unit and win of any process group, primary ones included (key U in Process Groups).
 */
public class PGroup_Primary extends EntryForm {

    final JLabel lName = new JLabel();
    final JTextField tfUnit = new JTextField(10);
    /**
     * The win is limited to 1..8; a stored win outside that range is not in the list, so
     * setSelectedItem ignores it and the combo stays on 1.
     */
    final JComboBox<Integer> cbWin = new JComboBox<>(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8});
    private final long id;

    public PGroup_Primary(long id) {
        super("Process Group Unit");
        this.id = id;
        rows("Group", lName, "Unit", tfUnit, "Win", cbWin);
        ProcessGroup g = new ProcessGroupLoader().getBy_Id(id);
        // An unknown id leaves the form blank; save then reports that the group was not found.
        if (g != null) {
            lName.setText(g.getGroupName());
            tfUnit.setText(g.getUnit());
            cbWin.setSelectedItem(g.getWin());
        }
    }

    @Override
    protected String save() {
        // The unit is trimmed and upper-cased, so " sq ft " is stored as "SQ FT".
        boolean done = new ProcessGroups_Save().updateUnitWin(id, tfUnit.getText().trim().toUpperCase(), (Integer) cbWin.getSelectedItem());
        return done ? null : "The group was not found";
    }
}
