package px.press.conf.size.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.db.Db;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import pressdb.size.SaveSize;

import px.press.db.conf.sizes.SizeLoader;
import px.press.db.models.AppStatics;

import testutil.TestDb;

public class SizesTest {

    @Before
    public void db() {
        TestDb.fresh();
        SizeLoader.loadSizes();
    }

    static int row(JTable t, int col, String value) {
        for (int r = 0; r < t.getRowCount(); r++) {
            if (value.equals(t.getValueAt(r, col))) {
                return r;
            }
        }
        return -1;
    }

    static void choose(JComboBox cb, String text) {
        for (int i = 0; i < cb.getItemCount(); i++) {
            if (text.equals(cb.getItemAt(i).toString())) {
                cb.setSelectedIndex(i);
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    private static long idOf(String name) {
        return AppStatics.SIZE_LIST.stream().filter(s -> s.getSizeName().equals(name)).findFirst().get().getId();
    }

    @Test
    public void addedSizeIsListedAndOfferedAsParent() {
        Add_Size add = new Add_Size();
        add.tfName.setText("QUARTO");
        add.tfFormal.setText("QUARTO 1/1");
        add.tfWidth.setText("9.5");
        add.tfBreadth.setText("12");
        add.cbUnit.setSelectedItem("INCH");
        assertEquals(null, add.save());

        Add_Size half = new Add_Size();
        half.tfName.setText("QUARTO 1/2");
        half.tfWidth.setText("6");
        half.tfBreadth.setText("9.5");
        choose(half.cbParent, "QUARTO");
        assertEquals(null, half.save());

        Load_Sizes list = new Load_Sizes();
        int r = row(list.table, 1, "QUARTO");
        assertEquals("9.5 INCH x 12.0 INCH", list.table.getValueAt(r, 3));
        assertTrue(row(list.table, 1, "QUARTO 1/2") >= 0);
        assertEquals(idOf("QUARTO"), AppStatics.SIZE_LIST.stream().filter(s -> s.getSizeName().equals("QUARTO 1/2"))
                .findFirst().get().getP_id());

        new SaveSize().DelSize(idOf("QUARTO 1/2"));
        list.h.loadAllSizes();
        assertEquals(-1, row(list.table, 1, "QUARTO 1/2"));
        assertTrue(AppStatics.SIZE_LIST.stream().noneMatch(s -> s.getSizeName().equals("QUARTO 1/2")));
    }

    @Test
    public void sizeCannotBeItsOwnParent() {
        Add_Size edit = new Add_Size(idOf("A4"));
        assertEquals("A4", edit.tfName.getText());
        choose(edit.cbParent, "A4");
        assertEquals("A size cannot be its own parent", edit.save());
    }

    @Test
    public void pageGroupsAreListed() {
        Db.insert("INSERT INTO PAGE_GROUP_SETUP (JOB_SIZE_ID, PRINT_SIZE_ID, PAGE_GROUPS) VALUES (?, ?, ?)", idOf("A4"), idOf("DEMY"), 8);
        Page_GroupList list = new Page_GroupList();
        assertEquals(1, list.table.getRowCount());
        assertEquals("A4", list.table.getValueAt(0, 1));
        assertEquals("DEMY", list.table.getValueAt(0, 2));
        assertEquals("8", list.table.getValueAt(0, 3));
    }
}
