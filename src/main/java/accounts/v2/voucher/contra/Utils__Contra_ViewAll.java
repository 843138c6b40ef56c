/*
 * Fills and drives a Swing table of contra vouchers for a date range, plus the count and amount
 * labels beside it. The expected order is constructor, setupTable, setupUI and setVchType, then
 * LoadDatewise or LoadCashOrBank. Both load methods fetch the list, rebuild the rows through
 * populateTable and recompute the labels through loadCounter. addShortcut binds Enter to open,
 * Delete to remove and the search field to row filtering.
 */
package accounts.v2.voucher.contra;

import accounts.db.acVoucher.loader.AcVchList;
import accounts.models.AcVoucher;
import accounts.v2.voucher.entr.Ac_Contra;
import accounts.v2.voucher.utils.Ac_Delete;

import conf.Application;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Contra_ViewAll {

	public Utils__Contra_ViewAll(JInternalFrame frame){
		this.frame = frame;
	}
	
	/**
	 * Must run before any load, because populateTable uses the ts and model captured here. The id
	 * column is hidden but is still read by the key actions.
	 */
	public void setupTable(JTable table) {
		
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		
		ts.changeHeader();
		ts.HideColumn(ID);
		ts.cellAlign(AMOUNT,TableStyle.CELL_ALIGN_RIGHT);
		ts.ClearRows();
		ts.autoResize();
		
	}
	
	/**
	 * Stores the labels the load methods write to, and presets the range to run from the first day
	 * of the current month through today.
	 */
	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo,
			JTextField tfSearch, JLabel L_Invoice, JLabel L_Total,
			JLabel L_Cash, JLabel L_Bank) {
		
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.tfSearch = tfSearch;
		this.L_Invoice = L_Invoice;
		this.L_Total = L_Total;
		this.L_Cash = L_Cash;
		this.L_Bank = L_Bank;
		
		ds.setFirstDateOfMonth(dateFrom);
		ds.setDateToday(dateTo);
	}
	
	public void setDate(JXDatePicker dateFrom, JXDatePicker dateTo) {
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
	}
	
	public void setVchType(String vchType) {
		this.vchType = vchType;
	}
	
	/**
	 * The range covers whole days: from the first millisecond of dateFrom's day to the last
	 * millisecond of dateTo's day, so a voucher logged late on the end date is included.
	 */
	public void LoadDatewise(){
		long from = ds.getFirstMillisOfDay(dateFrom);
		long to = ds.getLastMillisOfDay(dateTo);
			
		 list = new AcVchList().LoadListByVch(from,to,vchType); 
		populateTable();
		loadCounter();
	}
	
	
	/**
	 * Filters on the debit ledger group. Like LoadDatewise it calls loadCounter, so the Cash, Bank
	 * and Total labels add up the vouchers shown.
	 */
	public void LoadCashOrBank(boolean isCash){
		// ledger group ids: 16 = cash, 13 = bank
		long grup = ( ( isCash ) ? 16L : 13L );
		
		long from = ds.getFirstMillisOfDay(dateFrom);
		long to = ds.getLastMillisOfDay(dateTo);
			
		 list = new AcVchList().filterDrLedgerGroup(from,to,grup,vchType); 
		populateTable();
		loadCounter();
	}
	
	/**
	 * Every voucher adds to the total, and also to cash or bank when its debit ledger group is 16
	 * or 13. For example, amounts 100 (group 16), 50 (group 13) and 20 (group 5) show Cash 100.00,
	 * Bank 50.00 and Total 170.00.
	 */
	public void loadCounter() {
		
		BigDecimal bank = BigDecimal.ZERO;
		BigDecimal cash = BigDecimal.ZERO;
		BigDecimal total = BigDecimal.ZERO;

		for(AcVoucher vch : list) {
			total = total.add(new BigDecimal(vch.getAmount()));
			
			if(vch.getDrLedgerGroup() == 16L)
				cash = cash.add(new BigDecimal(vch.getAmount()));
			
			if(vch.getDrLedgerGroup() == 13L)
				bank = bank.add(new BigDecimal(vch.getAmount()));
		}
		
		L_Cash.setText(df.format(cash));
		L_Bank.setText(df.format(bank));
		L_Total.setText(df.format(total));
		
	}
	
	public void addShortcut(){
		WinKeysAction actions = new WinKeysAction(frame);
		actions.setFocusOnSearch(tfSearch);
		actions.setFocusOnTable(table);
		actions.setFocusDuration(dateFrom);
		
		
		// Reads the hidden id of the selected row and opens that voucher in a new Ac_Contra
		// window; nothing happens when no row is selected.
		new TableKeys(table).setKey(KeyEvent.VK_ENTER,"ENTER").setAction(
			new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if(table.getSelectedRow() < 0) return;
					new WindowOpener(frame).OpenDown(new Ac_Contra(Long.parseLong(table.getValueAt(table.getSelectedRow(), ID).toString())));
				}
			}
		);
		
		// Asks for confirmation and removes the row only when Ac_Delete reports success. A row
		// with an empty voucher number is left alone.
		new TableKeys(table).setKey(KeyEvent.VK_DELETE,"DEL").setAction(
			new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int row = table.getSelectedRow(); 
					if(row < 0) return;
					long id = Long.parseLong(table.getValueAt(row,ID).toString());
					String vchNo = table.getValueAt(row,VCH_NO).toString();
					
					if(vchNo.isEmpty()) return;
					
					int ans = JOptionPane.showConfirmDialog(null, "Record will be deleted. Proceed? ");
					if (ans != JOptionPane.YES_OPTION) { 
						return;
					}
					
					boolean deleted = new Ac_Delete(id,vchNo).contra();
					if(deleted) { 
						// The selected index is a view index, which differs from the model index
						// once the search filter hides rows, so it is converted before removal.
						model.removeRow(table.convertRowIndexToModel(row));
					}
					
				}
			}
		); 
		
			
		Action __ctrlP = new AbstractAction() {
			public void actionPerformed(ActionEvent e) { 
			}
		};
		new TableKeys(table).setKey(KeyEvent.VK_P,InputEvent.CTRL_DOWN_MASK,"CTRL_P").setAction(__ctrlP); 

		// Typing in the search field filters the visible rows, which is why Delete converts view
		// rows to model rows.
		new TableRowFilter(table).filterOnKeyPress(tfSearch);
	}
	
	
	/**
	 * Clears the table and adds one row per voucher, in the column order of the constants below.
	 * On an empty list it sets the count to 0 and leaves totalAmount at zero.
	 */
	public void populateTable() {

		totalAmount = BigDecimal.ZERO;
		ts.ClearRows();
		if(list.isEmpty()) {
			L_Invoice.setText("0");
			return;
		}
		
		for( AcVoucher vch : list ) { 
			totalAmount = totalAmount.add(new BigDecimal(vch.getAmount()));
			
			// The last column shows the total amount, falling back to the plain amount when the
			// total is 0. For example, a total of 0 and an amount of 250 shows 250.00.
			model.addRow(new Object[]{ 
					 vch.getId(),
					 ds.LongToStrDate(vch.getLogdate()),
					 vch.getVoucherNo(),
					 vch.getDr_ledgerName(),
					 vch.getCrLedgerName(),
					 vch.getRefType(),
					 vch.getRefNo(),
					 vch.getInstNo(),
					 df.format((vch.getTotalAmount() == 0 ? vch.getAmount() : vch.getTotalAmount()))
			});
		 
		}
		
		model.fireTableDataChanged();
		L_Invoice.setText(list.size()+"");
	} 
	
	
	
	/**
	 * Writes the id and amount of the voucher returned by the count-and-sum query over the given
	 * range into the two fields. L_Total, however, shows totalAmount from the last populateTable,
	 * not the queried sum.
	 */
	public void LoadTotal(JTextField tf_invoice, JTextField tf_amount, long dt_from, long dt_to){
		AcVoucher counter = new AcVchList().countAndSum(dt_from,dt_to,vchType);
		
		tf_invoice.setText(counter.getId() + "");
		tf_amount.setText(df.format( counter.getAmount()));
		
		L_Total.setText(df.format(totalAmount.doubleValue()));
	}
	
	
	DateSetter ds = new DateSetter();
	/**
	 * Always prints two decimals, so 1234.5 shows as 1234.50.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * The sum of amounts of the rows shown, reset at each populateTable and read by LoadTotal.
	 */
	BigDecimal totalAmount = BigDecimal.ZERO;
	/**
	 * Set only by LoadDatewise or LoadCashOrBank; populateTable and loadCounter need one of them
	 * to have run first.
	 */
	ArrayList<AcVoucher> list;
	
	JXDatePicker dateFrom, dateTo;
	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	JTextField tfSearch;
	JLabel L_Invoice, L_Total, L_Bank, L_Cash;
	
	TableStyle ts;
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	private String vchType = "";
	
	/**
	 * Model column indexes; setupTable, the key actions and the row array in populateTable all
	 * rely on this order.
	 */
	private static final int ID 		= 0;
	private static final int DATE 		= 1;
	private static final int VCH_NO		= 2;
	private static final int DR_LEDGER	= 3;
	private static final int CR_LEDGER	= 4;
	private static final int REF_TYPE	= 5;
	private static final int REF_NO 	= 6;
	private static final int INST_NO	= 7;
	private static final int AMOUNT		= 8;
}
