/*
 * Runs a size list window: a JTable of sizes, a search field, and keyboard shortcuts on the
 * internal frame. Both setupUI overloads must run before setupActions, which uses the table, the
 * model and the field. The load methods each replace list through SizeLoader and then call
 * loadTable to rebuild the rows. The id is kept in hidden column 0, and getIdCol reads it back to
 * open or delete the selected size.
 */
package px.press.conf.size.util;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import pressdb.size.SaveSize;

import px.press.conf.size.ui.Add_Size;
import px.press.db.conf.sizes.SizeLoader;
import px.press.db.models.Size;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Load__Sizes {

    TableStyle ts;
    ArrayList<Size> list;
    JTable table;
    DefaultTableModel model;
    JTextField tfSearch;
    JInternalFrame frame;

    public Load__Sizes(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();

        this.ts = new TableStyle(table);
        this.ts.changeHeader();
        // Column 0 is hidden only in the view. It stays in the model, and getIdCol reads the id
        // from it.
        this.ts.HideColumn(0);
        this.ts.ClearRows();
    }

    public void setupUI(JTextField tfSearch) {
        this.tfSearch = tfSearch;
    }

    public void setupActions() {
        // keyReleased fires after the typed character reaches the field, so each search uses the
        // text including this key.
        tfSearch.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                loadSearchResult();
            }
        });

        WinKeysAction action = new WinKeysAction(frame);
        action.setFocusOnSearch(tfSearch);
        action.setFocusOnTable(table);

        new WinKeys(frame)
                .setKey(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK, "ctrl_n")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Add_Size with no id opens an empty form for a new size.
                        new WindowOpener(frame).Open(new Add_Size());
                    }
                });

        new WinKeys(frame)
                .setKey(KeyEvent.VK_F6, InputEvent.CTRL_DOWN_MASK, "ctrl_f6")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Ctrl+F6 drops any search filter by reloading every size.
                        loadAllSizes();
                    }
                });

        new TableKeysAction(table).runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
            @Override
            public void run() {
                // Enter opens Add_Size with the id of the selected row.
                new WindowOpener(frame).Open(new Add_Size(getIdCol()));
            }
        });

        new TableKeysAction(table).runOnKey(KeyEvent.VK_DELETE, new OnTableKey() {
            @Override
            public void run() {
                int row = table.getSelectedRow();
                // Nothing happens when no row is selected, since getIdCol needs one.
                if (row < 0) return;

                // The default dialog offers Yes, No and Cancel. OK_OPTION and YES_OPTION share the
                // value 0, so choosing Yes goes ahead with the delete.
                int ans = JOptionPane.showConfirmDialog(null, "Size will be deleted. Proceed?");

                if (ans == JOptionPane.OK_OPTION) {
                    new SaveSize().DelSize(getIdCol());
                    // The row is removed from the model directly, without reloading the list from
                    // SizeLoader.
                    model.removeRow(row);
                }

            }
        });

    }

    public void loadAllSizes() {
        list = new SizeLoader().loadAllSizes();
        loadTable();
    }

    public void loadPrimarySizes() {
        list = new SizeLoader().getPrimarySizes();
        loadTable();
    }

    public void loadSearchResult() {
        // The search text is upper-cased before the lookup, so typing "a4" searches for "A4".
        list = new SizeLoader().searchSizes(tfSearch.getText().toUpperCase());
        loadTable();
    }

    private void loadTable() {
        // Rows are always rebuilt from list, after ClearRows.
        ts.ClearRows();

        for (Size item : list) {
            // The last column joins width, unit and breadth. For example, width 8.5, unit "in" and
            // breadth 11 give "8.5 in x 11 in".
            model.addRow(new Object[]{
                "" + item.getId(),
                "" + item.getSizeName(),
                "" + item.getFormalName(),
                "" + item.getWidth() + " " + item.getUnit() + " x " + item.getBreadth() + " " + item.getUnit()});
        }
    }

    private long getIdCol() {
        // Needs a selected row. A value in column 0 that does not parse as a long throws
        // NumberFormatException.
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
    }
}
