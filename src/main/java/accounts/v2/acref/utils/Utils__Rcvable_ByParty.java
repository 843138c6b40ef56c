/*
 * Builds an outstanding-by-party view for one ledger in a Swing table. A background load fetches
 * the ledger's statement entries, their account references and the ledger record. The event thread
 * then adds one row per entry and works out adjusted, on-account and pending amounts from the
 * matching references. Cleared rows are dropped, the remaining amounts are summed into three total
 * labels, and only after that are the numeric cells rewritten as "Dr"/"Cr" text. Printing, Excel
 * export and the adjust-against key action all read the finished table.
 */
package accounts.v2.acref.utils;

import accounts.db.acRef.load.Payable_Loader;
import accounts.db.ledger.LedgerLoader;
import accounts.ledger_master.Ledger_MasterLoader;
import accounts.models.AcRef;
import accounts.models.Accounts;
import accounts.models.Ledgers;
import accounts.v2.acref.entr.Entr__RefAdjustAgnst;

import app.comp.db.CompanyData;
import app.utils.files.Table_XLSExport;
import app.utils.xtra.Background;
import app.utils.xtra.DateTimes;


import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import printPreview.Print_JTable;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

/**
 * Keeps the frame, table, labels and loaded data as shared mutable fields, so setTable, setUI and
 * setLedger must all be called before loadAll fills the table.
 */
public class Utils__Rcvable_ByParty {

	/**
	 * The frame is used to report a failed load and is the parent of every window this class
	 * opens.
	 */
	public Utils__Rcvable_ByParty(JInternalFrame frame) {
		this.frame=frame;
	}
	
	public void setTable(JTable table) {
		this.table = table;
		// The cast requires the table to be backed by a DefaultTableModel; any other model type
		// throws ClassCastException here.
		this.model = (DefaultTableModel) table.getModel();
		
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.clearRows();
		// Right-aligns the five columns that hold amounts or day counts.
		ts.cellAlign(VCH_AMOUNT, ts.CELL_ALIGN_RIGHT);
		ts.cellAlign(ADJUSTED,   ts.CELL_ALIGN_RIGHT);
		ts.cellAlign(PENDING,    ts.CELL_ALIGN_RIGHT);
		ts.cellAlign(ON_ACCOUNT, ts.CELL_ALIGN_RIGHT);
		ts.cellAlign(DAYS,       ts.CELL_ALIGN_RIGHT);
		ts.autoResize();
	}
	
	public void setUI(JLabel l_LedgerName,JLabel l_onAccount,JLabel l_pending,JLabel b) {
		this.l_LedgerName = l_LedgerName;
		this.l_onAccount  = l_onAccount;
		this.l_pending    = l_pending;
		this.lBalance     = b;
	}
	
	public void setLedger(long ledgerId) {
		this.ledgerId = ledgerId;
	}
	
