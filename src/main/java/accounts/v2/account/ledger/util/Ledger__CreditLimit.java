/*
 * Lists ledgers with their address, phone and credit limit, and lets the user act on the selected
 * row. setupUI must run first to bind the table, search field and labels and to style the table.
 * loadAll or loadSearch then replace the list field, and populateTable redraws every row from it.
 * addShortcut maps F5 to reload, Enter to the credit limit update window, L to the monthly
 * statement and U to the address window, and attaches a search-as-you-type row filter.
 */
package accounts.v2.account.ledger.util;

import accounts.db.ledger.loader.LedgerList;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.entr.Ledger_Address;
import accounts.v2.account.ledger.ui.Ledger_Statement_Monthly;
import accounts.v2.account.ledger.ui.Update_CrLimit;

import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.OnWinKey;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Ledger__CreditLimit {
	
	JInternalFrame frame;
	JTable table;
	JTextField TF_LedgerName;
	JLabel l_crLimit,l_ledgerCount;
	DefaultTableModel model;
	TableStyle ts;
	/**
	 * Holds the ledgers last loaded by loadAll or loadSearch, which populateTable turns into rows.
	 */
	ArrayList<Ledgers> list;

	public Ledger__CreditLimit( JInternalFrame fRef ) {
		frame = fRef;
	}

	public void setupUI(	JTable LedgerTable,JTextField TFLedgerName,JLabel lCrLimit,JLabel lLedgerCount ) {
		table = LedgerTable;
		TF_LedgerName = TFLedgerName;
		l_crLimit = lCrLimit;
		l_ledgerCount = lLedgerCount;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		// Column 5 holds the formatted credit limit written by populateTable.
		ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();
	}
	public void loadAll(){
		LedgerList ll = new LedgerList();
		list = ll.creditLimit().get();
		populateTable();
	}
	public void loadSearch(long LedgerGroup){
		list = new LedgerList().getByGroup(LedgerGroup).get();
		populateTable();
	}

	public void addShortcut() {
		WinKeysAction wKey = new WinKeysAction(frame);
		TableKeysAction tKey = new TableKeysAction(table);
		wKey.setFocusOnSearch(TF_LedgerName);
		wKey.setFocusOnTable(table);

		// F5 reloads the full credit limit list, replacing any group search result.
		wKey.setF5(new OnWinKey() {

			@Override
			public void run() {
				loadAll();
			}
		});

		tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {

			@Override
			public void run() {
				// Opens the credit limit editor for the ledger id found in column 0 of the
				// selected row.
				new WindowOpener(frame).OpenDown(new Update_CrLimit( getSelectedLedger() ));
			}
		});
		
		tKey.runOnKey(KeyEvent.VK_L, new OnTableKey() {

			@Override
			public void run() {
				new WindowOpener(frame).OpenDown(new Ledger_Statement_Monthly(getSelectedLedger()));
			}
		});
		
		tKey.runOnKey(KeyEvent.VK_U, new OnTableKey() {

			@Override
			public void run() {
				new WindowOpener(frame).OpenDown(new Ledger_Address(getSelectedLedger()));
			}
		});
		new TableRowFilter(table).filterOnKeyPress(TF_LedgerName);
	}

	private void populateTable(){
		ts.ClearRows();
		
		// The table was cleared just before, so an empty result shows no rows.
		if (list.isEmpty()) {
			return;
		}
		for ( int i=0; i<list.size() ; i++ ) {
			Ledgers lm = list.get(i);
			
			// Six cells per row, in the order id, name, group, address, phone and credit limit;
			// the table model needs at least this many columns.
			model.addRow( new Object[] {
						String.valueOf(lm.getId()),
						lm.getLedgerName(),
						lm.getGroupName(),
						lm.getAddress(),
						lm.getPhoneNo(),
						df.format(lm.getCredit_limit())
					});
		}
		model.fireTableDataChanged();;
	}
	
	private long getSelectedLedger(){
		// Takes the id from column 0 of the selected view row, so it stays correct while the
		// search filter hides rows.
		return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0 ).toString());
	}
	/**
	 * Field initialisers run at construction, so df is available to populateTable despite its
	 * position.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	
	public void export() {
		String[] header = new String[] {"SL_NO","LEDGER A/C","GROUP","ADDRESS","PHONE NO","DEBIT","CREDIT","CRDR","BALANCE"};
		int[] columns = new int[] {0,1,2,3,4,5,6,7,8};
	}
}
