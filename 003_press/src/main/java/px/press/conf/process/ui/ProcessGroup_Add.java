package px.press.conf.process.ui;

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

import pressdb.press.conf.process.ProcessGroups_Save;
import pressdb.process_group.ProcessGroupLoader;

import px.press.conf.process.utils.ComboLoader;
import px.press.db.models.ProcessGroup;

import styles.ComboBoxItem;

/**
 * New or edited (non-primary) process group: name, parent group, unit and the job-entry window
 * (WIN 1..8) that holds its lines.
 */
public class ProcessGroup_Add extends JInternalFrame {

    final JTextField tfName = new JTextField(20);
    final JComboBox cbParent = new JComboBox();
    final JTextField tfUnit = new JTextField(10);
    final JComboBox<Integer> cbWin = new JComboBox<>(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8});
    final JButton btnSave = new JButton("Save");
    private long id;

    public ProcessGroup_Add() {
        super("New Process Group", true, true, false, false);
        JPanel p = new JPanel(new GridLayout(0, 2, 6, 6));
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        p.add(new JLabel("Group Name"));
        p.add(tfName);
        p.add(new JLabel("Parent Group"));
        p.add(cbParent);
        p.add(new JLabel("Unit"));
        p.add(tfUnit);
        p.add(new JLabel("Win"));
        p.add(cbWin);
        p.add(new JLabel());
        p.add(btnSave);
        add(p, BorderLayout.CENTER);
        getRootPane().setDefaultButton(btnSave);
        pack();

        new ComboLoader().LoadProcessGroups_2(cbParent);
        btnSave.addActionListener(e -> {
            String err = save();
            if (err != null) {
                JOptionPane.showMessageDialog(this, err);
            } else {
                dispose();
            }
        });
    }

    public ProcessGroup_Add(long id) {
        this();
        setTitle("Edit Process Group");
        ProcessGroup g = new ProcessGroupLoader().getBy_Id(id);
        if (g == null) {
            return;
        }
        this.id = id;
        tfName.setText(g.getGroupName());
        tfUnit.setText(g.getUnit());
        cbWin.setSelectedItem(g.getWin());
        for (int i = 0; i < cbParent.getItemCount(); i++) {
            if (((ComboBoxItem) cbParent.getItemAt(i)).getId() == g.getpId()) {
                cbParent.setSelectedIndex(i);
            }
        }
    }

    /** Inserts or updates the group; returns the reason when nothing was saved. */
    String save() {
        String name = tfName.getText().trim();
        if (name.isEmpty()) {
            return "Enter the group name";
        }
        long parent = ((ComboBoxItem) cbParent.getSelectedItem()).getId();
        // "PRIMARY" (0) is the top group: VIEW_MIN_PROCESS_GROUP lists only groups whose parent exists.
        if (parent == 0) {
            parent = new ProcessGroupLoader().getRootId();
        }
        if (parent == 0) {
            return "Choose the parent group";
        }
        if (parent == id) {
            return "A group cannot be its own parent";
        }
        ProcessGroup g = new ProcessGroup();
        g.setId(id);
        g.setpId(parent);
        g.setGroupName(name);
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
