/*
 * Fills a table with one row per month of in and out amounts for a ledger group, then adds a
 * difference row and a total row. Both setupUI overloads wire in the table, search field and
 * labels, and loadStatement needs them. loadStatement runs three steps in order: loadDefaultData
 * clears the table and adds one labelled row per month, setData writes each month's debit and
 * credit into those rows while summing T_DEBIT and T_CREDIT, and loadTotal writes the totals to
 * the labels and appends the closing rows. getCrDr and getBalance read the same totals, and
 * setShortCut makes Enter on a month row open that month's group statement.
 */
package accounts.v2.account.ledger.util;

import accounts.db.account.load.GroupStatement;
import accounts.db.account.load.StatementLoader;
import accounts.db.lgroup.GroupLoader;
import accounts.models.Accounts;
import accounts.models.Ledger_Groups;
import accounts.v2.account.ledger.ui.Group_Statement;

import app.utils.xtra.FYMonths;

import globals.DateSetter;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class CashFlow__Monthly {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel tModel;
    TableStyle ts;

    public CashFlow__Monthly(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table, JTextField TF_LedgerName) {
        this.table = table;
        this.tModel = (DefaultTableModel) table.getModel();
        this.TF_LedgerName = TF_LedgerName;

        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.cellAlign(COL_IN, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(COL_OUT, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();

    }

    public void setupUI(JLabel l_debit, JLabel l_credit) {
        this.l_debit = l_debit;
        this.l_credit = l_credit;
    }

    public void loadStatement(long groupId) {
        loadDefaultData();
        setData(groupId);
        loadTotal();
    }

    public Ledger_Groups getGroup() {
        return lGroup;
    }

    /**
     * Also shows the group name in the search field, so setupUI with the table must come first;
     * the Enter shortcut takes its group id from lGroup.
     */
    public void setGroup(Ledger_Groups ledger) {
        this.lGroup = ledger;
        TF_LedgerName.setText(lGroup.getGroupNmae());
    }

    public void loadGroup(long gId) {
        setGroup(new GroupLoader().byId(gId).get());
    }

    private void loadTotal() {

        l_debit.setText(df.format(T_DEBIT.doubleValue()));
        l_credit.setText(df.format(T_CREDIT.doubleValue()));

        // With debit 1500.00 and credit 900.00, 600.00 goes in the in column; with debit 500.00
        // and credit 800.00, -300 is flipped to 300.00 and goes in the out column.
        BigDecimal bal = T_DEBIT.subtract(T_CREDIT);
        if (bal.doubleValue() < 0) {

            tModel.addRow(new Object[]{
                "",
                "DIFFERENCE",
                "",
                df.format(bal.multiply(MINUS_ONE).doubleValue())
            });
        } else {

            tModel.addRow(new Object[]{
                "",
                "DIFFERENCE",
                df.format(bal.doubleValue()),
                ""
            });
        }

        tModel.addRow(new Object[]{
            "",
            "TOTAL",
            df.format(T_DEBIT.doubleValue()),
            df.format(T_CREDIT.doubleValue())

        });

    }

    private void loadDefaultData() {
        // Old rows are cleared so a repeated load rebuilds the table instead of appending; the
        // reloaded month list is later used by setData and the Enter shortcut.
        ts.ClearRows();
        acList = new ArrayList<>();

        mList = new FYMonths().getMonths();

        for (FYMonths.FYDates fDate : mList) {
            Accounts acc = new Accounts();
            acc.setParticulars(fDate.getStrMonth());
            acList.add(acc);
        }
        populateTable();

    }

    private void populateTable() {
        if (acList.isEmpty()) {
            return;
        }
        int counter = 0;
        for (Accounts lm : acList) {
            counter++;
            // A zero amount shows as a blank cell rather than 0.00.
            tModel.addRow(new Object[]{
                String.valueOf(counter),
                lm.getParticulars(),
                lm.getDebit() == 0.00 ? "" : df.format(lm.getDebit()),
                lm.getCredit() == 0.00 ? "" : df.format(lm.getCredit()),
                lm.getNote()
            });
            tModel.fireTableDataChanged();
        }
    }

    private void setData(long groupId) {
        // Totals restart on each load so a second loadStatement does not add onto the first.
        T_DEBIT = BigDecimal.ZERO;
        T_CREDIT = BigDecimal.ZERO;

        GroupStatement stmt = new GroupStatement(groupId);

        // Uses the same MMM yyyy pattern as the month labels so the loop can tell when it reaches
        // today's month.
        String curMonth = new SimpleDateFormat(MONTH_YEAR).format(new Date());

        /**
         * Start From SL. No 1
         */
        for (int i = 0; i < mList.size(); i++) {

            // Table row i matches mList index i, because loadDefaultData added one row per month
            // in the same order with nothing above them.
            Accounts ac = stmt.getTransaction(
                mList.get(i).getDatFrom(),
                mList.get(i).getDatTo()
            );

            table.setValueAt(ac.getDebit() == 0.00 ? "" : df.format(ac.getDebit()), i, COL_IN);
            table.setValueAt(ac.getCredit() == 0.00 ? "" : df.format(ac.getCredit()), i, COL_OUT);

            // new BigDecimal(double) keeps the double's exact binary value, and df rounds it to
            // two places only for display.
            T_DEBIT = T_DEBIT.add(new BigDecimal(ac.getDebit()));
            T_CREDIT = T_CREDIT.add(new BigDecimal(ac.getCredit()));

            tModel.fireTableDataChanged();

            // The loop stops after the current month, so later months keep blank cells and stay
            // out of the totals; if no label matches, every month is read.
            if (mList.get(i).getStrMonth().equals(curMonth)) {
                break;
            }
        }
    }

    public String getCrDr() {
        BigDecimal bal = T_DEBIT.subtract(T_CREDIT);
        return bal.compareTo(ZERO) < 0 ? "Cr" : "Dr";
    }

    public double getBalance() {
        BigDecimal bal = T_DEBIT.subtract(T_CREDIT);
        // Returns the absolute size of debit minus credit: debit 1200 and credit 1500 give 300.0,
        // and getCrDr then gives Cr, while a zero net counts as Dr.
        BigDecimal newBal = bal.compareTo(ZERO) < 0 ? (bal.multiply(MINUS_ONE)) : bal;
        return newBal.doubleValue();
    }

    public void setShortCut() {

        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnSearch(TF_LedgerName);
        wKey.setFocusOnTable(table);

        TableKeysAction tKey = new TableKeysAction(table);

        // Enter on a row opens a Group_Statement for lGroup over that month's from and to dates.
        tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {

            @Override
            public void run() {
                int row = table.getSelectedRow();
                // Only rows 0 to 11 open a month. No selection (-1) and later rows are skipped, such
                // as the difference and total rows after a twelve-month list.
                if (row < 0 || row > 11) {
                    return;
                }

                long f = mList.get(row).getDatFrom();
                long t = mList.get(row).getDatTo();

                new WindowOpener(frame).Open(new Group_Statement(lGroup.getId(), f, t));

            }

        });
    }

    DateSetter ds = new DateSetter();
    DecimalFormat df = new DecimalFormat("0.00");
    List<FYMonths.FYDates> mList;
    final String MONTH_YEAR = "MMM yyyy";

    JXDatePicker dt_from;
    JXDatePicker dt_to;
    ArrayList<Accounts> acList;

    Ledger_Groups lGroup;
    StatementLoader stmtLoader;

    JLabel l_debit;
    JLabel l_credit;

    JTextField TF_LedgerName;

    int COL_SL_NO = 0;
    int COL_MONTH_YEAR = 1;
    int COL_IN = 2;
    int COL_OUT = 3;

    BigDecimal MINUS_ONE = new BigDecimal("-1");
    BigDecimal ZERO = BigDecimal.ZERO;
    BigDecimal T_DEBIT = BigDecimal.ZERO;
    BigDecimal T_CREDIT = BigDecimal.ZERO;

}
