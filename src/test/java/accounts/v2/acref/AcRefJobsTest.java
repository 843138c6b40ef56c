/*
 * Drives the bill-reference windows through the real voucher forms. setUp saves a 1000 payment to
 * ACME TRADERS as a NEW_REF bill. receiveAgainstBill saves an AGAINST REF receipt, which opens
 * Entr__RefAdjustAgnst on the shared desk, and Space there applies it to the bill. Tests then read
 * AC_VCH_REF through Db and inspect the outstanding, list and reconcile windows. Some of these
 * fill labels off the calling thread, so waitFor polls until a label has text. frame finds an open
 * window on desk by class, and press runs the action bound to a key.
 */
package accounts.v2.acref;

import static accounts.v2.account.ledger.ui.LedgerFixture.ledger;
import static accounts.v2.voucher.entr.RefVoucherFixture.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.Ui.all;
import static testutil.Ui.waitFor;

import accounts.v2.acref.entr.Entr__RefAdjustAgnst;
import accounts.v2.acref.entr.Entr__RefAdjustNew;
import accounts.v2.acref.ui.Creditor_Payable;
import accounts.v2.acref.ui.Debtor_Receivable;
import accounts.v2.acref.ui.Outstanding_ByParty;
import accounts.v2.acref.ui.Reconcile_Ref;
import accounts.v2.acref.utils.Utils__Payable_ByParty2;
import accounts.v2.acref.utils.Utils__Rcvable_ByParty;
import accounts.v2.voucher.entr.Ac_Payment;
import accounts.v2.voucher.entr.Ac_Receipt;
import accounts.v2.voucher.utils.Ac_Delete;

import app.db.Db;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.junit.Before;
import org.junit.Test;

import testutil.TestDb;

/**
 * Bills made through the voucher forms: a payment of 1000 to a debtor as a new bill, a receipt of
 * 400 adjusted against it in the adjustment window, then the outstanding, list, reconcile windows.
 */
public class AcRefJobsTest {

    /**
     * Ledger ids filled by setUp. desk collects the frames that windows open, so frame can find
     * them.
     */
    long cash, party, supplier;
    JDesktopPane desk = new JDesktopPane();

    @Before
    public void setUp() {
        TestDb.fresh();
        // Cash comes with the fresh database; Db.num returns a double, hence the cast.
        cash = (long) Db.num("SELECT ID FROM LEDGER_MASTER WHERE LEDGER_NAME = 'Cash'");
        // 26 and 25 are the debtor and creditor group ids also used by LedgerJobsTest.
        party = ledger("ACME TRADERS", 26, 0, "Dr");
        supplier = ledger("PAPER MILLS", 25, 0, "Cr");
        // The bill every test starts from: 1000 debited to the party as a NEW_REF.
        save(new Ac_Payment(), party, cash, "1000", "NEW_REF");
    }

    /** Receipt of 400 against the bill; Space in the window that opens applies it. */
    Entr__RefAdjustAgnst receiveAgainstBill() {
        return receiveAgainstBill("400");
    }

    Entr__RefAdjustAgnst receiveAgainstBill(String amount) {
        Ac_Receipt r = new Ac_Receipt();
        // The receipt must sit on desk before saving, because frame looks only at desk for the
        // adjustment window it opens.
        desk.add(r);
        save(r, party, cash, amount, "AGAINST REF");
        Entr__RefAdjustAgnst adj = frame(Entr__RefAdjustAgnst.class);
        JTable bills = all(adj, JTable.class).get(0);
        // Only the single bill from setUp is offered.
        assertEquals(1, bills.getRowCount());
        press(bills, KeyEvent.VK_SPACE); // no row selected: nothing happens
        // Delete on the second table with nothing selected must also do nothing.
        press(all(adj, JTable.class).get(1), KeyEvent.VK_DELETE);
        bills.setRowSelectionInterval(0, 0);
        // With the bill selected, Space applies the receipt amount to it.
        press(bills, KeyEvent.VK_SPACE);
        return adj;
    }

