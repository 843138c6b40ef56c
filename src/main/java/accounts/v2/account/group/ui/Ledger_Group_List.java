/*
 * Shows every ledger group in a searchable table that is filled once at construction. Enter opens
 * Ledger_View_All for the selected group, taking the id from the hidden first column.
 */
package accounts.v2.account.group.ui;

import accounts.db.lgroup.GroupListLoader;
import accounts.models.Ledger_Groups;
import accounts.v2.account.ledger.ui.LedgerUI;
import accounts.v2.account.ledger.ui.Ledger_View_All;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

/**
 * The ledger groups with their parent group and nature. Enter lists the group's ledgers.
 */
public class Ledger_Group_List extends JInternalFrame {

    JTable tbl = TableStyle.table("ID", "GROUP", "PARENT GROUP", "NATURE");
    JTextField tf_search = new JTextField(18);

    public Ledger_Group_List() {
        super("Ledger Groups", true, true, true, true);
        add(LedgerUI.bar(new JLabel("Search"), tf_search, new JLabel("Enter: ledgers of the group")),
                BorderLayout.NORTH);
        add(new JScrollPane(tbl), BorderLayout.CENTER);
        TableStyle ts = new TableStyle(tbl);
        ts.changeHeader();
        ts.HideColumn(0);
        DefaultTableModel model = (DefaultTableModel) tbl.getModel();
        // Ids go in as Strings, and ts.getLong reads them back from column 0 when Enter is
        // pressed.
        for (Ledger_Groups g : new GroupListLoader().all().get()) {
            model.addRow(new Object[]{String.valueOf(g.getId()), g.getGroupNmae(), g.getParentName(), g.getNature()});
        }
        // Called after all rows are added, so the resizing sees the loaded content.
        ts.autoResize();
        new TableRowFilter(tbl).filterOnKeyPress(tf_search);
        new TableKeysAction(tbl).runOnKey(KeyEvent.VK_ENTER, () -> {
            // The row is -1 when nothing is selected, and Enter then does nothing.
            int row = tbl.getSelectedRow();
            if (row >= 0) {
                new WindowOpener(this).OpenDown(new Ledger_View_All(ts.getLong(row, 0)));
            }
        });
        setSize(640, 520);
    }
}
