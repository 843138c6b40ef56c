/*
 * Builds a per-voucher-type statistics table: for a chosen date range it fetches summary records
 * through AcVchList, lists each with a serial number, type, count and amount, and shows the
 * overall count and amount in two labels. setupTable and setupUI must run before LoadDatewise,
 * since they store the table model, style helper, labels and date pickers it reads. setupUI also
 * defaults the range to the first of this month through today. LoadDatewise replaces the shared
 * list and calls populateTable, which rebuilds the rows and totals from it.
 */
package accounts.v2.voucher.reports;

import accounts.db.acVoucher.loader.AcVchList;
import accounts.models.AcVoucher;

import conf.Application;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;

import uistyle.table.style.TableStyle;

public class Utils__VoucherStatistics {

    public Utils__VoucherStatistics(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Setup Table
     */
    public void setupTable(JTable table) {

        this.table = table;
        this.model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();

        // Column 2 holds the count and column 3 the amount.
        ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        
        ts.ClearRows();
        ts.autoResize();

    }

    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo, JTextField tfSearch, 
            JLabel L_Invoice, JLabel L_Total) {

        this.dateFrom = dateFrom;
        this.dateTo = dateTo;

        this.tfSearch = tfSearch;
        this.L_Invoice = L_Invoice;
        this.L_Total = L_Total;

        ds.setFirstDateOfMonth(dateFrom);
        ds.setDateToday(dateTo);

    }

    /**
     * Set the Calendar date pickers
     *
     * @param dateFrom
     * @param dateTo
     */
    public void setDate(JXDatePicker dateFrom, JXDatePicker dateTo) {
        // Only stores the pickers; unlike setupUI it leaves their dates unchanged.
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    public void LoadDatewise() {
        // The first and last millisecond of the chosen days make both end dates count in full.
        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);
        list = new AcVchList().LoadVchStastics(from, to);
        populateTable();
    }

    /**
     * Shortcut Implementation
     */
    public void addShortcut() {

        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnSearch(tfSearch);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dateFrom);

        /* ON ENTER */ 
        new TableKeys(table)
            .setKey(KeyEvent.VK_ENTER, "ENTER")
            .setAction(new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                }
            });
        
        //FILTER ON SEARCH
        new TableRowFilter(table).filterOnKeyPress(tfSearch);
        
    }

    /**
     * POPULATE TABLE
     */
    public void populateTable() {

        // Both totals and the serial counter restart on every call, so reloading doesn't add to
        // earlier figures.
        totalAmount = BigDecimal.ZERO;
        voucherCount = 0;
        int count = 1;

        ts.ClearRows();

        //return if empty
        if (list.isEmpty()) {
            // Even an empty result resets both labels, to a count of 0 and 0.00.
            L_Invoice.setText("TOTAL VOUCHERS: 0");
            L_Total.setText(df.format(0));
            return;
        }

        //fill values from list
        for (AcVoucher vch : list) {

            totalAmount = totalAmount.add(new BigDecimal(vch.getAmount()));
            // Each row summarises several vouchers, so the label adds counts rather than rows;
            // e.g. rows with counts 3 and 5 give TOTAL VOUCHERS: 8.
            voucherCount += vch.getTotalCount();

            // The amount cell prefers getTotalAmount and falls back to getAmount when it is 0,
            // while the label total sums getAmount only.
            model.addRow(new Object[]{String.valueOf(count++), 
                vch.getVoucherType(),
                String.valueOf(vch.getTotalCount()),
                df.format(vch.getTotalAmount() == 0 ? vch.getAmount() : vch.getTotalAmount())
            });

        }

        model.fireTableDataChanged();
        
        L_Invoice.setText("TOTAL VOUCHERS: " + voucherCount);
        L_Total.setText(df.format(totalAmount.doubleValue()));
    }


    /**
     * GLOBAL VARIABLE
     */
    DateSetter ds = new DateSetter();
    DecimalFormat df = new DecimalFormat("0.00");
    BigDecimal totalAmount = BigDecimal.ZERO;
    int voucherCount = 0;
    
    ArrayList<AcVoucher> list;
    
    JXDatePicker dateFrom, dateTo;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JTextField tfSearch;
    JLabel L_Invoice, L_Total;
    TableStyle ts;
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);

    private static final int ID = 0;
    private static final int DATE = 1;
    private static final int VCH_NO = 2;
    private static final int DR_LEDGER = 3;
    private static final int CR_LEDGER = 4;
    private static final int REF_TYPE = 5;
    private static final int REF_NO = 6;
    private static final int INST_NO = 7;
    private static final int AMOUNT = 8;

}
