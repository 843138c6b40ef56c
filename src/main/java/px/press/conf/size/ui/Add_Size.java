/*
 * Entry form for a size. The no-argument constructor lays out empty fields and fills the parent
 * box with primary sizes. The id constructor does the same, then copies the matching size's values
 * into the fields. save() checks the input, then inserts when id is 0 and otherwise updates.
 */
package px.press.conf.size.ui;

import app.utils.xtra.KeyValue;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import pressdb.size.SaveSize;

import px.press.conf.size.util.CBoxSize_Loader;
import px.press.conf.ui.EntryForm;
import px.press.db.conf.sizes.SizeLoader;
import px.press.db.models.Size;

/**
 * New or edited size: name, formal name, width x breadth in a unit, and its parent (primary) size.
 */
public class Add_Size extends EntryForm {

    final JTextField tfName = new JTextField(20);
    final JTextField tfFormal = new JTextField(20);
    final JTextField tfWidth = new JTextField(8);
    final JTextField tfBreadth = new JTextField(8);
    final JComboBox<String> cbUnit = new JComboBox<>(new String[]{"INCH", "CM", "MM"});
    final JComboBox cbParent = new JComboBox();
    private final CBoxSize_Loader parents = new CBoxSize_Loader(cbParent);
    /**
     * 0 means a new size; it is set by the edit constructor or by the id the insert returns.
     */
    private long id;

    public Add_Size() {
        super("New Size");
        // Editable, so a unit other than the three listed can be typed; save() trims and
        // upper-cases whatever is there.
        cbUnit.setEditable(true);
        rows("Size Name", tfName, "Formal Name", tfFormal, "Width", tfWidth, "Breadth", tfBreadth,
                "Unit", cbUnit, "Parent Size", cbParent);
        parents.loadPrimarySizes();
    }

    public Add_Size(long id) {
        this();
        setTitle("Edit Size");
        this.id = id;
        // Scans every size for the id. When none matches, the fields stay empty but id is kept, so
        // save() updates that id.
        for (Size s : new SizeLoader().loadAllSizes()) {
            if (s.getId() == id) {
                tfName.setText(s.getSizeName());
                tfFormal.setText(s.getFormalName());
                // Prefixing "" turns the double into text, for example 8.5 gives "8.5" and 8 gives
                // "8.0".
                tfWidth.setText("" + s.getWidth());
                tfBreadth.setText("" + s.getBreadth());
                cbUnit.setSelectedItem(s.getUnit());
                parents.setSelectedSize(s.getP_id());
            }
        }
    }

    @Override
    protected String save() {
        String name = tfName.getText().trim();
        if (name.isEmpty()) {
            return "Enter the size name";
        }
        double w, b;
        try {
            w = Double.parseDouble(tfWidth.getText().trim());
            b = Double.parseDouble(tfBreadth.getText().trim());
        } catch (NumberFormatException ex) {
            return "Width and breadth must be numbers";
        }
        // The long key of the selected parent item is stored as the parent id.
        long parent = ((KeyValue) cbParent.getSelectedItem()).getLong();
        // Checked only when editing, since a new size has no id yet to clash with.
        if (id != 0 && parent == id) {
            return "A size cannot be its own parent";
        }
        // For example, a typed " cm " is saved as "CM".
        String unit = String.valueOf(cbUnit.getSelectedItem()).trim().toUpperCase();
        if (id == 0) {
            id = new SaveSize().insert(parent, name, tfFormal.getText().trim(), w, b, unit);
        } else {
            new SaveSize().update(id, parent, name, tfFormal.getText().trim(), w, b, unit);
        }
        // null tells EntryForm the save went through, so it reloads the open lists and closes.
        return null;
    }
}
