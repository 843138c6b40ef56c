/*
 * Tests multi-line entries, where a header ledger is chosen by Enter in tf_Ledger1 and each line
 * is then added or finished through line(). Because line() saves after every line, all lines land
 * as AC_VOUCHER rows sharing one aeId. Table row 0 shows the sum of the lines, and the lines start
 * at row 1. Deletes run partly on the event thread, so setUp installs a default uncaught exception
 * handler that records into edtError, and deleteLines fails on any such error.
 */
package accounts.v2.voucher.entr2;

import static accounts.v2.voucher.VchListFixture.posting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import accounts.v2.voucher.VchListFixture;

import app.db.Db;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * Multi-line entries through the keys of VchEntry and the saves of Acc_Payment, Acc_Journal and Acc_DrNote.
 */
public class VchEntryTest {

    VchListFixture d;
    /**
     * volatile because the handler writes it on the event thread while the test thread reads it.
     */
    static volatile Throwable edtError;

    @Before
    public void setUp() {
        d = new VchListFixture();
        edtError = null;
        // Uncaught exceptions on the event thread reach this default handler, so a failure there
        // appears as edtError.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> edtError = e);
    }

    static void enter(JComponent c) {
        Object key = c.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        c.getActionMap().get(key).actionPerformed(null);
    }

    /** Adds a line (or finishes an edited one) as the user would: ledger, amount, Enter, save. */
    static void line(VchEntry f, String ledgerName, String amount) {
        // When no line is open (layerEdit hidden), a new one is added. When a line is already
        // open, for instance after openForEdit, that line is filled and finished instead.
        if (!f.layerEdit.isVisible()) f.addLine();
        f.boxLedger.setSelectedItem(ledgerName);
        f.tf_EditAmount.setText(amount);
        enter(f.tf_EditAmount);
        f.save();
    }

    static void waitRows(VchEntry f, int rows) throws InterruptedException {
        // Polls up to 50 times at 100 ms, about five seconds, then asserts, so a row count that
        // never arrives fails showing both numbers.
        for (int i = 0; i < 50 && f.tables.getRowCount() != rows; i++) Thread.sleep(100);
        assertEquals(rows, f.tables.getRowCount());
    }

    /** Deletes the lines one by one, with no error on the event thread; the last one leaves an empty table. */
    static void deleteLines(VchEntry f) throws Exception {
        for (int rows = f.tables.getRowCount(); rows > 1; rows = f.tables.getRowCount()) {
            // Row 1 is always taken, which is the first line under the sum row. When two rows are
            // left, deleting the last line empties the table to 0 rather than leaving the sum row
            // alone.
            f.tables.setRowSelectionInterval(1, 1);
            f.delete();
            waitRows(f, rows == 2 ? 0 : rows - 1);
            // Waiting on an empty task lets every task queued before it run, so any exception from
            // the delete is recorded before edtError is checked.
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(null, edtError);
        }
    }

    @Test
    public void paymentSavesTwoLinesUnderOneEntryAndDeletesOne() throws Exception {
        Acc_Payment f = new Acc_Payment();
        f.tf_Ledger1.setText("cash");
        enter(f.tf_Ledger1);
        line(f, "ACME PAPERS", "100");
        line(f, "STATE BANK", "40");

        assertTrue(f.aeId > 0);
        assertEquals(2, Db.num("SELECT COUNT(*) FROM AC_VOUCHER WHERE AE_ID = ?", f.aeId), 0);
        assertEquals(d.party + " 100.0 0.0", posting("PAYMENT", "FY1/1"));
        assertEquals(d.cash + " 0.0 100.0", posting("PAID", "FY1/1"));
        assertEquals(3, f.tables.getRowCount());
        // Row 0 column 4 sums both lines: 100 + 40 = 140.00.
        assertEquals("140.00", f.tables.getValueAt(0, 4));

        f.tables.setRowSelectionInterval(2, 2);
        // Deleting row 2, the bank line of 40 saved as FY1/2, removes only its postings and leaves
        // FY1/1 untouched.
        f.delete();
        assertEquals(null, posting("PAYMENT", "FY1/2"));
        assertEquals(d.party + " 100.0 0.0", posting("PAYMENT", "FY1/1"));
        waitRows(f, 2);
        deleteLines(f);
        assertEquals(null, posting("PAID", "FY1/1"));
    }

    @Test
    public void journalLineEditedThenNewLineIsAddedAndEntryReopens() throws Exception {
        Acc_Journal f = new Acc_Journal();
        f.tf_Ledger1.setText("ACME PAPERS");
        enter(f.tf_Ledger1);
        f.addLine();
        // The note is set after addLine and before line(), so it is saved as the particulars of
        // this line's voucher.
        f.tf_Note.setText("advance");
        line(f, "Cash", "50");

        f.tables.setRowSelectionInterval(1, 1);
        f.openForEdit();
        // The edited line is finished as 60 on FY1/1, and the bank line of 20 becomes FY1/2. The
        // count of 2 shows the edit added no voucher.
        line(f, "Cash", "60");
        line(f, "STATE BANK", "20");

        assertEquals(2, Db.num("SELECT COUNT(*) FROM AC_VOUCHER"), 0);
        assertEquals(d.party + " 60.0 0.0", posting("JOURNAL", "FY1/1"));
        assertEquals("advance", Db.one("SELECT PARTICULARS FROM AC_VOUCHER WHERE VCH_NO = 'FY1/1'", rs -> rs.getString(1)));
        assertEquals(d.bank + " 0.0 20.0", posting("JOURNALS", "FY1/2"));

        long aeId = (long) Db.num("SELECT MAX(AE_ID) FROM AC_VOUCHER");
        // Reopening by aeId reloads all lines: 3 rows, the header ledger restored, and row 0
        // column 3 showing 60 + 20 = 80.00.
        Acc_Journal open = new Acc_Journal(aeId);
        open.setVisible(true);
        waitRows(open, 3);
        assertEquals("ACME PAPERS", open.tf_Ledger1.getText());
        assertEquals("80.00", open.tables.getValueAt(0, 3));
        deleteLines(open);
        assertEquals(0, Db.num("SELECT COUNT(*) FROM VIEW_AC_VOUCHER"), 0);
    }

    @Test
    public void drNoteLineEditedThenNewLineIsAddedAndAllLinesDelete() throws Exception {
        Acc_DrNote f = new Acc_DrNote();
        f.tf_Ledger1.setText("ACME PAPERS");
        enter(f.tf_Ledger1);
        line(f, "Cash", "50");
        f.tables.setRowSelectionInterval(1, 1);
        f.openForEdit();
        line(f, "Cash", "60");
        line(f, "STATE BANK", "20");

        // On a debit note the line ledgers are credited: cash 60 under FY1/1 and bank 20 under
        // FY1/2.
        assertEquals(d.cash + " 0.0 60.0", posting("DEBIT NOTES", "FY1/1"));
        assertEquals(d.bank + " 0.0 20.0", posting("DEBIT NOTES", "FY1/2"));
        deleteLines(f);
        assertEquals(null, posting("DEBIT NOTE", "FY1/1"));
    }
}
