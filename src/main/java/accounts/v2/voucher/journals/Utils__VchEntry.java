/*
 * Fills a two-sided entry table from the voucher list passed to setList, with one ledger on the
 * top row set against all the voucher lines below it. loadTableData_DR puts the first voucher's Dr
 * ledger and the summed total under debit on top, and puts each voucher's Cr ledger and total
 * under credit below. loadTableData_CR mirrors this with the sides swapped. setupTable must run
 * first, because both loaders use its model and style.
 */
package accounts.v2.voucher.journals;

import accounts.models.AcVoucher;

import app.utils.xtra.Decimals;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import uistyle.table.style.TableStyle;

public class Utils__VchEntry {
    public Utils__VchEntry(JInternalFrame frame) {
        this.frame = frame;
    }
    
    public void setupTable(JTable table) {
        this.table = table;
        tModel = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        tStyle.clearRows();
        tStyle.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
    }
    
    public void setList(ArrayList<AcVoucher> vchList) {
        this.vchList = vchList;
    }
    
    /**
     * Needs a non-empty list, since the top row reads get(0), which throws
     * IndexOutOfBoundsException on an empty one. Totals 100 and 50 give a top debit of 150 above
     * credit rows of 100 and 50.
     */
    public void loadTableData_DR() {
        tStyle.clearRows();
        BigDecimal total = BigDecimal.ZERO;
        for (AcVoucher vch : vchList) {
            total = total.add(new BigDecimal(vch.getTotalAmount()));
            tModel.addRow(new Object[]{
                String.valueOf(vch.getId()),
                vch.getVoucherNo(),
                vch.getCrLedgerName(),
                /** Debit */"",
                /** Credit */Decimals.get2(vch.getTotalAmount())});
        }
        /** to make Dr Ledger on first row */
        tModel.insertRow(0, new Object[]{"", "", vchList.get(0).getDr_ledgerName(), Decimals.get2(total), ""});
    }
    
    /**
     * Same shape with the sides swapped: each line shows its Dr ledger and debit, and the top row
     * carries the summed credit.
     */
    public void loadTableData_CR() {
        tStyle.clearRows();
        BigDecimal total = BigDecimal.ZERO;
        for (AcVoucher vch : vchList) {
            total = total.add(new BigDecimal(vch.getTotalAmount()));
            tModel.addRow(new Object[]{
                String.valueOf(vch.getId()),
                vch.getVoucherNo(),
                vch.getDr_ledgerName(),
                Decimals.get2(vch.getTotalAmount()),
                ""});
        }
        //to make Cr Ledger on first row
        tModel.insertRow(0, new Object[]{"", "", vchList.get(0).getCrLedgerName(), "", Decimals.get2(total)});
    }
    
    JInternalFrame frame;
    JTable table;
    DefaultTableModel tModel;
    TableStyle tStyle;
    ArrayList<AcVoucher> vchList = new ArrayList<>();
}
