/*
 * Shows every process pricing record, across all groups, in a JTable inside an internal frame.
 * setupUI must run first because it stores the table, its DefaultTableModel and a TableStyle that
 * loadPricing, loadTable and the key handlers all use. loadPricing then replaces the shared pList
 * and rebuilds the rows. setActions binds F5 to reload, Enter to open the selected record in
 * ProcessPricing_Add, and Delete to remove the record from storage and from the table.
 */
package px.press.conf.process.utils;

import conf.Application;

import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import pressdb.process_group.ProcessGroupLoader;

import px.press.conf.process.ui.ProcessPricing_Add;
import px.press.db.conf.process.ProcessPricing_Loader;
import px.press.db.conf.process.ProcessPricing_Save;
import px.press.db.models.ProcessGroup;
import px.press.db.models.ProcessPricing;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.OnWinKey;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class List__Of__AllPricing {

  public List__Of__AllPricing(JInternalFrame frame) {

    this.frame = frame;

    frame.setBackground(Application.FRAME_TRANSPARENT);
  }

  public void setupUI(JTable table, JTextField tfSearch) {

    this.table = table;
    this.tf_Search = tfSearch;
    model = (DefaultTableModel) table.getModel();

    // set the table style
    ts = new TableStyle(table);
    ts.changeHeader();
    // Columns 5 and 6 hold the formatted make-ready and price text built in loadTable.
    ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
    ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
    ts.ClearRows();

    // make table filterable from search textfield
    new TableRowFilter(table).filterOnKeyPress(tfSearch);
  }

  public void loadPricing() {

  	// A new list replaces pList on every call, so F5 shows the current stored records.
  	pList = new ProcessPricing_Loader().all().getList();
    loadTable();
  }

  public void loadGroupDetail(long parentGroup, JLabel L_GroupName, JLabel L_Unit) {

  	group = new ProcessGroupLoader().getBy_Id(parentGroup);
    L_GroupName.setText(group.getGroupName());
    L_Unit.setText("UNIT: " + group.getUnit());
  }

  public void setActions() {

    // WIN
    WinKeysAction wKey = new WinKeysAction(frame);
    wKey.setFocusOnSearch(tf_Search);
    wKey.setFocusOnTable(table);
    wKey.runOnKey(KeyEvent.VK_F5, "F5", new OnWinKey() {
      @Override
      public void run() {
        loadPricing();
      }
    });
    wKey.runOnKey(KeyEvent.VK_N, java.awt.event.KeyEvent.CTRL_DOWN_MASK, "CTRL_N", new OnWinKey() {
      @Override
      public void run() {
      
      }
    });

    // TABLE
    TableKeysAction tKey = new TableKeysAction(table);
    tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
      @Override
      public void run() {

      
        new WindowOpener(frame).OpenDown(new ProcessPricing_Add(getSelectedId(), true));
       
      }
    });

    tKey.runOnKey(KeyEvent.VK_DELETE, new OnTableKey() {
      @Override
      public void run() {
        int row = table.getSelectedRow();
        // getSelectedRow gives -1 when nothing is selected; returning here keeps getSelectedId
        // from reading row -1.
        if (row < 0) return;
        long id = getSelectedId();
        // With no option type given, the dialog offers Yes, No and Cancel; YES_OPTION equals
        // OK_OPTION, so only Yes goes on to delete.
        int ans = JOptionPane.showConfirmDialog(null, "Data will be deleted. Proceed");
        if (ans != JOptionPane.OK_OPTION) {
          return;
        }
        ProcessPricing_Save sav = new ProcessPricing_Save();
        if (sav.delete(id) > 0) {
          // The selected row is a view index, and the search filter can hide rows, so it is mapped
          // to its model index before removal; the row goes only when delete reports a positive
          // count.
          model.removeRow(table.convertRowIndexToModel(row));
        }
      }
    });
  }

  public void loadTable() {

    ts.ClearRows();

    if (pList.isEmpty()) {
      return;
    }

    for (ProcessPricing item : pList) {

      // Example: a make-ready price of 150 and a value of 500 give "150.00 UPTO 500 " followed by
      // the unit; a price of zero or less shows N/A.
      String makeReady = item.getMakeReadyPrice() > 0
          ? df.format(item.getMakeReadyPrice()) + " UPTO " + item.getMakeReadyValue() + " " + item.getUnit()
          : "N/A";
      String price = item.getPrice() > 0 ? df.format(item.getPrice()) + "/" + item.getUnitValue() + " " + item.getUnit()
          : "N/A";
      // Column 0 carries the id as text, which getSelectedId parses back; the columns run id,
      // process, group, size, unit, make-ready, price, win.
      model.addRow(new Object[] { String.valueOf(item.getId()), item.getProcessName(), item.getGroupName(), item.getSizeName(), item.getUnit(), makeReady,
          price, String.valueOf(item.getWin()) });
    }
  }

  private long getSelectedId() {
    return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
  }

  // PRIVATE
  DecimalFormat df = new DecimalFormat("0.00");
  ProcessGroup group;
  ArrayList<ProcessPricing> pList;
  TableStyle ts;
  private JTable table;
  private DefaultTableModel model;

  JTextField tf_Search;
  JLabel L_Count;
  JLabel L_Total;
  JInternalFrame frame;
}
