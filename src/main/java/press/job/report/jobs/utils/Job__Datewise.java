/*
 * Drives a date-wise job report screen by binding a table, two date pickers, a search field and
 * five total labels supplied by the caller. setupTable and both setupUI overloads only store and
 * style those components, so they must run before LoadDatewise, setTotals or addShortCuts, which
 * read the stored fields. LoadDatewise fetches jobs for the picked range into the shared list,
 * then populateTable and setTotals both render from that same list. Typing in the search field
 * replaces the list and refills the table, and Enter on a row opens that job's entry window.
 */
package press.job.report.jobs.utils;

import globals.DateSetter;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import press.job.entr.ui.Job_Entry;

import pressdb.jobMaster.Job_Master_Counter;
import pressdb.press.jobs.loaders.job.JMaster_Sum;
import pressdb.press.jobs.loaders.job.JobLists;

import px.press.db.models.JobMaster;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Job__Datewise {

	//Variables
	JInternalFrame frame;
	JTable table;
	JXDatePicker pickF, pickT;
	JTextField tfSearch;
	JLabel l_itemTotal, l_taxTotal, l_grandTotal, l_invoiceCount, l_partyCount;
	
	DefaultTableModel model;
	ArrayList<JobMaster> list;
	
	TableStyle ts;
	DecimalFormat df = new DecimalFormat("0.00");
	DateSetter ds = new DateSetter();
	
	//Constants
	private static final int ID = 0;
	private static final int DATE = 1;
	private static final int JOB_NO = 2;
	private static final int LEDGER_ID = 3;
	private static final int LEDGER_AC = 4;
	private static final int BILLED_AMOUNT = 5;
	private static final int TAX_AMOUNT = 6;
	private static final int GRAND_TOTAL = 7;
	
	public Job__Datewise(JInternalFrame frame) {
		this.frame = frame;
	}
	
	public void setupTable(JTable table) {
		this.table = table;
		model = ((DefaultTableModel) table.getModel());
		// Hides the id and ledger id columns while their values stay in each row, so getId can
		// still read the id.
		ts = new TableStyle(table);
		
		//Formates
		ts.changeHeader();
		ts.HideColumn(ID);
		ts.HideColumn(LEDGER_ID);
		
		//Align
		ts.cellAlign(BILLED_AMOUNT, ts.CELL_ALIGN_RIGHT);
		ts.cellAlign(TAX_AMOUNT, ts.CELL_ALIGN_RIGHT);
		ts.cellAlign(GRAND_TOTAL, ts.CELL_ALIGN_RIGHT);

		ts.autoResize();		
	}
	
	/**
	 * A positive f or t is applied as an exact date; zero or a negative value falls back to the
	 * first day of the current month for the start and today for the end.
	 */
	public void setupUI(JXDatePicker pickF, JXDatePicker pickT, long f, long t) {
		this.pickF = pickF;
		this.pickT = pickT;
		
		if(f > 0) {
			pickF.setDateInMillis(f);
		} else { 
			ds.setFirstDateOfMonth(pickF); 
		}
		
		if(t > 0) {
			pickT.setDateInMillis(t);
		} else { 
			ds.setDateToday(pickT); 
		}
	}
	
	public void setupUI(JTextField tf_search, JLabel l_itemTotal, JLabel l_taxTotal, JLabel l_grandTotal,
			JLabel l_invoiceCount, JLabel l_partyCount) {
		
		this.tfSearch = tf_search;
		this.l_itemTotal = l_itemTotal;
		this.l_taxTotal = l_taxTotal;
		this.l_grandTotal = l_grandTotal;
		this.l_invoiceCount = l_invoiceCount;
		this.l_partyCount = l_partyCount;
	}
	
	public void LoadDatewise() {
		// Widens the range to the start of the from-day and the end of the to-day, so jobs on both
		// end dates are included.
		long f = ds.getFirstMillisOfDay(pickF);
		long t = ds.getLastMillisOfDay(pickT);
		
		//get a list of jobs
		list = new JobLists().getByDate(f, t);
		
		populateTable();
		setTotals();
	}
	
	/**
	 * Sums the current list and writes the amounts with two decimals, for example 1234.5 becomes
	 * "1234.50"; the party and invoice counts come from the same summary.
	 */
	public void setTotals() {		
		JMaster_Sum sum = new JMaster_Sum(); sum.sum(list);
		
		l_itemTotal.setText(df.format(sum.getItemTotal()));
		l_taxTotal.setText(df.format(sum.getTaxTotal()));
		l_grandTotal.setText(df.format(sum.getGrandTotal()));
		
		l_partyCount.setText(""+sum.getPartyCount());
		l_invoiceCount.setText(""+sum.getInvoiceCount());
	}
	
	public void addShortCuts() {
		//Key Actions | Move to Windows
		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusDuration(pickF);
		wKey.setFocusOnSearch(tfSearch);
		wKey.setFocusOnTable(table);
		
		//Key Action | Table
		TableKeysAction tKey = new TableKeysAction(table);
		// Enter on the table opens the job entry window for the selected row's id below this
		// frame.
		tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
			
			@Override
			public void run() {
				
				new WindowOpener(frame).OpenDown( new Job_Entry(getId()));
				
			}
		});
		
		//search
		tfSearch.addKeyListener( new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// An empty field leaves the current list and table as they are; otherwise the
				// upper-cased text drives the search, and the total labels are not recalculated
				// here.
				if(!tfSearch.getText().isEmpty()) {
					list = new JobLists().getSearch(tfSearch.getText().toUpperCase());
					populateTable();
				}
			}
		});
		
	}
	
	/**
	 * Works only from its arguments and a local DateSetter, counting jobs and summing amounts
	 * across the given day-inclusive range, without touching the table or list.
	 */
	public void LoadTotal(JTextField TF_Jobs_inDuration, JTextField TF_Amount_inDuration, JXDatePicker dt_from, JXDatePicker dt_to) {
		
		DateSetter ds = new DateSetter();
		
		long f = ds.getFirstMillisOfDay(dt_from);
		long t = ds.getLastMillisOfDay(dt_to);
		
		Job_Master_Counter counter = new Job_Master_Counter();
		
		double total_amount = counter.gettotalAmount(f, t);
		int total_jobs = counter.gettotalJobs(f, t);
		
		TF_Jobs_inDuration.setText(""+total_jobs);
		TF_Amount_inDuration.setText(df.format(total_amount));
		
	}
	
	public void populateTable() {
		// Clears the rows first so each reload replaces the table instead of appending to it.
		ts.ClearRows();
		
		if(list.size() > 0 ) {
			for(JobMaster master : list) {
				model.addRow(new Object[] {				
						master.getId(),
						ds.LongToStrDate(master.getJobDate()),
						master.getJobNo(),
						master.getLedgerId(),
						master.getLedgerName(),
						master.getTotalAmount(),
						master.getTaxAmount(),
						master.getGrandTotal()						
				});
			}
		}
	}
	
	/**
	 * Reads the id column of the selected row from its string form.
	 */
	private long getId() {
		return Long.parseLong(table.getValueAt(table.getSelectedRow(), ID).toString());
	}
}
