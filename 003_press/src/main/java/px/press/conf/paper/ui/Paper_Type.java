package px.press.conf.paper.ui;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.press.db.conf.paper.PaperTypeDb;
import px.press.db.models.PaperTypes;
import px.press.db.rx.RxPapers;

/**
 * New or edit paper quality; a save makes RxPapers emit the qualities.
 */
public class Paper_Type extends JInternalFrame {

    public Paper_Type() {
        this(0);
    }

    public Paper_Type(long id) {
        super(id == 0 ? "New Paper Quality" : "Edit Paper Quality", true, true, false, true);
        this.id = id;
        PaperTypes t = id == 0 ? null : new PaperTypeDb().get(id);
        if (t != null) {
            tfName.setText(t.getTypeName());
        }
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 10));
        p.add(new JLabel("Quality"));
        p.add(tfName);
        p.add(btnSave);
        add(p);
        tfName.addActionListener(e -> save());
        btnSave.addActionListener(e -> save());
        pack();
    }

    void save() {
        try {
            new PaperTypeDb().save(id, tfName.getText());
            RxPapers.get().reloadTypes();
            dispose();
        } catch (IllegalArgumentException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
    }

    final JTextField tfName = new JTextField(24);
    final JButton btnSave = new JButton("Save");
    private final long id;
}
