/*
 * Drives the voucher entry forms of this package, either through VchListFixture.save or by setting
 * fields and firing their key listeners, then checks what reached the database. The checks cover
 * the AC_VOUCHER row and its amounts, the postings read back by posting() as "ledgerId debit
 * credit", bill references in AC_VCH_REF, and the message a refused save leaves. The pick, type
 * and tableEnter helpers copy the ledger search: text in a ledger field, a key release, then Enter
 * on the search table. Each voucher type numbers its own vouchers from FY1/1.
 */
package accounts.v2.voucher.entr;

import static accounts.v2.voucher.VchListFixture.TODAY;
import static accounts.v2.voucher.VchListFixture.posting;
import static accounts.v2.voucher.VchListFixture.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import accounts.db.ledger.LedgerLoader;
import accounts.db.ledger.loader.LedgerBalance;
import accounts.v2.voucher.VchListFixture;

import app.db.Db;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.Before;
import org.junit.Test;

/**
 * Each voucher form saved through its own save(): the voucher row, its number, its postings; an
 * edit rewrites the same rows.
 */
public class VoucherEntryTest {

    VchListFixture d;
    long gst;

    @Before
    public void setUp() {
        d = new VchListFixture();
        // The GST ledger id is read from the fresh data so that tax postings can be compared by
        // id.
        gst = (long) Db.num("SELECT ID FROM LEDGER_MASTER WHERE LEDGER_NAME = 'GST'");
    }

    static long vchId(String type, String no) {
        return (long) Db.num("SELECT ID FROM AC_VOUCHER WHERE VCH_TYPE = ? AND VCH_NO = ?", type, no);
    }

    @Test
    public void paymentWithTaxFoundThroughSearchThenEdited() {
        Ac_Payment f = new Ac_Payment();
        f.chkPrint.setSelected(false);
        pick(f, f.tfLedger1, 1, "ACME");
        pick(f, f.tfLedger2, 2, "CASH");
        gst18(f);
        f.tfAmount.setText("250");
        f.save();

        long id = vchId("PAYMENT", "FY1/1");
        assertTrue(id > 0);
        // GST 18% on 250 is 45, so the voucher total is 295: the party is debited 295, cash is
        // credited 250, and the GST ledger is credited 45 under the PMNT-TAX-CR posting.
        assertEquals(295, Db.num("SELECT TOTAL_AMOUNT FROM AC_VOUCHER WHERE ID = ?", id), 0.001);
        assertEquals(d.party + " 295.0 0.0", posting("PAYMENT", "FY1/1"));
        assertEquals(d.cash + " 0.0 250.0", posting("PAID", "FY1/1"));
        assertEquals(gst + " 0.0 45.0", posting("PMNT-TAX-CR", "FY1/1"));
        assertEquals(-250, new LedgerBalance().getBalance(d.cash), 0.001); // what the ledger statement reads
        // A successful save clears the form, as the empty first ledger field shows.
        assertEquals("", f.tfLedger1.getText());

        // Opening by id loads the saved voucher for editing. The save below must rewrite that row
        // and its postings, so the voucher count stays 1 and the tax posting disappears.
        Ac_Payment e = new Ac_Payment(id);
        e.chkPrint.setSelected(false);
        assertEquals("ACME PAPERS", e.tfLedger1.getText());
        e.tfAmount.setText("300");
        e.taxDetail.boxTax.setSelectedIndex(0); // the tax removed: its posting goes
        e.save();
        assertEquals(1, Db.num("SELECT COUNT(*) FROM AC_VOUCHER"), 0);
        assertEquals(300, Db.num("SELECT AMOUNT FROM AC_VOUCHER WHERE ID = ?", id), 0.001);
        assertEquals(d.party + " 300.0 0.0", posting("PAYMENT", "FY1/1"));
        assertEquals(null, posting("PMNT-TAX-CR", "FY1/1"));

        // A new voucher after the edit takes FY1/2, so the edit kept FY1/1 and used up no number.
        save(new Ac_Payment(), TODAY, d.party, d.cash, "10");
        assertTrue(vchId("PAYMENT", "FY1/2") > 0);
    }

    static void gst18(VoucherEntry f) {
        // Every item is checked, so if several start with "GST 18%" the last one stays selected;
        // if none match, the selection is left as it was.
        for (int i = 0; i < f.taxDetail.boxTax.getItemCount(); i++) {
            if (f.taxDetail.boxTax.getItemAt(i).startsWith("GST 18%")) f.taxDetail.boxTax.setSelectedIndex(i);
        }
    }

    /** Types in a ledger field, then Enter on the first result of the search table. */
    static void pick(VoucherEntry f, JTextField tf, int ledgerNo, String text) {
        // The search table must hold at least one row after typing, or setRowSelectionInterval
        // throws IllegalArgumentException.
        type(f, tf, ledgerNo, text, KeyEvent.VK_A);
        f.getTable().setRowSelectionInterval(0, 0);
        tableEnter(f.getTable());
    }

