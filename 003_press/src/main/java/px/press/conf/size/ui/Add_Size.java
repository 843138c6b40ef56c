package px.press.conf.size.ui;

import app.utils.xtra.KeyValue;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pressdb.size.SaveSize;

import px.press.conf.size.util.CBoxSize_Loader;
import px.press.db.conf.sizes.SizeLoader;
import px.press.db.models.Size;

/**
 * New or edited size: name, formal name, width x breadth in a unit, and its parent (primary) size.
 */
public class Add_Size extends JInternalFrame {

    final JTextField tfName = new JTextField(20);
    final JTextField tfFormal = new JTextField(20);
    final JTextField tfWidth = new JTextField(8);
    final JTextField tfBreadth = new JTextField(8);
    final JComboBox<String> cbUnit = new JComboBox<>(new String[]{"INCH", "CM", "MM"});
    final JComboBox cbParent = new JComboBox();
    final JButton btnSave = new JButton("Save");
    private final CBoxSize_Loader parents = new CBoxSize_Loader(cbParent);
    private long id;

    public Add_Size() {
        super("New Size", true, true, false, false);
        cbUnit.setEditable(true);
        JPanel p = new JPanel(new GridLayout(0, 2, 6, 6));
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        p.add(new JLabel("Size Name"));
        p.add(tfName);
        p.add(new JLabel("Formal Name"));
        p.add(tfFormal);
        p.add(new JLabel("Width"));
        p.add(tfWidth);
        p.add(new JLabel("Breadth"));
        p.add(tfBreadth);
        p.add(new JLabel("Unit"));
        p.add(cbUnit);
        p.add(new JLabel("Parent Size"));
        p.add(cbParent);
        p.add(new JLabel());
        p.add(btnSave);
        add(p, BorderLayout.CENTER);
        getRootPane().setDefaultButton(btnSave);
        pack();

        parents.loadPrimarySizes();
        btnSave.addActionListener(e -> {
            String err = save();
            if (err != null) {
                JOptionPane.showMessageDialog(this, err);
            } else {
                dispose();
            }
        });
    }

    public Add_Size(long id) {
        this();
        setTitle("Edit Size");
        this.id = id;
        for (Size s : new SizeLoader().loadAllSizes()) {
            if (s.getId() == id) {
                tfName.setText(s.getSizeName());
                tfFormal.setText(s.getFormalName());
                tfWidth.setText("" + s.getWidth());
                tfBreadth.setText("" + s.getBreadth());
                cbUnit.setSelectedItem(s.getUnit());
                parents.setSelectedSize(s.getP_id());
            }
        }
    }

    /** Inserts or updates the size; returns the reason when nothing was saved. */
    String save() {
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
        long parent = ((KeyValue) cbParent.getSelectedItem()).getLong();
        if (id != 0 && parent == id) {
            return "A size cannot be its own parent";
        }
        String unit = String.valueOf(cbUnit.getSelectedItem()).trim().toUpperCase();
        if (id == 0) {
            id = new SaveSize().insert(parent, name, tfFormal.getText().trim(), w, b, unit);
        } else {
            new SaveSize().update(id, parent, name, tfFormal.getText().trim(), w, b, unit);
        }
        return null;
    }
}
