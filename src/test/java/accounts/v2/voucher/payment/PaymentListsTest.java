/*
 * Checks the payment list, the monthly and party summaries, and the by-party list on three
 * payments saved in setUp: one by cash, one by cheque with an AGAINST REF bill, and an older one
 * by cash. Each frame under test goes onto a JDesktopPane through open(). Frames it opens in turn,
 * such as the edit form or the adjustment window, land on the same desktop, where frame() polls
 * for them. Labels and row counts are mostly waited for with Ui.waitFor instead of being read at
 * once.
 */
package accounts.v2.voucher.payment;

import static accounts.v2.voucher.VchListFixture.LONG_AGO;
import static accounts.v2.voucher.VchListFixture.TODAY;
import static accounts.v2.voucher.VchListFixture.active;
import static accounts.v2.voucher.VchListFixture.delete;
import static accounts.v2.voucher.VchListFixture.key;
import static accounts.v2.voucher.VchListFixture.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import accounts.v2.acref.entr.Entr__RefAdjustAgnst;
import accounts.v2.voucher.VchListFixture;
import accounts.v2.voucher.entr.Ac_Payment;

import app.db.Db;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import testutil.Ui;

/**
 * The payment list, its monthly and party summaries and the payments of one party, on payments
 * saved through the entry form: two this month (cash 100, bank 50), one 400 days ago.
 */
public class PaymentListsTest {

    VchListFixture d;
    JDesktopPane desk = new JDesktopPane();

    @Before
    public void setUp() {
        d = new VchListFixture();
        desk.setSize(1200, 800);
        save(new Ac_Payment(), TODAY, d.party, d.cash, "100", "CASH");
        save(new Ac_Payment(), TODAY, d.party, d.bank, "50", "CHEQUE", "AGAINST REF");
        save(new Ac_Payment(), LONG_AGO, d.party, d.cash, "70", "CASH");
    }

    @Test
    public void listShowsMonthSplitsCashBankEditsDeletesAndSearches() {
        Payment_ViewAll f = open(new Payment_ViewAll());
        // Only this month's two payments count: cash 100 plus bank 50 makes 150.00.
        Ui.waitFor(() -> "150.00".equals(f.L_Total.getText()), 5);
        assertEquals("2", f.L_Invoice.getText());
        assertEquals("100.00", f.L_Cash.getText());
        assertEquals("50.00", f.L_Bank.getText());

        f.btnCash.doClick();
        Ui.waitFor(() -> f.table.getRowCount() == 1, 5);
        // The cash filter keeps the single cash payment of this month, FY1/1, shown in column 3.
        assertEquals("FY1/1", f.table.getValueAt(0, 3));
        Ui.waitFor(() -> "100.00".equals(f.L_Total.getText()), 5);

        f.table.setRowSelectionInterval(0, 0);
        // Enter on the selected row opens that payment for editing in a new frame on the desktop.
        key(f.table, KeyEvent.VK_ENTER).actionPerformed(null);
        Ac_Payment e = frame(Ac_Payment.class);
        assertEquals("ACME PAPERS", e.getTfLedger1().getText());
        assertEquals("FY1/1", e.getLVoucherNo().getText());

        delete(f.table, 0);
        assertFalse(active("PAYMENT", "FY1/1"));
        // Deleting also deactivates the voucher's ledger rows, so no active LEDGER_ACCOUNT row is
        // left for FY1/1.
        assertEquals(0, Db.num("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE VOUCHER_NO = 'FY1/1' AND IS_ACTIVE = 'YES'"), 0);

        // The search ignores case, since lower-case text finds rows of the upper-case party name.
        // A text matching nothing brings the count label to 0.
        type(f.tfSearch, "acme");
        Ui.waitFor(() -> f.table.getRowCount() == 2, 5);
        type(f.tfSearch, "no such party");
        Ui.waitFor(() -> "0".equals(f.L_Invoice.getText()), 5);
    }

    @Test
    public void monthlyOpensTheFilteredMonthsPayments() {
        PaymentMonthly m = open(new PaymentMonthly());
        assertEquals("2 Vouchers", m.L_Invoice.getText());
        assertEquals("100.00", m.L_Cash.getText());
        assertEquals("50.00", m.L_Bank.getText());
        assertEquals("150.00", m.L_Total.getText());

        // The month text is formatted from today's date in the default locale and leaves one row.
        // Enter on that row opens the payment list of the month with its 150.00 total.
        type(m.tfSearch, new SimpleDateFormat("MMM yyyy").format(new Date()));
        assertEquals(1, m.table.getRowCount());
        enter(m.table);
        Payment_ViewAll f = frame(Payment_ViewAll.class);
        Ui.waitFor(() -> "150.00".equals(f.L_Total.getText()), 5);
    }

    @Test
    public void partySummaryOpensThePartysPaymentsWhereJAdjusts() {
        PaymentPartySummary p = open(new PaymentPartySummary());
        Ui.waitFor(() -> "150.00".equals(p.L_Total.getText()), 5);
        assertEquals("ACME PAPERS", p.table.getValueAt(0, 1));
        // Row 0 of the summary holds the single party with its 2 payments of this month.
        assertEquals("2", p.table.getValueAt(0, 2));

        enter(p.table);
        Payment_ByParty b = frame(Payment_ByParty.class);
        Ui.waitFor(() -> "150.00".equals(b.L_Total.getText()), 5);
        assertEquals("ACME PAPERS", b.l_ledgerName.getText());
        assertEquals(2, b.table.getRowCount());

        b.table.setRowSelectionInterval(1, 1);
        // J on the second row opens the adjustment window; frame() is called only to wait for it
        // to appear.
        key(b.table, KeyEvent.VK_J).actionPerformed(null);
        frame(Entr__RefAdjustAgnst.class);

        // Delete under the row filter removes the filtered voucher's row; an empty range counts 0
        type(b.tfSearch, "FY1/2");
        delete(b.table, 0);
        assertFalse(active("PAYMENT", "FY1/2"));
        type(b.tfSearch, "");
        assertEquals("FY1/1", b.table.getValueAt(0, 3));
        // Both ends are set to the same instant, five days (5 × 86,400,000 ms) before LONG_AGO.
        b.dateFrom.setDateInMillis(LONG_AGO - 5L * 24 * 60 * 60 * 1000);
        b.dateTo.setDateInMillis(LONG_AGO - 5L * 24 * 60 * 60 * 1000);
        b.btnLoad.doClick();
        Ui.waitFor(() -> "0".equals(b.L_Invoice.getText()), 5);
    }

    <T extends JInternalFrame> T open(T f) {
        // Returns the frame it was given so a test can open and keep it in one expression. The
        // frame must be on the desktop for frame() to find the frames it opens.
        desk.add(f);
        f.setVisible(true);
        return f;
    }

    <T> T frame(Class<T> type) {
        // Returns the first desktop frame of the given type, polled until one exists; the cast
        // keeps the caller's type.
        return Ui.waitFor(() -> {
            for (JInternalFrame f : desk.getAllFrames()) {
                if (type.isInstance(f)) return type.cast(f);
            }
            return null;
        }, 5);
    }

    static void enter(JTable t) {
        // Always acts on row 0, the first row of the current view.
        t.setRowSelectionInterval(0, 0);
        key(t, KeyEvent.VK_ENTER).actionPerformed(null);
    }

    static void type(JTextField tf, String text) {
        tf.setText(text);
        // Every key listener gets a release of VK_A, so a filter keyed on release sees the new
        // text.
        for (KeyListener k : tf.getKeyListeners()) {
            k.keyReleased(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
        }
    }
}
