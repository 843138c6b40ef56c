/*
 * Drives a receivables table owned by the given internal frame. setupUI stores the table, search
 * field and labels and styles the table, after which loadAll, loadSearch or getByDate fill it.
 * loadAll keeps ledgers flagged exactly "Dr", and getByDate keeps ledgers whose balance at a given
 * time is zero or more, rewriting them as debit. populateTable then drops zero-balance and
 * credit-heavy rows from the table but not from list, and setTotal sums the whole list.
 * addShortcut, print and exportXLS act on the table as it currently shows.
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
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Debtor_Receivable {

    /**
     * Only stores the frame. setupUI must be called before any other method, because the rest
     * depend on the table, model, style and labels it assigns.
     */
    public Utils__Debtor_Receivable(JInternalFrame frame) {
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

        // The cast requires a DefaultTableModel; every row is added through this model.
        model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

//================== TABLE SEARCHING OPERATION ======================
    public void loadAll() {
        
        list = new ArrayList<>();

        ArrayList<Ledgers> tList = new LedgerList().getDebtorNCreditor().get();
        for (Ledgers lm : tList) {
            // The Dr flag is matched exactly and case-sensitively; ledgers with any other flag are
            // left out of list.
            if (lm.getCrdr().equals("Dr")) {
                    list.add(lm);
            }
        }

        populateTable();
        setTotal();
    }

    /**
     * Takes every ledger of the group without checking the Cr/Dr flag, and redraws only the table,
     * so the total and count labels keep the values of the previous load.
     */
    public void loadSearch(long LedgerGroup) {
        list = new LedgerList().getByGroup(LedgerGroup).get();
        populateTable();
    }

    //loadTables BY DATE
    public void getByDate(long millis) {
        
        list = new ArrayList<>();
        
        ArrayList<Ledgers> tList = new LedgerList().getDebtorNCreditor().get();
        for(Ledgers lm: tList){
            double balance = new LedgerBalance().getBalance(lm.getId(), millis);
            // Zero passes this test as Dr but populateTable then skips it. For example, 0 is kept
            // with flag Dr, 820 becomes debit 820 and balance 820 with credit 0, and -40 is
            // dropped.
            if(balance >= 0){
                lm.setCrdr("Dr");
                lm.setDebit(balance);
                lm.setCredit(0);
                lm.setBalance(balance);
                list.add(lm);
            }
        }

        populateTable();
        setTotal();
    }

    /**
     * Sums debit minus credit over the whole list with BigDecimal, so ledgers that populateTable
     * skipped still count. For example, debits of 500 and 120.25 give 620.25, formatted by
     * Decimals.get2 with " Dr" after it.
     */
    private void setTotal() {
        BigDecimal crTotal = BigDecimal.ZERO;
        BigDecimal drTotal = BigDecimal.ZERO;
        BigDecimal balance = BigDecimal.ZERO;

        for (Ledgers ledger : list) {
            crTotal = crTotal.add(new BigDecimal(ledger.getCredit()));
            drTotal = drTotal.add(new BigDecimal(ledger.getDebit()));
        }

        balance = drTotal.subtract(crTotal);

        String strBalance = balance.compareTo(BigDecimal.ZERO) >= 0 ? Decimals.get2(balance.doubleValue()) + " Dr"
                : Decimals.get2(balance.multiply(new BigDecimal("-1"))) + " Cr";

        l_crTotal.setText(strBalance);

        // The count is the size of list, which can exceed the number of rows shown.
        l_ledgerCount.setText(list.size() + " Ledgers");
    }

//================== SHORTCUT KEY OPERATION ======================
    public void addShortcut() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);

        wKey.setFocusOnSearch(TF_LedgerName);
        wKey.setFocusOnTable(table);
        // F5 always reloads through loadAll, even after loadSearch or getByDate.
        wKey.setF5(() -> {
            loadAll();
        });

        tKey.setENTER(() -> {
            // Each key action returns without opening a window when no row is selected, and
            // otherwise uses the ledger id from column 0.
            if (table.getSelectedRow() < 0) return;
            new WindowOpener(frame).OpenDown(new Outstanding_ByParty(getSelectedLedger()));
        });

        tKey.runOnKey(KeyEvent.VK_L, () -> {
            if (table.getSelectedRow() < 0) return;
            new WindowOpener(frame).OpenDown(new Ledger_Statement_Monthly(getSelectedLedger()));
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

        // A ledger becomes a row only when its balance is non-zero and its credit does not exceed
        // its debit. For example, after loadSearch a ledger with credit 300 and debit 100 is
        // skipped, but it stays in list.
        ts.ClearRows();

        if (list.isEmpty()) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            Ledgers lm = list.get(i);
            
            //---- skip zero balance
            if(lm.getBalance() == 0){
                continue;
            }
            //----- skip if balance is credit
            if(lm.getCredit() > lm.getDebit() ){
                continue;
            }
            
            
            // Column 0 holds the id as text for getSelectedLedger to parse, and column 4 joins
            // area and locality with a space.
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
        // Uses view indices like the filter, so it stays correct while filtering. The key
        // actions call it only with a row selected.
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
    }

    //======== print 
    public void print() {
        Map<String, String> hm = new HashMap<>();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("COMPANY_ADDRESS", CompanyData.getCompany().getAddress());
        hm.put("HEADER_TITLE", "RECEIVABLES");
        hm.put("DEBIT_TOTAL", "");
        // The credit total passed to the report is the label text from setTotal, including its
        // suffix.
        hm.put("CREDIT_TOTAL", "" + l_crTotal.getText());
        hm.put("BALANCE_TOTAL", "");

        // Maps the first eight column names to COLUMN_0 through COLUMN_7, so the table needs at
        // least eight columns.
        for (int col = 0; col < 8; col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/001_ledgerlist__outstanding.jasper";

        Print_JTable PT = new Print_JTable("LEDGERS :: DEBTOR & CREDITOR",
                fileName,
                hm,
                table);

        new WindowOpener(frame).OpenDown(PT);
    }

    ///====== xls export
    public void exportXLS() {
        // header and columns pair up by position; column 4 (area and locality) is not exported.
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
