/*
 * Lists payment vouchers in a Swing table and keeps count and amount labels beside it, loading by
 * date range, by cash or bank ledger group, or by search text. Each load runs a SwingWorker that
 * fills the shared list off the event thread; its done() then rebuilds the table and, for the date
 * and cash/bank loads, the labels. setupTable, setupUI and setDate must run before any load,
 * because the workers read the date pickers and populateTable writes to the model and labels. Key
 * shortcuts act on the selected row through its hidden ID and AE_ID columns.
 */
package accounts.v2.voucher.payment;

import accounts.db.acVoucher.loader.AcVchList;
import accounts.db.acVoucher.payment.PaymentLoader;
import accounts.models.AcVoucher;
import accounts.v2.acref.entr.Entr__RefAdjustAgnst;
import accounts.v2.voucher.entr.Ac_Payment;
import accounts.v2.voucher.entr2.Acc_Payment;
import accounts.v2.voucher.utils.Ac_Delete;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Background;
import app.utils.xtra.Duration;

import conf.Application;

import globals.DateSetter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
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
import uiAction.tfield.TFieldKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Payment_ViewAll {

    public Utils__Payment_ViewAll(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * ID and AE_ID are only hidden, not removed, so they stay in the model and the ENTER and
     * DELETE actions can still read them through table.getValueAt.
     */
    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(ID);
        ts.HideColumn(AE_ID);
        ts.cellAlign(AMOUNT, TableStyle.CELL_ALIGN_RIGHT);

        ts.clearRows();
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
     * A zero in either bound discards both, so setDate(pf, pt, 0, x) ignores x and shows the
     * current month from Duration.getThisMonth.
     */
    public void setDate(JXDatePicker dateFrom, JXDatePicker dateTo, long from, long to) {

        this.dateFrom = dateFrom;
        this.dateTo = dateTo;

        if (from == 0 || to == 0) {
            long[] month = new Duration().getThisMonth();
            this.dateFrom.setDateInMillis(month[0]);
            this.dateTo.setDateInMillis(month[1]);
        } else {
            this.dateFrom.setDateInMillis(from);
            this.dateTo.setDateInMillis(to);
        }

    }

    public void setVchType(String vchType) { this.vchType = vchType; }

    /**
     * The pickers are widened to the first millisecond of the start day and the last millisecond
     * of the end day, so vouchers from both end days are included.
     */
    public void loadDatewise() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long from = ds.getFirstMillisOfDay(dateFrom);
                long to = ds.getLastMillisOfDay(dateTo);

                list = new PaymentLoader().getByDate(from, to);

                return null;
            }

            @Override
            protected void done() {
                if (Background.failed(this, frame)) return;
                populateTable();
                loadCounter();
                // Only a successful load clears the delay, so if the first load fails the next one
                // is delayed as well.
                delay = 0;
            }
        };

        // the first load is delayed; later loads run at once. After shutdown the scheduled load
        // still runs, then the executor's thread ends.
        ScheduledExecutorService ses = Executors.newSingleThreadScheduledExecutor();
        ses.schedule(task, delay, TimeUnit.MILLISECONDS);
        ses.shutdown();
    }

    /**
     * Group 16 selects cash and 13 selects bank, the same codes loadCounter tests. The table and
     * the cash, bank and total labels are refreshed for the vouchers shown.
     */
    public void loadCashOrBank(boolean isCash) {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long grup = isCash ? 16 : 13;
                long from = ds.getFirstMillisOfDay(dateFrom);
                long to = ds.getLastMillisOfDay(dateTo);

                list = new PaymentLoader().getByCashOrBank(grup, from, to);

                return null;
            }

            @Override
            protected void done() {
                if (Background.failed(this, frame)) return;
                populateTable();
                loadCounter();
            }
        };

        task.execute();
    }

    public void search() {
        String text = tfSearch.getText();
        SwingWorker<ArrayList<AcVoucher>, Void> task = new SwingWorker<ArrayList<AcVoucher>, Void>() {
            @Override
            protected ArrayList<AcVoucher> doInBackground() throws Exception {

                // The text is uppercased before the query, so searches ignore the case the user
                // typed.
                return new PaymentLoader().getSearch(text.toUpperCase());
            }

            @Override
            protected void done() {
                // Searches overlap while the user types; one for text the field no longer holds
                // is dropped, so a late older result cannot replace the current one.
                if (!text.equals(tfSearch.getText())) return;
                try {
                    list = get();
                } catch (InterruptedException | ExecutionException ex) {
                    JOptionPane.showMessageDialog(frame, ex.getMessage());
                    return;
                }
                populateTable();
            }
        };
        task.execute();
    }

    /**
     * Needs list to be filled by a load first. Total adds every voucher, but cash adds only credit
     * ledger group 16 and bank only group 13, so other groups raise the total alone: amounts 100
     * (16), 50 (13) and 20 (other) give cash 100.00, bank 50.00, total 170.00.
     */
    public void loadCounter() {

        BigDecimal bank = BigDecimal.ZERO;
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;

        for (AcVoucher vch : list) {
            total = total.add(new BigDecimal(vch.getAmount()));

            if (vch.getCrLedgerGroup() == 16)
                cash = cash.add(new BigDecimal(vch.getAmount()));

            if (vch.getCrLedgerGroup() == 13)
                bank = bank.add(new BigDecimal(vch.getAmount()));
        }

        L_Cash.setText(df.format(cash));
        L_Bank.setText(df.format(bank));
        L_Total.setText(df.format(total));
    }

    public void addShortcut() {

        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnSearch(tfSearch);
        actions.setFocusOnTable(table);
        actions.setFocusDuration(dateFrom);
        // Ctrl+P is bound to an empty action, so the key does nothing here.
        actions.setCtrlP(() -> {
        });

        // TABLE ACTIONS
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setENTER(() -> {
            // A positive AE_ID opens the row in Acc_Payment under that id; zero or less opens
            // Ac_Payment under the voucher id.
            long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), ID).toString());
            long aeId = Long.parseLong(table.getValueAt(table.getSelectedRow(), AE_ID).toString());
            if (aeId > 0) new WindowOpener(frame).OpenDown(new Acc_Payment(aeId));
            else new WindowOpener(frame).OpenDown(new Ac_Payment(id));
        });

        tKey.setDELETE(() -> {
            int row = table.getSelectedRow();
            long id = Long.parseLong(table.getValueAt(row, ID).toString());
            String vchNo = table.getValueAt(row, VCH_NO).toString();

            // Only an OK answer goes on, and the row leaves the table only when Ac_Delete reports
            // the voucher was deleted.
            int ans = JOptionPane.showConfirmDialog(null, "Record will be deleted. Proceed? ");
            if (ans != JOptionPane.OK_OPTION) return;

            boolean deleted = new Ac_Delete(id, vchNo).payment();
            if (deleted) model.removeRow(row);
        });

        tKey.setJ(() -> {
            int row = table.getSelectedRow();
            String refType = table.getValueAt(row, REF_TYPE).toString();
            String vchNo = table.getValueAt(row, VCH_NO).toString();

            String vType = "PAYMENT";
            // Only rows whose reference type is "AGAINST REF" open the adjustment window; the J
            // key does nothing on other rows.
            if (refType.equals("AGAINST REF")) new WindowOpener(frame).OpenDown(new Entr__RefAdjustAgnst(vType, vchNo));
        });

        // TFIELD ACTIONS
        (new TFieldKeys(tfSearch)).onKeyRelease(() -> {
            // Each key release starts a new search worker; the text check in done() drops results
            // for text the field no longer holds.
            search();
        });
    }

    /**
     * totalAmount adds getAmount, while the AMOUNT column shows getTotalAmount unless it is zero,
     * then getAmount: total 0 and amount 250 show "250.00". An empty list leaves the table cleared
     * and sets the count label to "0".
     */
    public void populateTable() {
        totalAmount = BigDecimal.ZERO;
        ts.ClearRows();

        if (list.isEmpty()) {
            L_Invoice.setText("0");
            return;
        }
        for (AcVoucher vch : list) {
            totalAmount = totalAmount.add(new BigDecimal(vch.getAmount()));

            model.addRow(new Object[]{
                    vch.getId(), String.valueOf(vch.getAeId()), ds.LongToStrDate(vch.getLogdate()),
                    vch.getVoucherNo(), vch.getDr_ledgerName(), vch.getCrLedgerName(),
                    vch.getRefType(), vch.getRefNo(), vch.getInstNo(),
                    df.format(vch.getTotalAmount() == 0 ? vch.getAmount() : vch.getTotalAmount())
            });
        }

        model.fireTableDataChanged();
        L_Invoice.setText(list.size() + "");
    }

    /**
     * countAndSum returns its voucher count in the id field and the sum in the amount field.
     * vchType is "" unless setVchType ran, and L_Total shows totalAmount from the last
     * populateTable, not from this query.
     */
    public void LoadTotal(JTextField tf_invoice, JTextField tf_amount, long dt_from, long dt_to) {

        AcVoucher counter = new AcVchList().countAndSum(dt_from, dt_to, vchType);
        tf_invoice.setText("" + counter.getId());
        tf_amount.setText(df.format(counter.getAmount()));
        L_Total.setText(df.format(totalAmount.doubleValue()));
    }

    /**
     * The export takes six visible columns by their constants; the hidden ID and AE_ID columns and
     * the reference columns are left out.
     */
    public void exportToXL() {
        String[] headers = {"DATE", "VCH NO", "PAID TO", "PAID BY", "INST. NO", "AMOUNT"};
        int[] columns = {DATE, VCH_NO, DR_LEDGER, CR_LEDGER, INST_NO, AMOUNT};
        Table_XLSExport x = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(x);
    }

    DateSetter ds = new DateSetter();
    DecimalFormat df = new DecimalFormat("0.00");
    BigDecimal totalAmount = BigDecimal.ZERO;
    /**
     * Written by worker threads in doInBackground and read on the event thread in done() and
     * loadCounter.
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
    /**
     * Delay in milliseconds before loadDatewise starts; 1000 until the first successful load sets
     * it to 0.
     */
    long delay = 1000;

    /**
     * These indices must match the column order of the table model and the row arrays built in
     * populateTable.
     */
    private static final int
            ID = 0, AE_ID = 1, DATE = 2, VCH_NO = 3,
            DR_LEDGER = 4, CR_LEDGER = 5, REF_TYPE = 6,
            REF_NO = 7, INST_NO = 8, AMOUNT= 9;

}
