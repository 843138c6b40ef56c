/*
 * Drives a party-wise payment summary window. The owning frame hands in its table, search field,
 * labels and date pickers, then calls loadDatewise or search to fill the table. Both loads fetch a
 * list of AcVoucher rows from PaymentLoader off the Swing thread and keep it in the shared list
 * field. Their done() then rebuilds the table through populateTable, and only the date load also
 * totals the rows through loadCounter. setupTable, setupUI and setDate must run before any load or
 * addShortcut, because those use the components they store.
 */
package accounts.v2.voucher.payment;

import accounts.db.acVoucher.payment.PaymentLoader;
import accounts.models.AcVoucher;

import app.utils.xtra.Background;
import app.utils.xtra.Duration;

import conf.Application;

import globals.DateSetter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.tfield.TFieldKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__PaymentPartySummary {

    public Utils__PaymentPartySummary(JInternalFrame frame) {
        this.frame = frame;
    }
    
     /**
      * Keeps the table, its model and a TableStyle for later calls; the cast requires the table to
      * have been built with a DefaultTableModel.
      */
     public void setupTable(JTable table)
    {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        this.ts=new TableStyle(table);
        
        ts.changeHeader();
        ts.cellAlign(VCH_COUNT, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(AMOUNT, TableStyle.CELL_ALIGN_RIGHT);
        
        ts.ClearRows();
        ts.autoResize();
    }
     
     public void setupUI(JTextField tfSearch,JLabel L_Invoice,JLabel L_Total)
    {
        this.tfSearch=tfSearch;
        this.L_Invoice=L_Invoice;
        this.L_Total=L_Total;
        
    }
     
    public void setDate(JXDatePicker dateFrom,JXDatePicker dateTo)
    {
        this.dateFrom=dateFrom;
        this.dateTo=dateTo;
        
        // getThisMonth gives start and end millis, so the window opens on the current month.
        long month[]=new Duration().getThisMonth();
        this.dateFrom.setDateInMillis(month[0]);
        this.dateTo.setDateInMillis(month[1]);
            
    }
    
     /**
      * The first call waits delay (1000 ms) before querying, and each successful load sets delay
      * to 0, so later F5 reloads start at once. SwingWorker is a Runnable, so the scheduler thread
      * runs doInBackground itself, while done() still runs on the Swing thread.
      */
     public void loadDatewise()
    {
        SwingWorker<Void,Void> task=(new SwingWorker<Void,Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                
                // The range is widened to whole days, from the first millisecond of the start date
                // to the last millisecond of the end date.
                long from = ds.getFirstMillisOfDay(dateFrom);
                long to = ds.getLastMillisOfDay(dateTo);

                // list is written here on the worker thread and read by populateTable in done(),
                // which runs only after doInBackground has finished.
                list = new PaymentLoader().partySummary(from,to);
              
              
                return null;
            }

            @Override
            protected void done() {
                // When Background.failed reports a failure, nothing is refreshed and delay keeps
                // its value, so a retry waits again.
                if (Background.failed(this, frame)) return;
                populateTable();
                loadCounter();
                delay=0;
            }
            
        });
        
        // After shutdown the scheduled load still runs, then the executor's thread ends.
        ScheduledExecutorService ses = Executors.newSingleThreadScheduledExecutor();
        ses.schedule(task, delay, TimeUnit.MILLISECONDS);
        ses.shutdown();
    }
     
    /**
     * Runs on every key release in tfSearch; text is captured on the Swing thread before the
     * worker starts, and the query receives it upper-cased.
     */
    public void search()
    {
        String text = tfSearch.getText();
        SwingWorker<ArrayList<AcVoucher>,Void> task=(new SwingWorker<ArrayList<AcVoucher>,Void>() {
            @Override
            protected ArrayList<AcVoucher> doInBackground() throws Exception {
                
                return new PaymentLoader().partySummarySearch(text.toUpperCase());
            }

            @Override
            protected void done() {
                // Searches overlap while the user types; one for text the field no longer holds
                // is dropped, so a late older result cannot replace the current one.
                if(!text.equals(tfSearch.getText())) return;
                try {
                    // get() rethrows a doInBackground failure as an ExecutionException; its
                    // message is shown and the table keeps its rows.
                    list = get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(frame, ex.getMessage());
                    return;
                }
                populateTable();
                
            }
            
        });
        task.execute();
    }
    
    /**
     * Sums the count and amount cells of the rows the table view shows, parsing the strings
     * written by populateTable. Amounts such as "1250.50" come from df, so they parse as
     * BigDecimal. Only the amount total reaches L_Total, formatted with two decimals.
     */
    public void loadCounter()
    {
        BigDecimal count=BigDecimal.ZERO;
        BigDecimal bank=BigDecimal.ZERO;
        BigDecimal cash=BigDecimal.ZERO;
        BigDecimal total=BigDecimal.ZERO;
        
        for(int i=0; i<table.getRowCount(); i++)
        {
            BigDecimal _count = new BigDecimal(table.getValueAt(i,VCH_COUNT).toString());
            BigDecimal _total = new BigDecimal(table.getValueAt(i,AMOUNT).toString());
            
            
            count = count.add(_count);
            total = total.add(_total);
        }
        
        L_Total.setText(df.format(total));
        
        
    }
    /**
     * Typing in tfSearch both filters the rows already shown and, on key release, starts a server
     * search. F5 reloads by date, and Enter opens the selected party.
     */
    public void addShortcut()
    {
        new TableRowFilter(table).filterOnKeyPress(tfSearch);
        
        WinKeysAction actions=new WinKeysAction(frame);
        
        actions.setFocusOnSearch(tfSearch);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dateFrom);
        actions.setF5(() -> {
            loadDatewise();
        });
        
        new TFieldKeys(tfSearch).onKeyRelease(() -> {
           search();
        });
        
        TableKeysAction tKey=new TableKeysAction(table);
                
        tKey.setENTER(() -> {
            // Reads the ledger id from the ID column of the selected view row and opens that
            // party's payments below this frame.
            long partyId=ts.getLong(table.getSelectedRow(),ID);
            new WindowOpener(frame).OpenDown(new Payment_ByParty(partyId));
        });
        
        
    }
    

    public void populateTable()
    {
        // totalAmount adds each voucher's getAmount, while the amount column shows getTotalAmount.
        totalAmount=BigDecimal.ZERO;
        ts.clearRows();
        
        for(AcVoucher vch : list)
        {
            totalAmount = totalAmount.add(new BigDecimal(vch.getAmount()));
            
            model.addRow(new Object[]{
                String.valueOf(vch.getDr_ledgerId()),
                vch.getDr_ledgerName(),
                String.valueOf(vch.getTotalCount()),
                df.format(vch.getTotalAmount())
            });
        }
                    model.fireTableDataChanged();

       
        // L_Invoice shows how many party rows were returned.
        L_Invoice.setText(list.size()+"");
        
    }
    
    DateSetter    ds=new DateSetter();
    DecimalFormat df=new DecimalFormat("0.00");
    BigDecimal totalAmount=BigDecimal.ZERO;
    
    ArrayList<AcVoucher> tList = new ArrayList<>();
    ArrayList<AcVoucher> list = new ArrayList<>();
    
    JXDatePicker dateFrom, dateTo;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JTextField tfSearch;
    JLabel L_Invoice, L_Total;
    TableStyle ts;
    SimpleDateFormat sdf=new SimpleDateFormat(Application.DATE_FORMAT);
    
   
    /**
     * Start delay for loadDatewise in ms; it drops to 0 after the first successful load.
     */
    long delay=1000;
    
    /**
     * Model column indexes, matching the order of the Object[] built in populateTable.
     */
    private static final int ID=0;
    private static final int DR_LEDGER=1;
    private static final int VCH_COUNT=2;
    private static final int AMOUNT=3;
    
}
