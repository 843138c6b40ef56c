/*
 * Saves three debit notes through the entry form with the shared VchListFixture, then drives the
 * DrNote_ViewAll list through its totals on load, the bank filter, a fixture delete of a searched
 * row, and a delete through the table's popup menu with its confirmation dialog. Each note fills
 * two table rows, so the two notes of this month show as 4 rows against a count of 2. The 70 note
 * dated LONG_AGO stays outside the range the list loads.
 */
package accounts.v2.voucher.drnote;

import static accounts.v2.voucher.VchListFixture.LONG_AGO;
import static accounts.v2.voucher.VchListFixture.TODAY;
import static accounts.v2.voucher.VchListFixture.active;
import static accounts.v2.voucher.VchListFixture.delete;
import static accounts.v2.voucher.VchListFixture.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import accounts.v2.voucher.VchListFixture;
import accounts.v2.voucher.entr.Ac_DebitNote;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import testutil.Ui;

/**
 * The debit note list on notes saved through the entry form: two this month (crediting cash 100
 * and bank 50), one 400 days ago.
 */
public class DrNote_ViewAllTest {

    @Test
    public void listSplitsCashBankAndDeletes() {
        VchListFixture d = new VchListFixture();
        save(new Ac_DebitNote(), TODAY, d.party, d.cash, "100");
        save(new Ac_DebitNote(), TODAY, d.party, d.bank, "50");
        save(new Ac_DebitNote(), LONG_AGO, d.party, d.cash, "70");

        DrNote_ViewAll f = new DrNote_ViewAll();
        assertEquals(4, f.table.getRowCount());
        assertEquals("2", f.L_Invoice.getText());
        assertEquals("100.00", f.L_Cash.getText());
        assertEquals("50.00", f.L_Bank.getText());
        // 150.00 is cash 100 plus bank 50; the LONG_AGO note of 70 is not counted.
        assertEquals("150.00", f.L_Total.getText());

        f.btnBank.doClick();
        assertEquals("FY1/2", f.table.getValueAt(0, 2));
        assertEquals("50.00", f.L_Total.getText());

        // btnLoad clears the bank filter before the search. The delete then takes row 0 of the
        // filtered view, which is the FY1/2 note, and the model keeps the two rows of FY1/1.
        f.btnLoad.doClick();
        search(f.tfSearch, "FY1/2");
        delete(f.table, 0);
        assertFalse(active("DEBIT NOTE", "FY1/2"));
        assertEquals(2, f.table.getModel().getRowCount());
        assertEquals("FY1/1", f.table.getModel().getValueAt(0, 2));

        search(f.tfSearch, "FY1/1");
        // The popup delete is queued on the event thread because the confirmation it raises is a
        // modal JDialog, which would block this thread until closed if shown from here. Meanwhile
        // the test thread polls Window.getWindows() for the showing dialog and clicks Yes, also on
        // the event thread.
        SwingUtilities.invokeLater(() -> {
            f.table.setRowSelectionInterval(0, 0);
            Ui.click(f.table.getComponentPopupMenu(), "Delete Voucher");
        });
        JDialog yes = Ui.waitFor(() -> {
            for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
            return null;
        }, 5);
        SwingUtilities.invokeLater(() -> Ui.click(yes, "Yes"));
        // Both the database flag and the table model are polled, since the delete completes on the
        // event thread after Yes. The final reload counts 0 because only the LONG_AGO note
        // remains, and it lies outside the loaded range.
        Ui.waitFor(() -> !active("DEBIT NOTE", "FY1/1"), 5);
        Ui.waitFor(() -> f.table.getModel().getRowCount() == 0, 5);
        f.btnLoad.doClick();
        assertEquals("0", f.L_Invoice.getText());
    }

    /** Types the text into the search field, as the row filter hears it. */
    private static void search(JTextField tf, String text) {
        tf.setText(text);
        // keyReleased is called directly, so every listener runs on this thread before search
        // returns; the text set above is what the test varies, not the key.
        for (KeyListener k : tf.getKeyListeners()) k.keyReleased(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, 0, 'x'));
    }
}
