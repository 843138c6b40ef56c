package accounts.v2.account.ledger.ui;

import accounts.db.lgroup.GroupListLoader;
import accounts.models.Ledger_Groups;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.function.LongConsumer;

import javax.swing.JComboBox;
import javax.swing.JPanel;


/**
 * Small builders the ledger and group windows share: button bars and a group picker.
 */
public class LedgerUI {

    private LedgerUI() {
    }

    public static JPanel bar(Component... items) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 4));
        for (Component c : items) {
            p.add(c);
        }
        return p;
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
