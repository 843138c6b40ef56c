/*
 * Fills and drives a Swing table of credit-note vouchers for a date range, where each voucher
 * takes two or three rows. The call order is the same as the contra view: constructor, setupTable,
 * setupUI and setVchType, then LoadDatewise or LoadCashOrBank. Each load fetches the list,
 * rebuilds rows through populateTable and resets the total through loadCounter. addShortcut binds
 * Enter to open, Delete to remove a voucher's row group, and the search field to row filtering.
 */
package accounts.v2.voucher.crnote;

import accounts.db.acVoucher.loader.AcVchList;
import accounts.models.AcVoucher;
import accounts.v2.voucher.entr.Ac_CreditNote;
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

public class Utils__CrNote_ViewAll {

	public Utils__CrNote_ViewAll(JInternalFrame frame){
		this.frame = frame;
	}
	
	/**
	 * Right-aligns both money columns. The id column stays hidden but is filled on every row, so
	 * each row of a voucher carries its id.
	 */
	public void setupTable(JTable table) {
		
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		
		ts.changeHeader();
		ts.HideColumn(ID);
		ts.cellAlign(DEBIT,TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(CREDIT,TableStyle.CELL_ALIGN_RIGHT);
		ts.ClearRows();
		ts.autoResize();
		
	}
	
	/**
	 * Stores the labels later written by the load methods, and presets the range to the first day
	 * of the current month through today.
	 */
	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo,
			JTextField tfSearch, JLabel L_Invoice, JLabel L_Total) {
		
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.tfSearch = tfSearch;
		this.L_Invoice = L_Invoice;
		this.L_Total = L_Total;
		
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
	 * Whole days are covered: from the first millisecond of dateFrom's day to the last millisecond
	 * of dateTo's day.
	 */
	public void LoadDatewise(){
		long from = ds.getFirstMillisOfDay(dateFrom);
		long to = ds.getLastMillisOfDay(dateTo);
			
		 list = new AcVchList().LoadListByVch(from,to,vchType); 
		populateTable();
		loadCounter();
	}
	
	
	/**
	 * Unlike the contra view, this filters on the credit ledger group before rebuilding the table
	 * and total.
	 */
	public void LoadCashOrBank(boolean isCash){
		// ledger group ids: 16 = cash, 13 = bank
		long grup = ( ( isCash ) ? 16L : 13L );
		
		long from = ds.getFirstMillisOfDay(dateFrom);
		long to = ds.getLastMillisOfDay(dateTo);
			
		 list = new AcVchList().filterCrLedgerGroup(from,to,grup,vchType); 
		populateTable();
		loadCounter();
	}
	
	/**
	 * Adds one amount per voucher, however many rows it fills. For example, amounts 100 and 40.5
	 * give 140.50.
	 */
	public void loadCounter() {
		
		BigDecimal total = BigDecimal.ZERO;

		for(AcVoucher vch : list) {
			total = total.add(new BigDecimal(vch.getAmount()));
		}
		
		L_Total.setText(df.format(total));
		
	}
	
	public void addShortcut(){
		WinKeysAction actions = new WinKeysAction(frame);
		actions.setFocusOnSearch(tfSearch);
		actions.setFocusOnTable(table);
		actions.setFocusDuration(dateFrom);
		
		
		new TableKeys(table).setKey(KeyEvent.VK_ENTER,"ENTER").setAction(
			new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Any row of a voucher opens that voucher, since every row in its group
					// carries the same id.
					if(table.getSelectedRow() < 0) return;
					new WindowOpener(frame).OpenDown(new Ac_CreditNote(Long.parseLong(table.getValueAt(table.getSelectedRow(), ID).toString())));
				}
			}
		);
		
