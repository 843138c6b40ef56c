/*
 * Checks that Ledger_Address writes its fields to the ledger's address row. It makes a debtor
 * ledger, fills two fields and saves, then reads the values back through LedgerLoader and through
 * a new window on the same id.
 */
package accounts.v2.account.ledger.entr;

import static org.junit.Assert.assertEquals;

import accounts.db.ledger.LedgerLoader;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.ui.LedgerFixture;

import org.junit.Test;

import testutil.TestDb;

/**
 * Ledger_Address (U in the ledger lists) edits the ledger's address row.
 */
public class LedgerAddressTest {

    @Test
    public void addressIsSavedAndReadBack() {
        TestDb.fresh();
        long id = LedgerFixture.ledger("SHOP", 26, 10, "Dr");
        Ledger_Address a = new Ledger_Address(id);
        // fields[1] holds the address and fields[7] the phone number, as the getAddress and
        // getPhoneNo assertions below show.
        a.fields[1].setText("12 MAIN ROAD");
        a.fields[7].setText("98765");
        a.save();
        Ledgers l = new LedgerLoader().getLedger(id);
        assertEquals("12 MAIN ROAD", l.getAddress());
        assertEquals("98765", l.getPhoneNo());
        // A second window opened on the same id must load the saved text, so this checks the read
        // path as well as the write.
        assertEquals("12 MAIN ROAD", new Ledger_Address(id).fields[1].getText());
    }
}
