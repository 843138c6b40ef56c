/*
 * Builds a month-by-month statement for one ledger across a financial year. loadStatement first
 * adds placeholder rows, one for the opening balance and one per FYMonths month. setData then
 * writes figures into those rows by index, keeping running debit and credit totals, and loadTotal
 * shows the totals in labels. getBalance and getCrDr derive the balance size and its side from the
 * same totals. setShortCut binds Enter on a month row to open the detailed statement for that
 * month's date range.
 */
package accounts.v2.account.ledger.util;

import accounts.db.account.load.StatementLoader;
import accounts.models.Accounts;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.ui.Ledger_Statement;

import app.utils.xtra.FYMonths;

import globals.DateSetter;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Ledger__Statement_Monthly {

	JInternalFrame frame;
	JTable table;
	DefaultTableModel tModel;
	TableStyle ts;
	/**
	 * Search field; once it is emptied, the next key release clears the table.
	 */
	JTextField TF_LedgerName;


	public Ledger__Statement_Monthly(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setupUI(JTable table,JTextField tf) {
		this.table = table;
		tModel = (DefaultTableModel) table.getModel();
		TF_LedgerName=tf;
		ts=new TableStyle(table);

		ts.changeHeader();
		ts.ClearRows();

		ts.cellAlign(COL_OPENING, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_DEBIT, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_CREDIT, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_CRDR, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(COL_BALANCE, TableStyle.CELL_ALIGN_RIGHT);



		ts.autoResize();
	}


	/**
	 * These labels must be set before loadStatement, because loadTotal writes to them.
	 */
	public void setupUI(JLabel l_debit,JLabel l_credit, JLabel l_balance) {
		this.l_debit=l_debit;
		this.l_credit=l_credit;
		this.l_balance=l_balance;
	}

	/**
	 * Order matters: setData writes into rows that loadDefaultData creates, and loadTotal reads
	 * the totals that setData leaves.
	 */
	public void loadStatement(long ledgerId) {
		loadDefaultData();
		setData(ledgerId);
		loadTotal();	

	}

	public Ledgers getLedger() {
		return ledgers;
	}

	/**
	 * The Enter handler in setShortCut uses this ledger's id to open the detailed statement.
	 */
	public void setLedger(Ledgers ledger) {
		this.ledgers=ledger;
	}

	private void loadTotal() {
		l_debit.setText(df.format(T_DEBIT.doubleValue()));
		l_credit.setText(df.format(T_CREDIT.doubleValue()));
		l_balance.setText(df.format(getBalance())+" "+getCrDr());
	}

	// One row for the opening balance, then one per month of the financial year
	private void loadDefaultData() {
		// Row indexes are fixed from here on: row 0 is the opening balance and row i+1 is month i
		// of mList.
		ts.ClearRows();
		acList=new ArrayList<Accounts>();
		mList=new FYMonths().getMonths();

		Accounts ac1=new Accounts();
		ac1.setParticulars("OPENING BALANCE");
		acList.add(ac1);

		for(FYMonths.FYDates fDate: mList) {
			Accounts acc=new Accounts();
			acc.setParticulars(fDate.getStrMonth());
			acList.add(acc);
		}

		populateTable();
	}

	private void populateTable() {
		if (acList.isEmpty()) {
			return;
		}
		// Serial numbers start at 1, so the opening row shows 1.
		int counter=0;
		for (Accounts lm : acList) {
			counter++;
			tModel.addRow(new Object[] { 
					String.valueOf(counter), 
					lm.getParticulars(), 
					lm.getOpening()==0?"":df.format(lm.getOpening()),
					lm.getDebit()==0?"":df.format(lm.getDebit()),
					lm.getCredit()==0?"":df.format(lm.getCredit()),
					lm.getCrdr(),
					df.format(lm.getBalance()),
					lm.getNote()				
			});

			tModel.fireTableDataChanged();
		}
	}


	private void setData(long ledgerId) {
		// Resetting the totals stops a second load from adding to the first one's sums.
		T_DEBIT=BigDecimal.ZERO;
		T_CREDIT=BigDecimal.ZERO;

		StatementLoader stmt=new StatementLoader(ledgerId);
		Accounts opening=stmt.getOpening();

		// The running totals start from the opening debit and credit, so every month's balance
		// includes the opening amount.
		T_DEBIT=new BigDecimal(opening.getDebit());
		T_CREDIT=new BigDecimal(opening.getCredit());

		// Only the list entry is replaced; the table row is updated by the setValueAt calls below.
		acList.set(0, opening);

		table.setValueAt(opening.getDebit()==0?"": df.format(opening.getDebit()),0,COL_DEBIT);
		table.setValueAt(opening.getCredit()==0?"": df.format(opening.getCredit()),0,COL_CREDIT);

		table.setValueAt(getCrDr(),0,COL_CRDR);
		table.setValueAt(df.format(getBalance()),0,COL_BALANCE);

		// Formatted with the default locale as "MMM yyyy". If no month string matches it, the loop
		// fills every month.
		String curMonth= new SimpleDateFormat(MONTH_YEAR).format(new Date());
		for(int i=0;i<mList.size();i++) {
			Accounts ac=stmt.getTransaction(mList.get(i).getDatFrom(), mList.get(i).getDatTo());
			// The opening is read before this month is added to the totals. For example, with
			// totals of 100 debit and 0 credit, it shows "100.00 Dr"; adding a debit of 50 and a
			// credit of 200 then makes the row balance 50.00 Cr.
			ac.setOpening(getBalance());
			ac.setCrdr(getCrDr());
			
			table.setValueAt(ac.getOpening()==0?"": df.format(ac.getOpening())+" "+ac.getCrdr(),i+1,COL_OPENING);
			table.setValueAt(ac.getDebit()==0?"": df.format(ac.getDebit()),i+1,COL_DEBIT);
			table.setValueAt(ac.getCredit()==0?"": df.format(ac.getCredit()),i+1,COL_CREDIT);

			T_DEBIT=T_DEBIT.add(new BigDecimal(ac.getDebit()));
			T_CREDIT=T_CREDIT.add(new BigDecimal(ac.getCredit()));


			// These reflect the totals after this month's amounts are added.
			table.setValueAt(getCrDr(),i+1,COL_CRDR);
			table.setValueAt(df.format(getBalance()),i+1,COL_BALANCE);


			tModel.fireTableDataChanged();
			// Months after the current one are left empty
			if(mList.get(i).getStrMonth().equals(curMonth))
				break;
		}
	}


	public String getCrDr() {
		// A zero balance is reported as "Dr".
		BigDecimal bal=T_DEBIT.subtract(T_CREDIT);
		return (bal.compareTo(ZERO)<0)?"Cr":"Dr";
	}

	/**
	 * Returns the absolute difference between the totals; the side comes from getCrDr.
	 */
	public double getBalance(){
		BigDecimal bal =T_DEBIT.subtract(T_CREDIT);
		BigDecimal newBal=bal.compareTo(ZERO)<0?bal.multiply(MINUS_ONE):bal;
		return	newBal.doubleValue();
	}

	public void setShortCut() {
		WinKeysAction wKey=new WinKeysAction(frame);

		wKey.setFocusOnSearch(TF_LedgerName);
		wKey.setFocusOnTable(table);

		TableKeysAction tKey=new TableKeysAction(table);
		tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {

			@Override
			public void run() {
				int row=table.getSelectedRow();
				// Row 0 is the opening balance; month rows start at 1
				if(row<1)
					return;
				// Subtracting 1 maps the table row back to its index in mList.
				long f=mList.get(row-1).getDatFrom();
				long t=mList.get(row-1).getDatTo();
				new WindowOpener(frame).Open(new Ledger_Statement(ledgers.getId(),f, t));
			}
		});

		TF_LedgerName.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if(TF_LedgerName.getText().isEmpty())
					ts.ClearRows();
			}
		});
	}

	DateSetter ds = new DateSetter();
	DecimalFormat df = new DecimalFormat("0.00");
	List<FYMonths.FYDates> mList;
	final String MONTH_YEAR="MMM yyyy";
	JXDatePicker dt_from, dt_to;

	ArrayList<Accounts> acList;
	Ledgers ledgers;
	StatementLoader stmtLoader;

	JLabel l_balance,l_debit,l_credit;
	int 
	COL_SL_NO=0,
	COL_MONTH_YEAR=1,
	COL_OPENING=2,
	COL_DEBIT=3,
	COL_CREDIT=4,
	COL_CRDR=5,
	COL_BALANCE=6,
	COL_NOTE=7;
	
	BigDecimal 
	MINUS_ONE=new BigDecimal("-1"), 
	ZERO=BigDecimal.ZERO,
	T_DEBIT=BigDecimal.ZERO,
	T_CREDIT=BigDecimal.ZERO;
}
