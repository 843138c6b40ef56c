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

import org.junit.Test;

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
        assertEquals("150.00", f.L_Total.getText());

        f.btnBank.doClick();
        assertEquals("FY1/2", f.table.getValueAt(0, 2));

        delete(f.table, 0);
        assertFalse(active("DEBIT NOTE", "FY1/2"));
    }
}
