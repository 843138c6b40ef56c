/*
 * Lists journal vouchers of one voucher type in a Swing table for a chosen date range, and keeps a
 * voucher count label and an amount label in step with it. The caller wires it in order:
 * setupTable, then setupUI (or setDate) and setVchType, then LoadDatewise or LoadCashOrBank.
 * Either load replaces the shared list field, redraws the table through populateTable and sums
 * amounts through loadCounter. Each voucher becomes a group of two or three rows that share its id
 * in the hidden first column. addShortcut binds keys that open or delete the selected voucher and
 * that filter rows from the search field.
 */
package accounts.v2.voucher.journals;

import accounts.db.acVoucher.loader.AcVchList;
import accounts.models.AcVoucher;
import accounts.v2.voucher.entr.Ac_Journal;
import accounts.v2.voucher.entr2.Acc_Journal;
import accounts.v2.voucher.utils.Ac_Delete;

import conf.Application;

import globals.DateSetter;

import java.awt.event.ActionEvent;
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

public class Utils__Journals_ViewAll {

    public Utils__Journals_ViewAll(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Must run before any load call, because populateTable and the key actions use the model and
     * TableStyle stored here. The id and AE id columns are hidden but still hold values, and the
     * key actions read them back.
     */
    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(ID);
        ts.HideColumn(AE_ID);
        ts.cellAlign(DEBIT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(CREDIT, TableStyle.CELL_ALIGN_RIGHT);
        ts.ClearRows();
        ts.autoResize();
    }

    /**
     * Besides storing the widgets, it presets the pickers through DateSetter: dateFrom with
     * setFirstDateOfMonth and dateTo with setDateToday, so a load right after this uses that
     * default range.
     */
    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo, JTextField tfSearch, JLabel L_Invoice, JLabel L_Total) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.tfSearch = tfSearch;
        this.L_Invoice = L_Invoice;
        this.L_Total = L_Total;
        ds.setFirstDateOfMonth(dateFrom);
        ds.setDateToday(dateTo);
    }

    public void setDate(JXDatePicker dateFrom, JXDatePicker dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    /**
     * Stays empty until set, and the value goes unchanged to every AcVchList query, LoadTotal
     * included.
     */
    public void setVchType(String vchType) {
        this.vchType = vchType;
    }

    /**
     * The range covers whole days, from the first millisecond of dateFrom's day to the last of
     * dateTo's, so vouchers logged late on the end day are included. The list is replaced, not
     * merged, before the table and total are redrawn.
     */
    public void LoadDatewise() {
        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);
        list = new AcVchList().LoadListByVch(from, to, vchType);
        populateTable();
        loadCounter();
    }

    /**
     * Uses the same date range as LoadDatewise, and like it refreshes L_Total through loadCounter.
     */
    public void LoadCashOrBank(boolean isCash) {
        // ledger group ids: 16 = cash, 13 = bank
        long grup = isCash ? 16L : 13L;
        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);
        list = new AcVchList().filterCrLedgerGroup(from, to, grup, vchType);
        populateTable();
        loadCounter();
    }

    /**
     * Sums getAmount of each loaded voucher, not getTotalAmount, so L_Total matches the credit-row
     * figures rather than the DEBIT column. With the "0.00" pattern, amounts 100.25 and 49.5 show
     * as 149.75. The list must be loaded first.
     */
    public void loadCounter() {
        BigDecimal total = BigDecimal.ZERO;
        for (AcVoucher vch : list) {
            total = total.add(new BigDecimal(vch.getAmount()));
        }
        L_Total.setText(df.format(total));
    }

    public void addShortcut() {
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnSearch(tfSearch);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dateFrom);

        TableKeysAction tKeys = new TableKeysAction(table);
        tKeys.runOnKey(KeyEvent.VK_ENTER, () -> {
            if (table.getSelectedRow() < 0) {
                return;
            }
            // table.getValueAt works in view coordinates, so the ids come from the row the user
            // actually sees, even while the search filter hides rows.
            long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), ID).toString());
            long  aeId = Long.parseLong(table.getValueAt(table.getSelectedRow(), AE_ID).toString());
            // A positive AE id opens Acc_Journal on that id; zero or less opens Ac_Journal on the
            // voucher id.
            if(aeId>0) {
                new  WindowOpener(frame).OpenDown(new Acc_Journal(aeId));

            } else {
                new  WindowOpener(frame).OpenDown(new Ac_Journal(id));
            }

        });
        // Only a voucher's first row has a voucher number; credit and tax rows hold "" and are
        // ignored. After a delete all the voucher's rows, which sit together under its first row
        // and carry its id, leave the model.
        new TableKeys(table).setKey(KeyEvent.VK_DELETE, "DEL").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int row = table.getSelectedRow();
                if (row < 0) {
                    return;
                }
                long id = Long.parseLong(table.getValueAt(row, ID).toString());
                String vchNo = table.getValueAt(row, VCH_NO).toString();
                if (vchNo.isEmpty() == true) {
                    return;
                }
                // Only YES continues; NO, CANCEL or closing the dialog leave the record untouched.
                int ans = JOptionPane.showConfirmDialog(null, "Record will be deleted. Proceed? ");
                if (ans != JOptionPane.YES_OPTION) {
                    return;
                }
                boolean deleted = new Ac_Delete(id, vchNo).journal();
                // The table changes only when Ac_Delete reports success, so a failed delete leaves
                // the rows in place.
                if(deleted) {
                    ts.removeRowGroup(row);
                }
            }
        });

        Action ctrlP = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

            }
        };
        new TableKeys(table).setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(ctrlP);
        // Typing in tfSearch filters the shown rows, and the Enter and Delete handlers act on what
        // remains visible.
        new TableRowFilter(table).filterOnKeyPress(tfSearch);
    }

    /**
     * Resets totalAmount and clears the table on every call. With an empty list it sets L_Invoice
     * to 0 and returns. Row layout: the debit row has the date, number, Dr ledger, references
     * and total in DEBIT. The credit row has the Cr ledger and amount in CREDIT.
     */
    public void populateTable() {
        totalAmount = BigDecimal.ZERO;
        ts.ClearRows();
        if (list.isEmpty() == true) {
            L_Invoice.setText("0");
            return;
        }
        for (AcVoucher vch : list) {
            // totalAmount adds each voucher's getAmount; LoadTotal later shows this sum in
            // L_Total.
            totalAmount = totalAmount.add(new BigDecimal(vch.getAmount()));
            model.addRow(new Object[]{
                String.valueOf(vch.getId()),
                vch.getAeId(),
                ds.LongToStrDate(vch.getLogdate()),
                vch.getVoucherNo(),
                vch.getDr_ledgerName(),
                vch.getRefType(),
                vch.getRefNo(),
                vch.getRefDate(),
                df.format(vch.getTotalAmount()),
                ""
            });
            model.addRow(new Object[]{
                String.valueOf(vch.getId()),
                vch.getAeId(),
                "",
                "",
                vch.getCrLedgerName(),
                "",
                "",
                "",
                "",
                df.format(vch.getAmount())

            });
            // The tax row appears only for a positive statutory ledger id, and its label joins
            // name and rate, e.g. name VAT at 5 gives "VAT | @5.00%".
            if (vch.getStatutoryLedgerId() > 0) {
                model.addRow(new Object[]{
                    String.valueOf(vch.getId()),
                    vch.getAeId(),
                    "",
                    "",
                    vch.getTaxName() + " | @" + df.format(vch.getTaxPercentage()) + "%",
                    "",
                    "",
                    "",
                    "",
                    df.format(vch.getTaxAmount())
                });
            }
        }
        model.fireTableDataChanged();
        // Counts vouchers, not rows: two vouchers with one taxed give five rows but show 2.
        L_Invoice.setText(list.size() + "");
    }

    /**
     * countAndSum packs its result in an AcVoucher, with getId carrying the voucher count and
     * getAmount the sum for the two text fields. L_Total is then overwritten with totalAmount from
     * the last populateTable, not with this query's sum.
     */
    public void LoadTotal(JTextField tf_invoice, JTextField tf_amount, long dt_from, long dt_to) {
        AcVoucher counter = new AcVchList().countAndSum(dt_from, dt_to, vchType);
        tf_invoice.setText("" + counter.getId());
        tf_amount.setText(df.format(counter.getAmount()));
        L_Total.setText(df.format(totalAmount.doubleValue()));
    }
    DateSetter ds = new DateSetter();
    DecimalFormat df = new DecimalFormat("0.00");
    BigDecimal totalAmount = BigDecimal.ZERO;
    ArrayList<AcVoucher> list;
    JXDatePicker dateFrom, dateTo;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JTextField tfSearch;
    JLabel L_Invoice, L_Total;
    TableStyle ts;
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);

    private String vchType = "";

    /**
     * Column indexes in the order of the values in populateTable's rows; setupTable hides ID and
     * AE_ID.
     */
    private static final int ID = 0;
    private static final int AE_ID = 1;
    private static final int DATE = 2;
    private static final int VCH_NO = 3;
    private static final int DR_LEDGER = 4;
    private static final int REF_TYPE = 5;
    private static final int REF_NO = 6;
    private static final int REF_DATE = 7;
    private static final int DEBIT = 8;
    private static final int CREDIT = 9;

}
