/*
 * Saves three journals through Ac_Journal with VchListFixture and checks the Journals_ViewAll
 * list. Each journal fills two rows, so this month's two journals give 4 rows, a count of 2 and a
 * total of 150.00, while the LONG_AGO journal of 70 falls outside the loaded range. The test then
 * filters to bank and deletes a searched voucher.
 */
package accounts.v2.voucher.journals;

import static accounts.v2.voucher.VchListFixture.LONG_AGO;
import static accounts.v2.voucher.VchListFixture.TODAY;
import static accounts.v2.voucher.VchListFixture.active;
import static accounts.v2.voucher.VchListFixture.delete;
import static accounts.v2.voucher.VchListFixture.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import accounts.v2.voucher.VchListFixture;
import accounts.v2.voucher.entr.Ac_Journal;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

import org.junit.Test;

/**
 * The journal list on journals saved through the entry form: two this month (crediting cash 100
 * and bank 50), one 400 days ago.
 */
public class Journals_ViewAllTest {

    @Test
    public void listShowsTwoRowsPerJournalFiltersBankAndDeletes() {
        VchListFixture d = new VchListFixture();
        save(new Ac_Journal(), TODAY, d.party, d.cash, "100");
        save(new Ac_Journal(), TODAY, d.party, d.bank, "50");
        save(new Ac_Journal(), LONG_AGO, d.party, d.cash, "70");

        Journals_ViewAll f = new Journals_ViewAll();
        assertEquals(4, f.table.getRowCount());
        assertEquals("2", f.L_Invoice.getText());
        assertEquals("150.00", f.L_Total.getText());

        f.btnBank.doClick();
        assertEquals(2, f.table.getRowCount());
        // The bank filter keeps both rows of the 50 journal, and row 1 column 4 names the bank
        // ledger.
        assertEquals("STATE BANK", f.table.getValueAt(1, 4));
        assertEquals("50.00", f.L_Total.getText());

        f.btnLoad.doClick();
        search(f.tfSearch, "FY1/2");
        delete(f.table, 0);
        assertFalse(active("JOURNAL", "FY1/2"));
        // After the delete, only the two rows of FY1/1 remain in the model.
        assertEquals(2, f.table.getModel().getRowCount());
        assertEquals("FY1/1", f.table.getModel().getValueAt(0, 3));
    }

    /** Types the text into the search field, as the row filter hears it. */
    private static void search(JTextField tf, String text) {
        tf.setText(text);
        // Listeners are called directly, so the filter is applied before search returns.
        for (KeyListener k : tf.getKeyListeners()) k.keyReleased(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, 0, 'x'));
    }
}
