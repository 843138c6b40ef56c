/*
 * Covers the size screens against a fresh database whose sizes are loaded into
 * AppStatics.SIZE_LIST: adding a size and a child size, deleting one, searching, the own-parent
 * rule and the page group list. idOf reads ids from that cache, so the cache must be current.
 */
package px.press.conf.size.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static px.press.conf.Pick.choose;
import static px.press.conf.Pick.row;

import accounts.v2.voucher.VchListFixture;

import app.db.Db;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.Before;
import org.junit.Test;

import pressdb.size.SaveSize;

import px.press.db.conf.sizes.SizeLoader;
import px.press.db.models.AppStatics;

import testutil.TestDb;
import testutil.Ui;

public class SizesTest {

    @Before
    public void db() {
        TestDb.fresh();
        SizeLoader.loadSizes();
    }

    private static long idOf(String name) {
        // get() throws if no cached size has that name.
        return AppStatics.SIZE_LIST.stream().filter(s -> s.getSizeName().equals(name)).findFirst().get().getId();
    }

    @Test
    public void addedSizeIsListedAndOfferedAsParent() {
        Load_Sizes list = new Load_Sizes();
        Add_Size add = new Add_Size();
        add.tfName.setText("QUARTO");
        add.tfFormal.setText("QUARTO 1/1");
        add.tfWidth.setText("9.5");
        add.tfBreadth.setText("12");
        add.cbUnit.setSelectedItem("INCH");
        // Saving through the button makes the size appear in the open list without a reload call.
        Ui.click(add, "Save");
        assertTrue(row(list.table, 1, "QUARTO") >= 0);

        Add_Size half = new Add_Size();
        half.tfName.setText("QUARTO 1/2");
        half.tfWidth.setText("6");
        half.tfBreadth.setText("9.5");
        choose(half.cbParent, "QUARTO");
        assertEquals(null, half.save());

        list.h.loadAllSizes();
        int r = row(list.table, 1, "QUARTO");
        // Width and breadth each carry their unit, and 12 is shown as 12.0.
        assertEquals("9.5 INCH x 12.0 INCH", list.table.getValueAt(r, 3));
        assertTrue(row(list.table, 1, "QUARTO 1/2") >= 0);
        // The child's cached entry records QUARTO's id as its parent.
        assertEquals(idOf("QUARTO"), AppStatics.SIZE_LIST.stream().filter(s -> s.getSizeName().equals("QUARTO 1/2"))
                .findFirst().get().getP_id());

        new SaveSize().DelSize(idOf("QUARTO 1/2"));
        list.h.loadAllSizes();
        assertEquals(-1, row(list.table, 1, "QUARTO 1/2"));
        assertTrue(AppStatics.SIZE_LIST.stream().noneMatch(s -> s.getSizeName().equals("QUARTO 1/2")));
    }

    @Test
    public void searchUsesTheKeyJustTyped() {
        Load_Sizes list = new Load_Sizes();
        // A pressed event arrives while the field is still empty, and the release comes after the
        // text is set, as in real typing. Of the default sizes, only A4 should remain.
        KeyEvent e = new KeyEvent(list.tfSearch, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_4, '4');
        for (KeyListener k : list.tfSearch.getKeyListeners()) k.keyPressed(e);
        list.tfSearch.setText("A4");
        for (KeyListener k : list.tfSearch.getKeyListeners()) k.keyReleased(e);
        assertEquals(1, list.table.getRowCount());
        assertEquals("A4", list.table.getValueAt(0, 1));
    }

    @Test
    public void sizeCannotBeItsOwnParent() {
        // Opening the form with an id fills it from the stored size.
        Add_Size edit = new Add_Size(idOf("A4"));
        assertEquals("A4", edit.tfName.getText());
        choose(edit.cbParent, "A4");
        assertEquals("A size cannot be its own parent", edit.save());
    }

    @Test
    public void pageGroupsAreListed() {
        // The row is stored straight through SQL, without the forms.
        Db.insert("INSERT INTO PAGE_GROUP_SETUP (JOB_SIZE_ID, PRINT_SIZE_ID, PAGE_GROUPS) VALUES (?, ?, ?)", idOf("A4"), idOf("DEMY"), 8);
        Page_GroupList list = new Page_GroupList();
        assertEquals(1, list.table.getRowCount());
        assertEquals("A4", list.table.getValueAt(0, 1));
        assertEquals("DEMY", list.table.getValueAt(0, 2));
        // The page count shows as the text "8".
        assertEquals("8", list.table.getValueAt(0, 3));
        list.table.clearSelection();
        // With no row selected, the Delete key action leaves the table as it was.
        VchListFixture.key(list.table, KeyEvent.VK_DELETE).actionPerformed(null); // no row: nothing happens
        assertEquals(1, list.table.getRowCount());
    }
}
