/*
 * Form for one process price: the public constructors choose between a new price in a group and a
 * loaded existing one, the private constructor builds the rows, loads the sizes and fills an
 * existing price, and showGroup labels the group with its unit. save parses and checks the
 * numbers, then inserts or updates through ProcessPricing_Save and keeps the new id on the pricing
 * object.
 */
package px.press.conf.process.ui;

import app.utils.xtra.KeyValue;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import pressdb.process_group.ProcessGroupLoader;

import px.press.conf.size.util.CBoxSize_Loader;
import px.press.conf.ui.EntryForm;
import px.press.db.conf.process.ProcessPricing_Loader;
import px.press.db.conf.process.ProcessPricing_Save;
import px.press.db.models.ProcessGroup;
import px.press.db.models.ProcessPricing;

/**
 * New or edited price of a process group: process, size, make-ready (price up to a quantity) and
 * the price per unit value.
 */
public class ProcessPricing_Add extends EntryForm {

    final JLabel lGroup = new JLabel();
    final JTextField tfProcess = new JTextField(20);
    final JComboBox cbSize = new JComboBox();
    final JTextField tfMrValue = new JTextField("0", 8);
    final JTextField tfMrPrice = new JTextField("0", 8);
    final JTextField tfUnitValue = new JTextField("1", 8);
    final JTextField tfPrice = new JTextField("0", 8);
    /**
     * Bound to cbSize, so its loads and selections act on that combo.
     */
    private final CBoxSize_Loader sizes = new CBoxSize_Loader(cbSize);
    /**
     * Never null after construction; it carries the id and group id between the constructors and
     * save.
     */
    private final ProcessPricing pricing;

    /** A new price in the group. */
    public ProcessPricing_Add(long groupId) {
        // The fresh object has no id yet, so the private constructor titles the form "New".
        this(new ProcessPricing());
        pricing.setpId(groupId);
        showGroup();
    }

    /** The price with this id, to edit (edit true) or a new one in group id (edit false). */
    public ProcessPricing_Add(long id, boolean edit) {
        // If the loader finds no price, the private constructor substitutes a fresh object, so the
        // form opens as a new price whose group id is not set from here.
        this(edit ? new ProcessPricing_Loader().getById(id) : null);
        if (!edit) {
            // When edit is false, the id argument is a group id.
            pricing.setpId(id);
        }
        showGroup();
    }

    private ProcessPricing_Add(ProcessPricing p) {
        // The title depends only on whether an existing, saved price was given.
        super(p == null || p.getId() == 0 ? "New Process Price" : "Edit Process Price");
        pricing = p == null ? new ProcessPricing() : p;
        rows("Group", lGroup, "Process", tfProcess, "Size", cbSize, "Make Ready upto (qty)", tfMrValue,
                "Make Ready Price", tfMrPrice, "Price per (qty)", tfUnitValue, "Price", tfPrice);

        sizes.loadAllSizes();
        // Item 0 is the "PRIMARY" placeholder, not a size.
        if (cbSize.getItemCount() > 1) {
            // The first real size is preselected; with no sizes only the placeholder remains, and
            // save refuses it.
            cbSize.setSelectedIndex(1);
        }
        if (pricing.getId() != 0) {
            tfProcess.setText(pricing.getProcessName());
            sizes.setSelectedSize(pricing.getSizeId());
            // Numbers are shown through string concatenation: a price of 12.5 appears as "12.5", a
            // quantity of 100 as "100".
            tfMrValue.setText("" + pricing.getMakeReadyValue());
            tfMrPrice.setText("" + pricing.getMakeReadyPrice());
            tfUnitValue.setText("" + pricing.getUnitValue());
            tfPrice.setText("" + pricing.getPrice());
        }
    }

    private void showGroup() {
        ProcessGroup g = new ProcessGroupLoader().getBy_Id(pricing.getpId());
        if (g != null) {
            lGroup.setText(g.getGroupName() + " (" + g.getUnit() + ")");
        }
    }

    @Override
    protected String save() {
        String name = tfProcess.getText().trim();
        if (name.isEmpty()) {
            return "Enter the process name";
        }
        KeyValue size = (KeyValue) cbSize.getSelectedItem();
        // Refuses both an empty combo and any item whose key is 0, which includes the placeholder.
        if (size == null || size.getLong() == 0) {
            return "Choose the size";
        }
        try {
            // Quantities must be whole numbers: "10.5" or an empty field throws here and returns
            // the message below.
            pricing.setMakeReadyValue(Integer.parseInt(tfMrValue.getText().trim()));
            pricing.setMakeReadyPrice(Double.parseDouble(tfMrPrice.getText().trim()));
            pricing.setUnitValue(Integer.parseInt(tfUnitValue.getText().trim()));
            // The object is updated before the unit check below; a refused save leaves it changed
            // but unsaved, and the next save parses the fields again.
            pricing.setPrice(Double.parseDouble(tfPrice.getText().trim()));
        } catch (NumberFormatException ex) {
            return "Quantities must be whole numbers and prices numbers";
        }
        // The print calculation divides by it.
        if (pricing.getUnitValue() <= 0) {
            // 0 or a negative quantity is refused before anything is written.
            return "The price must be per a quantity of 1 or more";
        }
        pricing.setProcessName(name);
        pricing.setSizeId(size.getLong());
        // The size name stored is the combo item's display text.
        pricing.setSizeName(size.toString());
        if (pricing.getId() == 0) {
            // The new id is kept, so saving the same form again updates that price.
            pricing.setId(new ProcessPricing_Save().insert(pricing));
        } else {
            new ProcessPricing_Save().update(pricing);
        }
        return null;
    }
}
