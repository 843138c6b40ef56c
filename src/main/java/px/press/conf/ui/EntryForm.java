package px.press.conf.ui;

import app.utils.xtra.KeyValue;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * A new/edit form: label and field rows over a Save button (also Enter). Save shows the reason
 * save() gives, or closes the form and reloads the lists that asked with whenSaved.
 */
public abstract class EntryForm extends JInternalFrame {

    private static final List<Runnable> RELOADS = new CopyOnWriteArrayList<>();

    private final JButton btnSave = new JButton("Save");
    private final JPanel form = new JPanel(new GridLayout(0, 2, 6, 6));

    protected EntryForm(String title) {
        super(title, true, true, false, false);
        form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(form);
        getRootPane().setDefaultButton(btnSave);
        btnSave.addActionListener(e -> {
            String err = save();
            if (err != null) {
                JOptionPane.showMessageDialog(this, err);
            } else {
                RELOADS.forEach(Runnable::run);
                dispose();
            }
        });
    }

    /** Lays out pairs of a label (text or component) and a field, then the Save button. */
    protected void rows(Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i] instanceof String ? new JLabel((String) pairs[i]) : (Component) pairs[i]);
            form.add((Component) pairs[i + 1]);
        }
        form.add(new JLabel());
        form.add(btnSave);
        pack();
    }

    /** Selects the KeyValue item of box whose key is key; no match keeps the selection. */
    protected static void select(JComboBox<?> box, long key) {
        for (int i = 0; i < box.getItemCount(); i++) {
            if (((KeyValue) box.getItemAt(i)).getLong() == key) {
                box.setSelectedIndex(i);
                return;
            }
        }
    }

    /** Inserts or updates; returns the reason when nothing was saved. */
    protected abstract String save();

    /** Runs reload after every form saved while the list is open. */
    public static void whenSaved(JInternalFrame list, Runnable reload) {
        RELOADS.add(reload);
        list.addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameClosed(InternalFrameEvent e) {
                RELOADS.remove(reload);
            }
        });
    }
}
