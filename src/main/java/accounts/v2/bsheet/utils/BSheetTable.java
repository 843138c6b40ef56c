/*
 * Styles three Swing tables for the balance sheet: a liability side, an asset side, and a combined
 * table whose columns 0-4 hold a liability row and 5-9 an asset row. It also wires Enter on the
 * combined table to open a ledger window. prepare must run once the tables have their columns,
 * since it hides the id and type-code columns by width and right-aligns the amount columns.
 * clearAllTables empties all three models.
 */
package accounts.v2.bsheet.utils;

import accounts.v2.account.ledger.ui.Ledger_Statement;
import accounts.v2.account.ledger.ui.Ledger_View_All;

import java.awt.Color;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class BSheetTable {
    
    DefaultTableModel tModelL;
    DefaultTableModel tModelA;
    DefaultTableModel tModelF;
    
    JTable tblL;
    JTable tblA;
    JTable tblF;
    
    JInternalFrame frame;

    public BSheetTable(JInternalFrame frame, JTable tableL, JTable tableA, JTable tableF) {
        this.frame = frame;
        this.tblL = tableL;
        this.tblA = tableA;
        this.tblF = tableF;
        // The casts require each table to use a DefaultTableModel.
        this.tModelL = (DefaultTableModel) tblL.getModel();
        this.tModelA = (DefaultTableModel) tblA.getModel();
        this.tModelF = (DefaultTableModel) tblF.getModel();
    }
    
    
    public void prepare(){        
        removeHeader();
        colSize();
        aligns();
        setActions();
    }
    private void removeHeader(){
        tblL.setTableHeader(null);
        tblA.setTableHeader(null);
        tblF.setTableHeader(null);
        
        tblL.setSelectionBackground(new Color(0, 102, 102));
        tblA.setSelectionBackground(new Color(0, 102, 102));
        tblF.setSelectionBackground(new Color(0, 102, 102));
        
        tblL.setBorder(null);
        tblA.setBorder(null);
        tblF.setBorder(null);
    }
    private void colSize(){
        // Width 0 hides the id and type-code columns while keeping their values in the model,
        // where the Enter action reads them.
        setColumnWidth(tblL, 0, 0);
        setColumnWidth(tblL, 1, 0);
        setColumnWidth(tblL, 3, 120);
        setColumnWidth(tblL, 4, 120);
        
        setColumnWidth(tblA, 0, 0);
        setColumnWidth(tblA, 1, 0);
        setColumnWidth(tblA, 3, 120);
        setColumnWidth(tblA, 4, 120);
        
        setColumnWidth(tblF, 0, 0);
        setColumnWidth(tblF, 1, 0);
        // Width 1 all but hides the asset side's id and type code in the combined table.
        setColumnWidth(tblF, 5, 1);
        setColumnWidth(tblF, 6, 1);
    }
    private void aligns(){
        cellAlign(tblL, 3);
        cellAlign(tblL, 4);
        
        cellAlign(tblA, 3);
        cellAlign(tblA, 4);
        
        cellAlign(tblF, 3);
        cellAlign(tblF, 4);
        cellAlign(tblF, 8);
        cellAlign(tblF, 9);
    }
    /**
     * Min and max are set to the same value as the preferred width, so the user cannot drag the
     * column open and hidden columns stay hidden.
     */
    public void setColumnWidth(JTable table, int col, int width){
        table.getColumnModel().getColumn(col).setWidth(width);
        table.getColumnModel().getColumn(col).setPreferredWidth(width);
        table.getColumnModel().getColumn(col).setMinWidth(width);
        table.getColumnModel().getColumn(col).setMaxWidth(width);
    }
    public void cellAlign(JTable table, int column){
        // A separate renderer per column right-aligns the amounts.
        DefaultTableCellRenderer rend = new DefaultTableCellRenderer();
        rend.setHorizontalAlignment(SwingConstants.RIGHT);
        table.getColumnModel().getColumn(column).setCellRenderer(rend);
    }
    
    private void setActions(){
        tblF.setCellSelectionEnabled(true);
        TableKeysAction tKey = new TableKeysAction(tblF);
        tKey.setENTER(() -> {
           if(tblF.getSelectedRow() < 0) return;
           // Columns below 5 belong to the liability half, so the id and type code come from
           // columns 0 and 1; otherwise they come from 5 and 6. Example: Enter on column 7 of a
           // ledger row reads the id from column 5 and the code "NY" from column 6.
           int col = tblF.getSelectedColumn();
           String idStr = col < 5 ? 
                   tblF.getValueAt(tblF.getSelectedRow(), 0).toString():
                   tblF.getValueAt(tblF.getSelectedRow(), 5).toString();
           // Padding, difference and total rows have no id and open nothing.
           if(idStr.isEmpty()) return;
           long id = Long.parseLong(idStr);
           String typeCode = col < 5 ? 
                   tblF.getValueAt(tblF.getSelectedRow(), 1).toString() :
                   tblF.getValueAt(tblF.getSelectedRow(), 6).toString();
           
           // The code is isPrimary followed by isLedger. "NY" is a ledger and opens its statement;
           // the group codes "YN" and "NN" open the view for the group id.
           if(typeCode.equals("NY")){
               new WindowOpener(frame).OpenDown(new Ledger_Statement(id));
           }else{
               new WindowOpener(frame).OpenDown(new Ledger_View_All(id));
           }
        });
    }
    public void clearAllTables(){
        tModelL.setRowCount(0);
        tModelA.setRowCount(0);
        tModelF.setRowCount(0);
    }
}
