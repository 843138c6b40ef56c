/*
 * Saves three contras through Ac_Contra with VchListFixture, then drives Contra_ViewAll through
 * its buttons, search field and keys, checking rows and total labels after each step. The 70
 * contra dated LONG_AGO falls outside what the list loads, so it never counts.
 */
package accounts.v2.voucher.contra;

import static accounts.v2.voucher.VchListFixture.LONG_AGO;
import static accounts.v2.voucher.VchListFixture.TODAY;
import static accounts.v2.voucher.VchListFixture.active;
import static accounts.v2.voucher.VchListFixture.delete;
import static accounts.v2.voucher.VchListFixture.key;
import static accounts.v2.voucher.VchListFixture.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import accounts.v2.voucher.VchListFixture;
import accounts.v2.voucher.entr.Ac_Contra;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

import org.junit.Test;

/**
 * The contra list on contras saved through the entry form: this month cash into bank 100 and bank
 * into cash 50, and one 400 days ago.
 */
public class Contra_ViewAllTest {

    @Test
    public void listSplitsByDebitedLedgerAndDeletes() {
        VchListFixture d = new VchListFixture();
        save(new Ac_Contra(), TODAY, d.bank, d.cash, "100");
        save(new Ac_Contra(), TODAY, d.cash, d.bank, "50");
        save(new Ac_Contra(), LONG_AGO, d.bank, d.cash, "70");

        Contra_ViewAll f = new Contra_ViewAll();
        // Two rows: L_Cash is the 50 contra debiting cash, L_Bank the 100 debiting the bank, and
        // L_Total their sum, 150.
        assertEquals(2, f.table.getRowCount());
        assertEquals("2", f.L_Invoice.getText());
        assertEquals("50.00", f.L_Cash.getText());
        assertEquals("100.00", f.L_Bank.getText());
        assertEquals("150.00", f.L_Total.getText());

        // btnCash keeps only the contra debiting cash, FY1/2, the second one saved.
        f.btnCash.doClick();
        assertEquals(1, f.table.getRowCount());
        assertEquals("FY1/2", f.table.getValueAt(0, 2));
        assertEquals("50.00", f.L_Total.getText());

        // btnLoad brings back both rows before the search narrows the view to FY1/2, so view row 0
        // is the voucher that Delete removes.
        f.btnLoad.doClick();
        search(f.tfSearch, "FY1/2");
        delete(f.table, 0);
        assertFalse(active("CONTRA", "FY1/2"));
        // After the delete, FY1/1 is the first row left in the model.
        assertEquals("FY1/1", f.table.getModel().getValueAt(0, 2));

        // A one-day range 200 days back holds no contra, so the count is 0, and Enter on the empty
        // table must then do nothing.
        f.dateFrom.setDateInMillis(TODAY - 200L * 24 * 60 * 60 * 1000);
        f.dateTo.setDateInMillis(TODAY - 200L * 24 * 60 * 60 * 1000);
        f.btnLoad.doClick();
        assertEquals("0", f.L_Invoice.getText());
        key(f.table, KeyEvent.VK_ENTER).actionPerformed(null);
    }

    /** Types the text into the search field, as the row filter hears it. */
    private static void search(JTextField tf, String text) {
        // Only the key listeners re-run the row filter, so each receives a synthetic KEY_RELEASED
        // after the text is set.
        tf.setText(text);
        for (KeyListener k : tf.getKeyListeners()) k.keyReleased(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, 0, 'x'));
    }
}
