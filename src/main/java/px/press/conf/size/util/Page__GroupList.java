/*
 * Shows page groups in a JTable inside an internal frame. loadAll fetches them through
 * PageGroupsLoader, and loadTable rebuilds each row as id, job size name, print size name and page
 * group. setupUI must run before loadAll and setKeys, because both use the table, model and style
 * it sets up. setKeys adds the focus shortcuts and a Delete key action. That action asks for
 * confirmation and removes the row only when PageGroup_Save.delete reports success.
 */
package px.press.conf.size.util;

import conf.Application;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.press.db.conf.pagegroup.PageGroup_Save;
import px.press.db.conf.pagegroup.PageGroupsLoader;
import px.press.db.models.PageGroups;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;

import uistyle.table.style.TableStyle;

public class Page__GroupList {

    ArrayList<PageGroups> pgList;
    private TableStyle ts;
    private JInternalFrame frame;
    private JTable table;
    private DefaultTableModel model;

    public Page__GroupList(JInternalFrame frame) {
        this.frame = frame;
        this.frame.setBackground(Application.FRAME_TRANSPARENT);
    }

    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();

        this.ts = new TableStyle(table);
        this.ts.changeHeader();
        this.ts.ClearRows();
        // Centres column 3, which holds the page group value.
        this.ts.cellAlign(3, TableStyle.CELL_ALIGN_CENTER);
    }

    public void loadAll() {
        pgList = new PageGroupsLoader().getAll();
        loadTable();
    }

    public void loadSearch(String search) {

    }

    public void setKeys(JTextField tf) {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnSearch(tf);
        wKey.setFocusOnTable(table);

        TableKeysAction tKey = new TableKeysAction(table);
        tKey.runOnKey(KeyEvent.VK_DELETE, new OnTableKey() {
            @Override
            public void run() {
                int row = table.getSelectedRow();
                if (row < 0) return;
                // The id is read before the dialog opens, so it belongs to the row that was
                // selected when Delete was pressed.
                long id = selectedId();

                int res = JOptionPane.showConfirmDialog(null, "Page group will be deleted. Proceed");
                // Yes in the default Yes, No, Cancel dialog has the same value as OK_OPTION.
                if (res == JOptionPane.OK_OPTION) {
                    boolean ok = new PageGroup_Save().delete(id);
                    if (ok) {
                        // The selected row is a view index. convertRowIndexToModel maps it to the
                        // model row, so the right row is removed even when the view is sorted or
                        // filtered.
                        model.removeRow(table.convertRowIndexToModel(row));
                    }
                }
            }
        });
    }

    private void loadTable() {
        ts.ClearRows();
        for (PageGroups item : pgList) {
            model.addRow(new Object[]{
                "" + item.getId(),
                "" + item.getJobSizeName(),
                "" + item.getPrintSizeName(),
                "" + item.getPageGroup()
            });
        }
    }

    private long selectedId() {
        // Column 0 holds the id as text and is parsed back to a long. A value that is not a number
        // throws NumberFormatException.
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
    }
}