    @Test
    public void outstandingShowsBillLessAdjustment() {
        receiveAgainstBill();
        Outstanding_ByParty o = new Outstanding_ByParty(party);
        desk.add(o);
        List<JLabel> labels = all(o.getContentPane(), JLabel.class);
        // Labels are picked by position from the end: the fifth-last shows the pending balance and
        // the last the error text, both filled after the window opens.
        JLabel pending = labels.get(labels.size() - 5), error = labels.get(labels.size() - 1);
        waitFor(() -> !pending.getText().isEmpty(), 10);
        // 1000 - 400 = 600 is still pending on the Dr side.
        assertEquals("600.00 Dr", pending.getText());
        assertEquals("", error.getText());
        JTable t = all(o, JTable.class).get(0);
        // Only the payment row is listed; the fully used receipt is not.
        assertEquals(1, t.getRowCount());
        assertEquals("PAYMENT", t.getValueAt(0, 2));
        assertEquals(t.getValueAt(0, 1), t.getValueAt(0, 9)); // no due date given: due on the bill's date
        assertEquals("0", t.getValueAt(0, 10));

        press(t, KeyEvent.VK_J); // no row selected: nothing opens
        t.setRowSelectionInterval(0, 0);
        // J on a selected row opens the adjustment window for that bill; its title ends with the
        // bill's type and number.
        press(t, KeyEvent.VK_J);
        assertTrue(frame(Entr__RefAdjustAgnst.class).getTitle().endsWith("PAYMENT FY1/1"));
    }

    @Test
    public void adjustmentAppliedThenRemoved() {
        Entr__RefAdjustAgnst adj = receiveAgainstBill();
        // Applying the receipt records 400 paid on both the bill and the receipt's AGAINST REF
        // row.
        assertEquals(400, Db.num("SELECT PAID_AMOUNT FROM AC_VCH_REF WHERE REF_TYPE = 'NEW_REF'"), 0.001);
        assertEquals(400, Db.num("SELECT PAID_AMOUNT FROM AC_VCH_REF WHERE REF_TYPE = 'AGAINST REF' "
                + "AND VCH_TYPE = 'RECEIPT' AND IS_DEBIT = 'N'"), 0.001);

        JTable done = all(adj, JTable.class).get(1);
        assertEquals("PAYMENT/FY1/1", done.getValueAt(0, 1));
        done.setRowSelectionInterval(0, 0);
        // Deleting the adjustment removes its AGAINST REF row and returns the bill's paid amount
        // to 0.
        press(done, KeyEvent.VK_DELETE);
        assertEquals(0, Db.num("SELECT COUNT(*) FROM AC_VCH_REF WHERE REF_TYPE = 'AGAINST REF'"), 0);
        assertEquals(0, Db.num("SELECT PAID_AMOUNT FROM AC_VCH_REF WHERE REF_TYPE = 'NEW_REF'"), 0.001);
        assertEquals(0, done.getRowCount());
        List<JLabel> labels = all(adj.getContentPane(), JLabel.class);
        // The last label shows the full 400.00 again after the removal.
        assertEquals("400.00", labels.get(labels.size() - 1).getText());
    }

    @Test
    public void reconcileRemovesAdjustmentOfDeletedVoucher() {
        receiveAgainstBill();
        long id = (long) Db.num("SELECT ID FROM AC_VOUCHER WHERE VCH_TYPE = 'RECEIPT'");
        // receipt() returns true once the receipt voucher is deleted; the checks below are made
        // only after reconcile.
        assertTrue(new Ac_Delete(id, "FY1/1").receipt());

        Reconcile_Ref rr = new Reconcile_Ref(party);
        // The first button starts the reconcile, which reports "Reconcile complete" in a label
        // when done, so the test waits for that text.
        all(rr.getContentPane(), JButton.class).get(0).doClick();
        waitFor(() -> all(rr, JLabel.class).stream().anyMatch(l -> "Reconcile complete".equals(l.getText())), 10);
        assertEquals(0, Db.num("SELECT COUNT(*) FROM AC_VCH_REF WHERE REF_TYPE = 'AGAINST REF'"), 0);
        assertEquals(0, Db.num("SELECT PAID_AMOUNT FROM AC_VCH_REF WHERE REF_TYPE = 'NEW_REF'"), 0.001);
    }

    @Test
    public void newRefAppliedAgainstOppositeBill() {
        // A 300 receipt saved as its own NEW_REF becomes a credit bill, and Entr__RefAdjustNew
        // applies it to the opposite payment bill.
        save(new Ac_Receipt(), party, cash, "300", "NEW_REF");
        long credit = (long) Db.num("SELECT ID FROM AC_VCH_REF WHERE VCH_TYPE = 'RECEIPT'");
        Entr__RefAdjustNew n = new Entr__RefAdjustNew(credit);
        JTable bills = all(n, JTable.class).get(0);
        press(bills, KeyEvent.VK_SPACE); // no row selected: nothing happens
        press(all(n, JTable.class).get(1), KeyEvent.VK_DELETE);
        bills.setRowSelectionInterval(0, 0);
        press(bills, KeyEvent.VK_SPACE);
        // The payment bill now shows 300 paid, with one AGAINST REF row linked to it through
        // PARENT_ID.
        assertEquals(300, Db.num("SELECT PAID_AMOUNT FROM AC_VCH_REF WHERE VCH_TYPE = 'PAYMENT'"), 0.001);
        assertEquals(1, Db.num("SELECT COUNT(*) FROM AC_VCH_REF WHERE REF_TYPE = 'AGAINST REF' AND PARENT_ID = "
                + "(SELECT ID FROM AC_VCH_REF WHERE VCH_TYPE = 'PAYMENT')"), 0);

        Entr__RefAdjustNew again = new Entr__RefAdjustNew(credit); // reopened: the adjustment is found
        assertEquals(1, all(again, JTable.class).get(1).getRowCount());
        List<JLabel> labels = all(again.getContentPane(), JLabel.class);
        // Nothing of the 300 remains to apply.
        assertEquals("0.00", labels.get(labels.size() - 1).getText());
    }

