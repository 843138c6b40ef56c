/*
 * Builds the balance sheet into a liability table and an asset table, then copies them side by
 * side into a combined table. loadList drives the run: it loads asset and liability groups and
 * expands each primary group with its ledgers into BSModel rows. It then sums member balances into
 * each primary group, puts each block on the side its sign picks, and pads the sides to equal
 * length. Finally it adds difference and total rows and switches the card holder to the second
 * card. setTables, setCardHolder and setDuration must be called first, since loadList uses what
 * they set.
 */
package accounts.v2.bsheet.utils;

import accounts.db.account.load.BalanceSheet_Loader;
import accounts.models.Accounts;
import accounts.models.Ledger_Groups;

import java.awt.CardLayout;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import uistyle.dialog.ui.InfoLayer;
import uistyle.table.style.TableStyle;

public class BSheet_Data {
    
    InfoLayer infoLayer;
    long dateFrom;
    long dateTo;
    
    public BSheet_Data(JInternalFrame frame) {
        this.frame = frame;
        // The frame field must be set before this, because the wait layer is built on it.
        initDef();
    }
    private void initDef(){
        infoLayer = new InfoLayer(this.frame, false).build("Please wait..");
    }
    public void setTables(JTable tblL, JTable tblA, JTable tblF){
        this.tblL = tblL;        
        this.tblA = tblA;        
        this.tblF = tblF; 
        
        tsL = new TableStyle(this.tblL);
        tsA = new TableStyle(this.tblA);
        tsF = new TableStyle(this.tblF);
        
        mdlL = (DefaultTableModel) tblL.getModel();
        mdlA = (DefaultTableModel) tblA.getModel();
        mdlF = (DefaultTableModel) tblF.getModel();
    }
    
    public void setCardHolder(JPanel cHolder){
        this.pnl_CardHolder = cHolder;
    }
    
    public void setDuration(long dateFrom, long dateTo){
        this.dateFrom = dateFrom;
        // A dateTo of 0 means up to the current time.
        this.dateTo = dateTo == 0 ? System.currentTimeMillis() : dateTo;
    }
    
    /**
     * The order matters. equalizeRow must come before finalBalance so the difference and total
     * rows share a row index on both sides. setFTable reads both tables at each liability row
     * index, so the sides must have equal row counts by then.
     */
    public void loadList(){
        showCard(false);
        
        infoLayer.setMessage("Please wait while loading groups..");
        BalanceSheet_Loader loader = new BalanceSheet_Loader(dateFrom, dateTo);
        
        loader.loadAll();  
        
        infoLayer.setMessage("Preparing Assets and Libilities..");
        this.assetNLiability = loader.getAssetNLiability();
        
        createBSList();   
        
        infoLayer.setMessage("Calculating balances please wait..");
        loadBalance();
        
        infoLayer.setMessage("Equalizing balances. Please wait...");
        equalizeRow();
        
        infoLayer.setMessage("Finalising report...");
        finalBalance();
        
        infoLayer.setMessage("Balance sheet loaded..");
        infoLayer.hideLayer();
        setFTable();
        showCard(true);
   
    }
    private void createBSList(){
        infoLayer.setMessage("Preparing Model..");
        bsModel = new ArrayList<>();
        // Rows follow the loader's group order, and each primary group (parent id 1) is followed
        // at once by its ledgers, which are fetched with a fresh loader on the same dates.
        // loadBalance assigns each row to the nearest primary row above it.
        for(Ledger_Groups gl: assetNLiability){            
            String isAsset = gl.getNature().equals("ASSET") ? "Y":"N";
            
            BSModel model = new BSModel();
            model.setLedgerId(0L);
            model.setGroupId(gl.getId());
            model.setIsLedger("N");
            model.setIsPrimary(gl.getParentId() == 1 ? "Y" : "N");
            model.setGroupName(gl.getParentId() == 1 ? gl.getGroupNmae() : "          "+gl.getGroupNmae());
            model.setIsAsset(isAsset);
            bsModel.add(model);
            
            long groupId = gl.getId();
            if(gl.getParentId() == 1){
                infoLayer.setMessage("Preparing Model with child ledgers..");
                ArrayList<Accounts> ledgers = new BalanceSheet_Loader(dateFrom, dateTo).getLedgerList(groupId); 
                
                if(!ledgers.isEmpty()){
                    for(Accounts acc : ledgers){
                        System.out.println("Ledger id: "+acc.getLedger_id());
                        BSModel ledger = new BSModel();
                        ledger.setLedgerId(acc.getLedger_id());
                        ledger.setGroupId(0);
                        ledger.setIsLedger("Y");
                        ledger.setIsPrimary("N");
                        ledger.setGroupName("          "+acc.getLedgerName());
                        ledger.setIsAsset(isAsset);
                        bsModel.add(ledger);
                    }
                }
            }
        }
        
    }
    private void createPNL(){        
        for(Ledger_Groups gl: incomeNExpense){
            BSModel model = new BSModel();
            model.setGroupId(gl.getId());
            model.setIsPrimary(gl.getParentId() == 1 ? "Y" : "N");
            model.setGroupName(gl.getParentId() == 1 ? gl.getGroupNmae(): "          "+gl.getGroupNmae());
            model.setIsAsset(gl.getNature().equals("ASSET") ? "Y":"N");
            bsModel.add(model);
        }
    }
    
