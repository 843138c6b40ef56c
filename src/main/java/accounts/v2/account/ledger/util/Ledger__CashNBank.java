/*
 * Drives a ledger list window for cash and bank ledgers. setupUI binds the table, search field and
 * three summary labels and styles the columns. After that, loadAll, loadByGroup or loadSearch
 * fetch ledgers into the shared list field, and populateTable redraws the table from it. Only
 * loadAll also refreshes the cash and bank totals through setTotal, so otherwise the labels keep
 * their last values. addShortcut wires F5 to reload, Enter, M and U to open the statement, monthly
 * statement and address windows for the selected ledger, and typing in the search field to a row
 * filter.
 */
package accounts.v2.account.ledger.util;

import accounts.db.ledger.loader.LedgerList;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.entr.Ledger_Address;
import accounts.v2.account.ledger.ui.Ledger_Statement;
import accounts.v2.account.ledger.ui.Ledger_Statement_Monthly;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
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

public class Ledger__CashNBank {
	
	JInternalFrame frame;
	JTable table;
	JTextField TF_LedgerName;
	JLabel l_cashTotal,l_bankTotal,l_ledgerCount;
	DefaultTableModel model;
	TableStyle ts;
	/**
	 * Holds the ledgers from the last load; populateTable and setTotal both read it, and it stays
	 * null until a load method runs.
	 */
	ArrayList<Ledgers> list;

	public Ledger__CashNBank( JInternalFrame fRef ) {
		frame = fRef;
	}

