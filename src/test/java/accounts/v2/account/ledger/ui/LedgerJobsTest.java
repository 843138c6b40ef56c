/*
 * Exercises the Ledgers menu windows, each test on a fresh database. Ledgers are made through
 * LedgerFixture.ledger and postings through journal, which writes each leg with AcUpdater. Each
 * window is then built and its table cells and total labels are read. The helpers drive Swing
 * components without showing them: type fires keyReleased on every key listener as typing would,
 * and enter runs the table's Enter action straight from its action map. Group ids are the fixed
 * constants below.
 */
package accounts.v2.account.ledger.ui;

import static accounts.v2.account.ledger.ui.LedgerFixture.journal;
import static accounts.v2.account.ledger.ui.LedgerFixture.ledger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import accounts.db.account.sav.AcUpdater;
import accounts.db.ledger.LedgerLoader;
import accounts.db.ledger.loader.LedgerBalance;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.entr.Ledger_Create_Min;
import accounts.v2.bsheet.utils.BSheetTable;
import accounts.v2.bsheet.utils.BSheet_Data;

import app.db.Db;
import app.utils.files.Table_XLSExport;
import app.utils.xtra.FYMonths;

import java.awt.CardLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;

import org.junit.Before;
import org.junit.Test;

import testutil.TestDb;
import uistyle.table.style.TableStyle;

/**
 * The Ledgers menu's windows through their first-commit helpers, on ledgers made by Ledger_New.
 */
public class LedgerJobsTest {

    /**
     * Group ids the tests post under; newLedgerSavesMasterDetailAddressAndOpening confirms that 26
     * is named Sundry Debtors.
     */
    static final long BANK = 13, CASH = 16, CREDITORS = 25, DEBTORS = 26;

    @Before
    public void setUp() {
        // A fresh database per test keeps counts such as the four rows of the full ledger list
        // independent of test order.
        TestDb.fresh();
    }

    static String cell(JTable t, int row, int col) {
        // String.valueOf gives "null" for a null cell instead of throwing, so comparisons on empty
        // cells simply fail to match.
        return String.valueOf(t.getValueAt(row, col));
    }

    /**
     * Scans the rows top-down and returns the first whose text in col equals text exactly, or -1
     * when no row matches.
     */
    static int rowOf(JTable t, int col, String text) {
        for (int r = 0; r < t.getRowCount(); r++) {
            if (cell(t, r, col).equals(text)) {
                return r;
            }
        }
        return -1;
    }

