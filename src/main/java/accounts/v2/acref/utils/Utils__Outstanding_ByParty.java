/*
 * Loads one party ledger's statement and its bill references in the background, then fills a
 * JTable with one row per voucher. It works out the adjusted, on-account, payable, receivable,
 * due-date and overdue-days cells from those references. Settled rows are dropped, totals go into
 * the labels, and amounts are finally rewritten as Dr/Cr text. Call setTable, setUI and setLedger
 * before loadAll, because loadAll and its done() steps use the style helper, the model, the labels
 * and the ledger id. showPrint and the printed totals read the ledger and total fields left by the
 * last load.
 */
package accounts.v2.acref.utils;

import accounts.db.acRef.load.Payable_Loader;
import accounts.db.ledger.LedgerLoader;
import accounts.db.ledger.loader.LedgerBalance;
import accounts.ledger_master.Ledger_MasterLoader;
import accounts.models.AcRef;
import accounts.models.Accounts;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.ui.Ledger_New;
import accounts.v2.acref.entr.Entr__RefAdjustAgnst;
import accounts.v2.acref.ui.Reconcile_Ref;

import app.comp.db.CompanyData;
import app.utils.files.Table_XLSExport;
import app.utils.xtra.Background;
import app.utils.xtra.DateTimes;


import java.awt.Color;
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

public class Utils__Outstanding_ByParty{
	
	/**
	 * The frame is used by Background.failed to report load errors and is the parent of every
	 * window opened by setAction, showPrint and exportXL.
	 */
	public Utils__Outstanding_ByParty(JInternalFrame frame) {
		this.frame = frame;
	}
	
