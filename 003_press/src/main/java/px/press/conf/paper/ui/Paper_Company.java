package px.press.conf.paper.ui;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.press.db.conf.paper.PaperCompanies;
import px.press.db.models.PaperCompany;
import px.press.db.rx.RxPapers;

/**
 * New or edit paper company; a save makes RxPapers emit the companies.
 */
public class Paper_Company extends JInternalFrame {

    public Paper_Company() {
        this(0);
    }

    public Paper_Company(long id) {
        super(id == 0 ? "New Paper Company" : "Edit Paper Company", true, true, false, true);
        this.id = id;
        PaperCompany c = id == 0 ? null : new PaperCompanies().get(id);
        if (c != null) {
            tfName.setText(c.getCompanyName());
        }
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 10));
        p.add(new JLabel("Company"));
        p.add(tfName);
        p.add(btnSave);
        add(p);
        tfName.addActionListener(e -> save());
        btnSave.addActionListener(e -> save());
        pack();
    }

    void save() {
        try {
            new PaperCompanies().save(id, tfName.getText());
            RxPapers.get().reloadCompanies();
            dispose();
        } catch (IllegalArgumentException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
    }

    final JTextField tfName = new JTextField(24);
    final JButton btnSave = new JButton("Save");
    private final long id;
}
