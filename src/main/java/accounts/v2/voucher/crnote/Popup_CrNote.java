/*
 * Context menu for a credit-note table offering edit, print and delete of the selected voucher;
 * the constructor builds the three items, then wires their listeners. Each action reads the
 * voucher id from column 0 of the selected row, and delete also reads the voucher number from
 * column 2.
 */
package accounts.v2.voucher.crnote;

import accounts.v2.voucher.entr.Ac_CreditNote;
import accounts.v2.voucher.utils.Ac_Delete;
import accounts.v2.voucher.utils.Vch_PrintMap;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import reports.preview.ui.PrintView;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Popup_CrNote extends JPopupMenu {

	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	
	JMenuItem edit, print, delete;
	
	/**
	 * The model is cast to DefaultTableModel here, so the table must use one.
	 */
	public Popup_CrNote(JInternalFrame frame, JTable table) {
		this.frame = frame;
		this.table = table;
		model = (DefaultTableModel) table.getModel();
		
		init();
		Actions();
	}
	
	private void init(){
		edit = new JMenuItem("Edit Voucher");
		print = new JMenuItem("Print Voucher");
		delete = new JMenuItem("Delete Voucher");
		
		Font f = new Font("Tahoma", Font.PLAIN, 14);
		Insets i = new Insets(5, 5, 5, 5);
		
		edit.setFont(f);
		print.setFont(f);
		delete.setFont(f);
		
		edit.setMargin(i);
		print.setMargin(i);
		delete.setMargin(i);
		
		add(edit);
		add(print);
		add(delete);
		
	}
	
	/**
	 * The handlers use table.getSelectedRow() as it is, so they depend on a row being selected
	 * when the menu is shown.
	 */
	private void Actions(){
		edit.addActionListener(e -> {
			new WindowOpener(frame).OpenDown(new Ac_CreditNote(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString())));
		});
		
		print.addActionListener(e -> {
			long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
			
			// Prints through a compiled report file, fed with the parameter map built for this
			// voucher id.
			String file = "info/print/vch_cr_note.jasper";
			Map maps = new Vch_PrintMap().getVchMap(id);
			new PrintView().view(file,maps);
		});
		
		delete.addActionListener(e -> {
			int row = table.getSelectedRow(); 
			
			long id = Long.parseLong(table.getValueAt(row,0).toString());
			String vchNo = table.getValueAt(row,2).toString();
			// An empty voucher number ends the delete before any confirmation prompt.
			if(vchNo.isEmpty())return;
			
			int ans = JOptionPane.showConfirmDialog(null, "Record will be deleted. Proceed? ");
			if (ans != JOptionPane.YES_OPTION) { 
				return;
			}
			
			boolean deleted = new Ac_Delete(id,vchNo).crNote();
			if(deleted) { 
				// The voucher's rows, which sit together under its first row and carry its id, are
				// removed only after the delete succeeds.
				new TableStyle(table).removeRowGroup(row);
			}
			
		});
		
	}
	
}
