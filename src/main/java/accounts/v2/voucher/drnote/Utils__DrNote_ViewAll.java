/*
 * Loads debit-note vouchers for a date range, optionally only those whose credit ledger is in the
 * cash or bank group. Each voucher is shown as a group of table rows, and count and sum labels are
 * updated. It also binds keyboard shortcuts on the list. Callers construct it with the frame, then
 * call setupTable and setupUI before any load, because populateTable and loadCounter use the style
 * helper, model, pickers and labels stored by those calls. Each load replaces the shared list, and
 * populateTable recomputes totalAmount from it, which LoadTotal later shows.
 */
package accounts.v2.voucher.drnote;

import accounts.db.acVoucher.loader.AcVchList;
import accounts.models.AcVoucher;
import accounts.v2.voucher.entr.Ac_DebitNote;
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
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__DrNote_ViewAll {

    public Utils__DrNote_ViewAll(JInternalFrame frame) {
        this.frame = frame;
    }

    ///////////////////////////////////////////////////////////////////////////
    public void setupTable(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        // setupTable stores ts, and populateTable, the Delete key handler and ClearRows depend on
        // it.
        ts = new TableStyle(table);

        ts.changeHeader();

        // The id column stays in the model even though it is hidden; the Enter and Delete handlers
        // still read ids from it.
        ts.HideColumn(ID);

        ts.cellAlign(DEBIT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(CREDIT, TableStyle.CELL_ALIGN_RIGHT);

        ts.ClearRows();

        ts.autoResize();
    }

    //===========================================================================
    public void setupUI(
            JXDatePicker dateFrom,
            JXDatePicker dateTo,
            JTextField tfSearch,
            JLabel L_Invoice,
            JLabel L_Total,
            JLabel L_Cash,
            JLabel L_Bank) {

        // These pickers and labels are used by every load and by loadCounter, so this must run
        // before LoadDatewise or LoadCashOrBank.
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.tfSearch = tfSearch;
        this.L_Invoice = L_Invoice;
        this.L_Total = L_Total;
        this.L_Cash = L_Cash;
        this.L_Bank = L_Bank;

        // default range: first day of month to today
        ds.setFirstDateOfMonth(dateFrom);
        ds.setDateToday(dateTo);
    }

    //===========================================================================
    public void setDate(JXDatePicker dateFrom, JXDatePicker dateTo) {
        // Only swaps the pickers; unlike setupUI, it leaves their dates as they are.
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    //===========================================================================
    public void setVchType(String vchType) {
        // Passed to every list query, so it decides which voucher type is loaded; it stays ""
        // until set.
        this.vchType = vchType;
    }

    public void LoadDatewise() {
        // The range runs from the first millisecond of the start day to the last millisecond of
        // the end day, so both end days are included in full.
        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);

        list = new AcVchList().LoadListByVch(from, to, vchType);
        populateTable();
        loadCounter();
    }

    /**
     * Like the date-wise load this calls loadCounter, so the cash, bank and total labels add up the
     * vouchers shown.
     */
    public void LoadCashOrBank(boolean isCash) {
        // The same ids, 16 and 13, are the ones loadCounter adds to the cash and bank labels, so a
        // cash-only load puts its whole sum under cash.
        long grup = isCash ? 16L : 13L;

        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);
        list = new AcVchList().filterCrLedgerGroup(from, to, grup, vchType);
        populateTable();
        loadCounter();
    }

    /**
     * Sums each voucher's amount, not its total amount. For example, amounts 100 in group 16, 50
     * in group 13 and 30 in another group give cash 100.00, bank 50.00 and total 180.00. It
     * requires that a load has already filled list.
     */
    public void loadCounter() {
        // load counter
        BigDecimal bank = BigDecimal.ZERO;
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        for (AcVoucher vch : list) {
            total = total.add(new BigDecimal(vch.getAmount()));
            if (vch.getCrLedgerGroup() == 16L)
                cash = cash.add(new BigDecimal(vch.getAmount()));
            if (vch.getCrLedgerGroup() == 13L)
                bank = bank.add(new BigDecimal(vch.getAmount()));
        }

        // df rounds each BigDecimal to two decimal places for display.
        L_Cash.setText(df.format(cash)); // cash
        L_Bank.setText(df.format(bank)); // bank
        L_Total.setText(df.format(total));
    }

    //===========================================================================
    public void addShortcut() {
        // Registers frame-level shortcuts that move focus to the search field, the table and the
        // from-date picker.
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnSearch(tfSearch);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dateFrom);

        // on enter
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        if (table.getSelectedRow() < 0) return;
                        new WindowOpener(frame).OpenDown(
                                new Ac_DebitNote(Long.parseLong(table.getValueAt(table.getSelectedRow(), ID).toString()))
                        );
                    }
                });

        // on delete
        new TableKeys(table).setKey(KeyEvent.VK_DELETE, "DEL")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        int row = table.getSelectedRow();
                        if (row < 0) return;
                        long id = Long.parseLong(table.getValueAt(row, ID).toString());
                        String vchNo = table.getValueAt(row, VCH_NO).toString();

                        // Only a group's first row carries the voucher number, so Delete on a
                        // credit or tax row does nothing.
                        if (vchNo.isEmpty()) return;

                        int ans = JOptionPane.showConfirmDialog(null, "Record will be deleted. Proceed? ");
                        if (ans != JOptionPane.OK_OPTION) return;

                        // On success the voucher's rows, which sit together under its first row and
                        // carry its id, all leave the model.
                        boolean deleted = new Ac_Delete(id, vchNo).drNote();
                        if (deleted) ts.removeRowGroup(row);
                    }
                });

        Action __ctrlP = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

            }
        };

        new TableKeys(table)
                .setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P")
                .setAction(__ctrlP);

        // table filter on key press
        new TableRowFilter(table).filterOnKeyPress(tfSearch);
    }

    //===========================================================================
    public void populateTable() {
        // The total is reset here, so it reflects only the list of the most recent load.
        totalAmount = BigDecimal.ZERO;
        ts.ClearRows();
        // An empty list leaves the table cleared, the running total and L_Invoice at zero.
        if (list.isEmpty()) {
            L_Invoice.setText("0");
            return;
        }

        // Each voucher adds a debit row, a credit row, and a tax row when it has a statutory
        // ledger. For example, two vouchers with one taxed give five rows, all carrying their
        // voucher's id.
        for (AcVoucher vch : list) {

            totalAmount = totalAmount.add(new BigDecimal(vch.getAmount()));

            // The first row holds date, number, debit ledger and references, with the voucher's
            // total amount in the debit column and the credit column blank.
            model.addRow(new Object[]{
                    String.valueOf(vch.getId()),       // 0 hidden
                    ds.LongToStrDate(vch.getLogdate()),  // 1 date
                    vch.getVoucherNo(),                // 2 vch No
                    vch.getDr_ledgerName(),            // 3 dr ledger
                    vch.getRefType(),                  // 4
                    vch.getRefNo(),                    // 5
                    vch.getRefDate(),                  // 6
                    df.format(vch.getTotalAmount()),    // 7 debit
                    "",
            });

            // The credit row shows the credit ledger with the voucher's amount, not its total, in
            // the credit column.
            model.addRow(new Object[]{
                    String.valueOf(vch.getId()),       // 0 hidden
                    "",                                // 1 date
                    "",                                // 2 vch No
                    vch.getCrLedgerName(),    // 3 cr ledger
                    "",                                // 4 ref type
                    "",                                // 5 ref no
                    "",  // 6 ref_date
                    "",
                    df.format(vch.getAmount()),    // 8 credit
            });

            // bill with tax
            if (vch.getStatutoryLedgerId() > 0) {
                // The tax row's ledger cell reads as the tax name, then " | @", the two-decimal
                // percentage and "%", with the tax amount in the credit column.
                model.addRow(new Object[]{
                        String.valueOf(vch.getId()),       // 0 hidden
                        "",                                 // 1 date
                        "",         // 2
                        vch.getTaxName() + " | @" + df.format(vch.getTaxPercentage()) + "%", // 3
                        "",
                        "",
                        "",
                        "",
                        df.format(vch.getTaxAmount()),  // 8
                });
            }
        }

        // Sends a full-refresh event to table listeners after all the rows have been added.
        model.fireTableDataChanged();

        // voucher count
        L_Invoice.setText(list.size() + "");
    }

    //===========================================================================
    public void LoadTotal(JTextField tf_invoice, JTextField tf_amount, long dt_from, long dt_to) {
        // The returned voucher carries the count in its id and the sum in its amount. L_Total,
        // however, is set from totalAmount of the last populateTable, not from this query.
        AcVoucher counter = new AcVchList().countAndSum(dt_from, dt_to, vchType);
        tf_invoice.setText(counter.getId() + "");
        tf_amount.setText(df.format(counter.getAmount()));

        // amount total
        L_Total.setText(df.format(totalAmount.doubleValue()));

    }

    //===========================================================================

    DateSetter ds = new DateSetter();
    /**
     * Two decimals with DecimalFormat's default HALF_EVEN rounding.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    BigDecimal totalAmount = BigDecimal.ZERO;

    /**
     * Stays null until the first load; populateTable and loadCounter must not run before one.
     */
    ArrayList<AcVoucher> list;

    JXDatePicker dateFrom, dateTo;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JTextField tfSearch;
    JLabel L_Invoice, L_Total, L_Bank, L_Cash;

    TableStyle ts;
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);

    private String vchType = "";

    //===========================================================================
    final private static int ID = 0;
    /**
     * These indexes must match the column order that populateTable writes and that setupTable
     * hides and aligns.
     */
    final private static int DATE = 1;
    final private static int VCH_NO = 2;
    final private static int DR_LEDGER = 3;
    final private static int REF_TYPE = 4;
    final private static int REF_NO = 5;
    final private static int REF_DATE = 6;
    final private static int DEBIT = 7;
    final private static int CREDIT = 8;

}
