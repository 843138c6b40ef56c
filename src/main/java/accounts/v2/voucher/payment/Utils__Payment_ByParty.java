/*
 * Drives the list of payment vouchers for one ledger, the ledgerId given at construction.
 * loadDatewise fetches that ledger's vouchers for the chosen date range, and the ledger record,
 * off the Swing thread. populateTable then fills the table, and loadCounter shows the total and
 * the ledger name. setupTable, setupUI and setDate must run first, since the loads and key
 * bindings use the components they store. From the table the user can open a voucher, delete it
 * after confirming, or open reference adjustment for an against-reference row.
 */
package accounts.v2.voucher.payment;

import accounts.db.acVoucher.payment.PaymentLoader;
import accounts.db.ledger.LedgerLoader;
import accounts.models.AcVoucher;
import accounts.models.Ledgers;
import accounts.v2.acref.entr.Entr__RefAdjustAgnst;
import accounts.v2.voucher.entr.Ac_Payment;
import accounts.v2.voucher.entr2.Acc_Payment;
import accounts.v2.voucher.utils.Ac_Delete;

import app.utils.xtra.Background;
import app.utils.xtra.Duration;

import conf.Application;

import globals.DateSetter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Payment_ByParty {

    public Utils__Payment_ByParty(JInternalFrame frame, long ledgerId) {
        this.frame = frame;
        this.ledgerId = ledgerId;
    }
    
     public void setupTable(JTable table)
    {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        this.ts=new TableStyle(table);
        
        ts.changeHeader();
        // ID and AE_ID are hidden from view but still hold the keys that Enter and Delete read.
        ts.HideColumn(ID);
        ts.HideColumn(AE_ID);
        ts.cellAlign(AMOUNT, TableStyle.CELL_ALIGN_RIGHT);
        
        ts.clearRows();
        ts.autoResize();
    }
     
     public void setupUI(JTextField tfSearch,JLabel L_Invoice,JLabel L_Total,JLabel l_ledgerName)
    {
        this.tfSearch=tfSearch;
        this.L_Invoice=L_Invoice;
        this.L_Total=L_Total;
        this.l_ledgerName = l_ledgerName;
        
    }
     
    public void setDate(JXDatePicker dateFrom,JXDatePicker dateTo)
    {
        this.dateFrom=dateFrom;
        this.dateTo=dateTo;
        
        // The window opens on the current year, from its start millis to its end millis.
        long year[]=new Duration().getThisYear();
        this.dateFrom.setDateInMillis(year[0]);
        this.dateTo.setDateInMillis(year[1]);
            
    }
    
     /**
      * Uses the same delayed start as the summary: 1000 ms on the first call, then 0 after a
      * successful load. The scheduler thread runs doInBackground, and done() runs on the Swing
      * thread.
      */
     public void loadDatewise()
    {
        SwingWorker<Void,Void> task=(new SwingWorker<Void,Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                
                long from = ds.getFirstMillisOfDay(dateFrom);
                long to = ds.getLastMillisOfDay(dateTo);

                // list and ledger are both assigned on the worker thread and read in done() after
                // doInBackground completes.
                list = new PaymentLoader().getByParty(ledgerId,from,to);
               ledger = new LedgerLoader().getLedger(ledgerId);
               
                return null;
            }

            @Override
            protected void done() {
                // On a reported failure, neither the table nor the labels change and delay is left
                // as it was.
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
     * Walks list rather than the table, so the total covers every loaded voucher whatever row
     * filter is active. Vouchers whose credit ledger group is 16 or 13 are also summed into cash
     * and bank, while L_Total shows only the overall total in two-decimal form.
     */
    public void loadCounter()
    {
        BigDecimal bank=BigDecimal.ZERO;
        BigDecimal cash=BigDecimal.ZERO;
        BigDecimal total=BigDecimal.ZERO;
        
        for(AcVoucher vch:list)
        {
            total=total.add(new BigDecimal(vch.getAmount()));
            
            if(vch.getCrLedgerGroup() == 16)
            {
                cash = cash.add(new BigDecimal(vch.getAmount()));
            }
            
            if(vch.getCrLedgerGroup() == 13)
            {
                bank = bank.add(new BigDecimal(vch.getAmount()));
            }
        }
        
        L_Total.setText(df.format(total));
        
         // ledger is set by loadDatewise; until a load completes it is the empty Ledgers created
         // with the field.
         l_ledgerName.setText(ledger.getLedgerName());
        
    }
    
    public void addShortcut()
    {
        // Typing filters the rows already shown in place; this window starts no server search.
        new TableRowFilter(table).filterOnKeyPress(tfSearch);
        
        WinKeysAction actions=new WinKeysAction(frame);
        
        actions.setFocusOnSearch(tfSearch);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dateFrom);
        actions.setCtrlP(() -> {
        });
        
        TableKeysAction tKey=new TableKeysAction(table);
                
        // Rows with a positive aeId open in Acc_Payment keyed by aeId, and all others open in
        // Ac_Payment keyed by the voucher id. For example, aeId 0 and id 42 open Ac_Payment(42).
        tKey.setENTER(() -> {
            // table.getValueAt takes view indexes, so both ids come from the row as displayed,
            // even while filtered or sorted.
            long __id = Long.parseLong(table.getValueAt(table.getSelectedRow(), ID).toString());
            long aeId = Long.parseLong(table.getValueAt(table.getSelectedRow(), AE_ID).toString());
            if (aeId > 0)
                new WindowOpener(frame).OpenDown(new Acc_Payment(aeId));
            else {
                new WindowOpener(frame).OpenDown(new Ac_Payment(__id));
            }
        });
        
        tKey.setDELETE(()-> {
            int row = table.getSelectedRow();
            long id = Long.parseLong(table.getValueAt(row, ID).toString());
            String vchNo = table.getValueAt(row, VCH_NO).toString();
           
            
            // Any answer other than Yes, including No, Cancel or closing the dialog, leaves the
            // record untouched.
            int ans = JOptionPane.showConfirmDialog(null, "Record will be deleted. Proceed? ");
           
            if(ans != JOptionPane.YES_OPTION) {
                return;
            }
            
            boolean deleted = new Ac_Delete(id,vchNo).payment();
            if(deleted) {
                // removeRow needs a model index, so the selected view row is converted first; with
                // a filter active the two indexes can differ.
                model.removeRow(table.convertRowIndexToModel(row));
            }
            
        });
        
        // Only rows whose reference type is "AGAINST REF" open the adjustment window, passing
        // voucher type PAYMENT and the row's voucher number.
        tKey.setJ(() -> {
            int row = table.getSelectedRow();
            
            String refType = table.getValueAt(row, REF_TYPE).toString();
            String vchNo = table.getValueAt(row, VCH_NO).toString();
            String vType = "PAYMENT";
          
            if(refType.equals("AGAINST REF")) {
                new WindowOpener(frame).OpenDown(new Entr__RefAdjustAgnst(vType,vchNo));

            }
        });
        
        
    }
    

    public void LoadTotal(JTextField tf_invoice,JTextField tf_amount, long dt_from, long dt_to)
    {
        
    }
    public void populateTable()
    {
        totalAmount=BigDecimal.ZERO;
        ts.clearRows();
        
        // On an empty result the table stays cleared and L_Invoice shows 0.
        if(list.isEmpty()) {
            L_Invoice.setText("0");
            return;
        }
        
        for(AcVoucher vch : list)
        {
           
            
            totalAmount = totalAmount.add(new BigDecimal(vch.getAmount()));
            
            // Joins mode, instrument number and date, skipping any empty part; for example, mode
            // "CHEQUE", number "501" and an empty date give "CHEQUE /No. 501 ".
            String particulars = vch.getMode().isEmpty() ? "" : vch.getMode() +" ";
            particulars += vch.getInstNo().isEmpty() ? "" : "/No. "+ vch.getInstNo() +" ";
            particulars += vch.getInstDate().isEmpty() ? "" : "/Dt. "+ vch.getInstDate();

            // Ten values fill model columns 0 to 9 in the order of the constants below. Column 5
            // (ADJUSTED) starts empty, column 6 takes particulars, and the amount cell shows
            // getTotalAmount with two decimals.
            model.addRow(new Object[]{
                vch.getId(),
                String.valueOf(vch.getAeId()),
                ds.LongToStrDate(vch.getLogdate()),
                vch.getVoucherNo(),
                vch.getCrLedgerName(),
                "",
                particulars,
                vch.getRefType(),
                vch.getRefNo(),
                df.format(vch.getTotalAmount()),
                
            });
        }
                    model.fireTableDataChanged();

       
        // L_Invoice shows the number of vouchers loaded.
        L_Invoice.setText(list.size()+"");
        
    }
    
    private void loadAdjustment()
    {
        for(int i = table.getRowCount()-1; i>-1; i--)
        {
           
            String vchType = "PAYMENT";
            String vchNo = ts.getString(i, VCH_NO);
        }
        
    }
    
   
    
    /**
     * Starts as an empty Ledgers and is replaced by the ledger that loadDatewise fetches for
     * ledgerId.
     */
    Ledgers ledger = new Ledgers();
    DateSetter    ds=new DateSetter();
    DecimalFormat df=new DecimalFormat("0.00");
    BigDecimal totalAmount=BigDecimal.ZERO;
    
    ArrayList<AcVoucher> list;
    
    JXDatePicker dateFrom, dateTo;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JTextField tfSearch;
    JLabel L_Invoice, L_Total,l_ledgerName;
    TableStyle ts;
    SimpleDateFormat sdf=new SimpleDateFormat(Application.DATE_FORMAT);
    
    long ledgerId=0;
    
    /**
     * Start delay in ms for loadDatewise; it becomes 0 after the first successful load.
     */
    long delay=1000;
        
    /**
     * Model column indexes matching the row order in populateTable; index 6 holds particulars and
     * has no constant.
     */
    private static final int ID=0;
    private static final int AE_ID=1;
    private static final int DATE=2;
    private static final int VCH_NO=3;
    private static final int CR_LEDGER=4;
    private static final int ADJUSTED=5;
    private static final int REF_TYPE=7;
    private static final int REF_NO=8;
    private static final int INST_NO=8;
    private static final int AMOUNT=9;

}