	/**
	 * Runs the database reads off the event thread; the loaded lists and ledger are only read in
	 * done(), after doInBackground has returned.
	 */
	public void loadAll() {
		ts.clearRows();
		SwingWorker<Void,Void>task = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				// The range runs from time zero up to the moment of loading, so every entry dated
				// before now is included.
				Payable_Loader loader = new Payable_Loader(ledgerId);
				list  = loader.loadStatement(0L, System.currentTimeMillis());
				acRefs= loader.getAcRef(0L,System.currentTimeMillis());
				
				LedgerLoader load = new LedgerLoader();
				ledger = load.getLedger(ledgerId);
				
				return null;
			}
			@Override
			protected void done() {
				// On a failed load the method returns here, and the table stays as cleared at the
				// start of loadAll.
				if (Background.failed(this, frame)) return;
				System.out.println("list size: "+acRefs.size());
				setTableItem();
				// The order matters. setRefType fills REF_TYPE, which setUnAdjusted and
				// removeClearedRefs branch on. totals parses the cells as plain numbers, so it
				// must run before setCrDr turns them into text such as "600.00 Cr", which new
				// BigDecimal cannot parse.
				setRefType();
				setUnAdjusted();
				
				removeClearedRefs();
				totals();
				setCrDr();
				setLedgerDetail();
			}
		};
		
		// The SwingWorker is a Runnable, so it runs on a single-thread scheduled executor after a
		// 200 microsecond delay; shutdown() lets the executor's thread end once that run is done.
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		executor.schedule(task, 200, TimeUnit.MICROSECONDS);
		executor.shutdown();
	}
	
	/**
	 * Each row starts as ON ACCOUNT with empty computed cells; the cell order must match the
	 * column constants at the end of the class.
	 */
	private void setTableItem() {
		ts.ClearRows();
		if(list.isEmpty())
			return;
		
		for(Accounts acc : list) {
			model.addRow(new Object[] {
				""+acc.getId(),
				dTime.getStrDate(acc.getLongdate()),
				acc.getVoucher_type(),
				acc.getVoucher_no(),
				acc.getBalance(),
				"",//ADJUSTED
				"",//ON_ACCOUNT
				"",//PENDING
				"",//DUE_DATE
				"",//DAYS
				"ON ACCOUNT"
			});
		}model.fireTableDataChanged();
	}
	
	/**
	 * Every AcRef with the same voucher type and number is applied in list order. With several
	 * matches, the last one's type stays in REF_TYPE, and each match gets its own setPaid call,
	 * which can overwrite the cells an earlier match wrote.
	 */
	private void setRefType() {
		for(int i=0; i<table.getRowCount(); i++) {
			// The voucher amount is read here as the raw balance and is parsed again in setPaid.
			String vchType = table.getValueAt(i,VCH_TYPE).toString();
			String vchNo   = table.getValueAt(i,VCH_NO).toString();
			String vchAmount = table.getValueAt(i,VCH_AMOUNT).toString();
			for(AcRef ref : acRefs) {
				if(ref.getVchType().equals(vchType) && ref.getVchNo().equals(vchNo)) {
					String refType = ref.getRefType();
					table.setValueAt(
							refType.isEmpty()?"ON ACCOUNT":refType,
								i, REF_TYPE);
					setPaid(i,vchAmount,ref);
				}
			}
			
		}
	}
	
	/**
	 * For NEW_REF, pending is the voucher amount less the paid amount, with the sign flipped for
	 * credits. Debit example: amount 1000, paid 400 gives 600.00. Credit example: amount -1000
	 * gives vchAmount 1000.00, and pending is (1000 - 400) * -1 = -600, later shown as "600.00
	 * Cr".
	 */
	private void setPaid(int row,String amount,AcRef ref) {
		boolean isDebit = ref.getIsDebit().equals("Y");
		String refType = ref.getRefType().isEmpty() ? 
				"ON ACCOUNT" : ref.getRefType();
		
		BigDecimal paidAmount = BigDecimal.valueOf(ref.getPaidAmount());
		BigDecimal vchAmount = new BigDecimal(amount);
		BigDecimal pendings  = BigDecimal.ZERO;
		long dueDate = ref.getVchDueDate();
		String strDate  = dTime.getStrDate(dueDate);
		// Elapsed milliseconds since the due date; this is negative when the due date is still in
		// the future.
		long time = System.currentTimeMillis() - dueDate;
		
		// Integer division by 86,400,000 ms truncates toward zero, so 36 hours past due gives 1
		// day and a due date 12 hours ahead gives 0.
		long days = time / (24 * 60 * 60 * 1000);
		//set amount
		if(refType.equals("NEW_REF")) {
			//it is credit
			if(!isDebit) {
				// The negated amount is used only to compute pending; the VCH_AMOUNT cell itself
				// keeps the original value.
				vchAmount = vchAmount.multiply(MINUS_ONE).setScale(2,RoundingMode.HALF_EVEN);
				pendings  = vchAmount.subtract(paidAmount).multiply(MINUS_ONE);
			}
			if(isDebit) {
				pendings  = vchAmount.subtract(paidAmount).setScale(2,RoundingMode.HALF_EVEN);
			}
			
			table.setValueAt(pendings,row,PENDING);
			table.setValueAt(strDate, row,DUE_DATE);
			table.setValueAt(String.valueOf(days),row,DAYS);
		}
		
		if(refType.equals("AGAINST REF")) {
			// Adjusted is the sum of paid amounts over all references for this voucher, whatever
			// their reference type.
			BigDecimal totalPaid = getTotalPaid(ref.getVchType(),ref.getVchNo());
			table.setValueAt(totalPaid,row,ADJUSTED);
		}
		
	}
	/**
	 * Returns zero when no reference matches the voucher type and number.
	 */
	private BigDecimal getTotalPaid(String vchType,String vchNo) {
		BigDecimal paid = BigDecimal.ZERO;
		for(AcRef a: acRefs) {
			if(a.getVchType().equals(vchType) && a.getVchNo().equals(vchNo)) {
				paid = paid.add(BigDecimal.valueOf(a.getPaidAmount()));
			}
		}
		return paid;
	}
	
	/**
	 * ON ACCOUNT rows carry their whole voucher amount as on-account. AGAINST REF rows carry the
	 * amount moved toward zero by the adjusted total, so -500 with 200 adjusted gives -300 and 500
	 * gives 300. NEW_REF rows leave ON_ACCOUNT empty.
	 */
	private void setUnAdjusted() {
		for(int i=0; i<table.getRowCount(); i++) {
			String refType    = table.getValueAt(i,REF_TYPE).toString();
			String vchAmount  = table.getValueAt(i,VCH_AMOUNT).toString();
			String paid       = table.getValueAt(i,ADJUSTED).toString();
			BigDecimal vAmount  = vchAmount.isEmpty() ? 
					BigDecimal.ZERO : new BigDecimal(vchAmount);
			boolean isNegative = vAmount.compareTo(BigDecimal.ZERO) < 0;
			if(refType.equals("ON ACCOUNT")) {
				table.setValueAt(vchAmount, i, ON_ACCOUNT);
			}
			
			if(refType.equals("AGAINST REF")) {
				BigDecimal adjusted  = paid.isEmpty()?
						BigDecimal.ZERO : new BigDecimal(paid);
				BigDecimal onAcc = isNegative ? vAmount.add(adjusted) : vAmount.subtract(adjusted);
				table.setValueAt(onAcc, i, ON_ACCOUNT);
			}
		}
	}
	
	//remove NEW_REF rows with nothing pending and AGAINST REF rows with nothing left on account
	private void removeClearedRefs() {
		// Walking from the last row to the first keeps the indices of rows not yet visited valid
		// after removeRow shifts the rows below.
		int start = table.getRowCount()-1;
		int end = -1;
		
		for(int i=start; i>end; i--) {
			String refType   = table.getValueAt(i,REF_TYPE).toString();
			String vchAmount = table.getValueAt(i,VCH_AMOUNT).toString();
			String pending   = table.getValueAt(i,PENDING).toString();
			String onAc      = table.getValueAt(i,ON_ACCOUNT).toString();
			BigDecimal pndg  = pending.isEmpty() ? BigDecimal.ZERO : new BigDecimal(pending);
			BigDecimal vchA  = vchAmount.isEmpty()?BigDecimal.ZERO : new BigDecimal(vchAmount);
			BigDecimal onAcc = onAc.isEmpty()?     BigDecimal.ZERO : new BigDecimal(onAc);
			
			if(refType.equals("NEW_REF") && pndg.compareTo(BigDecimal.ZERO) == 0) {
				model.removeRow(i);
			}
			if(refType.equals("AGAINST REF") && onAcc.compareTo(BigDecimal.ZERO) == 0) {
				model.removeRow(i);
			}
		}
	}
	
	BigDecimal onAccount = BigDecimal.ZERO;
	BigDecimal pending = BigDecimal.ZERO;
	BigDecimal balance = BigDecimal.ZERO;
	/**
	 * Sums the ON_ACCOUNT and PENDING cells, treating empty cells as zero. Each label shows the
	 * absolute value at two decimals, marked Dr when the value is zero or above and Cr otherwise.
	 * Example: on-account -250 and pending 600 give "250.00 Cr", "600.00 Dr" and a balance of
	 * "350.00 Dr".
	 */
	private void totals() {
		onAccount = BigDecimal.ZERO;
		pending = BigDecimal.ZERO;
		balance = BigDecimal.ZERO;
		
		for(int i=0; i<table.getRowCount(); i++) {
			
			String sOnAccount = table.getValueAt(i, ON_ACCOUNT).toString();
			String sPending   = table.getValueAt(i, PENDING).toString();
			BigDecimal a = sOnAccount.isEmpty() ? BigDecimal.ZERO : new BigDecimal(sOnAccount);
			BigDecimal b = sPending.isEmpty()   ? BigDecimal.ZERO : new BigDecimal(sPending);
			
			onAccount = onAccount.add(a);
			pending   = pending.add(b);
			
		}
		
		// The balance is taken from the signed sums, before the sign is dropped for display below.
		balance = onAccount.add(pending);
		
		if(onAccount.compareTo(BigDecimal.ZERO) >= 0) {
			onAccount = onAccount.setScale(2, RoundingMode.HALF_EVEN);
			l_onAccount.setText(""+onAccount+" Dr");
		}else {
			onAccount = onAccount.multiply(MINUS_ONE).setScale(2, RoundingMode.HALF_EVEN);
			l_onAccount.setText(""+onAccount+" Cr");
		}
		
		if(pending.compareTo(BigDecimal.ZERO) >= 0) {
			pending = pending.setScale(2, RoundingMode.HALF_EVEN);
			l_pending.setText(""+pending+" Dr");
		}else {
			pending = pending.multiply(MINUS_ONE).setScale(2, RoundingMode.HALF_EVEN);
			l_pending.setText(""+pending+" Cr");
		}
		
		if(balance.compareTo(BigDecimal.ZERO) >= 0) {
			balance = balance.setScale(2, RoundingMode.HALF_EVEN);
			lBalance.setText(""+balance+" Dr");
		}else {
			balance = balance.multiply(MINUS_ONE).setScale(2, RoundingMode.HALF_EVEN);
			lBalance.setText(""+balance+" Cr");
		}
		System.out.println("OnAccount: "+onAccount);
		System.out.println("Pending: "+pending);
		System.out.println("Balance: "+balance);
		
	}
	
	/**
	 * Replaces the four amount cells in every row with display text. Zero becomes an empty cell, a
	 * negative value becomes its absolute value plus " Cr", and a positive value becomes the value
	 * plus " Dr", all at two decimals. After this, those cells can no longer be parsed as numbers.
	 */
	private void setCrDr() {
		for(int i=0; i<table.getRowCount(); i++) {
			String sVchAmount = table.getValueAt(i, VCH_AMOUNT).toString();
			String sAdjusted  = table.getValueAt(i, ADJUSTED).toString();
			String sOnAccount = table.getValueAt(i, ON_ACCOUNT).toString();
			String sPending   = table.getValueAt(i, PENDING).toString();
			BigDecimal vchAmount = sVchAmount.isEmpty() ?
					BigDecimal.ZERO : new BigDecimal(sVchAmount);
			
			BigDecimal adjusted = sAdjusted.isEmpty() ? 
					BigDecimal.ZERO : new BigDecimal(sAdjusted);
			
			BigDecimal onAccount = sOnAccount.isEmpty() ?
					BigDecimal.ZERO : new BigDecimal(sOnAccount);
			
			BigDecimal pending = sPending.isEmpty() ? 
					BigDecimal.ZERO : new BigDecimal(sPending);
			String __vchAmount = "";
			String __adjusted  = "";
			String __onAccount = "";
			String __pending   = "";
			
			if(vchAmount.compareTo(BigDecimal.ZERO) == 0) {
				__vchAmount = "";
			}
			// BigDecimal.compareTo returns exactly -1, 0 or 1, so the three tests cover every
			// value.
			if(vchAmount.compareTo(BigDecimal.ZERO) == -1) {
				BigDecimal a = vchAmount.multiply(MINUS_ONE).setScale(2, RoundingMode.HALF_EVEN);
				__vchAmount = a+" Cr";
			}
			if(vchAmount.compareTo(BigDecimal.ZERO) == 1) {
				__vchAmount = vchAmount.setScale(2, RoundingMode.HALF_EVEN) + " Dr";
			}
			if(adjusted.compareTo(BigDecimal.ZERO) == 0) {
				__adjusted = "";
			}
			
			if(adjusted.compareTo(BigDecimal.ZERO) == -1) {
				BigDecimal a = adjusted.multiply(MINUS_ONE).setScale(2, RoundingMode.HALF_EVEN);
				__adjusted =  a + " Cr";
			}
			if(adjusted.compareTo(BigDecimal.ZERO) == 1) {
				__adjusted = adjusted.setScale(2, RoundingMode.HALF_EVEN) + " Dr";
			}
			
			if(onAccount.compareTo(BigDecimal.ZERO) == 0) {
				__onAccount = "";
			}
			
			if(onAccount.compareTo(BigDecimal.ZERO) == -1) {
				BigDecimal a = onAccount.multiply(MINUS_ONE).setScale(2, RoundingMode.HALF_EVEN);
				__onAccount =  a+" Cr";
			}
			if(onAccount.compareTo(BigDecimal.ZERO) == 1) {
				__onAccount = onAccount.setScale(2, RoundingMode.HALF_EVEN) + " Dr";
			}
			
			if(pending.compareTo(BigDecimal.ZERO) == 0) {
				__pending = "";
			}
			
			if(pending.compareTo(BigDecimal.ZERO) == -1) {
				BigDecimal a = pending.multiply(MINUS_ONE).setScale(2, RoundingMode.HALF_EVEN);
				__pending =  a+" Cr";
			}
			if(pending.compareTo(BigDecimal.ZERO) == 1) {
				__pending = pending.setScale(2, RoundingMode.HALF_EVEN) + " Dr";
			}
			
			table.setValueAt(__vchAmount, i, VCH_AMOUNT);
			table.setValueAt(__adjusted, i, ADJUSTED);
			table.setValueAt(__onAccount, i, ON_ACCOUNT);
			table.setValueAt(__pending, i, PENDING);
			
		}
	}
	
	/**
	 * Relies on the ledger record loaded by the background task.
	 */
	private void setLedgerDetail() {
		l_LedgerName.setText(ledger.getLedgerName());
	}
	
	/**
	 * Binds the window keys to the table and registers a table key action. The action opens the
	 * adjust-against entry window for the selected row's voucher type and number, and does nothing
	 * when no row is selected.
	 */
	public void setAction() {
		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusOnTable(table);
		TableKeysAction tKey = new TableKeysAction(table);
		tKey.setJ(()->{
			int row = table.getSelectedRow();
			if (row < 0) return;
			String vchType = table.getValueAt(row, VCH_TYPE).toString();
			String vchNo = table.getValueAt(row,VCH_NO).toString();
			
			new WindowOpener(frame).OpenDown(
					new Entr__RefAdjustAgnst(vchType, vchNo));
			
		});
	}
	
	public void showPrint() { 
		
		Ledger_MasterLoader loader = new Ledger_MasterLoader();
		loader.LoadBy_Id(ledgerId);
		
		// Report parameters: company and ledger details, plus the three total labels, which
		// already carry their Dr/Cr text.
		Map hm = new HashMap();
		
		hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
		hm.put("ADDRESS",(CompanyData.getCompany().getAddress()
				+" "+CompanyData.getCompany().getCity()
				+" "+CompanyData.getCompany().getZip()));
		
		// Uses the ledger loaded by loadAll; before a load completes, this is the empty default
		// record.
		hm.put("LEDGER_NAME",    ledger.getLedgerName());
		hm.put("LEDGER_GROUP",   ledger.getGroupName());
		hm.put("LEDGER_ADDRESS", ledger.getAddress());
		hm.put("PENDING_TOTAL",     ""+l_pending.getText());
		hm.put("ON_ACCOUNT_TOTAL",  ""+l_onAccount.getText());
		hm.put("BALANCE_TOTAL",     ""+lBalance.getText());
		
		hm.put("DATE_FROM", "");
		hm.put("DATE_TO",   "");
		
		// Each of the eleven column headers is mapped to a COLUMN_n key, n being the column's
		// index in the table.
		hm.put(table.getColumnName(0), "COLUMN_0");
		hm.put(table.getColumnName(1), "COLUMN_1");
		hm.put(table.getColumnName(2), "COLUMN_2");
		hm.put(table.getColumnName(3), "COLUMN_3");
		hm.put(table.getColumnName(4), "COLUMN_4");
		hm.put(table.getColumnName(5), "COLUMN_5");
		hm.put(table.getColumnName(6), "COLUMN_6");
		hm.put(table.getColumnName(7), "COLUMN_7");
		hm.put(table.getColumnName(8), "COLUMN_8");
		hm.put(table.getColumnName(9), "COLUMN_9");
		hm.put(table.getColumnName(10), "COLUMN_10");
		
		String fileName = "info/print/001_ledger_outstanding.jasper";
		Print_JTable pt = new Print_JTable("LEDGER STATEMENT",
				fileName,hm,table);
		new WindowOpener(frame).OpenDown(pt);
		
	}
	
	/**
	 * Exports nine columns, leaving out SL_NO and REF_TYPE; each heading lines up by position with
	 * the column index at the same place in the columns array.
	 */
	public void exportXL() {
		int[] columns = {VCH_DATE,VCH_TYPE,VCH_NO,VCH_AMOUNT,ADJUSTED,
				ON_ACCOUNT,PENDING,DUE_DATE,DAYS};
		String[] head = {"VCH DATE","VCH TYPE","VCH NO","VCH AMOUNT","ADJUSTED/PAID",
				"ON ACCOUNT","PENDING","DUE DATE","OVERDUE/DAYS"};
		Table_XLSExport exports = new Table_XLSExport(table,head,columns);
		
		new WindowOpener(frame).OpenDown(exports);
	}
	
	
	/**
	 * Stays zero until setLedger is called, and loadAll reads whatever value it holds at that
	 * time.
	 */
	long ledgerId = 0;
	/**
	 * Replaced by the background load; the empty initial lists mean setTableItem returns early
	 * when nothing has been loaded.
	 */
	ArrayList<Accounts> list = new ArrayList<Accounts>();
	ArrayList<AcRef>  acRefs = new ArrayList<AcRef>();
	Ledgers ledger = new Ledgers();
	
	
	TableStyle ts;
	JInternalFrame frame;
	JTable table;
	JTextField TF_LedgerName;
	JLabel l_LedgerName;
	JLabel l_onAccount;
	JLabel l_pending;
	JLabel lBalance;
	JCheckBox chk_UnPaidOnly;
	
	DefaultTableModel model;
	DateTimes dTime = new DateTimes();
	DecimalFormat df = new DecimalFormat("0.00");
	BigDecimal MINUS_ONE = new BigDecimal("-1");
	
	
	/**
	 * Column indices into the table model; the SL_NO column holds each entry's id, not a running
	 * serial number.
	 */
	private static int SL_NO       = 0;
	private static int VCH_DATE    = 1;
	private static int VCH_TYPE    = 2;
	private static int VCH_NO      = 3;
	private static int VCH_AMOUNT  = 4;
	private static int ADJUSTED    = 5;
	private static int ON_ACCOUNT  = 6;
	private static int PENDING     = 7;
	private static int DUE_DATE    = 8;
	private static int DAYS        = 9;
	private static int REF_TYPE    = 10;
	
}
