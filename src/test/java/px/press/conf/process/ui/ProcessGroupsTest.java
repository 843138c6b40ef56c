/*
 * Drives the process group and pricing forms against a fresh database and reads the results back
 * from the list windows. Each save returns null on success and a message on refusal. Group ids are
 * read from column 0 of the group list and passed to the pricing forms and lists.
 */
package px.press.conf.process.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static px.press.conf.Pick.choose;
import static px.press.conf.Pick.row;

import accounts.v2.voucher.VchListFixture;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.KeyStroke;

import org.junit.Before;
import org.junit.Test;

import px.press.conf.ui.ListFrame;
import px.press.db.conf.sizes.SizeLoader;

import testutil.TestDb;

public class ProcessGroupsTest {

    @Before
    public void db() {
        TestDb.fresh();
        // Sizes go into the shared cache after the new database is in place and before any form is
        // built.
        SizeLoader.loadSizes();
    }

    @Test
    public void groupWithAPriceShowsInTheLists() {
        ProcessGroup_List list = new ProcessGroup_List();
        new JDesktopPane().add(list);
        ProcessGroup_Add add = new ProcessGroup_Add();
        add.tfName.setText("OFFSET");
        choose(add.cbParent, "PRINTING");
        add.tfUnit.setText("impression");
        assertEquals(null, add.save());

        // The list was built before the save, so it is reloaded to pick up the new group.
        list.h.loadAll();
        int r = row(list.table, 1, "OFFSET");
        assertEquals("PRINTING", list.table.getValueAt(r, 2));
        assertEquals("IMPRESSION", list.table.getValueAt(r, 3));
        long groupId = Long.parseLong(list.table.getValueAt(r, 0).toString());

        ProcessPricing_Add price = new ProcessPricing_Add(groupId);
        price.tfProcess.setText("4 COLOUR");
        choose(price.cbSize, "DEMY");
        price.tfMrValue.setText("1000");
        price.tfMrPrice.setText("500");
        price.tfUnitValue.setText("1000");
        price.tfPrice.setText("300");
        assertEquals(null, price.save());

        ProcessPricing_List prices = new ProcessPricing_List(groupId);
        assertEquals("OFFSET", prices.lGroup.getText());
        // The make-ready price 500 is shown with two decimals, then "UPTO", the make-ready
        // quantity 1000 and the group's unit.
        assertEquals("500.00 UPTO 1000 IMPRESSION", prices.table.getValueAt(0, 3));
        // The running price 300 per unit value 1000, in the group's unit.
        assertEquals("300.00/1000 IMPRESSION", prices.table.getValueAt(0, 4));
        ProcessPricing_ListAll all = new ProcessPricing_ListAll();
        r = row(all.table, 1, "4 COLOUR");
        assertEquals("OFFSET", all.table.getValueAt(r, 2));
        assertEquals("DEMY", all.table.getValueAt(r, 3));
        // Ctrl+F is bound on the root pane for any focused child, so it works wherever focus sits.
        assertNotNull(all.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .get(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK)));

        // Delete under a search filter removes the row deleted, in both pricing lists
        price(groupId, "2 COLOUR");
        // The group now holds 4 COLOUR and 2 COLOUR, and deleting 4 COLOUR under its filter leaves
        // only 2 COLOUR. The all-pricing list then gets 5 COLOUR, and deleting that leaves 2
        // COLOUR again.
        deleteFiltered(new ProcessPricing_List(groupId), "4 COLOUR", "2 COLOUR");
        price(groupId, "5 COLOUR");
        deleteFiltered(new ProcessPricing_ListAll(), "5 COLOUR", "2 COLOUR");
    }

    /**
     * Saves a price with only process, size and unit value, leaving the make-ready fields empty.
     */
    private static void price(long groupId, String name) {
        ProcessPricing_Add price = new ProcessPricing_Add(groupId);
        price.tfProcess.setText(name);
        choose(price.cbSize, "DEMY");
        price.tfUnitValue.setText("1000");
        assertEquals(null, price.save());
    }

    /** Filters the list to one row, deletes it, and checks which row the table keeps. */
    private static void deleteFiltered(ListFrame f, String delete, String kept) {
        // Filtering to the named row puts it at view row 0 for the delete.
        f.tfSearch.setText(delete);
        for (KeyListener k : f.tfSearch.getKeyListeners()) k.keyReleased(new KeyEvent(f.tfSearch, KeyEvent.KEY_RELEASED, 0, 0, 0, 'R'));
        VchListFixture.delete(f.table, 0);
        // The model is read, not the view, so a single model row shows the deleted row is gone,
        // not just hidden by the filter.
        assertEquals(kept, f.table.getModel().getValueAt(0, 1));
        assertEquals(1, f.table.getModel().getRowCount());
    }

    @Test
    public void primaryParentHangsTheGroupUnderTheTopGroup() {
        ProcessGroup_Add add = new ProcessGroup_Add();
        add.tfName.setText("FOILING");
        choose(add.cbParent, "PRIMARY");
        assertEquals(null, add.save());

        ProcessGroup_List list = new ProcessGroup_List();
        int r = row(list.table, 1, "FOILING");
        assertTrue(r >= 0);
        assertEquals("PRIMARY", list.table.getValueAt(r, 2));
    }

    @Test
    public void priceForAQuantityBelowOneIsRefused() {
        ProcessGroup_List list = new ProcessGroup_List();
        // LAMINATION comes with the default data of a fresh database.
        long groupId = Long.parseLong(list.table.getValueAt(row(list.table, 1, "LAMINATION"), 0).toString());
        ProcessPricing_Add price = new ProcessPricing_Add(groupId);
        price.tfProcess.setText("GLOSS");
        choose(price.cbSize, "A4");
        // A unit quantity of 0 is below one, so save returns a message and stores nothing.
        price.tfUnitValue.setText("0");
        assertNotNull(price.save());
        assertEquals(0, new ProcessPricing_List(groupId).table.getRowCount());
    }
}
