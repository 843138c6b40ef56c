/*
 * Drives a receipt-voucher list window: it styles a JTable, loads vouchers for a date range (or
 * only those debited to one ledger group) through AcVchList, fills the table and shows count,
 * cash, bank and total figures in labels. The caller wires components in first, because later
 * methods read what setupTable, setupUI and setDate store: the table, the labels and the date
 * pickers. setVchType picks the voucher type passed to each query. Each load replaces the shared
 * list, then populateTable and loadCounter read it. addShortcut binds keys that open, delete or
 * adjust the selected row through the hidden ID column.
 */
package accounts.v2.voucher.receipts;

import accounts.db.acVoucher.loader.AcVchList;
import accounts.models.AcVoucher;
import accounts.v2.acref.entr.Entr__RefAdjustAgnst;
import accounts.v2.voucher.entr.Ac_Receipt;
import accounts.v2.voucher.utils.Ac_Delete;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Duration;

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
import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Receipts_ViewAll {

    public Utils__Receipts_ViewAll(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Setup Table
     */
    public void setupTable(JTable table) {

        this.table = table;
        // The cast requires the table to use a DefaultTableModel; addRow and removeRow below go
        // through this reference.
        this.model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();

        // The ID column stays in the model so the Enter and Delete actions can still read the
        // voucher id, but it is not shown.
        ts.HideColumn(ID);
        ts.cellAlign(AMOUNT, TableStyle.CELL_ALIGN_RIGHT);

        ts.ClearRows();
        ts.autoResize();

    }

    public void setupUI(JTextField tfSearch, JLabel L_Invoice, JLabel L_Total, JLabel L_Cash, JLabel L_Bank) {

        this.tfSearch = tfSearch;
        this.L_Invoice = L_Invoice;
        this.L_Total = L_Total;

        this.L_Cash = L_Cash;
        this.L_Bank = L_Bank;

    }

    /**
     * Set Calendar Dates to the given range, or to the current month if none given
     *
     * @param dateFrom
     * @param dateTo
     */
    public void setDate(JXDatePicker dateFrom, JXDatePicker dateTo, long from, long to) {

        this.dateFrom = dateFrom;
        this.dateTo = dateTo;

        // Both bounds must be non-zero to be used; if either is 0 the range falls back to the
        // current month, with element 0 as start and element 1 as end.
        if (from != 0 && to != 0) {
            this.dateFrom.setDateInMillis(from);
            this.dateTo.setDateInMillis(to);
        } else {

            long month[] = new Duration().getThisMonth();

            this.dateFrom.setDateInMillis(month[0]);
            this.dateTo.setDateInMillis(month[1]);

        }

    }
    
    public void setVchType(String vchType){
        this.vchType = vchType;
    }

    public void LoadDatewise() {
        // Widening to the first and last millisecond of the chosen days makes the range include
        // every voucher logged on both end dates.
        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);
        // The shared list is replaced here; populateTable and loadCounter both read it, so they
        // must run after this assignment.
        list = new AcVchList().LoadListByVch(from, to, vchType);
        populateTable();
        loadCounter();
    }

    /**
     * Like LoadDatewise this recomputes the Cash, Bank and Total labels for the vouchers shown.
     */
    public void LoadCashOrBank(boolean isCash) {
        
        // ledger groups: 16 = cash, 13 = bank
        long grup = isCash ? 16L : 13L;

        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);

        // Same flow as LoadDatewise, but the query keeps only vouchers whose debit ledger belongs
        // to the chosen group.
        list = new AcVchList().filterDrLedgerGroup(from, to, grup, vchType);
        populateTable();
        loadCounter();
    }

    /**
     * Sums getAmount over the current list, so a load must have run first. A voucher adds to cash
     * or bank only when its debit ledger group matches the codes LoadCashOrBank uses, so the total
     * can exceed cash plus bank. Example: amounts 100 (group 16), 50 (group 13) and 25 (another
     * group) give cash 100.00, bank 50.00 and total 175.00.
     */
    public void loadCounter() {

        BigDecimal bank = BigDecimal.ZERO;
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;

        for (AcVoucher vch : list) {

            total = total.add(new BigDecimal(vch.getAmount()));

            if (vch.getDrLedgerGroup() == 16L) {
                cash = cash.add(new BigDecimal(vch.getAmount()));
            }

            if (vch.getDrLedgerGroup() == 13L) {
                bank = bank.add(new BigDecimal(vch.getAmount()));
            }

        }

        L_Cash.setText(df.format(cash));
        L_Bank.setText(df.format(bank));
        L_Total.setText(df.format(total));

    }

    /**
     * Shortcut Implementation
     */
    public void addShortcut() {

        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnSearch(tfSearch);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dateFrom);

        new TableKeys(table)
                .setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // With no selection the index is -1, so the key is ignored.
                        if (table.getSelectedRow() < 0) {
                            return;
                        }
                        // getValueAt takes view indexes, so the id read here belongs to the
                        // selected row even while the search filter hides rows.
                        new WindowOpener(frame).OpenDown(
                                new Ac_Receipt(Long.parseLong(table.getValueAt(table.getSelectedRow(), ID).toString()))
                        );
                    }
                });

        new TableKeys(table)
                .setKey(KeyEvent.VK_DELETE, "DEL")
                .setAction(new AbstractAction() {

                    @Override
                    public void actionPerformed(ActionEvent e) {

                        int row = table.getSelectedRow();
                        if (row < 0) {
                            return;
                        }
                        long id = Long.parseLong(table.getValueAt(row, ID).toString());
                        String vchNo = table.getValueAt(row, VCH_NO).toString();

                        // A null parent centres the dialog on the screen; OK_OPTION has the same
                        // value as YES_OPTION, so only Yes continues, while No, Cancel or closing
                        // the dialog returns.
                        int ans = JOptionPane.showConfirmDialog(null, "Record will be deleted. Proceed? ");
                        if (ans != JOptionPane.OK_OPTION) {
                            return;
                        }

                        boolean deleted = new Ac_Delete(id, vchNo).receipt();

                        if (deleted) {
                            // The selected index is a view index; converting it to the model index
                            // removes the right row while the search filter hides rows. If the
                            // delete reports failure, the row stays.
                            model.removeRow(table.convertRowIndexToModel(row));
                        }

                    }
                });

        //CTRL_P
        Action __ctrlP = (new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        new TableKeys(table)
                .setKey(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, "CTRL_P")
                .setAction(__ctrlP);

        //J: OPEN REFERENCE ADJUSTMENT
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setJ(() -> {
            
            
            int row = table.getSelectedRow();
            if (row < 0) {
                return;
            }
            String refType = table.getValueAt(row, REF_TYPE).toString();
            String vchNo = table.getValueAt(row, VCH_NO).toString();
            // The reference window is opened with the receipt type, whatever vchType was set.
            String vType = "RECEIPT";

            // Rows with any other reference type ignore the key.
            if (refType.equals("AGAINST REF")) {
                new WindowOpener(frame).OpenDown(
                        new Entr__RefAdjustAgnst(vType, vchNo)
                );
            }

        });

        //FILTER ON SEARCH
        new TableRowFilter(table).filterOnKeyPress(tfSearch);

    }

    /**
     * Populate Table
     */
    public void populateTable() {

        // The running total and rows are reset on each call, so repeated loads don't accumulate.
        totalAmount = BigDecimal.ZERO;
        ts.ClearRows();

        //return if empty
        if (list.isEmpty()) {
            // An empty result leaves the cleared table and a count of 0, and totalAmount stays
            // zero.
            L_Invoice.setText("0");
            return;
        }

        //fill values from list
        for (AcVoucher vch : list) {

            // The running total sums getAmount. The amount cell shows getTotalAmount unless it is
            // 0, in which case it falls back to getAmount; e.g. a total amount of 0 and an amount
            // of 250 shows 250.00.
            totalAmount = totalAmount.add(new BigDecimal(vch.getAmount()));

            model.addRow(new Object[]{vch.getId(), ds.LongToStrDate(vch.getLogdate()),
                vch.getVoucherNo(),
                vch.getCrLedgerName(), vch.getDr_ledgerName(), vch.getRefType(),
                vch.getRefNo(), vch.getInstNo(), df.format(vch.getTotalAmount() == 0
                                ? vch.getAmount() : vch.getTotalAmount())
            });

        }

        model.fireTableDataChanged();
        L_Invoice.setText(list.size() + "");
    }

    /**
     * Count Total And Print The Total
     *
     * @param tf_invoice
     * @param tf_amount
     * @param dt_from
     * @param dt_to
     */
    public void LoadTotal(JTextField tf_invoice, JTextField tf_amount, long dt_from, long dt_to) {

        // The count comes from the returned object's id field and the sum from its amount field,
        // for the given range and the current vchType; the total label instead uses the sum kept
        // from the last populateTable.
        AcVoucher counter = new AcVchList().countAndSum(dt_from, dt_to, vchType);
        tf_invoice.setText("" + counter.getId());
        tf_amount.setText(df.format(counter.getAmount()));

        L_Total.setText(df.format(totalAmount.doubleValue()));

    }

    public void print() {
    }

    /**
     * EXPORT TO XLS
     */
    public void exportToXls() {
        String[] headers = {"DATE", "VCH NO", "CREDITED TO", "DEBITED BY", "REF. TYPE", "REF. NO.",
            "INST NO", "AMOUNT"};
        // Columns 1 to 8 skip the hidden ID column and line up one-to-one with the headers.
        int[] columns = {1, 2, 3, 4, 5, 6, 7, 8};
        new WindowOpener(frame).OpenDown(new Table_XLSExport(table, headers, columns));
    }

    /**
     * GLOBAL VARIABLE
     */
    DateSetter ds = new DateSetter();
    DecimalFormat df = new DecimalFormat("0.00");
    BigDecimal totalAmount = BigDecimal.ZERO;
    ArrayList<AcVoucher> list;
    JXDatePicker dateFrom, dateTo;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JTextField tfSearch;
    JLabel L_Invoice;
    JLabel L_Total;

    JLabel L_Bank;
    JLabel L_Cash;

    TableStyle ts;
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);

    /**
     * Empty until setVchType is called; the loaders pass it straight to the queries.
     */
    private String vchType = "";

    /**
     * Model column indexes, in the same order as the values in populateTable's addRow.
     */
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
