/*
 * Tests, on a fresh database, that a tax saved through the add window appears in the list with its
 * summed rate, and that it cannot be deleted while a job type refers to it.
 */
package accounts.ui.statutory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static px.press.conf.Pick.row;

import accounts.db.statutory.StatutoryDb;

import org.junit.Before;
import org.junit.Test;

import pressdb.press.conf.jobtype.Save_JobType;

import px.press.db.models.JobTypes;

import testutil.TestDb;
import testutil.Ui;

public class StatutoryTest {

    @Before
    public void db() {
        // Each test starts on a new database, so rows left by other tests cannot affect the name
        // lookups.
        TestDb.fresh();
    }

    @Test
    public void addedTaxIsListedAndKeptWhileAJobTypeUsesIt() {
        Statutory_List list = new Statutory_List();
        Statutory_Add add = new Statutory_Add(0);
        add.tfName.setText("GST 3%");
        add.tfSgst.setText("1.5");
        add.tfCgst.setText("1.5");
        add.tfCess.setText("0.5");
        // Picks the last ledger in the combo, whatever ledgers the database holds.
        add.cbLedger.setSelectedIndex(add.cbLedger.getItemCount() - 1);
        Ui.click(add, "Save");

        int r = row(list.table, 1, "GST 3%");
        // Column 10 holds the total rate: 1.5 + 1.5 + 0.5 = 3.5.
        assertEquals(3.5, (Double) list.table.getValueAt(r, 10), 0.001);
        assertEquals("GST", list.table.getValueAt(r, 11));
        long id = Long.parseLong(list.table.getValueAt(r, 0).toString());

        JobTypes jt = new JobTypes();
        jt.setJobType("BOOK");
        jt.setStatutoryId(id);
        long jobType = new Save_JobType().insert(jt);
        // Deletion is refused while job type BOOK points at the tax, and it succeeds once that job
        // type is deleted.
        assertFalse(new StatutoryDb().delete(id));
        new Save_JobType().delete(jobType);
        assertTrue(new StatutoryDb().delete(id));
        list.loadAll();
        // After the reload, row returns -1 because no row holds the name in column 1.
        assertEquals(-1, row(list.table, 1, "GST 3%"));
    }
}
