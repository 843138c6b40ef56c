/*
 * Saves three credit notes through Ac_CreditNote with VchListFixture and checks CrNote_ViewAll.
 * The list shows each note as two rows, one per ledger, while the count and total labels count
 * each note once. The steps filter to cash, search, delete and reload an empty range; the note
 * dated LONG_AGO is never loaded.
 */
package accounts.v2.voucher.crnote;

import static accounts.v2.voucher.VchListFixture.LONG_AGO;
import static accounts.v2.voucher.VchListFixture.TODAY;
import static accounts.v2.voucher.VchListFixture.active;
import static accounts.v2.voucher.VchListFixture.delete;
import static accounts.v2.voucher.VchListFixture.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import accounts.v2.voucher.VchListFixture;
import accounts.v2.voucher.entr.Ac_CreditNote;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

import org.junit.Test;

/**
 * The credit note list on notes saved through the entry form: two this month, one 400 days ago.
 */
public class CrNote_ViewAllTest {

    @Test
    public void listShowsTwoRowsPerNoteAndDeletesFromTheFirst() {
        VchListFixture d = new VchListFixture();
        save(new Ac_CreditNote(), TODAY, d.party, d.bank, "100");
        save(new Ac_CreditNote(), TODAY, d.cash, d.party, "50");
        save(new Ac_CreditNote(), LONG_AGO, d.party, d.bank, "70");

        CrNote_ViewAll f = new CrNote_ViewAll();
        // Two notes give four rows but an L_Invoice of 2. The 100 note lists the party first and
        // the bank second.
        assertEquals(4, f.table.getRowCount());
        assertEquals("2", f.L_Invoice.getText());
        assertEquals("150.00", f.L_Total.getText());
        assertEquals("ACME PAPERS", f.table.getValueAt(0, 3));
        assertEquals("STATE BANK", f.table.getValueAt(1, 3));

        // btnCash keeps the note that involves cash, FY1/2, so both of its rows remain.
        f.btnCash.doClick();
        assertEquals(2, f.table.getRowCount());
        assertEquals("FY1/2", f.table.getValueAt(0, 2));
        assertEquals("50.00", f.L_Total.getText());

        f.btnLoad.doClick();
        search(f.tfSearch, "FY1/2");
        // Deleting from row 0, the first of FY1/2's two rows, deactivates that note only. FY1/1
        // stays active, and its two rows are left in the model.
        delete(f.table, 0);
        assertFalse(active("CREDIT NOTE", "FY1/2"));
        assertTrue(active("CREDIT NOTE", "FY1/1"));
        assertEquals(2, f.table.getModel().getRowCount());
        assertEquals("FY1/1", f.table.getModel().getValueAt(0, 2));

        f.dateFrom.setDateInMillis(TODAY - 200L * 24 * 60 * 60 * 1000);
        f.dateTo.setDateInMillis(TODAY - 200L * 24 * 60 * 60 * 1000);
        f.btnLoad.doClick();
        // A one-day range 200 days back holds no notes, so the count drops to 0.
        assertEquals("0", f.L_Invoice.getText());
    }

    /** Types the text into the search field, as the row filter hears it. */
    private static void search(JTextField tf, String text) {
        // Only the key listeners re-run the row filter, so each receives a synthetic KEY_RELEASED
        // after the text is set.
        tf.setText(text);
        for (KeyListener k : tf.getKeyListeners()) k.keyReleased(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, 0, 'x'));
    }
}
