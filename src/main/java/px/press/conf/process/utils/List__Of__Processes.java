/*
 * Lists process groups in a JTable and binds the keys that add, edit and delete them or open
 * related windows. Both setupUI overloads must run before loading: the first stores the table and
 * model, and the second stores the search field and the two count labels that loadAll and
 * loadSearch write. loadAll and loadSearch each replace pgList and rebuild the rows through
 * loadTable. Column 4 holds each group's primary flag, which isPrimary reads to block edits and
 * deletes of primary groups.
 */
package px.press.conf.process.utils;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import pressdb.press.conf.process.ProcessGroups_Save;
import pressdb.process_group.ProcessGroupLoader;

import px.press.conf.process.ui.PGroup_Primary;
import px.press.conf.process.ui.ProcessGroup_Add;
import px.press.conf.process.ui.ProcessPricing_List;
import px.press.db.models.ProcessGroup;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class List__Of__Processes {

  public List__Of__Processes(JInternalFrame frame) {

    this.frame = frame;
  }

  public void setupUI(JTable table) {

    this.table = table;
    model = (DefaultTableModel) table.getModel();

    // set the table style
    ts = new TableStyle(table);
    ts.changeHeader();
    ts.ClearRows();
    // Column 4 is the primary flag read by isPrimary rather than display data.
    ts.HideColumn(4);

  }

  public void setupUI(JTextField tf, JLabel count, JLabel L_Total) {

  	this.tf_Search = tf;
  	this.L_Count = count;
  	this.L_Total = L_Total;
  	}

  public void loadAll() {

  	pgList = new ProcessGroupLoader().getMinList();
    loadTable();

    // L_Total is set only here, so after a search it still shows the full count while L_Count
    // shows the matches.
    L_Total.setText("" + pgList.size());
    L_Count.setText("Found " + pgList.size() + " records");
  }

  public void loadSearch() {

  	pgList = new ProcessGroupLoader().searchMinList(tf_Search.getText().toUpperCase());
    loadTable();
    L_Count.setText("Found " + pgList.size() + " records");
  }

  public void setActions() {

    // WIN
    WinKeysAction wKey = new WinKeysAction(frame);
    wKey.setFocusOnSearch(tf_Search);
    wKey.setFocusOnTable(table);
    // F5 reloads every group, not the last search.
    wKey.setF5(() -> loadAll());

    wKey.setCtrlN(() -> new WindowOpener(frame).OpenDown(new ProcessGroup_Add()));

    // TABLE
    TableKeysAction tKey = new TableKeysAction(table);

    // U and P open the primary setup and the pricing list for the selected group id.
    tKey.setU(() -> new WindowOpener(frame).OpenDown(new PGroup_Primary(getSelectedId())));

    tKey.setP(() -> new WindowOpener(frame).OpenDown(new ProcessPricing_List(getSelectedId())));

    tKey.setENTER(() -> {
      if (isPrimary()) {
        JOptionPane.showMessageDialog(null, "Primary processes are not allowed");
        return;
      }
      new WindowOpener(frame).OpenDown(new ProcessGroup_Add(getSelectedId()));
    });

    tKey.setDELETE(() -> {
      int row = table.getSelectedRow();
      long id = getSelectedId();
      if (isPrimary()) {
        JOptionPane.showMessageDialog(null, "Primary processes are not allowed");
        return;
      }

      int ans = JOptionPane.showConfirmDialog(null, "Data will be deleted. Proceed");
      if (ans != JOptionPane.OK_OPTION) {
        return;
      }
      ProcessGroups_Save sav = new ProcessGroups_Save();
      if (sav.Delete(id)) {
        model.removeRow(row);
      }
    });

  }

  // -------------------------- PRIVATES ------------------------------------

  private void loadTable() {

    ts.clearRows();

    if (pgList.isEmpty()) {
      return;
    }

    for (ProcessGroup item : pgList) {
      // The fifth value fills column 4, the flag that isPrimary checks.
      model.addRow(new Object[] { String.valueOf(item.getId()), item.getGroupName(), item.getParentName(), item.getUnit(), item.getIsPrimary() });
    }
  }

  private long getSelectedId() {
    return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
  }

  private boolean isPrimary() {
    // Compares the column 4 value with "Y"; any other value counts as not primary.
    return table.getValueAt(table.getSelectedRow(), 4).toString().equals("Y");
  }

  // PRIVATE
  ArrayList<ProcessGroup> pgList = new ArrayList<>();
  TableStyle ts;
  private JTable table;
  private DefaultTableModel model;

  JTextField tf_Search;
  JLabel L_Count;
  JLabel L_Total;
  JInternalFrame frame;
}
