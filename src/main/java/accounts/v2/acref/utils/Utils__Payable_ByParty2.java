/*
 * Builds a payables outstanding view for one ledger in a Swing table. A background worker loads
 * the ledger's statement entries and bill references, and its event-thread completion runs a fixed
 * pipeline. That pipeline fills one row per voucher, attaches reference type and paid figures,
 * derives on-account amounts, drops settled rows, totals the columns into labels and finally
 * rewrites amounts as Dr/Cr text. Callers must call setTable, setUI and setLedger before loadAll,
 * since the pipeline uses the table style, model and labels those set. Key actions, printing and
 * spreadsheet export reuse the filled table, the loaded ledger record and the total labels that
 * loadAll leaves behind.
 */
package accounts.v2.acref.utils;

import accounts.db.acRef.load.Payable_Loader;
import accounts.db.ledger.LedgerLoader;
import accounts.db.ledger.loader.LedgerBalance;
import accounts.ledger_master.Ledger_MasterLoader;
import accounts.models.AcRef;
import accounts.models.Accounts;
import accounts.models.Ledgers;
import accounts.v2.acref.entr.Entr__RefAdjustAgnst;
import accounts.v2.acref.entr.Entr__RefAdjustNew;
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

/**
 * Holds the frame, the table and labels, and the loaded data that every pipeline step shares;
 * ledgerId is a single field, so one instance works on one ledger at a time.
 */
public class Utils__Payable_ByParty2{
    
    
    