    static void type(JTextField tf, String text) {
        // Setting the text alone notifies no key listener, so filters that re-run on key release
        // would keep the old rows.
        tf.setText(text);
        for (KeyListener k : tf.getKeyListeners()) {
            // The synthetic 'a' release goes to every listener; the key itself does not matter,
            // only that the listener re-reads the field.
            k.keyReleased(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
        }
    }

    static void enter(JTable t) {
        // The Enter action is registered under "TableKeysAction_" plus the key code; running it
        // with a null event acts as a press without needing focus.
        t.getActionMap().get("TableKeysAction_" + KeyEvent.VK_ENTER).actionPerformed(null);
    }

    /** Month row of the current month in a monthly table whose month names sit in column 1. */
    static int thisMonth(JTable t) {
        // Formats today as a three-letter month and four-digit year and looks for it in column 1;
        // it gives -1 if the current month is not listed.
        return rowOf(t, 1, new SimpleDateFormat("MMM yyyy").format(new Date()));
    }

    @Test
    public void newLedgerSavesMasterDetailAddressAndOpening() {
        // A 500 Cr opening is stored as the signed balance -500, since credits count negative, as
        // the next assertion shows.
        long id = ledger("ACME TRADERS", DEBTORS, 500, "Cr");
        Ledgers l = new LedgerLoader().getLedger(id);
        assertEquals("Sundry Debtors", l.getGroupName());
        assertEquals(-500, new LedgerBalance().getBalance(id), 0.001);
        // Exactly one ADDRESS_BOOK row is made for the new ledger.
        assertEquals(1, Db.num("SELECT COUNT(*) FROM ADDRESS_BOOK WHERE LEDGER_ID = ?", id), 0);
        // the opening is before the fiscal year: it is the monthly statement's opening row
        assertTrue(Db.num("SELECT MAX(LONGDATE) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ?", id)
                < new FYMonths().getMonths().get(0).getDatFrom());
    }

    @Test
    public void shortFormSavesLedgerAndDuplicateNameIsRefused() {
        // The short form is driven through its Ledger_New type, so the same tbl_group,
        // onGroupChange and insert steps save it.
        Ledger_New f = new Ledger_Create_Min();
        f.tbl_group.setRowSelectionInterval(0, 0);
        // The group id passed on is the one in column 0 of the selected row, as LedgerFixture does
        // for a named group.
        f.onGroupChange(Long.parseLong(cell(f.tbl_group, 0, 0)));
        long id = f.insert("QUICK", 0);
        assertEquals("QUICK", new LedgerLoader().getLedger(id).getLedgerName());

        Ledger_New again = new Ledger_New();
        again.tf_name.setText("quick");
        // The name check ignores case: "quick" is refused against the existing "QUICK", and save
        // reports it in l_msg.
        again.save();
        assertEquals("A ledger with this name exists.", again.l_msg.getText());
    }

    @Test
    public void listOfLedgersAllOrOneGroupAndCreditLimit() {
        long d = ledger("DEBTOR ONE", DEBTORS, 0, "Dr");
        ledger("SUPPLIER", CREDITORS, 0, "Dr");
        assertEquals(4, new Ledger_View_All().tbl.getRowCount()); // with the default Cash and GST
        // The group-id constructor limits the list to that group, which holds only DEBTOR ONE.
        Ledger_View_All debtors = new Ledger_View_All(DEBTORS);
        assertEquals(1, debtors.tbl.getRowCount());

        Update_CrLimit u = new Update_CrLimit(d);
        u.tf_limit.setText("2500");
        u.save();
        // Column 5 shows the new credit limit formatted to two decimals.
        assertEquals("2500.00", cell(new Ledger_View_All(DEBTORS).tbl, 0, 5));
    }

    @Test
    public void debtorsAndCreditorsTotalsTakeTheSideOfTheSignedBalance() throws Exception {
        long d = ledger("DEBTOR", DEBTORS, 300, "Dr");
        long c = ledger("CREDITOR", CREDITORS, 200, "Cr");
        journal("J1", c, d, 500); // debtor 300 - 500 = 200 Cr, creditor -200 + 500 = 300 Dr
        Ledger_Debtors_n_Creditors f = new Ledger_Debtors_n_Creditors();
        // Each total carries the side of its signed balance, not the group's usual side: the
        // debtor total reads Cr and the creditor total reads Dr.
        assertEquals("200.00 Cr", f.l_drTotal.getText());
        assertEquals("300.00 Dr", f.l_crTotal.getText());
        assertEquals("2 Ledgers", f.l_count.getText());
        assertEquals("Cr", cell(f.tbl, rowOf(f.tbl, 1, "DEBTOR"), 7));

        // The export works on the frame's desktop pane, so f must be added to one first; the
        // export window then appears as that desktop's first frame.
        new JDesktopPane().add(f);
        f.h.export();
        File x = File.createTempFile("dnc", ".xls");
        ((Table_XLSExport) f.getDesktopPane().getAllFrames()[0]).write(x);
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(x))) {
            Sheet sh = wb.getSheetAt(0);
            // The written sheet's header row has eight cells, with BALANCE in column 6.
            assertEquals(8, sh.getRow(0).getLastCellNum());
            assertEquals("BALANCE", sh.getRow(0).getCell(6).getStringCellValue());
        }
    }

    @Test
    public void unpaidOnlyAsOnDateRemovesTheRightRowsWhileFiltered() {
        ledger("D1 ZERO", DEBTORS, 0, "Dr");
        // Only D2 PAID has a balance (100 Dr); both ZERO ledgers stay at zero.
        ledger("D2 PAID", DEBTORS, 100, "Dr");
        ledger("D3 ZERO", DEBTORS, 0, "Dr");
        Ledger_Debtors_n_Creditors f = new Ledger_Debtors_n_Creditors();
        // The search narrows the view to the two ZERO rows before the unpaid-only reload, so the
        // reload must remove rows by model index while a filter is active.
        type(f.tf_search, "ZERO");
        f.chk_unpaid.setSelected(true);
        f.h.getByDate(System.currentTimeMillis());
        // getModel bypasses the row filter: the model must end with D2 PAID alone, not with a row
        // picked by view position.
        assertEquals(1, f.tbl.getModel().getRowCount());
        assertEquals("D2 PAID", f.tbl.getModel().getValueAt(0, 1));
    }

    @Test
    public void ledgerStatementMonthlyAndPostings() {
        long bank = ledger("STATE BANK", BANK, 1000, "Dr");
        long party = ledger("PARTY", CREDITORS, 0, "Dr");
        // The party is debited and the bank credited 400, so the bank goes from 1000 Dr to 1000 -
        // 400 = 600 Dr.
        journal("J1", party, bank, 400);

        Ledger_Statement_Monthly m = new Ledger_Statement_Monthly(bank);
        // Row 0 is the opening row, with the 1000 opening in column 3.
        assertEquals("1000.00", cell(m.tbl, 0, 3));
        int row = thisMonth(m.tbl);
        // The current month's row shows the 400 credit in column 4 and the closing 600 in column
        // 6.
        assertEquals("400.00", cell(m.tbl, row, 4));
        assertEquals("600.00", cell(m.tbl, row, 6));
        assertEquals("600.00 Dr", m.l_balance.getText());

        Ledger_Statement s = new Ledger_Statement(bank);
        // The full statement starts with an OPENING BALANCE row, followed by the JOURNALS posting;
        // column 8 is the running balance, 1000 - 400 = 600.
        assertEquals("OPENING BALANCE", cell(s.tbl, 0, 2));
        assertEquals("JOURNALS", cell(s.tbl, 1, 3));
        assertEquals("600.00", cell(s.tbl, 1, 8));
        // l_debit is the opening alone, because the journal leg on the bank is a credit.
        assertEquals("1000.00", s.l_debit.getText());
        assertEquals("600.00 Dr", s.l_balance.getText());
    }

    @Test
    public void statementRemovesARepeatedPostingAndKeepsTheOtherLeg() {
        long bank = ledger("BANK", BANK, 0, "Dr");
        long party = ledger("PARTY", CREDITORS, 0, "Dr");
        journal("J7", party, bank, 50);
        // a second copy of the bank's leg, as an old double save left it
        Db.update("INSERT INTO LEDGER_ACCOUNT (LEDGER_ID, LONGDATE, PARTICULARS, NOTE, DEBIT, CREDIT, VOUCHER_TYPE,"
                + " VOUCHER_NO, IS_ACTIVE) VALUES (?, ?, 'BY DR', '', 0, 50, 'JOURNALS', 'J7', 'YES')",
                bank, System.currentTimeMillis());
        // Before the statement opens, the two identical J7 credits of 50 give -100.
        assertEquals(-100, new LedgerBalance().getBalance(bank), 0.001);
        Ledger_Statement s = new Ledger_Statement(bank);
        // Opening the statement deletes the repeated leg from the database, so the stored balance
        // becomes -50 while the party's 50 debit leg stays.
        assertEquals(-50, new LedgerBalance().getBalance(bank), 0.001);
        assertEquals(1, s.tbl.getRowCount()); // one J7 row
        assertEquals("50.00 Cr", s.l_balance.getText());
        assertEquals(50, new LedgerBalance().getBalance(party), 0.001);
    }

    @Test
    public void cashAndBankTotalsTakeTheSideOfTheSignedBalance() {
        long bank = ledger("CITY BANK", BANK, 800, "Dr");
        // Cash is debited 300 and the bank credited 300, so cash reads 300 Dr and the bank goes
        // from 800 Dr to 500 Dr.
        journal("C1", cashLedger(), bank, 300);
        Ledger_CashN_Bank f = new Ledger_CashN_Bank();
        assertEquals("300.00 Dr", f.l_cash.getText());
        assertEquals("500.00 Dr", f.l_bank.getText());
        // Picking the third entry of cb_group narrows the table to a single ledger.
        f.cb_group.setSelectedIndex(2);
        assertEquals(1, f.tbl.getRowCount());
    }

    @Test
    public void typedBracketFiltersLiterallyAndEnterWithoutRowDoesNothing() {
        Ledger_New n = new Ledger_New();
        // "(" must match as a plain character, not as regex syntax; three group names contain
        // "(ASSET".
        type(n.tf_group, "(ASSET");
        assertEquals(3, n.tbl_group.getRowCount()); // Deposits, Misc. Expenses, Loans & Advances
        type(n.tf_group, "NO SUCH GROUP");
        // Down arrow on a filter that matches nothing must not throw; the test passes if no
        // exception escapes.
        for (KeyListener k : n.tf_group.getKeyListeners()) {
            k.keyReleased(new KeyEvent(n.tf_group, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
        }

        CashFlow_Monthly f = new CashFlow_Monthly();
        // With no selected row, Enter on the cash-flow table must do nothing rather than fail.
        f.tbl.clearSelection();
        enter(f.tbl);
    }

    @Test
    public void balanceSheetSidesDifferenceAndEnterOnTotalRow() throws Exception {
        ledger("DEBTOR", DEBTORS, 500, "Dr");
        // Db.num returns a double, so the id is cast to long for use as a group id.
        long suspense = (long) Db.num("SELECT ID FROM LEDGER_GROUP WHERE GROUP_NAME = 'Suspense A/c'");
        // The openings 0.1 + 0.2 - 0.3 cancel only up to floating-point rounding, yet the group
        // total must still show blank.
        ledger("S1", suspense, 0.1, "Dr");
        ledger("S2", suspense, 0.2, "Dr");
        ledger("S3", suspense, 0.3, "Cr");
        JTable l = TableStyle.table("ID", "T", "NAME", "OWN", "TOTAL"), a = TableStyle.table("ID", "T", "NAME", "OWN", "TOTAL");
        JTable all = TableStyle.table("0", "1", "2", "3", "4", "5", "6", "7", "8", "9");
        JInternalFrame fr = new JInternalFrame();
        JPanel cards = new JPanel(new CardLayout());
        cards.add(new JPanel(), "card1");
        cards.add(new JPanel(), "card2");
        // Before loadList, BSheet_Data needs the tables set up by BSheetTable.prepare, the frame,
        // and a CardLayout panel holding card1 and card2.
        new BSheetTable(fr, l, a, all).prepare();
        BSheet_Data d = new BSheet_Data(fr);
        d.setTables(l, a, all);
        d.setCardHolder(cards);
        d.setDuration(0, 0);
        d.loadList();
        // the three suspense balances cancel: a liability group with no total
        assertEquals("", cell(l, rowOf(l, 2, "Suspense A/c"), 4));
        // The 500 Dr debtor opening has no matching credit, so it appears as Difference in
        // Opening; the last row's total is also 500.
        assertEquals("500.00", cell(l, rowOf(l, 2, "Difference in Opening"), 4));
        assertEquals("500.00", cell(l, l.getRowCount() - 1, 4));

        // Enter on the TOTAL row of the combined table must not throw.
        all.changeSelection(all.getRowCount() - 1, 2, false, false); // the TOTAL row
        enter(all);
    }

    static long cashLedger() {
        // The Cash ledger comes with the fresh database.
        return (long) Db.num("SELECT ID FROM LEDGER_MASTER WHERE LEDGER_NAME = 'Cash'");
    }

    @Test
    public void cashFlowMonthAndItsGroupStatement() {
        long bank = ledger("BANK", BANK, 0, "Dr");
        // Cash is debited 250 by C1 and credited 100 by C2 in the current month.
        journal("C1", cashLedger(), bank, 250);
        journal("C2", bank, cashLedger(), 100);
        CashFlow_Monthly f = new CashFlow_Monthly();
        int row = thisMonth(f.tbl);
        // Column 2 holds the 250 debited to cash and column 3 the 100 credited.
        assertEquals("250.00", cell(f.tbl, row, 2));
        assertEquals("100.00", cell(f.tbl, row, 3));

        // The table row index is reused as an index into FYMonths, which relies on the table
        // listing the fiscal months in the same order from row 0.
        FYMonths.FYDates month = new FYMonths().getMonths().get(row);
        Group_Statement g = new Group_Statement(CASH, month.getDatFrom(), month.getDatTo());
        // The cash group's statement for that month lists both cash postings, closing at 250 - 100
        // = 150 Dr.
        assertEquals(2, g.tbl.getRowCount());
        assertEquals("Cash", cell(g.tbl, 0, 2));
        assertEquals("150.00 Dr", g.l_balance.getText());
    }

    @Test
    public void trialBalanceTotalsAgreeWithTheOpeningDifferenceOrShowWhatIsLeft() {
        long a = ledger("A", DEBTORS, 50, "Dr");
        long b = ledger("B", CREDITORS, 0, "Dr");
        // A is debited and B credited 700. With A's 50 Dr opening, debits are 750, and credits are
        // 700 plus the 50 shown on the opening-difference row.
        journal("J1", a, b, 700);
        Trial_Balance t = new Trial_Balance();
        assertEquals("750.00", t.l_debit.getText());
        assertEquals("750.00", t.l_credit.getText());
        assertEquals("50.00", cell(t.tbl, rowOf(t.tbl, 1, "Difference in opening balances"), 4));
        // Equal totals leave l_diff empty.
        assertEquals("", t.l_diff.getText());

        // A debit of 10 with no credit leg puts the totals 10 apart, reported with three leading
        // spaces.
        new AcUpdater("JOURNAL", "J2").Update(a, System.currentTimeMillis(), "TO CR", "", 10, 0); // one leg only
        assertEquals("   Difference: 10.00", new Trial_Balance().l_diff.getText());
    }
}
