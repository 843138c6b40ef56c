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

import px.press.db.models.ProcessGroup;

/**
 * Unit and win of any process group, primary ones included (key U in Process Groups).
 */
public class PGroup_Primary extends JInternalFrame {

    final JLabel lName = new JLabel();
    final JTextField tfUnit = new JTextField(10);
    final JComboBox<Integer> cbWin = new JComboBox<>(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8});
    final JButton btnSave = new JButton("Save");
    private final long id;

    public PGroup_Primary(long id) {
        super("Process Group Unit", true, true, false, false);
        this.id = id;
        JPanel p = new JPanel(new GridLayout(0, 2, 6, 6));
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        p.add(new JLabel("Group"));
        p.add(lName);
        p.add(new JLabel("Unit"));
        p.add(tfUnit);
        p.add(new JLabel("Win"));
        p.add(cbWin);
        p.add(new JLabel());
        p.add(btnSave);
        add(p, BorderLayout.CENTER);
        getRootPane().setDefaultButton(btnSave);
        pack();

        ProcessGroup g = new ProcessGroupLoader().getBy_Id(id);
        if (g != null) {
            lName.setText(g.getGroupName());
            tfUnit.setText(g.getUnit());
            cbWin.setSelectedItem(g.getWin());
        }
        btnSave.addActionListener(e -> {
            if (save()) {
                dispose();
            } else {
                JOptionPane.showMessageDialog(this, "The group was not found");
            }
        });
    }

    boolean save() {
        return new ProcessGroups_Save().updateUnitWin(id, tfUnit.getText().trim().toUpperCase(), (Integer) cbWin.getSelectedItem());
    }
}
