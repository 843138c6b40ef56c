/*
 * Checks that the paper type list's search field filters its table once setTable, setUI and
 * setActions have wired them together, including rows added after the wiring.
 */
package px.press.conf.paper.utils;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class Utils__Paper_Type_ListTest {

    /**
     * The text is set first, then a key-release event goes straight to each listener, so the
     * listeners see the new text without a real keyboard.
     */
    private static void type(JTextField tf, String text) {
        tf.setText(text);
        KeyEvent e = new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a');
        for (KeyListener l : tf.getKeyListeners()) {
            l.keyReleased(e);
        }
    }

    @Test
    public void searchKeepsMatchingRowsAndTheHiddenIdStaysReadable() {
        DefaultTableModel model = new DefaultTableModel(new Object[]{"ID", "SL", "TYPE"}, 0);
        JTable table = new JTable(model);
        JTextField tf = new JTextField();
        Utils__Paper_Type_List list = new Utils__Paper_Type_List(new JInternalFrame());
        list.setTable(table);
        list.setUI(tf);
        list.setActions();
        model.addRow(new Object[]{"11", "1", "Art Paper"});
        model.addRow(new Object[]{"12", "2", "Maplitho (100 GSM)"});
        model.addRow(new Object[]{"13", "3", "ART CARD"});

        // The first column is hidden at zero width, but its values can still be read.
        assertEquals(0, table.getColumnModel().getColumn(0).getMaxWidth());
        // "art" keeps Art Paper and ART CARD, so case is ignored, and it drops Maplitho.
        type(tf, "art");
        assertEquals(2, table.getRowCount());
        assertEquals("11", table.getValueAt(0, 0));
        assertEquals("13", table.getValueAt(1, 0));

        // The open parenthesis is matched as plain text.
        type(tf, "(100");
        assertEquals(1, table.getRowCount());
        assertEquals("12", table.getValueAt(0, 0));

        // Empty text brings back every row.
        type(tf, "");
        assertEquals(3, table.getRowCount());
    }
}
