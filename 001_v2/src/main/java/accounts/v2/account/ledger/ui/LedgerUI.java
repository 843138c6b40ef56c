package accounts.v2.account.ledger.ui;

import accounts.db.lgroup.GroupListLoader;
import accounts.models.Ledger_Groups;

import conf.Application;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.function.LongConsumer;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Small builders the ledger and group windows share: read-only tables, button bars, date pickers
 * and a group picker.
 */
public class LedgerUI {

    private LedgerUI() {
    }

    /** A table whose cells the user cannot edit (the helpers write them through the model). */
    public static JTable table(String... columns) {
        return new JTable(new DefaultTableModel(columns, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
    }

    public static JPanel bar(Component... items) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 4));
        for (Component c : items) {
            p.add(c);
        }
        return p;
    }

    /** A date picker that shows and reads dates in the program's date format. */
    public static JXDatePicker datePicker() {
        JXDatePicker d = new JXDatePicker();
        d.setFormats(Application.DATE_FORMAT);
        return d;
    }

    /** A combo box of all ledger groups, showing selectedId, that reports the picked group's id. */
    public static JComboBox<String> groupBox(long selectedId, LongConsumer onPick) {
        ArrayList<Ledger_Groups> groups = new GroupListLoader().all().get();
        JComboBox<String> box = new JComboBox<>();
        for (Ledger_Groups g : groups) {
            box.addItem(g.getGroupNmae());
            if (g.getId() == selectedId) {
                box.setSelectedIndex(box.getItemCount() - 1);
            }
        }
        box.addActionListener(e -> {
            int i = box.getSelectedIndex();
            if (i >= 0) {
                onPick.accept(groups.get(i).getId());
            }
        });
        return box;
    }
}
