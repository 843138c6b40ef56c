/*
 * Form for creating or editing a job type: the tax combo is filled from every statutory record,
 * the edit constructor copies a stored job type into the fields, and save checks the input, turns
 * each checkbox into "YES" or "NO" text and inserts or updates through Save_JobType. Returning
 * null from save means stored; any other value is the message to show.
 */
package px.press.conf.jobtypes.ui;

import accounts.db.statutory.Statutory;
import accounts.db.statutory.StatutoryDb;

import app.utils.xtra.KeyValue;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import pressdb.press.conf.jobtype.JobType_Loader;
import pressdb.press.conf.jobtype.Save_JobType;

import px.press.conf.ui.EntryForm;
import px.press.db.models.JobTypes;

/**
 * New or edited job type: name, HSN code, what the job entry asks for, and its statutory tax.
 */
public class Add_JobType extends EntryForm {

    final JTextField tfJobType = new JTextField(20);
    final JTextField tfHsn = new JTextField(10);
    final JCheckBox chPrintSize = new JCheckBox("Has print size");
    final JCheckBox chSize = new JCheckBox("Has job size");
    final JCheckBox chCalculate = new JCheckBox("Calculate quantity");
    final JCheckBox chCountPage = new JCheckBox("Count pages");
    final JComboBox<KeyValue> cbTax = new JComboBox<>();
    /**
     * 0 marks a new job type; after the first insert it holds the new id, so saving the same form
     * again updates instead of inserting twice.
     */
    private long id;

    public Add_JobType() {
        super("New Job Type");
        // Each item carries the statutory id as key and the tax name as text; with no statutory
        // records the combo stays empty and save refuses.
        for (Statutory s : new StatutoryDb().all()) {
            cbTax.addItem(new KeyValue(s.getId(), s.getTaxName()));
        }
        rows("Job Type", tfJobType, "HSN Code", tfHsn, chPrintSize, chSize, chCalculate, chCountPage,
                "Statutory Tax", cbTax);
    }

    public Add_JobType(long id) {
        this();
        setTitle("Edit Job Type");
        JobTypes j = new JobType_Loader().getById(id);
        // An unknown id leaves the fields empty and id at 0, so saving this "Edit" form creates a
        // new job type.
        if (j == null) {
            return;
        }
        this.id = id;
        tfJobType.setText(j.getJobType());
        tfHsn.setText(j.getHsnCode());
        // Only the exact text "YES" ticks a box; "NO", null or any other value leaves it clear.
        chPrintSize.setSelected("YES".equals(j.getJobHasPrintSize()));
        chSize.setSelected("YES".equals(j.getJobHasSize()));
        chCalculate.setSelected("YES".equals(j.getCalculateQnty()));
        chCountPage.setSelected("YES".equals(j.getCountPage()));
        // Hands the stored statutory id to EntryForm's select for the tax combo.
        select(cbTax, j.getStatutoryId());
    }

    @Override
    protected String save() {
        String name = tfJobType.getText().trim();
        if (name.isEmpty()) {
            return "Enter the job type";
        }
        // Null only when the combo has no items, since a filled non-editable combo keeps a
        // selection.
        KeyValue tax = (KeyValue) cbTax.getSelectedItem();
        if (tax == null) {
            return "Choose the statutory tax (add taxes in Masters > Statutory)";
        }
        JobTypes j = new JobTypes();
        j.setId(id);
        j.setJobType(name);
        j.setHsnCode(tfHsn.getText().trim());
        j.setJobHasPrintSize(chPrintSize.isSelected() ? "YES" : "NO");
        j.setJobHasSize(chSize.isSelected() ? "YES" : "NO");
        j.setCalculateQnty(chCalculate.isSelected() ? "YES" : "NO");
        j.setCountPage(chCountPage.isSelected() ? "YES" : "NO");
        j.setStatutoryId(tax.getLong());
        // The id decides insert or update; the insert's returned id is kept for later saves.
        if (id == 0) {
            id = new Save_JobType().insert(j);
        } else {
            new Save_JobType().update(j);
        }
        return null;
    }
}
