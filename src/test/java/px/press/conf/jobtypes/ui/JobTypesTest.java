/*
 * Tests saving job types through the add form and reading them in the list, on a fresh database
 * per test. One test saves a taxed job type and checks each list column. It then deletes a row
 * under a search filter. The other test makes every tax inactive and expects the save to be
 * refused with nothing stored.
 */
package px.press.conf.jobtypes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static px.press.conf.Pick.choose;

import accounts.v2.voucher.VchListFixture;

import app.db.Db;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.Before;
import org.junit.Test;

import testutil.TestDb;

public class JobTypesTest {

    @Before
    public void db() {
        TestDb.fresh();
    }

    @Test
    public void jobTypeWithItsTaxShowsInTheList() {
        Add_JobType add = new Add_JobType();
        add.tfJobType.setText("BOOK");
        add.tfHsn.setText("4901");
        add.chPrintSize.setSelected(true);
        // choose needs the combo item's full text to match exactly, and fails when the tax is not
        // offered.
        choose(add.cbTax, "GST 12%");
        // save returns null when it stores the row and a message when it refuses.
        assertEquals(null, add.save());

        Job_Type_List list = new Job_Type_List();
        assertEquals("1", list.lTotal.getText());
        // Values start at list column 1: YES for the ticked print size, NO for the three unset
        // flags, then the tax name and its rate.
        Object[] expected = {"BOOK", "4901", "YES", "NO", "NO", "NO", "GST 12%", "12.0"};
        for (int c = 0; c < expected.length; c++) {
            assertEquals(expected[c], list.table.getValueAt(0, c + 1));
        }

        // Delete under a search filter removes the row deleted, not the model row of its view index
        add = new Add_JobType();
        add.tfJobType.setText("CALENDAR");
        assertEquals(null, add.save());
        list = new Job_Type_List();
        list.tfSearch.setText("CALENDAR");
        // Key listeners are called by hand so the filter applies; CALENDAR is then view row 0 but
        // model row 1.
        for (KeyListener k : list.tfSearch.getKeyListeners()) k.keyReleased(new KeyEvent(list.tfSearch, KeyEvent.KEY_RELEASED, 0, 0, 0, 'R'));
        VchListFixture.delete(list.table, 0);
        assertEquals("BOOK", list.table.getModel().getValueAt(0, 1));
    }

    @Test
    public void jobTypeWithoutATaxIsRefused() {
        // With every tax inactive there is no tax to choose, so the save must return a message.
        Db.update("UPDATE STATUTORY_MASTER SET IS_ACTIVE = 'NO'");
        Add_JobType add = new Add_JobType();
        add.tfJobType.setText("BOOK");
        assertNotNull(add.save());
        assertEquals(0, Db.num("SELECT COUNT(*) FROM JOB_TYPES"), 0);
    }
}