	/**
	 * Must run before any load method or addShortcut, because those use the table, model, ts and
	 * label fields set here.
	 */
	public void setupUI(	JTable LedgerTable,JTextField TFLedgerName,JLabel lCashTotal,JLabel lBankTotal,
									JLabel lLedgerCount ) {
		table = LedgerTable;
		TF_LedgerName = TFLedgerName;
		l_cashTotal = lCashTotal;
		l_bankTotal = lBankTotal;
		l_ledgerCount = lLedgerCount;
		// The cast requires the table to be built on a DefaultTableModel, which populateTable
		// relies on for addRow.
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		// These indices match the row layout in populateTable: 3 is debit, 4 is credit, 5 is the
		// Dr/Cr side and 6 is the balance.
		ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(5, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();
	}
	public void loadAll(){
		LedgerList ll = new LedgerList();
		list = ll.getCashNBank().get();
		populateTable();
		setTotal();
	}
	
	public void loadByGroup(long LedgerGroup) {
		
		// group 16 is the cash group, anything else is loaded as bank
		if ( LedgerGroup == 16L) {
			list = new LedgerList().getCash().get();
		} else {
			list = new LedgerList().getBank().get();
		}
		
		// Totals are not recomputed here, so the labels still show the figures from the last
		// loadAll.
		populateTable();
	}
	
	public void loadSearch(long LedgerGroup){
		list = new LedgerList().getByGroup(LedgerGroup).get();
		populateTable();
	}

	private void setTotal(){
		
		BigDecimal cash_dr = BigDecimal.ZERO;
		BigDecimal cash_cr = BigDecimal.ZERO;
		BigDecimal cash_bal = BigDecimal.ZERO;
		BigDecimal bank_dr = BigDecimal.ZERO;
		BigDecimal bank_cr = BigDecimal.ZERO;
		BigDecimal bank_bal = BigDecimal.ZERO;
		
		String cashSide = "Dr";
		String bankSide = "Cr";
		
		for ( Ledgers ledger : list ) {
			// A ledger whose child or parent group is 16 counts as cash; every other ledger in the
			// list is summed as bank.
			if ( ledger.getChildGroupId() != 16L && ledger.getParentGroupId() != 16L ) {
				bank_dr = bank_dr.add( new BigDecimal( ledger.getDebit() ) );
				bank_cr = bank_cr.add( new BigDecimal( ledger.getCredit() ) );
			} else {
				cash_dr = cash_dr.add( new BigDecimal( ledger.getDebit() ) );
				cash_cr = cash_cr.add( new BigDecimal( ledger.getCredit() ) );
			}
		}
		// Example: cash debits of 500 and credits of 800 give -300, which the next lines turn into
		// 300 with side Cr, displayed as "300.00 Cr".
		cash_bal = cash_dr.subtract(cash_cr);
		bank_bal = bank_dr.subtract(bank_cr);
		
		// The sign is dropped here and carried by the Dr/Cr suffix instead; a zero balance stays
		// zero and shows Dr because debit equals credit.
		cash_bal = cash_bal.compareTo(BigDecimal.ZERO) > 0 ? cash_bal : cash_bal.multiply( new BigDecimal("-1"));
		bank_bal = bank_bal.compareTo(BigDecimal.ZERO) > 0 ? bank_bal : bank_bal.multiply( new BigDecimal("-1"));
		
		cashSide = cash_dr.compareTo(cash_cr) < 0 ? "Cr" : "Dr";
		bankSide = bank_dr.compareTo(bank_cr) < 0 ? "Cr" : "Dr";
		
		l_cashTotal.setText( df.format(cash_bal.doubleValue()) + " " + cashSide );
		l_bankTotal.setText( df.format(bank_bal.doubleValue()) + " " + bankSide );
		// The count covers every ledger in the list, cash and bank together.
		l_ledgerCount.setText( list.size() + " Ledgers" );
	}

	public void addShortcut() {
		WinKeysAction wKey = new WinKeysAction(frame);
		TableKeysAction tKey = new TableKeysAction(table);
		wKey.setFocusOnSearch(TF_LedgerName);
		wKey.setFocusOnTable(table);

		wKey.setF5(new OnWinKey() {

			@Override
			public void run() {
				loadAll();
			}
		});

		tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {

			@Override
			public void run() {
				// With no selection getSelectedRow returns -1, which getSelectedLedger cannot use,
				// so the handler returns early.
				if (table.getSelectedRow() < 0) return;
				new WindowOpener(frame).OpenDown(new Ledger_Statement(getSelectedLedger()));
			}
		});
		
		tKey.runOnKey(KeyEvent.VK_M, new OnTableKey() {

			@Override
			public void run() {
				if (table.getSelectedRow() < 0) return;
				new WindowOpener(frame).OpenDown(new Ledger_Statement_Monthly(getSelectedLedger()));
			}
		});
		
		tKey.runOnKey(KeyEvent.VK_U, new OnTableKey() {

			@Override
			public void run() {
				if (table.getSelectedRow() < 0) return;
				new WindowOpener(frame).OpenDown(new Ledger_Address(getSelectedLedger()));
			}
		});
		// Narrows the visible rows as the user types in the search field.
		new TableRowFilter(table).filterOnKeyPress(TF_LedgerName);
	}

	private void populateTable(){
		ts.ClearRows();
		
		// Rows were already cleared above, so an empty list leaves an empty table.
		if (list.isEmpty()) {
			return;
		}
		for ( int i=0; i<list.size() ; i++ ) {
			Ledgers lm = list.get(i);
			
			// A zero debit or credit shows as a blank cell rather than 0.00, while the balance is
			// always formatted.
			model.addRow( new Object[] {
						String.valueOf(lm.getId()),
						lm.getLedgerName(),
						lm.getGroupName(),
						( lm.getDebit() == 0.00 ) ? "" : df.format(lm.getDebit()),
						( lm.getCredit() == 0.00 ) ? "" : df.format(lm.getCredit()),
						lm.getCrdr(),
						df.format(lm.getBalance())
					});
		}
		model.fireTableDataChanged();;
	}
	
	private long getSelectedLedger(){
		// Reads the ledger id from column 0 of the selected view row, so the right ledger is found
		// even while the search filter hides rows.
		return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0 ).toString());
	}
	
	/**
	 * Instance field initialisers run at construction, so df is ready before any method uses it
	 * even though it is declared last.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	
}