    /**
     * Keeps the owning internal frame, which is the parent for every window the actions open and
     * is passed to the failure check in loadAll.
     */
    public Utils__Payable_ByParty2(JInternalFrame frame){
        this.frame = frame;
        
        
        
    }
    
    
    
    
     /**
      * Must run before loadAll and setAction, because it binds the model and TableStyle that every
      * later step writes through; it also clears old rows and right-aligns the five numeric
      * columns.
      */
     public void setTable(JTable table){
        this.table = table;
        
        // The cast requires the table to carry a DefaultTableModel; addRow in setTableItem and
        // removeRow in removeClearedRefs go through this model.
        model = (DefaultTableModel)table.getModel();
        ts = new TableStyle(table);
         
        ts.changeHeader();
        ts.clearRows();

        ts.cellAlign(VCH_AMOUNT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(ADJUSTED, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(PENDING, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(ON_ACCOUNT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(DAYS, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
        
    }
     
     
     /**
      * Only totals writes these labels, and showPrint later reads their text back, so a print
      * shows whatever totals last set; the third label receives the combined balance.
      */
     public void setUI(JLabel l_onAccount, JLabel l_pending, JLabel b, JLabel l_errMessage){
         
         this.l_onAccount = l_onAccount;
         this.l_pending = l_pending;
         lBalance = b;
         this.l_errMessage = l_errMessage;
         
     }
     
     
     
     /**
      * Only stores the id and reloads nothing until loadAll runs; without this call the id stays
      * at zero.
      */
     public void setLedger(long ledgerId){
         
         this.ledgerId = ledgerId;
         
     }
     
     
     /**
      * Clears the table at once, then loads in the background; the table refills only when the
      * worker's done step runs.
      */
     public void loadAll(){
         
       
          ts.clearRows();
  
      
      
      
        // doInBackground runs on the scheduler thread and only assigns the three fields; all table
        // work waits for done, which Swing runs on the event thread after doInBackground returns.
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            
            @Override
            protected Void doInBackground() throws Exception {
                
                  
              Payable_Loader loader = new Payable_Loader(ledgerId);
              
              // Both loads span from time zero to the current instant, so no date filter narrows
              // the entries or references.
              list = loader.loadStatement(0, System.currentTimeMillis());
              acRefs = loader.getAcRef(0, System.currentTimeMillis());
              ledger = new LedgerLoader().getLedger(ledgerId);
              
                        
                return null;
            }
              
            
            
             @Override
            protected void done() {
                
                // When Background.failed returns true, no pipeline step runs and the table stays
                // as loadAll cleared it.
                if (Background.failed(this, frame)) return;
                
                System.out.println("list size: " + acRefs.size());
                
                // These steps must keep this order: setRefType needs the rows, setUnAdjusted needs
                // the ADJUSTED figures from setPaid, removeClearedRefs needs PENDING and
                // ON_ACCOUNT, and totals sums the surviving rows. setCrDr goes last because it
                // turns the plain numbers the others parse with new BigDecimal into text such as
                // 250.00 Cr.
                setTableItem();
                setRefType();
                setUnAdjusted();
                removeClearedRefs();
                totals();
                setCrDr();
                
            }
          
        };
        
        
        
        // Runs the worker after a 200-microsecond delay on a new single-thread scheduler;
        // shutdown() lets its thread end once that run is done.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(task, 200, TimeUnit.MICROSECONDS);
        executor.shutdown();
        
        
    
             
     }
    
     
     
      /**
       * Adds one row per statement entry, with the entry balance as the voucher amount. The five
       * figure columns start as empty strings so later toString and isEmpty checks work, and each
       * row is ON ACCOUNT until a matching reference replaces it.
       */
      private void setTableItem(){
        
        
        ts.ClearRows();
        
        
        // An empty statement leaves no rows, so later steps loop zero times and all three totals
        // become zero.
        if(list.isEmpty()){return;}
        
        for(Accounts acc: list){
            
            model.addRow(new Object[]{
            
            
                    "" + acc.getId(),
                    dTime.getStrDate(acc.getLongdate()),
                    acc.getVoucher_type(),
                    acc.getVoucher_no(),
                    acc.getBalance(),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "ON ACCOUNT"
                    
            
            });
        }
        
        
        
        model.fireTableDataChanged();
          
    }
      
      
     
      
      /**
       * Matches rows to references only by voucher type and voucher number. When several
       * references match one row, each is applied in list order: the last match decides REF_TYPE
       * and REF_ID, and setPaid writes for every match. Rows with no match keep ON ACCOUNT and get
       * no REF_ID.
       */
      private void setRefType(){
          
          
          
          for(int i=0; i<table.getRowCount(); i++){
              
              String vchType = table.getValueAt(i, VCH_TYPE).toString(); // vchtype
              String vchNo = table.getValueAt(i, VCH_NO).toString(); // vchNo
              // Read once per row before any reference changes it, so every setPaid call gets the
              // loaded balance.
              String vchAmount = table.getValueAt(i, VCH_AMOUNT).toString();
              
              
              for(AcRef ref: acRefs){
                  
                  
                  if(ref.getVchType().equals(vchType) && ref.getVchNo().equals(vchNo)){
                      
                      String refType = ref.getRefType();
                      
                      // A blank reference type is shown as ON ACCOUNT, the same label that
                      // unmatched rows already carry.
                      if(refType.isEmpty()){
                          
                          refType = "ON ACCOUNT";
                          
                      }
                      
                      table.setValueAt(refType, i, REF_TYPE); // new ref, against ref or on account
                      
                      table.setValueAt("" + ref.getId(), i, REF_ID);
                      setPaid(i, vchAmount, ref);                  
                      
                  }
                  
                  
              }
              
              
              
          }
          
          
      }
      
        
      
      
      /**
       * Fills the figure columns of one row from one reference; only NEW_REF and AGAINST REF write
       * here, so setUnAdjusted derives the figures for ON ACCOUNT rows.
       */
      private void setPaid(int row, String amount, AcRef ref){
          
         boolean isDebit = ref.getIsDebit().equals("Y");
         String refType =  ref.getRefType();
         
         if(refType.isEmpty()){
             refType = "ON ACCOUNT";
         }
         
         
         BigDecimal paidAmount = BigDecimal.valueOf(ref.getPaidAmount());
         // The row text must parse as a plain decimal, which holds here because setCrDr has not
         // yet run.
         BigDecimal vchAmount = new BigDecimal(amount);
         
         
         BigDecimal pendings = BigDecimal.ZERO;
         
         long dueDate = ref.getVchDueDate();
         String strDate = dTime.getStrDate(dueDate);
         
         long time = System.currentTimeMillis() - dueDate;
         
         // Whole days since the due date, truncated toward zero: a due date 36 hours ago gives 1,
         // and a future due date gives zero or a negative count.
         long days = time / 86400000;
         
         
        
         if(refType.equals("NEW_REF")){
             
            
            // For a credit reference the amount is negated, pending is amount minus paid, and the
            // sign is flipped back: a row of -500 with 200 paid gives 500 - 200 = 300, stored as
            // -300, so credit pendings stay negative.
            if(!isDebit){
             
                  vchAmount = vchAmount.multiply(MINUS_ONE);
                  vchAmount = vchAmount.setScale(2, RoundingMode.HALF_EVEN);
                  pendings = vchAmount.subtract(paidAmount);
                  pendings = pendings.multiply(MINUS_ONE);
              }
              
              // For a debit reference pending is simply amount minus paid: 1000 with 400 paid
              // leaves 600.
              if(isDebit){
                  
                  pendings = vchAmount.subtract(paidAmount);
                  pendings = pendings.setScale(2, RoundingMode.HALF_EVEN);
              }
              
              table.setValueAt(pendings, row, PENDING); // pending amount
              table.setValueAt(strDate, row, DUE_DATE); // due date
              table.setValueAt("" + days, row, DAYS); // number of uverdue or due days
              
         }
         
         // Shows the total paid across every reference with this voucher type and number, not only
         // the reference being applied.
         if(refType.equals("AGAINST REF")){
             
             BigDecimal totalPaid = getTotalPaid(ref.getVchType(), ref.getVchNo());
             
             
             table.setValueAt(totalPaid, row, ADJUSTED); // total adjusted paid amount
             
         }
          
          
          
      }
      
      
      
      /**
       * Scans the whole reference list on each call and returns zero when nothing matches both
       * keys.
       */
      private BigDecimal getTotalPaid(String vchType, String vchNo){
          
          
          
          BigDecimal paid = BigDecimal.ZERO;
          
          
          for(AcRef a: acRefs){
              
              
              if(a.getVchType().equals(vchType) && a.getVchNo().equals(vchNo)){
                  
                  paid = paid.add(BigDecimal.valueOf(a.getPaidAmount()));
                  
              }
              
              
          }
          
          
          return paid;
          
      }
      
      
      
    
      
    /**
     * Derives ON_ACCOUNT from the voucher amount and the ADJUSTED figure. NEW_REF rows keep an
     * empty ON_ACCOUNT, which removeClearedRefs and totals read as zero.
     */
    private void setUnAdjusted(){
        
        
        for(int i=0; i<table.getRowCount(); i++){
            
            
            String refType = table.getValueAt(i, REF_TYPE).toString();
            String vchAmount = table.getValueAt(i, VCH_AMOUNT).toString();
            // Holds the empty string from setTableItem unless setPaid wrote an adjusted sum for an
            // AGAINST REF match.
            String paid = table.getValueAt(i, ADJUSTED).toString();
            
            
            
            boolean isNegative = false;
            
            
            BigDecimal vAmount = vchAmount.isEmpty() ? BigDecimal.ZERO : new BigDecimal(vchAmount);
            
            
            if(vAmount.compareTo(BigDecimal.ZERO) < 0){
                
                isNegative = true;
                
            }
            
            
            if(refType.equals("ON ACCOUNT")){
                
                
                table.setValueAt(vchAmount, i, ON_ACCOUNT); // ON ACCOUNT (same as vchAmount)
                
                
                
            }
            
            
            if(refType.equals("AGAINST REF")){
                
                
                BigDecimal adjusted = paid.isEmpty() ? BigDecimal.ZERO : new BigDecimal(paid);
                
                BigDecimal onAcc = BigDecimal.ZERO;
                
                
                
                   // The adjusted sum shrinks the amount's size whatever its sign: -500 with 200
                   // adjusted gives -300, and 500 with 200 adjusted gives 300. isNegative does not
                   // change between the two tests, so exactly one of them runs.
                   if(isNegative){
                       
                        onAcc = vAmount.add(adjusted);
                        
                   }if(!isNegative){
                       
                       onAcc = vAmount.subtract(adjusted);
                       
                   }
                   
                
                table.setValueAt(onAcc, i, ON_ACCOUNT); // ON ACCOUNT
                
                
                
            }   
            
            
        }
        
        
        
    }
    
    
      
    /**
     * Walks from the last row to the first, so removing row i cannot shift any row still to be
     * visited.
     */
    private void removeClearedRefs(){
        
        int start = table.getRowCount() - 1;
        int end = -1;
        
        for(int i = start; i>end; i--){
            
            String refType = table.getValueAt(i, REF_TYPE).toString();
            String vchAmount = table.getValueAt(i, VCH_AMOUNT).toString();
            String pending = table.getValueAt(i, PENDING).toString();
            String onAc = table.getValueAt(i, ON_ACCOUNT).toString();
            
            BigDecimal pndg = pending.isEmpty() ? BigDecimal.ZERO : new BigDecimal(pending);
            BigDecimal vchA = vchAmount.isEmpty() ? BigDecimal.ZERO : new BigDecimal(vchAmount);
            BigDecimal onAcc = onAc.isEmpty() ? BigDecimal.ZERO : new BigDecimal(onAc);
            
            
            // A NEW_REF row goes only when nothing is pending and its amount is below zero; a
            // fully paid NEW_REF with a positive amount stays.
            if(refType.equals("NEW_REF") && pndg.compareTo(BigDecimal.ZERO) == 0 && vchA.compareTo(BigDecimal.ZERO) == -1){
                
                
                model.removeRow(i);
                
            }
            
            
            // An AGAINST REF row goes when the adjusted sum exactly cancels its amount. All values
            // were read before any removal, and a row has one type, so at most one removal happens
            // per row.
            if(refType.equals("AGAINST REF") && onAcc.compareTo(BigDecimal.ZERO) == 0){
                
                
                model.removeRow(i);
                
            }
            
            
            
            
        }
        
        
        
        
    }
    
    
    
    
    /**
     * Sums ON_ACCOUNT and PENDING and checks their combined balance against the ledger balance.
     * Each total goes to its label as a two-decimal magnitude: Dr for zero or more, Cr for less.
     * Afterwards the three fields hold magnitudes, so the sign survives only in the label text.
     */
    private void totals(){
        
        
        onAccount = BigDecimal.ZERO;
        pending = BigDecimal.ZERO;
        balance = BigDecimal.ZERO;
        
        
        for(int i=0; i<table.getRowCount(); i++){
            
            String sOnAccount = table.getValueAt(i, ON_ACCOUNT).toString();
            String sPending = table.getValueAt(i, PENDING).toString();
            
            
            BigDecimal a = sOnAccount.isEmpty() ? BigDecimal.ZERO : new BigDecimal(sOnAccount);
            BigDecimal b = sPending.isEmpty() ? BigDecimal.ZERO : new BigDecimal(sPending);
            
            onAccount = onAccount.add(a);
            pending = pending.add(b);
            
        }
        
        
        // Sums on-account and pending over the rows that survived removeClearedRefs.
        balance = onAccount.add(pending);
        
        
        
        
        
        double ledgerBalance = new LedgerBalance().getBalance(ledgerId);
        
        
        // Compares the two as doubles with exact inequality, so any difference at all, even in a
        // trailing fraction, shows the red message, and only an equal value clears it.
        if(ledgerBalance != balance.doubleValue()){
            
            l_errMessage.setForeground(Color.red);
            l_errMessage.setText("Ledger has oustanding/adjustment error.");
            
            
        }else{l_errMessage.setText("");}
        
        
        if(onAccount.compareTo(BigDecimal.ZERO) >= 0){
            
            onAccount = onAccount.setScale(2, RoundingMode.HALF_EVEN);
            l_onAccount.setText(onAccount + " Dr");
            
        }else{
            
             // Example: a sum of -1250.5 becomes 1250.50 and the label reads 1250.50 Cr.
             onAccount = onAccount.multiply(MINUS_ONE);
             onAccount = onAccount.setScale(2, RoundingMode.HALF_EVEN);
            l_onAccount.setText(onAccount + " Cr");
        }
        
        
        if(pending.compareTo(BigDecimal.ZERO) >= 0){
            
            pending = pending.setScale(2, RoundingMode.HALF_EVEN);
            l_pending.setText(pending + " Dr");
            
        }else{
            
            pending = pending.multiply(MINUS_ONE);
            pending = pending.setScale(2, RoundingMode.HALF_EVEN);
            l_pending.setText(pending + " Cr");
            
        }
        
        
        if(balance.compareTo(BigDecimal.ZERO) >= 0){
            
            balance = balance.setScale(2, RoundingMode.HALF_EVEN);
            lBalance.setText(balance + " Dr");
            
        }else{
            
            balance = balance.multiply(MINUS_ONE);
            balance = balance.setScale(2, RoundingMode.HALF_EVEN);
            lBalance.setText(balance + " Cr");
            
        }
        
        
        System.out.println("OnAccount: " + onAccount);
        System.out.println("Pending: " + pending);
        System.out.println("Balance: " + balance);
        
        
    }
    
    
    
    
    
    /**
     * Rewrites the four figure columns as display text: zero becomes empty, a positive value
     * becomes its two-decimal form plus Dr, and a negative one its magnitude plus Cr, so -300
     * becomes 300.00 Cr. No step may parse these columns afterwards; REF_TYPE and REF_ID stay
     * untouched, so the key actions can still read them.
     */
    private void setCrDr(){
        
        
        
        for(int i=0; i<table.getRowCount(); i++){
            
            String sVchAmount = table.getValueAt(i, VCH_AMOUNT).toString();
            String sAdjusted = table.getValueAt(i, ADJUSTED).toString();
            String sOnAccount = table.getValueAt(i, ON_ACCOUNT).toString();
            String sPending = table.getValueAt(i, PENDING).toString();
            
            
            BigDecimal vchAmount = sVchAmount.isEmpty() ? BigDecimal.ZERO : new BigDecimal(sVchAmount);
            BigDecimal adjusted = sAdjusted.isEmpty() ? BigDecimal.ZERO : new BigDecimal(sAdjusted);
            BigDecimal onAccount = sOnAccount.isEmpty() ? BigDecimal.ZERO :  new BigDecimal(sOnAccount);
            BigDecimal pending = sPending.isEmpty() ? BigDecimal.ZERO : new BigDecimal(sPending);
            
            
            
            
            String __vchAmount = "";
            String __adjusted = "";
            String __onAccount = "";
            String __pending = "";
            
            
            // BigDecimal.compareTo returns exactly -1, 0 or 1, so these three tests cover every
            // value.
            if(vchAmount.compareTo(BigDecimal.ZERO) == 0){__vchAmount = "";}
            if(vchAmount.compareTo(BigDecimal.ZERO) == -1){ 
                
                BigDecimal a = vchAmount.multiply(MINUS_ONE);
                a = a.setScale(2, RoundingMode.HALF_EVEN);
                __vchAmount = a + " Cr"; 
                
                
            }
            if(vchAmount.compareTo(BigDecimal.ZERO) == 1){__vchAmount = vchAmount.setScale(2, RoundingMode.HALF_EVEN) + " Dr";}
            
            
            
            
            if(adjusted.compareTo(BigDecimal.ZERO) == 0){__adjusted = "";}
            if(adjusted.compareTo(BigDecimal.ZERO) == -1){
                
                BigDecimal a = adjusted.multiply(MINUS_ONE);
                a = a.setScale(2, RoundingMode.HALF_EVEN);
                __adjusted = a + " Cr";
                
            }
            if(adjusted.compareTo(BigDecimal.ZERO) == 1){__adjusted = adjusted.setScale(2, RoundingMode.HALF_EVEN) + " Dr";}
            
            
            
            
            if(onAccount.compareTo(BigDecimal.ZERO) == 0){__onAccount = "";}
            if(onAccount.compareTo(BigDecimal.ZERO) == -1){
                
                BigDecimal a = onAccount.multiply(MINUS_ONE);
                a = a.setScale(2, RoundingMode.HALF_EVEN);
                __onAccount = a + " Cr";
                
            }
            if(onAccount.compareTo(BigDecimal.ZERO) == 1){__onAccount = onAccount.setScale(2, RoundingMode.HALF_EVEN) + " Dr";}
            
            
            
            
            if(pending.compareTo(BigDecimal.ZERO) == 0){__pending = "";}
            if(pending.compareTo(BigDecimal.ZERO) == -1){
                
                BigDecimal a = pending.multiply(MINUS_ONE);
                a = a.setScale(2, RoundingMode.HALF_EVEN);
                __pending = a + " Cr";
                
            }
            if(pending.compareTo(BigDecimal.ZERO) == 1){__pending = pending.setScale(2, RoundingMode.HALF_EVEN) + " Dr";}
            
            
            
            table.setValueAt(__vchAmount, i, VCH_AMOUNT);
            table.setValueAt(__adjusted, i, ADJUSTED);
            table.setValueAt(__onAccount, i, ON_ACCOUNT);
            table.setValueAt(__pending, i, PENDING);
            
            
            
        
        
        }
        
        
        
        
      
    }
    
    
    
    
   
    
      
     /**
      * Needs setTable first; the Ctrl+R and J handlers read ledgerId and the rows when a key is
      * pressed, not when the keys are bound.
      */
     public void setAction(){
         
         WinKeysAction wKey = new WinKeysAction(frame);
         
         wKey.setFocusOnTable(table);
         
         
         
         wKey.setCtrlR(() -> {
             
             new WindowOpener(frame).OpenDown( new Reconcile_Ref(ledgerId));
              
             
         });
         
         
         
         
         TableKeysAction tKey = new TableKeysAction(table);
         
         
         // Opens the adjustment screen that matches the selected row's REF_TYPE. AGAINST REF and
         // ON ACCOUNT rows both open the against-reference entry by voucher type and number, and
         // NEW_REF rows open the new-reference entry by reference id. Any other type, or no
         // selection, does nothing.
         tKey.setJ(() -> {
             
             int  row = table.getSelectedRow();
             if (row < 0) return;
             String vchType = ts.getString(row, VCH_TYPE);
             String vchNo = ts.getString(row, VCH_NO);
             String refType = ts.getString(row, REF_TYPE);
             long refId = ts.getLong(row, REF_ID);
             
             
             if(refType.equals("AGAINST REF")){
                 
                 new WindowOpener(frame).OpenDown(new   Entr__RefAdjustAgnst(vchType, vchNo));
                 
             }
             

             if(refType.equals("ON ACCOUNT")){
                 
                 new WindowOpener(frame).OpenDown(new Entr__RefAdjustAgnst(vchType, vchNo));
                 
             }
             
             
             
             if(refType.equals("NEW_REF")){
                 
                 new WindowOpener(frame).OpenDown(new Entr__RefAdjustNew(refId));
                 
             }
             
             
             
             
             
         
         });
         
         
         
         
         
     }
      
      
    
     /**
      * Opens a print preview of the current table. The ledger fields come from the record that
      * loadAll loaded, so before any load they hold whatever a new Ledgers object holds; the
      * totals come from the label text that totals left.
      */
     public void showPrint(){
         
         
         Ledger_MasterLoader loader = new Ledger_MasterLoader();
         loader.LoadBy_Id(ledgerId);
         
         
         Map hm = new HashMap();
         
         
         
         hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
         // Joins address, city and zip with single spaces.
         hm.put("ADDRESS", CompanyData.getCompany().getAddress() + " " + CompanyData.getCompany().getCity() + " " + CompanyData.getCompany().getZip());
         hm.put("LEDGER_NAME", ledger.getLedgerName());
         hm.put("LEDGER_GROUP", ledger.getGroupName());
         hm.put("LEDGER_ADDRESS", ledger.getAddress());
         hm.put("PENDING_TOTAL", "" + l_pending.getText());
         hm.put("ON_ACCOUNT_TOTAL", "" + l_onAccount.getText());
         hm.put("BALANCE_TOTAL", "" + lBalance.getText());
         hm.put("DATE_FROM", "");
         hm.put("DATE_TO", "");
         // Unlike the entries above, each column header is the key and COLUMN_0 to COLUMN_10 is
         // the value; only the first eleven columns get one, so the REF_ID column has none.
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
         
         
       
         
         Print_JTable pt = new Print_JTable("LEDGER STATEMENT", fileName, hm, table);
         
         new WindowOpener(frame).OpenDown(pt);
         
         
         
         
         
     }
      
      
     
     
     
     /**
      * Exports nine columns: the columns and head arrays are parallel, entry for entry, so a new
      * column needs an entry at the same position in both. SL_NO, REF_TYPE and REF_ID are left
      * out, and after a load the exported cells hold the Dr/Cr text from setCrDr.
      */
     public void exportXL(){
         
         int[] columns = {VCH_DATE, VCH_TYPE, VCH_NO, VCH_AMOUNT, ADJUSTED,
        ON_ACCOUNT, PENDING, DUE_DATE, DAYS};
         
         String[] head = {"VCH DATE", "VCH TYPE", "VCH NO", "VCH AMOUNT", "ADJUSTED/PAID",
             "ON ACCOUNT", "PENDING", "DUE DATE", "OVERDUE/DAYS"};
         
         Table_XLSExport exports = new Table_XLSExport(table, head, columns);
         new WindowOpener(frame).OpenDown(exports);
         
     }
     
      
    
     
     /**
      * The selected ledger, read by the loaders in loadAll, the ledger-balance check in totals and
      * the Ctrl+R action.
      */
     long ledgerId = 0;
     /**
      * The background worker replaces these lists, instead of appending to them, and the
      * event-thread pipeline then reads them.
      */
     ArrayList  <Accounts> list = new ArrayList<>();
     ArrayList <AcRef> acRefs = new ArrayList<>();
     /**
      * Replaced by the ledger that loadAll loads; showPrint reads its name, group and address.
      */
     Ledgers ledger = new Ledgers();
     TableStyle ts;
     JInternalFrame frame;
     JTable table;
     JTextField TF_LedgerName;
     JLabel l_onAccount;
     JLabel l_pending;
     JLabel lBalance, l_errMessage;
     JCheckBox chk_UnPaidOnly;
     DefaultTableModel model;
     DateTimes dTime = new DateTimes();
     DecimalFormat df = new DecimalFormat("0.00");
     /**
      * Flips credit amounts for the pending sum and turns negative totals and cells into
      * magnitudes.
      */
     BigDecimal MINUS_ONE = new BigDecimal("-1");
     /**
      * Reset at the start of each totals run; after it, these hold magnitudes rather than signed
      * sums.
      */
     BigDecimal onAccount = BigDecimal.ZERO;
     BigDecimal pending = BigDecimal.ZERO;
     BigDecimal balance = BigDecimal.ZERO;
     
     
      /**
       * Model column indexes shared by every instance. setTableItem supplies indexes 0 to 10, and
       * REF_ID at 11 is written only by setRefType for rows with a matching reference.
       */
      private static int SL_NO = 0;
     private static int VCH_DATE = 1;
     private static int VCH_TYPE = 2;
     private static int VCH_NO = 3;
     private static int VCH_AMOUNT = 4;
     
     private static int ADJUSTED = 5;
     private static int ON_ACCOUNT = 6;
     private static int PENDING = 7;
     private static int DUE_DATE = 8;
         private static int DAYS = 9;
         private static int REF_TYPE = 10; // NEW_REF, AGAINST REF, ON ACCOUNT
         private static int REF_ID = 11;

    
    
    
}
