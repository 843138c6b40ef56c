/*
 * Drives a payables table owned by the given internal frame. setupUI stores the table, search
 * field and labels and styles the table, after which loadAll or getByDate fill it. loadAll keeps
 * debtor and creditor ledgers whose Cr/Dr flag is exactly "Cr". getByDate recomputes each ledger's
 * balance at a given time and keeps those below zero, rewriting them as credit. Both rebuild the
 * list field, redraw the rows and refresh the total and count labels, while addShortcut, print and
 * exportXLS act on the table as it currently shows.
 */
package accounts.v2.acref.utils;

import accounts.db.ledger.loader.LedgerBalance;
import accounts.db.ledger.loader.LedgerList;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.entr.Ledger_Address;
import accounts.v2.account.ledger.ui.Ledger_Statement_Monthly;
import accounts.v2.acref.ui.Outstanding_ByParty;

import app.comp.db.CompanyData;
import app.utils.files.Table_XLSExport;
import app.utils.xtra.Decimals;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import printPreview.Print_JTable;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.OnWinKey;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Creditor_Payable {

    /**
     * Only stores the frame. setupUI must be called before any load, shortcut, print or export
     * method, because those use the table, model, style and labels it assigns.
     */
    public Utils__Creditor_Payable(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table,
            JTextField TF_LedgerName,
            JLabel l_crTotal,
            JLabel l_ledgerCount,
            JCheckBox chk_UnPaidOnly) {

        this.table = table;
        this.TF_LedgerName = TF_LedgerName;
        this.l_crTotal = l_crTotal;
        this.l_ledgerCount = l_ledgerCount;
        this.chk_UnPaidOnly = chk_UnPaidOnly;

        // The cast requires the table to use a DefaultTableModel, and populateTable adds rows
        // through it.
        model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        // Column 6 is the balance column that populateTable fills.
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

//================== TABLE SEARCHING OPERATION ======================
    public void loadAll() {
        list = new ArrayList<>();

        // The Cr/Dr flag is matched exactly and case-sensitively; any other value, including "Dr",
        // drops the ledger.
        ArrayList<Ledgers> tList = new LedgerList().getDebtorNCreditor().get();
        for (Ledgers lm : tList) {
            if (lm.getCrdr().equals("Cr")) {
                list.add(lm);
            }
        }

        populateTable();
        setTotal();
    }

    /**
     * A negative balance from getBalance counts as credit, and the Ledgers objects are changed in
     * place. For example, -1500.5 gives credit 1500.5, debit 0, balance 1500.5 and flag Cr, while
     * zero or positive balances are left out.
     */
    public void getByDate(long millis) {
        list = new ArrayList<>();

        ArrayList<Ledgers> tList = new LedgerList().getDebtorNCreditor().get();
        for (Ledgers lm : tList) {
            double balance = new LedgerBalance().getBalance(lm.getId(), millis);
            if (balance < 0) {
                lm.setCrdr("Cr");
                lm.setDebit(0);
                lm.setCredit(balance * -1);
                lm.setBalance(balance * -1);
                list.add(lm);
            }
        }

        populateTable();
        setTotal();
    }

    /**
     * Sums debit minus credit over list with BigDecimal and adds a suffix for the sign. For
     * example, credits of 100 and 250.5 with zero debits give -350.5, so 350.5 is formatted by
     * Decimals.get2 with " Cr" after it. new BigDecimal(double) keeps the exact binary value of
     * each double.
     */
    private void setTotal() {
        BigDecimal crTotal = BigDecimal.ZERO;
        BigDecimal drTotal = BigDecimal.ZERO;
        BigDecimal balance = BigDecimal.ZERO;

        for (Ledgers ledger : list) {
            crTotal = crTotal.add(new BigDecimal(ledger.getCredit()));
            drTotal = drTotal.add(new BigDecimal(ledger.getDebit()));
        }

        // A zero total takes the Dr branch, as does an empty list.
        balance = drTotal.subtract(crTotal);

        String strBalance = balance.compareTo(BigDecimal.ZERO) >= 0 ? Decimals.get2(balance.doubleValue()) + " Dr"
                : Decimals.get2(balance.multiply(new BigDecimal("-1"))) + " Cr";

        l_crTotal.setText(strBalance);
        l_ledgerCount.setText(list.size() + " Ledgers");
    }

    //================== SHORTCUT KEY OPERATION ======================
    public void addShortcut() {
        // Each call creates new bindings; F5 always reloads through loadAll, not the date view.
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);

        wKey.setFocusOnSearch(TF_LedgerName);
        wKey.setFocusOnTable(table);
        wKey.setF5(new OnWinKey() {
            public void run() {
                loadAll();
            }
        });

        tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
            public void run() {
                // Each table key action returns without opening a window when no row is selected.
                if (table.getSelectedRow() < 0) return;
                // Enter opens the party outstanding window, L the monthly statement and U the
                // address window, each for the ledger id read from column 0.
                new WindowOpener(frame).OpenDown(new Outstanding_ByParty(getSelectedLedger()));
            }
        });

        tKey.runOnKey(KeyEvent.VK_L, new OnTableKey() {
            public void run() {
                if (table.getSelectedRow() < 0) return;
                new WindowOpener(frame).OpenDown(new Ledger_Statement_Monthly(getSelectedLedger()));
            }
        });

        tKey.runOnKey(KeyEvent.VK_U, new OnTableKey() {
            public void run() {
                if (table.getSelectedRow() < 0) return;
                new WindowOpener(frame).OpenDown(new Ledger_Address(getSelectedLedger()));
            }
        });

        //-- filter table on key type
        new TableRowFilter(table).filterOnKeyPress(TF_LedgerName);
    }

    //================== TABLE POPULATION OPERATION ======================
    private void populateTable() {

        // Adds one row per ledger in list order; column 0 holds the id as text for
        // getSelectedLedger to parse, and column 4 joins area and locality with a space.
        ts.clearRows();

        if (list.isEmpty()) {
            return;
        }

        for (Ledgers lm : list) {

            model.addRow(new Object[]{
                String.valueOf(lm.getId()),
                lm.getLedgerName(),
                lm.getGroupName(),
                lm.getAddress(),
                lm.getArea() + " " + lm.getLocality(),
                lm.getPhoneNo(),
                Decimals.get2(lm.getBalance()),
                lm.getCrdr()
            });
        }

        model.fireTableDataChanged();
    }

    //================== FUNCTIONAL OPERATION ======================
    private long getSelectedLedger() {
        // JTable.getValueAt and getSelectedRow both use view indices, so this stays correct while
        // the row filter is active. The key actions call it only with a row selected.
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
    }

    //======== print 
    public void print() {
        Map<String, String> hm = new HashMap<>();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("COMPANY_ADDRESS", CompanyData.getCompany().getAddress());
        hm.put("HEADER_TITLE", "PAYABLES");
        hm.put("DEBIT_TOTAL", "");
        // The credit total passed to the report is the label text set by setTotal, including its
        // Dr or Cr suffix.
        hm.put("CREDIT_TOTAL", "" + l_crTotal.getText());
        hm.put("BALANCE_TOTAL", "");

        // Maps each of the first eight column names to COLUMN_0 through COLUMN_7, so the table
        // needs at least eight columns.
        for (int col = 0; col < 8; col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/ledger__outstanding.jasper";

        Print_JTable PT = new Print_JTable("LEDGERS :: DEBTOR & CREDITOR",
                fileName,
                hm,
                table);

        new WindowOpener(frame).OpenDown(PT);
    }

    ///====== xls export
    public void exportXLS() {
        // header and columns pair up by position, seven entries each; column 4 (area and locality)
        // is not exported.
        String[] header = new String[]{"SL_NO", "LEDGER A/C", "GROUP", "ADDRESS", "PHONE NO", "BALANCE", "CRDR"};
        int[] columns = new int[]{0, 1, 2, 3, 5, 6, 7};

        Table_XLSExport tEx = new Table_XLSExport(table, header, columns);

        new WindowOpener(frame).OpenDown(tEx);
    }

    /**
     * Replaced, not cleared, by each load; populateTable and setTotal both read it.
     */
    ArrayList<Ledgers> list = new ArrayList<>();
    TableStyle ts;
    JInternalFrame frame;
    JTable table;
    JTextField TF_LedgerName;
    JLabel l_crTotal;
    JLabel l_ledgerCount;
    JCheckBox chk_UnPaidOnly;
    DefaultTableModel model;
    DecimalFormat df = new DecimalFormat("0.00");
    
    
}
