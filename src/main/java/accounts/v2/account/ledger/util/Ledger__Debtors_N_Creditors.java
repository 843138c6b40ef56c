/*
 * Shows debtor and creditor ledgers with contact details and balances, sums them into a debtors
 * label and a creditors label, and can print or export the table. Each load method fetches ledgers
 * and passes them through setList, which drops zero balances when the unpaid-only box is ticked.
 * populateTable then redraws from the list field; loadAll and getByDate also call setTotal.
 * getByDate rewrites the balance and side columns for the rows on screen as of a given time,
 * instead of reloading. setupUI must run before every other call, since the others use its table,
 * model, labels and check box.
 */
package accounts.v2.account.ledger.util;

import accounts.db.ledger.loader.LedgerBalance;
import accounts.db.ledger.loader.LedgerList;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.entr.Ledger_Address;
import accounts.v2.account.ledger.ui.Ledger_Statement;
import accounts.v2.account.ledger.ui.Ledger_Statement_Monthly;

import app.comp.db.CompanyData;
import app.utils.files.Table_XLSExport;
import app.utils.xtra.Decimals;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import printPreview.Print_JTable;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.OnWinKey;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Ledger__Debtors_N_Creditors {
	
	JInternalFrame frame;
	JTable table;
	JTextField TF_LedgerName;
	JLabel l_drTotal,l_crTotal,l_ledgerCount;
	JCheckBox chk_UnPaidOnly;
	DefaultTableModel model;
	TableStyle ts;
	/**
	 * Holds the ledgers after setList filtering; setTotal and populateTable read it.
	 */
	ArrayList<Ledgers> list;

	public Ledger__Debtors_N_Creditors( JInternalFrame fRef ) {
		frame = fRef;
	}

	public void setupUI(	JTable LedgerTable,JTextField TFLedgerName,JLabel lDebtor,JLabel lCreditor,
									JLabel lLedgerCount, JCheckBox UnPaidOnly) {
		table = LedgerTable;
		TF_LedgerName = TFLedgerName;
		l_drTotal = lDebtor;
		l_crTotal = lCreditor;
		l_ledgerCount = lLedgerCount;
		chk_UnPaidOnly = UnPaidOnly;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		// Column 6 is the balance cell written by populateTable and rewritten by getByDate.
		ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();
	}
	public void loadAll(){
		LedgerList ll = new LedgerList();
		ArrayList<Ledgers> tList = ll.getDebtorNCreditor().get();
		setList(tList);
		populateTable();
		setTotal();
	}
	
	public void loadByGroup(long LedgerGroup) {
		
		// group 26 holds debtors, group 25 holds creditors
		if ( LedgerGroup == 26L ) {
			ArrayList<Ledgers> tList = new LedgerList().getDebtors().get();
			setList(tList);
		}
		if ( LedgerGroup == 25L ) {
			ArrayList<Ledgers> tList = new LedgerList().getCreditors().get();
			setList(tList);
		}
		
		// Any other group id leaves list as it was, so the previous ledgers are simply redrawn;
		// totals are not updated here.
		populateTable();
	}
	
	public void loadSearch(long LedgerGroup){

		ArrayList<Ledgers> tList = new LedgerList().getByGroup(LedgerGroup).get();
		setList(tList);
		populateTable();
	}
	
	public void getByDate( long millis ) {
		// Loops over table.getRowCount(), the rows the view currently shows, so only rows passing
		// the search filter get the dated balance.
		for ( int i = 0; i < table.getRowCount(); i++ ) {
			long ledgerId = ts.getLong(i, 0);
			double balance = new LedgerBalance().getBalance( ledgerId ,millis );
			// Example: a balance of -1250.5 at millis is written to column 6 as its absolute value
			// 1250.5 through Decimals.get2, with Cr in column 7; zero or positive balances get Dr.
			double balances = balance<0.0 ? balance * -1.0:balance;
			table.setValueAt(Decimals.get2(balances), i, 6);
			table.setValueAt(balance >= 0.0 ?"Dr":"Cr", i, 7);
		}
		if ( chk_UnPaidOnly.isSelected() ) {
			// walk backwards so removing a row does not shift the ones still to check
			for ( int i=table.getRowCount()-1; i>=0; i-- ) {
				double balance = ts.getDouble(i, 6); 
				if ( balance == 0.0 ) {
					// The view index is converted because the model must be addressed by model row
					// when the view is filtered.
					model.removeRow( table.convertRowIndexToModel(i) );
				}
			}
		}
		// setTotal sums the list field, not the dated cells written above, so the labels reflect
		// the loaded debits and credits.
		setTotal();
	}

	
	public void setList( ArrayList<Ledgers> tList ) {
		// When unchecked, list is the loader's own ArrayList; when checked, a new list keeps only
		// ledgers whose balance is not exactly 0.0.
		if ( !chk_UnPaidOnly.isSelected() ) {
			list = tList;
		} else {
			list = new ArrayList<>();
			for ( Ledgers ledger :tList ){
				if (ledger.getBalance() != 0.0) {
					list.add(ledger);
				}
			}
		}
	}
	
	private void setTotal(){
		
		BigDecimal dr_dr = BigDecimal.ZERO;
		BigDecimal dr_cr = BigDecimal.ZERO;
		BigDecimal dr_bal = BigDecimal.ZERO;
		BigDecimal cr_dr = BigDecimal.ZERO;
		BigDecimal cr_cr = BigDecimal.ZERO;
		BigDecimal cr_bal = BigDecimal.ZERO;
		
		String dr = "Dr";
		String cr = "Cr";
		
		for ( Ledgers ledger : list ) {
			
			// A ledger counts as a debtor if its child or parent group is 26, and as a creditor
			// for 25. One matching both is added to both totals. One matching neither adds to no
			// total but still counts in the ledger count.
			if ( ledger.getChildGroupId()==26L || ledger.getParentGroupId() == 26L) {

				dr_dr = dr_dr.add( new BigDecimal( ledger.getDebit() ) );
				dr_cr = dr_cr.add( new BigDecimal ( ledger.getCredit() ) );
			}
			if ( ledger.getChildGroupId()==25L || ledger.getParentGroupId() == 25L) {
				cr_dr = cr_dr.add( new BigDecimal (ledger.getDebit()) );
				cr_cr = cr_cr.add( new BigDecimal ( ledger.getCredit())) ;
			}
		}
		// Example: debtor debits of 2000 and credits of 500 give 1500 Dr; creditor debits of 100
		// and credits of 900 give -800, shown as "800.00 Cr".
		dr_bal = dr_dr.subtract(dr_cr);
		cr_bal = cr_dr.subtract(cr_cr);
		
		dr_bal = dr_bal.compareTo(BigDecimal.ZERO) > 0 ? dr_bal : dr_bal.multiply( new BigDecimal("-1"));
		cr_bal = cr_bal.compareTo(BigDecimal.ZERO) > 0 ? cr_bal : cr_bal.multiply( new BigDecimal("-1"));
		
		// The side is Cr only when credits exceed debits, so equal sums give "0.00 Dr".
		dr = dr_dr.compareTo(dr_cr) < 0 ? "Cr" : "Dr";
		cr = cr_dr.compareTo(cr_cr) < 0 ? "Cr" : "Dr";

		
		l_drTotal.setText( df.format(dr_bal.doubleValue()) + " " + dr );
		l_crTotal.setText( df.format(cr_bal.doubleValue()) + " " + cr );
		l_ledgerCount.setText( list.size() + " Ledgers" );
	}

	public void addShortcut() {
		WinKeysAction wKey = new WinKeysAction(frame);
		TableKeysAction tKey = new TableKeysAction(table);
		wKey.setFocusOnSearch(TF_LedgerName);
		wKey.setFocusOnTable(table);

		// F5 reloads through loadAll, which reapplies the unpaid-only filter and recomputes
		// totals.
		wKey.setF5(new OnWinKey() {

			@Override
			public void run() {
				loadAll();
			}
		});

		tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {

			@Override
			public void run() {
				if (table.getSelectedRow() < 0) return;
				new WindowOpener(frame).OpenDown(new Ledger_Statement(getSelectedLedger()));
			}
		});
		
		tKey.runOnKey(KeyEvent.VK_L, new OnTableKey() {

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
		new TableRowFilter(table).filterOnKeyPress(TF_LedgerName);
	}

	private void populateTable(){
		ts.ClearRows();
		
		if (list.isEmpty()) {
			return;
		}
		for ( int i=0; i<list.size() ; i++ ) {
			Ledgers lm = list.get(i);
			
			// Eight cells per row in the order that print and export use as columns 0 to 7; area
			// and locality share one cell, joined by a space.
			model.addRow( new Object[] {
						String.valueOf(lm.getId()),
						lm.getLedgerName(),
						lm.getGroupName(),
						lm.getAddress(),
						lm.getArea()+" "+lm.getLocality(),
						lm.getPhoneNo(),
						Decimals.get2(lm.getBalance()),
						lm.getCrdr()
					});
		}
		model.fireTableDataChanged();;
	}
	
	private long getSelectedLedger(){
		// Reads column 0 of the selected view row; the key handlers check for a selection first
		// because getSelectedRow returns -1 without one.
		return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0 ).toString());
	}
	DecimalFormat df = new DecimalFormat("0.00");
	
	public void print() {
		
		// Report parameters are the company details, the current label texts as totals and an
		// empty balance total.
		Map<String, String> hm = new HashMap<String, String>();
		hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName() );
		hm.put("COMPANY_ADDRESS", CompanyData.getCompany().getAddress() );
		hm.put("DEBIT_TOTAL",""+l_drTotal.getText() );
		hm.put("CREDIT_TOTAL",""+l_crTotal.getText() );
		hm.put("BALANCE_TOTAL","" );
		// Maps each of the first eight column names to COLUMN_n, so the table needs at least eight
		// columns, as populateTable fills.
		for ( int col=0; col<8; col++ ){
			hm.put( table.getColumnName(col),"COLUMN_"+col );
		}
		// A relative path, resolved against the working directory the program runs in.
		String fileName = "info/print/001_ledgerlist__debtor_creditor.jasper" ;
		Print_JTable PT = new Print_JTable("LEDGERS :: DEBTOR & CREDITOR"	, fileName ,
									hm, table );
		new WindowOpener(frame).OpenDown(PT);
	}
	
	public void export() {
		// Header labels line up one to one with the column indices passed to the exporter.
		String[] header = new String[] {"SL_NO","LEDGER A/C","GROUP","ADDRESS","AREA/LOCALITY","PHONE NO","BALANCE","CRDR"};
		int[] columns = new int[] {0,1,2,3,4,5,6,7};
		Table_XLSExport exp = new Table_XLSExport(table,header,columns);
		new WindowOpener(frame).OpenDown(exp);
	}
}