	/**
	 * The model is cast to DefaultTableModel, so the table must use one. The REF_ID column stays
	 * hidden and holds the matched reference id.
	 */
	public void setTable(JTable table){
		this.table = table;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.clearRows();
		ts.HideColumn(REF_ID);
		ts.cellAlign(VCH_AMOUNT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(ADJUSTED, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(PAYABLE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(RECEIVABLE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(DUE_DATE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(ON_ACCOUNT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(DAYS, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();
	}
	
	/**
	 * totals writes these labels; b receives the grand balance.
	 */
	public void setUI(JLabel l_onAccount, JLabel l_pending, JLabel b, JLabel l_errMessage){
		this.l_onAccount = l_onAccount;
		this.l_pending = l_pending;
		this.lBalance = b;
		this.l_errMessage = l_errMessage;
	}
	
	public void setLedger(long ledgerId){
		this.ledgerId = ledgerId;
	}
	
	/**
	 * Rows are cleared at once, while the list, acRefs and ledger fields are replaced on the
	 * worker thread and read back in done().
	 */
	public void loadAll() {
		ts.clearRows();
				
		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
			
			@Override
			protected Void doInBackground() throws Exception {
		
				// The range 0 to the current time takes every entry up to now.
				Payable_Loader loader = new Payable_Loader(ledgerId);
				list = loader.loadStatement(0, System.currentTimeMillis());
				acRefs = loader.getAcRef(0, System.currentTimeMillis());
				ledger = new LedgerLoader().getLedger(ledgerId);
				
				return null;
			}
		
			@Override
			protected void done() {
				// On failure the method returns here, so the table steps below never run and the
				// table stays empty.
				if (Background.failed(this, frame)) return;
				System.out.println("list size: "+acRefs.size());
				
				// These steps must run in this order. setCrDr comes last because it turns the
				// numeric cells that the earlier steps read into formatted strings.
				setTableItem();
				setRefType();
				setUnAdjusted();
				removeClearedRefs();
				totals();
				setCrDr();
			}
		};
	
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		// The worker is run once by the executor thread after 200 ms; done() still runs on the
		// Swing thread. shutdown() lets the executor's thread end once that run is done.
		executor.schedule(task, 200, TimeUnit.MILLISECONDS);
		executor.shutdown();
	}
	
	/**
	 * Each entry becomes a row with its amount in VCH_AMOUNT, blank working cells, REF_TYPE set to
	 * "ON ACCOUNT" and REF_ID set to "0". An empty list leaves the table empty.
	 */
	private void setTableItem(){
		ts.ClearRows();
		if(list.isEmpty()){
			return;
		}
		for (Accounts acc : list) {
			model.addRow(new Object[]{""+acc.getId(), dTime.getStrDate(acc.getLongdate()),
					acc.getVoucher_type(), acc.getVoucher_no(), acc.getBalance(), 
					"", "", "","", "","", "ON ACCOUNT", "0"});
		}
		model.fireTableDataChanged();
	}

	/**
	 * Every reference with the same voucher type and number as a row is applied to it. A blank ref
	 * type keeps "ON ACCOUNT", only "NEW_REF" and "AGAINST REF" fill amounts, and any other type
	 * only labels the row.
	 */
	private void setRefType(){
		for (int i = 0; i < table.getRowCount(); i++) {
			String vchType = ts.getString(i, VCH_TYPE);
			String vchNo = ts.getString(i, VCH_NO);
			BigDecimal vchAmount = ts.getBigDecimal(i, VCH_AMOUNT);
			for (AcRef ref : acRefs) {
				if(ref.getVchType().equals(vchType) &&
				   ref.getVchNo().equals(vchNo)){
					
					String refType = ref.getRefType();
					table.setValueAt(refType.isEmpty() ?"ON ACCOUNT" : refType, i, REF_TYPE);
					table.setValueAt(String.valueOf(ref.getId()), i, REF_ID);
				
					if(refType.equals("NEW_REF")){
						newRef(i, vchAmount, ref);
					}
					
					if(refType.equals("AGAINST REF")){
						agnstRef(i, vchAmount, ref);
					}
				}
			}
		}
	}

	
	/**
	 * For a debit ref of 1000 with 400 paid, the balance is 600 and goes to RECEIVABLE. For a
	 * credit ref with amount -1000, the amount is flipped to 1000, and (1000 - 400) × -1 gives
	 * -600, which goes to PAYABLE.
	 */
	private void newRef(int row, BigDecimal vchAmount, AcRef ref){
		boolean isDebit = ref.getIsDebit().equals("Y");
		BigDecimal paidAmount = new BigDecimal(ref.getPaidAmount()).setScale(2, RoundingMode.HALF_EVEN);
		BigDecimal refBalance = BigDecimal.ZERO;
		
		long dueDate = ref.getVchDueDate();
		String strDate = dTime.getStrDate(dueDate);
		long time = System.currentTimeMillis() - dueDate;
		// Whole days since the due date, truncated: a due date 2.5 days ago gives 2, and a future
		// due date gives a negative or zero count.
		long days = time/(24 * 3600 * 1000);
		
		if(!isDebit){
			vchAmount = vchAmount.multiply(MINUS_ONE).setScale(2, RoundingMode.HALF_EVEN);
			refBalance = vchAmount.subtract(paidAmount).multiply(MINUS_ONE);
		}
		
		if(isDebit){
			refBalance = vchAmount.subtract(paidAmount).setScale(2, RoundingMode.HALF_EVEN);
		}
		
		if(refBalance.doubleValue()>=0){
			table.setValueAt("0.00", row, PAYABLE);
			table.setValueAt(refBalance, row, RECEIVABLE);			
		}else{
			table.setValueAt(refBalance, row, PAYABLE);
			table.setValueAt("0.00", row, RECEIVABLE);
		}
		
		table.setValueAt(paidAmount, row, ADJUSTED);
		table.setValueAt(strDate, row, DUE_DATE);
		table.setValueAt(String.valueOf(days), row, DAYS);
	}
	
	
	/**
	 * The paid amounts of all refs sharing this ref's voucher type and number are summed,
	 * including this ref. A debit subtracts the paid total and a credit adds it, so -500 with 200
	 * paid leaves -300 on account.
	 */
	private void agnstRef(int row, BigDecimal vchAmount, AcRef ref){
		boolean isDebit = ref.getIsDebit().equals("Y");
		BigDecimal paid = BigDecimal.ZERO;
		for (AcRef a : acRefs) {
			if(a.getVchType().equals(ref.getVchType()) &&
			   a.getVchNo().equals(ref.getVchNo())){
				paid = paid.add(new BigDecimal(a.getPaidAmount()));
			}
		}
		
		// Rounded half-even to two decimals like the other amounts, so a paid 400.10 stays 400.10.
		BigDecimal totalPaid = paid.setScale(2, RoundingMode.HALF_EVEN);
		BigDecimal refBalance = isDebit ? vchAmount.subtract(totalPaid) : vchAmount.add(totalPaid);
		
		table.setValueAt(totalPaid, row, ADJUSTED);
		table.setValueAt(refBalance, row, ON_ACCOUNT);
	}
	
	
	/**
	 * This handles rows still marked "ON ACCOUNT". Opening-balance rows go to RECEIVABLE when at
	 * or above zero and to PAYABLE when negative, so -250 becomes "-250.00" in PAYABLE. Every
	 * other such row puts its whole amount on account.
	 */
	private void setUnAdjusted(){
		for (int i = 0; i < table.getRowCount(); i++) {
			String refType = ts.getString(i, REF_TYPE);
			String vchType = ts.getString(i, VCH_TYPE);
			double vchAmount = ts.getDouble(i, VCH_AMOUNT);
			if(refType.equals("ON ACCOUNT")){
				if(vchType.equals(Ledger_New.OPENING)){
					if(vchAmount >= 0){
						table.setValueAt(df.format(vchAmount), i, RECEIVABLE);
					}else{
						table.setValueAt(df.format(vchAmount), i, PAYABLE);
					}
				}else{
					table.setValueAt(vchAmount, i, ON_ACCOUNT);
				}
			}
		}
	}
	
	
	/**
	 * The loop walks from the last row up so that removing a row never shifts rows not yet
	 * visited. A NEW_REF row with nothing payable or receivable is dropped, as is an AGAINST REF
	 * row with nothing on account, while ON ACCOUNT rows always stay.
	 */
	private void removeClearedRefs(){
		for (int i = table.getRowCount() -1; i > -1; i--) {
			String refType = ts.getString(i, REF_TYPE);
			double toPay = ts.getDouble(i, PAYABLE);
			double toRec = ts.getDouble(i, RECEIVABLE);
			double onAc = ts.getDouble(i, ON_ACCOUNT);
			
			if(refType.equals("NEW_REF") && (toPay == 0 && toRec == 0)){
				model.removeRow(i);
			}
			if(refType.equals("AGAINST REF") && (onAc == 0)){
				model.removeRow(i);
			}
		}
	}
	
	
	/**
	 * The three columns are summed over the remaining rows. Payable values are negative, so
	 * pending = payable + receivable is a net figure, and balance = on account + pending. For
	 * example, on account -300, payable -600 and receivable 1000 give pending 400 Dr, balance 100
	 * Dr and on account 300.00 Cr.
	 */
	private void totals(){
		onAccount = BigDecimal.ZERO;
		payable = BigDecimal.ZERO;
		receivable = BigDecimal.ZERO;
		balance = BigDecimal.ZERO;
		
		BigDecimal pngd = BigDecimal.ZERO;
				
		for (int i = 0; i < table.getRowCount(); i++) {
			
			BigDecimal _onAc = ts.getBigDecimal(i, ON_ACCOUNT);
			BigDecimal _toPay = ts.getBigDecimal(i, PAYABLE);
			BigDecimal _toRec = ts.getBigDecimal(i, RECEIVABLE);
			
			onAccount = onAccount.add(_onAc);
			payable = payable.add(_toPay);
			receivable = receivable.add(_toRec);
		}
		
		pngd = payable.add(receivable);
		balance = onAccount.add(payable).add(receivable);
		
		double ledgerBalance = new LedgerBalance().getBalance(ledgerId);
		// This is an exact double comparison between the stored ledger balance and the balance
		// built from the rows.
		if(ledgerBalance != balance.doubleValue()){
			l_errMessage.setForeground(Color.red);
			l_errMessage.setText("Ledger has oustanding/adjustment error.");
		}else{
			l_errMessage.setText("");
		}
		
		// Labels show the magnitude rounded to two places, suffixed Dr when at or above zero and
		// Cr when below zero.
		if(onAccount.doubleValue()>=0){
			onAccount=onAccount.setScale(2, RoundingMode.HALF_EVEN);
			l_onAccount.setText(onAccount + " Dr");
		}else{
			onAccount=onAccount.multiply(MINUS_ONE).setScale(2, RoundingMode.HALF_EVEN);
			l_onAccount.setText(onAccount + " Cr");
		}

		// The rounded receivable stays in its field for showPrint.
		receivable=receivable.setScale(2, RoundingMode.HALF_EVEN);
		
		if(pngd.doubleValue()>=0){
			pngd=pngd.setScale(2, RoundingMode.HALF_EVEN);
			l_pending.setText(pngd + " Dr");
		}else{
			pngd=pngd.multiply(MINUS_ONE).setScale(2, RoundingMode.HALF_EVEN);
			l_pending.setText(pngd + " Cr");
		}
		
		if(balance.doubleValue()>=0){
			balance=balance.setScale(2, RoundingMode.HALF_EVEN);
			lBalance.setText(balance + " Dr");
		}else{
			balance=balance.multiply(MINUS_ONE).setScale(2, RoundingMode.HALF_EVEN);
			lBalance.setText(balance + " Cr");
		}
		
		System.out.println("OnAccount: "+onAccount);
		System.out.println("Pending: "+pngd);
		System.out.println("Balance: "+balance);
		
	}
	

	/**
	 * Zero cells become blank. Voucher and on-account amounts get a Dr/Cr suffix, so 1000 becomes
	 * "1000.00 Dr" and -250 becomes "250.00 Cr". Payable shows its magnitude with no suffix.
	 */
	private void setCrDr(){
		for (int i = 0; i < table.getRowCount(); i++) {
			double vchAmount = ts.getDouble(i, VCH_AMOUNT);
			double adjusted = ts.getDouble(i, ADJUSTED);
			double onAc = ts.getDouble(i, ON_ACCOUNT);
			double toPay = ts.getDouble(i, PAYABLE);
			double toRec = ts.getDouble(i, RECEIVABLE);
			
			String __vchAmount = (vchAmount >=0) ? df.format(vchAmount)+" Dr": df.format(vchAmount * -1)+" Cr";
			String __adjusted = df.format(adjusted);
			String __onAccount = (onAc >=0) ? df.format(onAc)+" Dr" : df.format(onAc * -1)+" Cr";
			String __payable = (toPay >= 0) ? df.format(toPay) : df.format(toPay * -1);
			String __receivable = df.format(toRec);
			
			table.setValueAt(vchAmount == 0 ? "" : __vchAmount, i, VCH_AMOUNT);
			table.setValueAt(adjusted == 0 ? "" : __adjusted, i, ADJUSTED);
			table.setValueAt(onAc == 0 ? "" : __onAccount, i, ON_ACCOUNT);
			table.setValueAt(toPay == 0 ? "" : __payable, i, PAYABLE);
			table.setValueAt(toRec == 0 ? "" : __receivable, i, RECEIVABLE);
		}
	}
	
	/**
	 * Ctrl+R opens reconciliation for this ledger. J opens the adjustment entry for the selected
	 * row's voucher and does nothing when no row is selected.
	 */
	public void setAction(){
		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusOnTable(table);
		
		wKey.setCtrlR(()->{
			new WindowOpener(frame).OpenDown(new Reconcile_Ref(ledgerId));
		});
		
		TableKeysAction tKey = new TableKeysAction(table);
		tKey.setJ(()->{
			int row = table.getSelectedRow();
			if (row < 0) return;
			String vchType = ts.getString(row, VCH_TYPE);
			String vchNo = ts.getString(row, VCH_NO);
			new WindowOpener(frame).OpenDown(new Entr__RefAdjustAgnst(vchType,vchNo));
		});
	}
	
	/**
	 * Builds the parameter map for the Jasper report from the ledger and totals of the last
	 * loadAll. The payable total is sign-flipped to positive, and the balance is copied as the
	 * label's Dr/Cr text.
	 */
	public void showPrint(){
		Ledger_MasterLoader loader = new Ledger_MasterLoader();
		loader.LoadBy_Id(ledgerId);
		
		Map hm = new HashMap();
		
		hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
		hm.put("ADDRESS", CompanyData.getCompany().getAddress() + " " + CompanyData.getCompany().getCity() + " " + CompanyData.getCompany().getZip());

		hm.put("LEDGER_NAME", ledger.getLedgerName());
		hm.put("LEDGER_GROUP", ledger.getGroupName());
		hm.put("LEDGER_ADDRESS", ledger.getAddress());
		
		hm.put("PAYABLE_TOTAL", df.format(payable.doubleValue()*-1));
		hm.put("RECEIVABLE_TOTAL", df.format(receivable.doubleValue()));
		
		hm.put("ON_ACCOUNT_TOTAL", df.format(onAccount.doubleValue()));
		hm.put("BALANCE_TOTAL", lBalance.getText());
		
		hm.put("DATE_FROM", "");
		hm.put("DATE_TO", "");
		
		// Keys here are the header texts of columns 0 to 12 and the values are their COLUMN_n
		// placeholders, so two identical headers would keep only the later one.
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
		hm.put(table.getColumnName(11), "COLUMN_11");
		hm.put(table.getColumnName(12), "COLUMN_12");
		
		String fileName = "info/print/001_ledger_outstanding.jasper";
		Print_JTable pt = new Print_JTable("LEDGER STATEMENT", fileName, hm, table);
		new WindowOpener(frame).OpenDown(pt);
	}
	
	public void exportXL() {
		// Nine columns are exported, and each head entry names the column at the same position in
		// this array.
		int[] columns = { VCH_DATE, VCH_TYPE, VCH_NO, VCH_AMOUNT, ON_ACCOUNT,
				PAYABLE, RECEIVABLE, DUE_DATE, DAYS };
		String[] head = { "VCH DATE", "VCH TYPE", "VCH NO", "VCH AMOUNT",
				"ON ACCOUNT", "PAYABLE", "RECEIVABLE", "DUE DATE", "OVERDUE/DAYS" };
		Table_XLSExport exports = new Table_XLSExport(table, head, columns);
		new WindowOpener(frame).OpenDown(exports);
	}
	
	/**
	 * The id stays 0 until setLedger is called.
	 */
	long ledgerId = 0;

	/**
	 * loadAll replaces these on the worker thread.
	 */
	ArrayList<Accounts> list = new ArrayList<Accounts>();
	ArrayList<AcRef> acRefs = new ArrayList<AcRef>();
	Ledgers ledger = new Ledgers();
	
	TableStyle ts;
	JInternalFrame frame;
	JTable table;
	JTextField TF_LedgerName;
	JLabel l_onAccount, l_pending, lBalance, l_errMessage;
	JCheckBox chk_UnPaidOnly;
	DefaultTableModel model;
	DateTimes dTime = new DateTimes();
	DecimalFormat df = new DecimalFormat("0.00");
	
	BigDecimal MINUS_ONE = new BigDecimal("-1");
	/**
	 * totals sets these and showPrint reads them.
	 */
	BigDecimal onAccount = BigDecimal.ZERO, payable = BigDecimal.ZERO, receivable = BigDecimal.ZERO , balance = BigDecimal.ZERO;
	
	/**
	 * These indices must match the model's thirteen columns, 0 to 12, in the order used by the row
	 * arrays in setTableItem.
	 */
	private static int SL_NO = 0;
	private static int VCH_DATE = 1;
	private static int VCH_TYPE = 2;
	private static int VCH_NO = 3;
	private static int VCH_AMOUNT = 4;
	private static int ADJUSTED = 5;
	private static int ON_ACCOUNT = 6;
	private static int PAYABLE = 7;
	private static int RECEIVABLE = 8;
	private static int DUE_DATE = 9;
	private static int DAYS = 10;
	private static int REF_TYPE = 11;
	private static int REF_ID = 12;
}
