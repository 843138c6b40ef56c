/*
 * Builds a running-balance statement for one ledger group: an opening-balance row, then one row
 * per month showing the balance brought in, that month's debit and credit, and the balance after
 * it. loadStatement runs loadDefaultData to lay out the rows, setData to fill them, and loadTotal
 * to write the debit, credit and balance labels. setData seeds T_DEBIT and T_CREDIT from the
 * opening figures and adds each month to them, so each row's balance covers every row above it and
 * that row. getCrDr and getBalance turn those two totals into a side and a size. Both setupUI
 * overloads must be called before loadStatement.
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

public class Group__Statement_Monthly {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel tModel;
    TableStyle ts;

    public Group__Statement_Monthly(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table, JTextField TF_LedgerName) {
        this.table = table;
        this.tModel = (DefaultTableModel) table.getModel();
        this.TF_LedgerName = TF_LedgerName;

        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.cellAlign(COL_OPENING, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(COL_DEBIT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(COL_CREDIT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(COL_CRDR, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(COL_BALANCE, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();

    }

    public void setupUI(JLabel l_debit, JLabel l_credit, JLabel l_balance) {
        this.l_debit = l_debit;
        this.l_credit = l_credit;
        this.l_balance = l_balance;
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
        // Shows size then side: for example, debit 2000 and credit 2500 give 500.00 Cr.
        l_balance.setText(df.format(getBalance()) + " " + getCrDr());

    }

    private void loadDefaultData() {
        ts.ClearRows();
        acList = new ArrayList<>();

        mList = new FYMonths().getMonths();

        // Row 0 holds the opening balance, so every month row sits one below its index in mList.
        Accounts ac = new Accounts();
        ac.setParticulars("OPENING BALANCE");
        acList.add(ac);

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
            // The balance cell is formatted even when zero, unlike the opening, debit and credit
            // cells, which go blank at zero.
            tModel.addRow(new Object[]{
                String.valueOf(counter),
                lm.getParticulars(),
                lm.getOpening() == 0.00 ? "" : df.format(lm.getOpening()),
                lm.getDebit() == 0.00 ? "" : df.format(lm.getDebit()),
                lm.getCredit() == 0.00 ? "" : df.format(lm.getCredit()),
                lm.getCrdr(),
                df.format(lm.getBalance()),
                lm.getNote()});
            tModel.fireTableDataChanged();
        }
    }

    private void setData(long groupId) {
        T_DEBIT = BigDecimal.ZERO;
        T_CREDIT = BigDecimal.ZERO;

        GroupStatement stmt = new GroupStatement(groupId);

        Accounts opening = stmt.getOpening();
        // The opening figures replace the zeroed totals, so the first month starts from the
        // group's opening balance.
        T_DEBIT = new BigDecimal(opening.getDebit());
        T_CREDIT = new BigDecimal(opening.getCredit());

        // The loaded opening entry replaces the placeholder in acList.
        acList.set(0, opening);

        table.setValueAt(opening.getDebit() == 0.00 ? "" : df.format(opening.getDebit()), 0, COL_DEBIT);
        table.setValueAt(opening.getCredit() == 0.00 ? "" : df.format(opening.getCredit()), 0, COL_CREDIT);
        table.setValueAt(getCrDr(), 0, COL_CRDR);
        table.setValueAt(df.format(getBalance()), 0, COL_BALANCE);

        String curMonth = new SimpleDateFormat(MONTH_YEAR).format(new Date());

        /**
         * Start From SL. No 1
         */
        for (int i = 0; i < mList.size(); i++) {

            Accounts ac = stmt.getTransaction(
                mList.get(i).getDatFrom(),
                mList.get(i).getDatTo()
            );
            // The opening is read before this month's amounts are added, so it equals the previous
            // row's closing balance: an opening debit of 1000 and credit of 400 put 600.00 Dr in
            // the first month's opening cell.
            ac.setOpening(getBalance());
            ac.setCrdr(getCrDr());

            // Because of operator precedence, the space and side are joined only in the non-zero
            // branch, so a zero opening gives a blank cell.
            table.setValueAt(ac.getOpening() == 0.00 ? "" : df.format(ac.getOpening()) + " " + ac.getCrdr(), i + 1, COL_OPENING);

            table.setValueAt(ac.getDebit() == 0.00 ? "" : df.format(ac.getDebit()), i + 1, COL_DEBIT);
            table.setValueAt(ac.getCredit() == 0.00 ? "" : df.format(ac.getCredit()), i + 1, COL_CREDIT);

            // The totals grow only after the opening cell is written, and they then supply this
            // row's side and balance.
            T_DEBIT = T_DEBIT.add(new BigDecimal(ac.getDebit()));
            T_CREDIT = T_CREDIT.add(new BigDecimal(ac.getCredit()));

            table.setValueAt(getCrDr(), i + 1, COL_CRDR);
            table.setValueAt(df.format(getBalance()), i + 1, COL_BALANCE);

            tModel.fireTableDataChanged();

            // The loop stops after the current month, so later months stay out of the totals and
            // the balance label; if no label matches, every month is read.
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
        BigDecimal newBal = bal.compareTo(ZERO) < 0 ? (bal.multiply(MINUS_ONE)) : bal;
        return newBal.doubleValue();
    }

    public void setShortCut() {

        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnSearch(TF_LedgerName);
        wKey.setFocusOnTable(table);

        TableKeysAction tKey = new TableKeysAction(table);

        tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {

            @Override
            public void run() {
                int row = table.getSelectedRow();
                // row 0 is the opening balance, months start at row 1
                if (row < 1) {
                    return;
                }
                // Subtracting one maps the table row back to its month; for example, row 3 opens
                // mList index 2.
                long f = mList.get(row - 1).getDatFrom();
                long t = mList.get(row - 1).getDatTo();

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

    JLabel l_balance;
    JLabel l_debit;
    JLabel l_credit;

    JTextField TF_LedgerName;

    int COL_SL_NO = 0;
    int COL_MONTH_YEAR = 1;
    int COL_OPENING = 2;
    int COL_DEBIT = 3;
    int COL_CREDIT = 4;
    int COL_CRDR = 5;
    int COL_BALANCE = 6;
    int COL_NOTE = 7;

    BigDecimal MINUS_ONE = new BigDecimal("-1");
    BigDecimal ZERO = BigDecimal.ZERO;
    BigDecimal T_DEBIT = BigDecimal.ZERO;
    BigDecimal T_CREDIT = BigDecimal.ZERO;

}
