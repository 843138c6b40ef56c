/*
 * Builds a monthly receipt summary: one row per financial-year month is added, then each month's
 * vouchers are queried and its count, cash, bank and total columns are written. total() reads
 * those cells back into the footer labels, so setupTable and setupUI must run first, then
 * loadData, then total. ENTER opens the selected month in Receipt_ViewAll, and typing in the
 * search field filters the rows.
 */
package accounts.v2.voucher.receipts;

import accounts.db.acVoucher.receipt.ReceiptLoader;
import accounts.models.AcVoucher;

import app.utils.xtra.FYMonths;

import conf.Application;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

/**
 * Monthly receipt summary with one row per financial-year month from FYMonths. Model row i stands
 * for mList.get(i), and the ENTER key relies on that.
 */
public class Utils__ReceiptMonthly {
    public Utils__ReceiptMonthly(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(VCH_COUNT, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(CASH, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(BANK, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TOTAL, TableStyle.CELL_ALIGN_RIGHT);

        ts.ClearRows();
        ts.autoResize();
    }

    public void setupUI(JTextField tfSearch, JLabel L_VoucherCount, JLabel L_CashTotal, JLabel L_BankTotal, JLabel L_Total) {
        this.tfSearch = tfSearch;
        this.L_VoucherCount = L_VoucherCount;
        this.L_CashTotal = L_CashTotal;
        this.L_BankTotal = L_BankTotal;
        this.L_Total = L_Total;
    }

    /**
     * Runs on the calling thread, including one ReceiptLoader query per month, so the caller waits
     * for all months.
     */
    public void loadData() {
        ts.ClearRows();
        list = new ArrayList<>();

        mList = new FYMonths().getMonths();
        for (FYMonths.FYDates fDate : mList) {
            AcVoucher vch = new AcVoucher();
            vch.setParticulars(fDate.getStrMonth());
            list.add(vch);
        }

        // Column 0 gets a running serial number from 1 and column 1 the month name; the amount
        // columns are filled by the next loop.
        int count = 1;
        for (AcVoucher vch : list) {
            totalAmount = totalAmount.add(new BigDecimal(vch.getAmount()));
            voucherCount += vch.getTotalCount();

            model.addRow(new Object[]{
                    String.valueOf(count++), vch.getParticulars()
            });
        }

        model.fireTableDataChanged();

        // Row i is written by view index and paired with mList.get(i), which matches the model
        // while no filter hides rows.
        for (int i = 0; i < table.getRowCount(); i++) {
            long f = mList.get(i).getDatFrom();
            long t = mList.get(i).getDatTo();

            int vchCount = 0;
            BigDecimal _cash = BigDecimal.ZERO;
            BigDecimal _bank = BigDecimal.ZERO;
            BigDecimal _total = BigDecimal.ZERO;

            ArrayList<AcVoucher> vchList = new ReceiptLoader().monthly(f, t).getAccList();
            for (AcVoucher vch : vchList) {
                vchCount += vch.getTotalCount();

                // Mode is uppercased, so "Cash" and "CASH" both count as cash; every other mode
                // goes to bank, so a month's total always equals cash plus bank: 500 cash and 300
                // cheque give 500.00, 300.00 and 800.00.
                if (vch.getMode().toUpperCase().equals("CASH")) _cash = _cash.add(new BigDecimal(vch.getTotalAmount()));
                else _bank = _bank.add(new BigDecimal(vch.getTotalAmount()));
            }

            _total = _cash.add(_bank);

            table.setValueAt(String.valueOf(vchCount), i, VCH_COUNT);
            // Two decimals with half-even rounding, so 10.125 is stored as 10.12 and total() can
            // parse it again.
            table.setValueAt(_cash.setScale(2, RoundingMode.HALF_EVEN), i, CASH);
            table.setValueAt(_bank.setScale(2, RoundingMode.HALF_EVEN), i, BANK);
            table.setValueAt(_total.setScale(2, RoundingMode.HALF_EVEN), i, TOTAL);
        }

    }

    /**
     * Sums cell text by view row, so rows hidden by the search filter are skipped and the labels
     * match the visible months. Rows of 3 vouchers with 100.00 cash and 2 vouchers with 50.50 bank
     * give "5 Vouchers", 100.00, 50.50 and 150.50. An empty cell would fail to parse.
     */
    public void total() {

        int count = 0;
        BigDecimal _cash = BigDecimal.ZERO;
        BigDecimal _bank = BigDecimal.ZERO;
        BigDecimal _total = BigDecimal.ZERO;

        for (int i = 0; i < table.getRowCount(); i++) {
            String vchCount = table.getValueAt(i, VCH_COUNT).toString();
            String cash = table.getValueAt(i, CASH).toString();
            String bank = table.getValueAt(i, BANK).toString();
            String totl = table.getValueAt(i, TOTAL).toString();

            count += Integer.parseInt(vchCount);
            _cash = _cash.add(new BigDecimal(cash));
            _bank = _bank.add(new BigDecimal(bank));
            _total = _total.add(new BigDecimal(totl));

        }

        L_VoucherCount.setText(count + " Vouchers");
        L_CashTotal.setText(df.format(_cash.doubleValue()));
        L_BankTotal.setText(df.format(_bank.doubleValue()));
        L_Total.setText(df.format(_total.doubleValue()));

    }

    public void addShortcut() {
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnSearch(tfSearch);
        actions.setFocusOnTable(table);

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        if (table.getSelectedRow() < 0) return;
                        int row = table.convertRowIndexToModel(table.getSelectedRow());
                        // The selected row's model index maps straight to mList, giving that
                        // month's date range for Receipt_ViewAll.
                        long f = mList.get(row).getDatFrom();
                        long t = mList.get(row).getDatTo();

                        new WindowOpener(frame).OpenDown(new Receipt_ViewAll(f, t));
                    }
                });

        // Each key press in the search field filters the table rows by its text, which also
        // changes what total() adds up.
        new TableRowFilter(table).filterOnKeyPress(tfSearch);
    }

    DateSetter ds = new DateSetter();
    DecimalFormat df = new DecimalFormat("0.00");
    BigDecimal totalAmount = BigDecimal.ZERO;
    int voucherCount = 0;
    ArrayList<AcVoucher> list;
    List<FYMonths.FYDates> mList;
    final String MONTH_YEAR = "MMM yyyy";

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JTextField tfSearch;
    JLabel L_VoucherCount, L_CashTotal, L_BankTotal, L_Total;

    TableStyle ts;
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);

    private static final int
            ID = 0, DATE = 1, VCH_NO = 2, DR_LEDGER = 3,
            CR_LEDGER = 4, REF_TYPE = 5, REF_NO = 6, INST_NO = 7, AMOUNT = 8;

    // columns of the monthly table
    private static final int VCH_COUNT = 2, CASH = 3, BANK = 4, TOTAL = 5;

}