    /**
     * The walk goes from the end of the list upward. Non-primary rows fetch their own balance and
     * add it to a running sum, and each primary row takes that sum. So a primary group totals
     * every row below it up to the next primary group. Example: ledgers at 500.00 and -200.00
     * under group G give G a total of 300.00.
     */
    public void loadBalance(){
        tsL.ClearRows();
        tsA.ClearRows();
        BigDecimal tBalance = BigDecimal.ZERO;
        
        List<Object[]> objList = new ArrayList<>();
        Object[] tblObject={};
        
        for(int row = bsModel.size()-1; row > -1; row--){
            BSModel model = bsModel.get(row);
            boolean isLedger = model.getIsLedger().equals("Y");
            boolean isPrimary = model.getIsPrimary().equals("Y");
            
            double balance = 0.00;
            if(!isPrimary){
                balance = isLedger ?
                    new BalanceSheet_Loader(dateFrom, dateTo).getLedgerBalance(model.getLedgerId())
                    : new BalanceSheet_Loader(dateFrom, dateTo).getBalance(model.getGroupId());
                model.setTrBalance(balance);
                tBalance = tBalance.add(BigDecimal.valueOf(balance)); 
                System.out.println("LedgerId: "+model.getLedgerId()+" Balance: "+balance);
            }else{
                model.setBalance(tBalance.doubleValue());
            }
            
            // Row layout shared by all three tables: id, type code, indented name, own balance,
            // group total; zero amounts become empty cells.
            tblObject = new Object[]{
                isLedger ? model.getLedgerId() + "": model.getGroupId() + "",
                model.getIsPrimary()+model.getIsLedger(),
                model.getGroupName(),
                (model.getTrBalance()) == 0.00 ? "" : df.format(model.getTrBalance()),
                (model.getBalance()) == 0.00 ? "" : df.format(model.getBalance()),                
            };
            // Inserting at the front keeps the block in top-down order although the walk runs
            // bottom-up.
            objList.add(0, tblObject);
            // A primary row closes its block. The block goes to assets when the sum is positive
            // and to liabilities when it is negative; a zero sum falls back on the group's asset
            // flag. The list and sum are then reset for the next block.
            if(model.getIsPrimary().equals("Y")){                
                if(tBalance.doubleValue() == 0.00){
                    if(model.getIsAsset().equals("Y")){
                        addToAsset(objList);
                    }else{
                        addToLiability(objList);
                    }
                }
                if(tBalance.doubleValue() < 0.00){
                    addToLiability(objList);
                }
                if(tBalance.doubleValue() > 0.00){
                    addToAsset(objList);
                }
                
                objList = new ArrayList<>();
                tBalance = BigDecimal.ZERO;
            }
        }
        
    }
    
    /**
     * Flips the sign of both amount columns so liability amounts read as positive, then appends
     * the rows; empty cells stay empty. Example: ledgers at 100.00 and -400.00 with a total of
     * -300.00 show as -100.00, 400.00 and 300.00.
     */
    private void addToLiability(List<Object[]> objList){
        for(Object[] obj: objList){
            obj[3] = obj[3].toString().isEmpty() ?
                    "" : df.format(Double.parseDouble(obj[3].toString())*-1);
            obj[4] = obj[4].toString().isEmpty() ?
                    "" : df.format(Double.parseDouble(obj[4].toString())*-1);             
            mdlL.addRow(obj);            
        }
        mdlL.fireTableDataChanged();
    }
    
    private void addToAsset(List<Object[]> objList){
        for(Object[] obj: objList){
            mdlA.addRow(obj);
        }
        mdlA.fireTableDataChanged();
    }
       
    
    /**
     * Pads the shorter side with blank five-column rows so both tables end with the same row
     * count.
     */
    private void equalizeRow(){        
        while(tblL.getRowCount() > tblA.getRowCount()){
            mdlA.addRow(new Object[]{"","","","",""});
        }
        
        while(tblA.getRowCount() > tblL.getRowCount()){
            mdlL.addRow(new Object[]{"","","","",""});
        }
        
        mdlL.fireTableDataChanged();
        mdlA.fireTableDataChanged();
    }
    