    static void type(VoucherEntry f, JTextField tf, int ledgerNo, String text, int keyCode) {
        tf.setText(text);
        f.setFocusedLedger(ledgerNo);
        // The listeners are called directly on this thread with the given key code, so callers can
        // send VK_DOWN as well as a plain letter.
        for (KeyListener k : tf.getKeyListeners()) {
            k.keyReleased(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, keyCode, 'a'));
        }
    }

    static void tableEnter(JTable t) {
        // Runs the action bound to plain Enter in the table's focused input map, without needing
        // focus. The action receives a null event, and a table with no Enter binding would fail
        // here with a NullPointerException.
        Object key = t.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        t.getActionMap().get(key).actionPerformed(null);
    }

    @Test
    public void ledgerSearchDownOnNoResultAndEnterOnNoRowDoNothing() {
        Ac_Journal f = new Ac_Journal();
        // ZZZ matches no ledger, so Down arrives on an empty result table and must not fail. Enter
        // with no row selected must then leave the group field empty.
        type(f, f.tfLedger1, 1, "ZZZ", KeyEvent.VK_A);
        type(f, f.tfLedger1, 1, "ZZZ", KeyEvent.VK_DOWN);
        assertEquals(0, f.getTable().getRowCount());
        type(f, f.tfLedger1, 1, "", KeyEvent.VK_A);
        f.getTable().clearSelection();
        tableEnter(f.getTable());
        assertEquals("", f.tfLedgerGroup1.getText());
    }

    @Test
    public void receiptCreditsPartyAndKeepsNewBill() {
        save(new Ac_Receipt(), TODAY, d.party, d.bank, "500", "NEW_REF");
        // For a receipt, the ledger received into (here the bank) is the debit ledger of the
        // voucher row. The NEW_REF bill is stored for the party as a credit (IS_DEBIT 'N') of 500.
        assertEquals(d.bank, (long) Db.num("SELECT DR_LEDGER_ID FROM AC_VOUCHER WHERE VCH_NO = 'FY1/1'"));
        assertEquals(d.party + " 0.0 500.0", posting("RECEIPT", "FY1/1"));
        assertEquals(d.bank + " 500.0 0.0", posting("RECEIVED", "FY1/1"));
        assertEquals(500, Db.num("SELECT VCH_AMOUNT FROM AC_VCH_REF WHERE REF_TYPE = 'NEW_REF' AND VCH_TYPE = 'RECEIPT' "
                + "AND VCH_NO = 'FY1/1' AND IS_DEBIT = 'N' AND LEDGER_ID = ?", d.party), 0.001);
    }

    @Test
    public void journalContraAndNotesPostTheirSides() {
        // Each type posts its two sides under two names of its own, and each type starts its own
        // numbering at FY1/1.
        save(new Ac_Journal(), TODAY, d.party, d.bank, "100");
        assertEquals(d.party + " 100.0 0.0", posting("JOURNAL", "FY1/1"));
        assertEquals(d.bank + " 0.0 100.0", posting("JOURNALS", "FY1/1"));
        assertEquals("FY1/1", new Ac_Journal(vchId("JOURNAL", "FY1/1")).getLVoucherNo().getText());

        save(new Ac_Contra(), TODAY, d.bank, d.cash, "70");
        assertEquals(d.bank + " 70.0 0.0", posting("CONTRA", "FY1/1"));
        assertEquals(d.cash + " 0.0 70.0", posting("CNTR", "FY1/1"));
        Ac_Contra c = new Ac_Contra();
        gst18(c);
        save(c, TODAY, d.bank, d.cash, "100");
        assertEquals("STATE BANK", Db.one("SELECT PARTICULARS FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = 'CONTRA-TAX'",
                rs -> rs.getString(1))); // names the debited side

        save(new Ac_CreditNote(), TODAY, d.party, d.bank, "40");
        // A credit note records the party as its credit ledger: the party is credited 40 and the
        // bank debited 40. The debit note below mirrors it, with the party debited 30 and the bank
        // credited 30.
        assertEquals(d.party, (long) Db.num("SELECT CR_LEDGER_ID FROM AC_VOUCHER WHERE VCH_TYPE = 'CREDIT NOTE'"));
        assertEquals(d.party + " 0.0 40.0", posting("CREDIT NOTES", "FY1/1"));
        assertEquals(d.bank + " 40.0 0.0", posting("CREDIT NOTE", "FY1/1"));

        save(new Ac_DebitNote(), TODAY, d.party, d.bank, "30");
        assertEquals(d.party + " 30.0 0.0", posting("DEBIT NOTE", "FY1/1"));
        assertEquals(d.bank + " 0.0 30.0", posting("DEBIT NOTES", "FY1/1"));
    }

    @Test
    public void incompleteOrSameLedgerVoucherIsRefused() {
        // One form goes through three refused saves: only the first ledger chosen, both ledgers
        // set to the party, and a zero amount. None of them may write a voucher, as the final
        // count of 0 shows.
        Ac_Journal f = new Ac_Journal();
        f.onLedger1Selected(new LedgerLoader().getLedger(d.party));
        f.tfAmount.setText("100");
        f.save();
        assertTrue(f.getLMessage().getText().startsWith("Select the ledger"));
        save(f, TODAY, d.party, d.party, "100");
        assertEquals("Both ledgers are the same", f.getLMessage().getText());
        save(f, TODAY, d.party, d.cash, "0");
        assertFalse(f.getLMessage().getText().contains("saved"));
        assertEquals(0, Db.num("SELECT COUNT(*) FROM AC_VOUCHER"), 0);
    }
}
