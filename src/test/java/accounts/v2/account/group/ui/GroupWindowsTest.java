/*
 * Checks the ledger groups list, and the group summary window for a small journal posted against a
 * fresh database.
 */
package accounts.v2.account.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import accounts.v2.account.ledger.ui.LedgerFixture;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import testutil.TestDb;

/**
 * The Ledger Groups and Group Summary windows.
 */
public class GroupWindowsTest {

    @Before
    public void setUp() {
        TestDb.fresh();
    }

    @Test
    public void groupListShowsParentAndNatureButNotTheRoot() {
        Ledger_Group_List f = new Ledger_Group_List();
        boolean found = false;
        for (int r = 0; r < f.tbl.getRowCount(); r++) {
            // The root group Primary must not appear in column 1 of any row.
            assertTrue(!"Primary".equals(f.tbl.getValueAt(r, 1)));
            if ("Sundry Debtors".equals(f.tbl.getValueAt(r, 1))) {
                found = true;
                assertEquals("Current Assets", f.tbl.getValueAt(r, 2));
                assertEquals("ASSET", f.tbl.getValueAt(r, 3));
            }
        }
        // Sundry Debtors must be found; otherwise the column checks inside the loop would never
        // have run.
        assertTrue(found);
    }

    @Test
    public void groupSummaryShowsTheGroupsMonths() {
        // Sets up two ledgers and a journal of 40 between them; the checks below expect the group
        // to move from an opening 100.00 to 140.00 in the journal's month.
        long a = LedgerFixture.ledger("A", 26, 100, "Dr");
        long b = LedgerFixture.ledger("B", 25, 0, "Dr");
        LedgerFixture.journal("J1", a, b, 40);
        Group_Summary f = new Group_Summary();
        // Choosing the group in the combo must also fill the group text field and the table.
        f.cb_group.setSelectedItem("Sundry Debtors");
        assertEquals("Sundry Debtors", f.tf_group.getText());
        // Row 0 holds the opening balance, with 100.00 in column 6.
        assertEquals("100.00", f.tbl.getValueAt(0, 6));
        // The journal is expected in the current month's row, found by its MMM yyyy label in
        // column 1.
        String month = new SimpleDateFormat("MMM yyyy").format(new Date());
        for (int r = 1; r < f.tbl.getRowCount(); r++) {
            if (month.equals(f.tbl.getValueAt(r, 1))) {
                // That month's row shows 40.00 in column 3 and a running balance of 100 + 40 =
                // 140.00 in column 6.
                assertEquals("40.00", f.tbl.getValueAt(r, 3));
                assertEquals("140.00", f.tbl.getValueAt(r, 6));
            }
        }
        // The balance label shows the closing total with its Dr side.
        assertEquals("140.00 Dr", f.l_balance.getText());
    }
}