    /**
     * Only column 4 is summed, and only primary rows carry a value there, so _L and _A are sums of
     * group totals; blank cells count as zero.
     */
    private void finalBalance(){
        BigDecimal _L = BigDecimal.ZERO;
        BigDecimal _A = BigDecimal.ZERO;
        
        for(int i = 0; i < tblL.getRowCount(); i++){
            String str = tblL.getValueAt(i, 4).toString();
            BigDecimal bal = str.isEmpty() ? BigDecimal.ZERO : new BigDecimal(str);
            _L = _L.add(bal);
        }
        
        for(int i = 0; i < tblA.getRowCount(); i++){
            String str = tblA.getValueAt(i, 4).toString();
            BigDecimal bal = str.isEmpty() ? BigDecimal.ZERO : new BigDecimal(str);
            _A = _A.add(bal);           
        }
     
        BigDecimal diff = _L.subtract(_A);
        // If assets exceed liabilities, the difference goes on the liability side and both totals
        // show the asset sum. Example: L 1000.00 and A 1200.00 show 200.00 and TOTAL 1200.00 on
        // both sides.
        if(diff.compareTo(BigDecimal.ZERO) < 0){
            mdlL.addRow(new Object[]{"","","Difference in Opening","",df.format(diff.negate().doubleValue())});
            // The blank row keeps both sides at the same length, so the TOTAL rows share a row
            // index.
            mdlA.addRow(new Object[]{"", "", "", "", ""});
            
            mdlL.addRow(new Object[]{"", "", "TOTAL", "", df.format(_A.doubleValue())});
            mdlA.addRow(new Object[]{"", "", "TOTAL", "", df.format(_A.doubleValue())});
        }else{
            // When liabilities are equal or larger, the difference goes on the asset side and both
            // totals show the liability sum; equal sides show 0.00. Example: L 1200.00 and A
            // 1000.00 show 200.00 and TOTAL 1200.00.
            mdlL.addRow(new Object[]{"", "", "", "", ""});
            mdlA.addRow(new Object[]{"", "", "Difference in Opening", "", df.format(diff.doubleValue())});
            
            mdlL.addRow(new Object[]{"", "", "TOTAL", "", df.format(_L.doubleValue())});
            mdlA.addRow(new Object[]{"", "", "TOTAL", "", df.format(_L.doubleValue())});
        }
        
        
        mdlL.fireTableDataChanged();
        mdlA.fireTableDataChanged();
        
    }
    
    /**
     * Copies row i of the liability table into columns 0-4 and row i of the asset table into
     * columns 5-9. This is the layout that BSheetTable's widths and Enter action expect.
     */
    private void setFTable(){
        mdlF.setRowCount(0);
        for(int i = 0; i < tblL.getRowCount(); i++){
            String L_0 = tblL.getValueAt(i, 0).toString();
            String L_1 = tblL.getValueAt(i, 1).toString();
            String L_2 = tblL.getValueAt(i, 2).toString();
            String L_3 = tblL.getValueAt(i, 3).toString();
            String L_4 = tblL.getValueAt(i, 4).toString();
            
            String A_0 = tblA.getValueAt(i, 0).toString();
            String A_1 = tblA.getValueAt(i, 1).toString();
            String A_2 = tblA.getValueAt(i, 2).toString();
            String A_3 = tblA.getValueAt(i, 3).toString();
            String A_4 = tblA.getValueAt(i, 4).toString();
            
            mdlF.addRow(new Object[]{L_0, L_1, L_2, L_3, L_4, A_0, A_1, A_2, A_3, A_4});
            mdlF.fireTableDataChanged();
        }
    }
    
    /**
     * Two fixed decimals; addToLiability and finalBalance parse these strings back into numbers.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    ArrayList<Ledger_Groups> assetNLiability;
    ArrayList<Ledger_Groups> incomeNExpense;
    ArrayList<BSModel> bsModel;
    
    TableStyle tsL;
    TableStyle tsA;
    TableStyle tsF;
    
    JTable tblL;
    JTable tblA;
    JTable tblF;
    
    DefaultTableModel mdlL;
    DefaultTableModel mdlA;
    DefaultTableModel mdlF;
    
    JPanel pnl_CardHolder;
    
    JInternalFrame frame;
    
    /**
     * "card1" is shown while loading and "card2" once the report is ready; the names must match
     * the cards in the holder's CardLayout.
     */
    private void showCard(boolean isFinal){
        CardLayout layout = (CardLayout)pnl_CardHolder.getLayout();
        layout.show(pnl_CardHolder, isFinal ? "card2":"card1"); 
    }

}
