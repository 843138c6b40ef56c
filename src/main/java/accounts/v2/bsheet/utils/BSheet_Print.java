/*
 * Prints the balance sheet by copying the liability and asset tables side by side into an
 * off-screen ten-column table. That table goes, with company details, to a report preview.
 * setTables must run before print, which fills the table through setData and then opens the
 * preview window.
 */
package accounts.v2.bsheet.utils;

import app.comp.db.CompanyData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import printPreview.Print_JTable;

import uiAction.win.WindowOpener;

public class BSheet_Print {
    
    JInternalFrame frame;
    JTable table;
    DefaultTableModel tModel;
    
    JTable tblL;
    JTable tblA;
    
    ArrayList<Object> tableData;
    
    public BSheet_Print(JInternalFrame frame) {   
        this.frame = frame;
    }  
    public void setTables(JTable tblL, JTable tblA){
        this.tblL = tblL;        
        this.tblA = tblA;
        
        // This table is never shown; it only carries the rows to the report.
        this.table = new JTable();
        
        table.setModel(new DefaultTableModel(
            new Object[][]{},
            new String[]{
                "L ID", 
                "L IS PRIMARY", 
                "L LEDGER", 
                "L DEBIT", 
                "L CREDIT", 
                "A ID", 
                "A IS PRIMARY", 
                "A LEDGER", 
                "A DEBIT", 
                "A CREDIT"
            }
        ));
        this.tModel = (DefaultTableModel) table.getModel();
    }      
    
    public void setData(){        
        // Reads tblA at every liability row index, so both tables must have the same row count, as
        // BSheet_Data leaves them after loading.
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
            
            tModel.addRow(new Object[]{L_0, L_1, L_2, L_3, L_4, A_0, A_1, A_2, A_3, A_4});
            tModel.fireTableDataChanged();
        }
    }
    public void print(){
        setData();
        
        Map<String, String> hm = new HashMap<>();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());
        
        // Each column header is mapped to "COLUMN_" plus its index, for example "L LEDGER" to
        // "COLUMN_2", next to the company name and address.
        for(int col = 0; col < 10; col++){
            hm.put(table.getColumnName(col), "COLUMN_"+col);
        }
        
        // Path of the report layout file that Print_JTable fills with the table rows.
        String fileName = "info/print/001_balance_sheet.jasper";      
        Print_JTable PT = new Print_JTable("BALANCE SHEET", fileName, hm, table);

        new WindowOpener(frame).OpenDown(PT);
    }    
}
