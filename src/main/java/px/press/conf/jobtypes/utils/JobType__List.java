/*
 * Shows all job types in a JTable with an in-place row filter, F5 reload, Enter to open the edit
 * window and Delete to remove a row after confirmation. setUI must run before loadAll and
 * setActions, which use the table, model, label and style it binds. loadAll runs the loader on the
 * calling thread and rebuilds every row from the list field.
 */
package px.press.conf.jobtypes.utils;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import pressdb.press.conf.jobtype.JobType_Loader;
import pressdb.press.conf.jobtype.Save_JobType;

import px.press.conf.jobtypes.ui.Add_JobType;
import px.press.db.models.JobTypes;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.OnWinKey;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class JobType__List {

    public JobType__List(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setUI(JTextField tf_Search, JTable table, JLabel L_TotalCount) {
        this.tf_Search = tf_Search;
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        this.L_TotalCount = L_TotalCount;
        tstyle = new TableStyle(table);
        tstyle.changeHeader();
        tstyle.ClearRows();
    }

    public void loadAll() {
        // Replaces the whole list, so the total label counts every loaded job type.
        list = new JobType_Loader().all().get();
        setTableItems();
        L_TotalCount.setText(list.size() + "");
    }

    public void setActions() {
        new TableRowFilter(table).filterOnKeyPress(tf_Search);
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_Search);
        wKey.setF5(new OnWinKey() {
            @Override
            public void run() {
                loadAll();
            }
        });
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
            @Override
            public void run() {
                // Needs a selected row; the id is read from the row as shown after filtering.
                new WindowOpener(frame).Open(new Add_JobType(getSelectedId()));
            }
        });
        tKey.runOnKey(KeyEvent.VK_DELETE, new OnTableKey() {
            @Override
            public void run() {
                // A delete with no selection does nothing. The view row is converted to a model
                // index because the filter can hide rows: if only model row 5 matches, it shows as
                // view row 0, and removeRow gets 5.
                if (table.getSelectedRow() < 0) return;
                int ans = JOptionPane.showConfirmDialog(null, "Data will be deleted. Are you sure to proceed?");
                if (ans == JOptionPane.YES_OPTION) {
                    Save_JobType sj = new Save_JobType();
                    // The row is removed only when delete returns true; list and L_TotalCount keep
                    // their old values until the next loadAll.
                    if (sj.delete(getSelectedId())) {
                        model.removeRow(table.convertRowIndexToModel(table.getSelectedRow()));
                    }
                }
            }
        });
    }

    private void setTableItems() {
        tstyle.ClearRows();
        if (list.size() == 0) {
            return;
        }

        for (JobTypes item : list) {
            // Each value is joined to an empty string, so a null field shows as "null". Column 0
            // holds the id that getSelectedId parses back.
            model.addRow(new Object[]{"" + item.getId(),
                "" + item.getJobType(),
                "" + item.getHsnCode(),
                "" + item.getJobHasPrintSize(),
                "" + item.getJobHasSize(),
                "" + item.getCalculateQnty(),
                "" + item.getCountPage(),
                "" + item.getTaxName(),
                "" + item.getTotalTax()});
        }
    }

    private long getSelectedId() {
        // Parses the id text in column 0 of the selected view row.
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
    }

    JInternalFrame frame;
    JTextField tf_Search;
    JTable table;
    JLabel L_TotalCount;
    DefaultTableModel model;
    ArrayList<JobTypes> list = new ArrayList<>();
    TableStyle tstyle;
}