		new TableKeys(table).setKey(KeyEvent.VK_DELETE,"DEL").setAction(
			new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int row = table.getSelectedRow(); 
					if(row < 0) return;
					long id = Long.parseLong(table.getValueAt(row,ID).toString());
					String vchNo = table.getValueAt(row,VCH_NO).toString();
					
					// Only a voucher's first row has a voucher number, so Delete on a ledger or
					// tax row stops here.
					if(vchNo.isEmpty()) return;
					
					int ans = JOptionPane.showConfirmDialog(null, "Record will be deleted. Proceed? ");
					if (ans != JOptionPane.YES_OPTION) { 
						return;
					}
					
					boolean deleted = new Ac_Delete(id,vchNo).crNote();
					if(deleted) { 
						// The voucher's rows sit together in the model under its first row and all
						// carry its id, so they all leave the model.
						ts.removeRowGroup(row);
					}
					
				}
			}
		); 
		
			
		Action __ctrlP = new AbstractAction() {
			public void actionPerformed(ActionEvent e) { 
			}
		};
		new TableKeys(table).setKey(KeyEvent.VK_P,InputEvent.CTRL_DOWN_MASK,"CTRL_P").setAction(__ctrlP); 

		new TableRowFilter(table).filterOnKeyPress(tfSearch);
	}
	
	
	
	/**
	 * Each voucher adds a first row with the credit ledger and its total in the credit column,
	 * then a row with the debit ledger and amount in the debit column, then a tax row when
	 * present. For example, two vouchers, one with tax, add five rows, yet L_Invoice shows 2.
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
			
			model.addRow(new Object[]{ 
					 String.valueOf(vch.getId()),  
					 ds.LongToStrDate(vch.getLogdate()),  
					 vch.getVoucherNo(),
					 vch.getCrLedgerName(), 
					 vch.getRefType(),
					 vch.getRefNo(), 
					 vch.getRefDate()
							,
					 "",
					 df.format(vch.getTotalAmount())
					   
			});
			
			// Follow-on rows repeat the id but leave the voucher number blank; Enter and Delete
			// rely on both.
			model.addRow(new Object[]{ 
					String.valueOf(vch.getId()),  
					 "",  
					 "",  
					 vch.getDr_ledgerName(), 
					 "",				//ref type
					 "", 				//ref no
					 "", 				//ref date
					 
					 df.format(vch.getAmount()),
					 ""
					
			});
			
			// The tax row appears only for a positive statutory ledger id. Its label reads like
			// "VAT | @12.50%" for a 12.5 rate.
			if(vch.getStatutoryLedgerId() > 0) { 
				model.addRow(new Object[] {	
					String.valueOf(vch.getId()),
					"",
					"",
					vch.getTaxName() + " | @" + df.format(vch.getTaxPercentage()) + "%", 
					"",				//ref type
					"", 				//ref no
					"", 				//ref date
						 
					df.format(vch.getTaxAmount()),
					""
					
				}); 
			} 
		 
		}
		
		model.fireTableDataChanged();
		L_Invoice.setText(list.size()+"");
	} 
	
	
	
	/**
	 * Writes the id and amount of the voucher returned by the count-and-sum query into the two
	 * fields. L_Total shows totalAmount from the last populateTable.
	 */
	public void LoadTotal(JTextField tf_invoice, JTextField tf_amount, long dt_from, long dt_to){
		AcVoucher counter = new AcVchList().countAndSum(dt_from,dt_to,vchType);
		
		tf_invoice.setText(counter.getId() + "");
		tf_amount.setText(df.format( counter.getAmount()));
		
		L_Total.setText(df.format(totalAmount.doubleValue()));
	}
	
	
	DateSetter ds = new DateSetter();
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * The sum of voucher amounts added in populateTable, reset there and read by LoadTotal.
	 */
	BigDecimal totalAmount = BigDecimal.ZERO;
	/**
	 * Set only by the two load methods; populateTable and loadCounter need one of them to have run
	 * first.
	 */
	ArrayList<AcVoucher> list;
	
	JXDatePicker dateFrom, dateTo;
	JInternalFrame frame;
	JTable table;
	DefaultTableModel model;
	JTextField tfSearch;
	JLabel L_Invoice, L_Total;
	
	TableStyle ts;
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	private String vchType = "";
	
	/**
	 * Column indexes. Column 3 holds the credit ledger on a voucher's first row and the debit
	 * ledger or tax label on the follow-on rows.
	 */
	private static final int ID 		= 0;
	private static final int DATE 		= 1;
	private static final int VCH_NO		= 2;
	private static final int DR_LEDGER	= 3;
	private static final int REF_TYPE	= 4;
	private static final int REF_NO 	= 5;
	private static final int REF_DATE 	= 6;
	
	private static final int DEBIT		= 7; 
	private static final int CREDIT		= 8;
 
}
