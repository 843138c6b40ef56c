package accounts.v2.account.ledger.util;

import accounts.db.account.load.StatementLoader;
import accounts.db.account.sav.AcDelete;
import accounts.db.ledger.LedgerLoader;
import accounts.models.Accounts;
import accounts.models.Ledgers;

import app.utils.xtra.Duration;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.TableRowFilter;

import uistyle.table.style.TableStyle;

/**
 * Shows one ledger's entries for a date range, with totals, the ledger's name and group, and a
 * pass that deletes entries with repeated vouchers.
 */
public class Ledger__Statement {

	JInternalFrame frame;
	JTable table;
	DefaultTableModel tModel;
	TableStyle ts;


	public Ledger__Statement(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Column 0 holds the entry id and is hidden. The text field filters rows as the user types.
	 */
	public void setupUI(JTable table,JTextField tf) {
		this.table = table;
		tModel = (DefaultTableModel) table.getModel();
		ts=new TableStyle(table);

		ts.changeHeader();
		ts.ClearRows();
		ts.HideColumn(0);

		ts.cellAlign(COL_DEBIT, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_CREDIT, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_CRDR, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_BALANCE, TableStyle.CELL_ALIGN_RIGHT);

		ts.autoResize();
		new TableRowFilter(table).filterOnKeyPress(tf);
	}

	// A zero date falls back to the current month's bounds
	public void setupUI(JXDatePicker dt_from,JXDatePicker dt_to,long from,long to) {
		this.dt_from=dt_from;
		this.dt_to=dt_to;
		long month[]=new Duration().getThisMonth();
		this.dt_from.setDateInMillis(from==0?month[0]:from);
		this.dt_to.setDateInMillis(to==0?month[1]:to);
	}

	public void setupUI(JLabel l_ledger_name,JLabel l_ledger_group, JLabel l_debit,JLabel l_credit, JLabel l_balance) {
		this.l_ledger_name=l_ledger_name;
		this.l_ledger_group=l_ledger_group;
		this.l_debit=l_debit;
		this.l_credit=l_credit;
		this.l_balance=l_balance;
	}

	/**
	 * Needs the date pickers and labels from the other setupUI overloads. The duplicate check must
	 * run after populateTable because it reads the table rows; when it removes entries, the
	 * statement is loaded again so the table and totals no longer show them.
	 */
	public void loadStatement(long ledgerId) {
		// The range is widened to the start of the first day and the end of the last day, so both
		// end dates are fully included.
		long f=ds.getFirstMillisOfDay(dt_from);
		long t=ds.getLastMillisOfDay(dt_to);


		stmtLoader=new StatementLoader(ledgerId);

		acList=stmtLoader.getStatement(f, t);
		populateTable();
		loadTotal();
		loadLedger(ledgerId);
		if(removeDuplicateIfFound()) {
			loadStatement(ledgerId);
		}
	}

	public Ledgers getLedger() {
		return ledgers;
	}

	private void loadTotal() {
		l_debit.setText(df.format(stmtLoader.getTotalDebit()));
		l_credit.setText(df.format(stmtLoader.getTotalCredit()));
		l_balance.setText(df.format(stmtLoader.getBalance())+" "+stmtLoader.getCrDr());
	}
	
	private void loadLedger(long ledgerId) {
		ledgers=new LedgerLoader().getLedger(ledgerId);
		l_ledger_name.setText(ledgers.getLedgerName());
		l_ledger_group.setText(ledgers.getGroupName());
	}

	// Rows sharing voucher type and number are treated as duplicate entries and deleted; returns
	// whether any entry was deleted
	private boolean removeDuplicateIfFound() {
		int removed=0;
		int rows=table.getRowCount()-1;
		for(int e=rows;e>=0;e--) {
			int found=0;
			String vchType=ts.getString(e, COL_VCH_TYPE).trim();
			String vchNo=ts.getString(e, COL_VCH_NO).trim();
			// Note rows have blank voucher type and number, so they are never counted as
			// duplicates.
			if(!vchType.isEmpty()&&!vchNo.isEmpty()) {
				// The row matches itself, so only a count above 1 means a repeat.
				for(int i=0;i<table.getRowCount();i++) {
					String xvchType=ts.getString(i, COL_VCH_TYPE).trim();
					String xvchNo=ts.getString(i, COL_VCH_NO).trim();
					if(vchType.equals(xvchType) && vchNo.equals(xvchNo)) {
						found++;
					}
				}
			}
			// Each row of a matching pair reaches this point. For example, two rows with the same
			// type and number each count 2, so deleteDuplicate is called twice; it keeps each
			// ledger's first entry, so the second call deletes nothing.
			if(found>1) {
				System.err.println("Duplicate Entry found in row : "+e);
				removed+=new AcDelete().deleteDuplicate(vchType,vchNo);
			}
		}
		return removed>0;
	}

	private void populateTable() {
		ts.clearRows();
		if (acList.isEmpty()) {
			return;
		}
		for (Accounts lm : acList) {
			tModel.addRow(new Object[] {
					String.valueOf(lm.getId()),
					ds.LongToStrDate(lm.getLongdate()), 
					lm.getParticulars(), 
					lm.getVoucher_type(),
					lm.getVoucher_no(),
					lm.getDebit()==0?"":df.format(lm.getDebit()),
					lm.getCredit()==0?"":df.format(lm.getCredit()),
					lm.getCrdr(),
					df.format(lm.getBalance()),
					""
			});

			// The note goes on its own row below the entry
			if (!lm.getNote().isEmpty()) {
				// Repeats the entry id in column 0 so the note row belongs to its entry; every
				// other cell is blank.
				tModel.addRow(new Object[] {
						String.valueOf(lm.getId()),"", 
						lm.getNote(), 
						"","","","","","","",
				});
			}
			tModel.fireTableDataChanged();
		}
	}

	DateSetter ds = new DateSetter();
	DecimalFormat df = new DecimalFormat("0.00");
	JXDatePicker dt_from, dt_to;

	ArrayList<Accounts> acList;
	Ledgers ledgers;
	StatementLoader stmtLoader;

	JLabel l_ledger_name,l_ledger_group,l_balance,l_debit,l_credit;
	/**
	 * These indices must follow the column order used in populateTable.
	 */
	int COL_SL_NO=0,COL_DATE=1,COL_PARTICULARS=2,COL_VCH_TYPE=3,COL_VCH_NO=4,COL_DEBIT=5,COL_CREDIT=6,COL_CRDR=7,COL_BALANCE=8,COL_NOTE=9;

}