    /** A receipt of 400.10 fully adjusted leaves only the bill outstanding, in each party view. */
    @Test
    public void partyViewsDropFullyAdjustedReceipt() {
        receiveAgainstBill("400.10");
        Outstanding_ByParty o = new Outstanding_ByParty(party);
        List<JLabel> labels = all(o.getContentPane(), JLabel.class);
        waitFor(() -> !labels.get(labels.size() - 5).getText().isEmpty(), 10);
        assertEquals(1, all(o, JTable.class).get(0).getRowCount());
        assertEquals("", labels.get(labels.size() - 1).getText());

        JLabel done = new JLabel(), bal = new JLabel();
        // Bare tables with 11 and 12 columns receive the rows, so both helpers run without their
        // windows; null is passed to each constructor.
        JTable r = new JTable(new DefaultTableModel(0, 11)), p = new JTable(new DefaultTableModel(0, 12));
        Utils__Rcvable_ByParty ur = new Utils__Rcvable_ByParty(null);
        ur.setTable(r);
        // Only the labels the test waits on are kept: done from the receivable helper and bal from
        // the payable one.
        ur.setUI(done, new JLabel(), new JLabel(), new JLabel());
        ur.setLedger(party);
        ur.loadAll();
        Utils__Payable_ByParty2 up = new Utils__Payable_ByParty2(null);
        up.setTable(p);
        up.setUI(new JLabel(), new JLabel(), bal, new JLabel());
        up.setLedger(party);
        up.loadAll();
        // Both helpers fill their labels when loading ends, so waiting for both texts means both
        // loads have finished.
        waitFor(() -> !done.getText().isEmpty() && !bal.getText().isEmpty(), 10);
        assertEquals(1, r.getRowCount());
        assertEquals(1, p.getRowCount());
    }

    @Test
    public void receivableAndPayableListsOpenOutstanding() {
        // An ON ACCOUNT receipt of 250 from the supplier gives the creditor list its one entry.
        save(new Ac_Receipt(), supplier, cash, "250", "ON ACCOUNT");
        Debtor_Receivable d = new Debtor_Receivable();
        desk.add(d);
        JTable t = all(d, JTable.class).get(0);
        assertEquals(1, t.getRowCount());
        assertEquals("ACME TRADERS", t.getValueAt(0, 1));
        assertEquals("1000.00", t.getValueAt(0, 6));
        press(t, KeyEvent.VK_ENTER); // no row selected: nothing opens
        t.setRowSelectionInterval(0, 0);
        // Enter on a selected row opens Outstanding_ByParty for that party on desk.
        press(t, KeyEvent.VK_ENTER);
        Outstanding_ByParty o = frame(Outstanding_ByParty.class);
        assertTrue(o.getTitle().endsWith("ACME TRADERS"));
        List<JLabel> labels = all(o.getContentPane(), JLabel.class);
        // Waits until the opened window has filled its pending label.
        waitFor(() -> !labels.get(labels.size() - 5).getText().isEmpty(), 10);

        JTable p = all(new Creditor_Payable(), JTable.class).get(0);
        assertEquals(1, p.getRowCount());
        assertEquals("PAPER MILLS", p.getValueAt(0, 1));
        assertEquals("250.00", p.getValueAt(0, 6));
        press(p, KeyEvent.VK_ENTER); // no row selected: nothing opens
    }

    <T> T frame(Class<T> type) {
        for (JInternalFrame f : desk.getAllFrames()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " open");
    }

    static void press(JComponent c, int key) {
        // Looks up the action bound to the plain key, with no modifiers, in the WHEN_FOCUSED map
        // and runs it with a null event.
        Object id = c.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(key, 0));
        c.getActionMap().get(id).actionPerformed(null);
    }
}
