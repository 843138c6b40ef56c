/*
 * Sets up a form for creating a ledger: it lists ledger groups in a table, lets the user filter
 * and pick one, and checks the input before saving. setupUI must run first, because it stores the
 * table, its model and the TableStyle that loadGroupList, loadTable and setActions use. Typing in
 * the group field filters the table. The down arrow moves into the table, Enter sends the selected
 * group's id to onChange, and Backspace returns to the group field.
 */
package accounts.v2.account.ledger.util;

import accounts.db.lgroup.GroupListLoader;
import accounts.hack.common.OnChange;
import accounts.models.Ledger_Groups;
import accounts.models.Ledgers;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;

import uistyle.table.style.TableStyle;

public class Ledger__New {

	Ledgers ledger;
	JInternalFrame frame;
	OnChange onChange;
	JTable table;
	DefaultTableModel model;
	JTextField tf_group, tf_inventory, tf_DrCr;
	JXDatePicker dtPiker;
	TableStyle tStyle;
	/**
	 * Set by loadGroupList; loadTable reads it, so loadGroupList must run before any direct call
	 * to loadTable.
	 */
	ArrayList<Ledger_Groups> list;
	
	public Ledger__New(JInternalFrame frame,OnChange onChange) {
		this.frame=frame;
		this.onChange=onChange;
	}
	
	public void setupUI(JTable table, JTextField tf_group,JTextField tf_inventory, JTextField tf_DrCr, JXDatePicker dtPiker) {
		this.table =table;
		this.tf_group = tf_group;
		this.tf_inventory = tf_inventory;
		this.tf_DrCr = tf_DrCr;
		this.dtPiker = dtPiker;

		// The cast needs the table to have been built with a DefaultTableModel, since rows are
		// added to it directly.
		model = (DefaultTableModel) table.getModel();
		tStyle = new TableStyle(table);

		tStyle.changeHeader();
		tStyle.ClearRows();
	}
	
	public void loadGroupList() {
		list=new GroupListLoader().all().get();
		loadTable();
	}
	
	public void setActions() {
		// One sorter is shared by every key release. It is attached to the table only while the
		// field holds text.
		TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(table.getModel());

		tf_group.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {

				if(e.getKeyCode()== KeyEvent.VK_DOWN && table.getRowCount() > 0) {
					table.grabFocus();
					table.setRowSelectionAllowed (true);
					// Selects view row 0 when the filter leaves a row to select.
					table.setRowSelectionInterval (0, 0);
					
				}else {
				// Group names are shown upper-cased by loadTable, so the typed text is upper-cased
				// to match them. The text is matched literally across all columns.
				String str = tf_group.getText().toUpperCase();
				sorter.setRowFilter(RowFilter.regexFilter(Pattern.quote(str)));
				// Setting the sorter to null when the text is empty shows every row again in model
				// order.
				table.setRowSorter(str.isEmpty()?null:sorter);
				}
			}
		});

		// Every key release rewrites the field: C gives "Cr" and any other key, including a typed
		// "x", gives "Dr".
		tf_DrCr.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				String str = "Dr";
				switch (e.getKeyCode()) {
				case KeyEvent.VK_C:str = "Cr";break;
				case KeyEvent.VK_D:str = "Dr";break;
				}
				tf_DrCr.setText(str);
			}
		});

		TableKeysAction tKeys = new TableKeysAction(table);
		tKeys.runOnKey(KeyEvent.VK_BACK_SPACE, new OnTableKey() {
			public void run() {
				tf_group.grabFocus();
			}
		});

		tKeys.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
			public void run() {
				if (table.getSelectedRow() < 0) return;
				// JTable.getValueAt takes a view row, so the id read from column 0 is correct
				// while a filter is active.
				long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
				onChange.onGroupChange (id);
				tf_inventory.grabFocus();
			}
		});
	}

	/**
	 * Returns false with a red message at the first failed check; a group id or parent id of 0
	 * counts as undefined. In the confirm dialog only Yes, which equals OK_OPTION, returns true;
	 * No, Cancel or closing the dialog return false.
	 */
	public boolean Savable(String ledgerName, long groupId,long parentGroupId, JLabel msgLbl) {

		msgLbl.setForeground(Color.red);
		if (ledgerName.isEmpty()) {
			msgLbl.setText("Ledger name cannot be empty.");
			return false;
		}
		if (groupId==0) {
			msgLbl.setText("Undefined ledger group.");
			return false;
		}
		if (parentGroupId==0) {
			msgLbl.setText("Undefined ledger group.");
			return false;
		}

		int ans = JOptionPane.showConfirmDialog(null, "Data will be saved. Proceed ?");
		if (ans != JOptionPane.OK_OPTION) {
			return false;
		}

		return true;
	}
	
	public void loadTable() {
		// Clearing first keeps repeated loads from appending duplicate rows.
		tStyle.ClearRows();
		
		if(list.size()>0) {
			
			for(Ledger_Groups items:list) {
				model.addRow(new Object[] {
						items.getId(),
						items.getParentId(),
						items.getGroupNmae().toUpperCase(),
				});
			}
		}

	}

}
