/*
 * Builds a month-by-month payment summary with one row for each month that FYMonths returns,
 * showing voucher count plus cash, bank and combined totals. loadData first adds a serial number
 * and a month name per month. It then queries PaymentLoader over each month's date range and
 * writes the figures into columns 2 to 5. total sums those cells into the labels given to setupUI.
 * addShortcut makes Enter open the full payment list for the selected month, relying on row i
 * being tied to month i of mList by insertion order.
 */
package accounts.v2.voucher.payment;

import accounts.db.acVoucher.payment.PaymentLoader;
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

public class Utils__PaymentMonthly {

    public Utils__PaymentMonthly(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        // VCH_NO is 2, so this centers the count column; columns 3 to 5 hold money and are
        // right-aligned.
        ts.cellAlign(VCH_NO, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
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
     * Must follow setupTable; it replaces mList, which the Enter action reads later.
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

        int count = 1;
        // The placeholder vouchers carry only a month name, so each row starts with just its
        // serial and month, and the loop below fills the other columns.
        for (AcVoucher vch : list) {
            totalAmount = totalAmount.add(new BigDecimal(vch.getAmount()));
            voucherCount += vch.getTotalCount();

            model.addRow(new Object[]{
                String.valueOf(count++),
                vch.getParticulars() // month
            });
        }
        model.fireTableDataChanged();

        // Row i is filled from month i of mList, with one PaymentLoader query per month.
        for (int i = 0; i < table.getRowCount(); i++) {
            long f = mList.get(i).getDatFrom();
            long t = mList.get(i).getDatTo();
            int vchCount = 0;
            BigDecimal _cash = BigDecimal.ZERO;
            BigDecimal _bank = BigDecimal.ZERO;
            BigDecimal _total = BigDecimal.ZERO;

            ArrayList<AcVoucher> vchList = new PaymentLoader().monthly(f, t);

            for (AcVoucher vch : vchList) {
                vchCount += vch.getTotalCount();
                // Mode is compared to CASH ignoring case, and every other mode counts as bank. A
                // CASH voucher of 120.5 and one of another mode of 300 give 120.50, 300.00 and
                // 420.50.
                if (vch.getMode().toUpperCase().equals("CASH")) {
                    _cash = _cash.add(new BigDecimal(vch.getTotalAmount()));
                } else {
                    _bank = _bank.add(new BigDecimal(vch.getTotalAmount()));
                }
            }
            _total = _cash.add(_bank);

            table.setValueAt(String.valueOf(vchCount), i, 2);
            // setScale(2, HALF_EVEN) stores two-place BigDecimals, e.g. 10.125 becomes 10.12, and
            // total later parses their text back.
            table.setValueAt(_cash.setScale(2, RoundingMode.HALF_EVEN), i, 3);
            table.setValueAt(_bank.setScale(2, RoundingMode.HALF_EVEN), i, 4);
            table.setValueAt(_total.setScale(2, RoundingMode.HALF_EVEN), i, 5);
        }

    }

    /**
     * Reads columns 2 to 5 back as text from every row the table currently shows, so an active
     * search filter limits the totals to the visible months. loadData must have filled every cell
     * first; the count shows as e.g. "12 Vouchers".
     */
    public void total() {
        int count=0;
        BigDecimal _cash = BigDecimal.ZERO;
        BigDecimal _bank = BigDecimal.ZERO;
        BigDecimal _total = BigDecimal.ZERO;
        for (int i=0;i<table.getRowCount();i++) {
            String vchCount  = table.getValueAt(i, 2).toString();
            String cash  = table.getValueAt(i, 3).toString();
            String bank  = table.getValueAt(i, 4).toString();
            String totl  = table.getValueAt(i, 5).toString();
            count = count+Integer.parseInt(vchCount);
            _cash = _cash.add(new BigDecimal(cash));
            _bank = _bank.add(new BigDecimal(bank));
            _total = _total.add(new BigDecimal(totl));
        }
        
        L_VoucherCount.setText(count+" Vouchers");
        L_CashTotal.setText(df.format(_cash.doubleValue()));
        L_BankTotal.setText(df.format(_bank.doubleValue()));
        L_Total.setText(df.format(_total.doubleValue()));

    }

    public void addShortcut() {
        WinKeysAction actions = new WinKeysAction(frame);
        actions.setFocusOnSearch(tfSearch);
        actions.setFocusOnTable(table);

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The selected view row is turned into its model row, which matches its month in
                // mList even while the rows are filtered.
                int row = table.convertRowIndexToModel(table.getSelectedRow());
                long f = mList.get(row).getDatFrom();
                long t = mList.get(row).getDatTo();
                // Payment_ViewAll opens on the first and last date values of that FYMonths month.
                new WindowOpener(frame).OpenDown(new Payment_ViewAll(f,t));
            }
        });

        new TableRowFilter(table).filterOnKeyPress(tfSearch);
    }

    DateSetter ds = new DateSetter();
    DecimalFormat df = new DecimalFormat("0.00");
    BigDecimal totalAmount = BigDecimal.ZERO;
    int voucherCount = 0;
    ArrayList<AcVoucher> list;
    /**
     * Months in row order; set by loadData and read by the Enter action.
     */
    List<FYMonths.FYDates> mList;
    final String MONTH_YEAR = "MMM yyyy";
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JTextField tfSearch;
    JLabel L_VoucherCount, L_CashTotal, L_BankTotal, L_Total;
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
