package px.press.conf.jobtypes.ui;

import accounts.db.statutory.Statutory;
import accounts.db.statutory.StatutoryDb;

import app.utils.xtra.KeyValue;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pressdb.press.conf.jobtype.JobType_Loader;
import pressdb.press.conf.jobtype.Save_JobType;

import px.press.db.models.JobTypes;

/**
 * New or edited job type: name, HSN code, what the job entry asks for, and its statutory tax.
 */
public class Add_JobType extends JInternalFrame {

    final JTextField tfJobType = new JTextField(20);
    final JTextField tfHsn = new JTextField(10);
    final JCheckBox chPrintSize = new JCheckBox("Has print size");
    final JCheckBox chSize = new JCheckBox("Has job size");
    final JCheckBox chCalculate = new JCheckBox("Calculate quantity");
    final JCheckBox chCountPage = new JCheckBox("Count pages");
    final JComboBox<KeyValue> cbTax = new JComboBox<>();
    final JButton btnSave = new JButton("Save");
    private long id;

    public Add_JobType() {
        super("New Job Type", true, true, false, false);
        JPanel p = new JPanel(new GridLayout(0, 2, 6, 6));
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        p.add(new JLabel("Job Type"));
        p.add(tfJobType);
        p.add(new JLabel("HSN Code"));
        p.add(tfHsn);
        p.add(chPrintSize);
        p.add(chSize);
        p.add(chCalculate);
        p.add(chCountPage);
        p.add(new JLabel("Statutory Tax"));
        p.add(cbTax);
        p.add(new JLabel());
        p.add(btnSave);
        add(p, BorderLayout.CENTER);
        getRootPane().setDefaultButton(btnSave);

        for (Statutory s : new StatutoryDb().all()) {
            cbTax.addItem(new KeyValue(s.getId(), s.getTaxName()));
        }
        pack();
        btnSave.addActionListener(e -> {
            String err = save();
            if (err != null) {
                JOptionPane.showMessageDialog(this, err);
            } else {
                dispose();
            }
        });
    }

    public Add_JobType(long id) {
        this();
        setTitle("Edit Job Type");
        JobTypes j = new JobType_Loader().getById(id);
        if (j == null) {
            return;
        }
        this.id = id;
        tfJobType.setText(j.getJobType());
        tfHsn.setText(j.getHsnCode());
        chPrintSize.setSelected("YES".equals(j.getJobHasPrintSize()));
        chSize.setSelected("YES".equals(j.getJobHasSize()));
        chCalculate.setSelected("YES".equals(j.getCalculateQnty()));
        chCountPage.setSelected("YES".equals(j.getCountPage()));
        for (int i = 0; i < cbTax.getItemCount(); i++) {
            if (cbTax.getItemAt(i).getLong() == j.getStatutoryId()) {
                cbTax.setSelectedIndex(i);
            }
        }
    }

    /** Inserts or updates the job type; returns the reason when nothing was saved. */
    String save() {
        String name = tfJobType.getText().trim();
        if (name.isEmpty()) {
            return "Enter the job type";
        }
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
        if (id == 0) {
            id = new Save_JobType().insert(j);
        } else {
            new Save_JobType().update(j);
        }
        return null;
    }
}
