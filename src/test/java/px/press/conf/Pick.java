package px.press.conf;

import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Finds a table row and chooses a combo item by the text a user reads.
 */
public class Pick {

    /** The view row whose cell in col shows value, -1 when none does. */
    public static int row(JTable t, int col, String value) {
        for (int r = 0; r < t.getRowCount(); r++) {
            if (value.equals(t.getValueAt(r, col))) {
                return r;
            }
        }
        return -1;
    }

    public static void choose(JComboBox<?> cb, String text) {
        for (int i = 0; i < cb.getItemCount(); i++) {
            if (text.equals(cb.getItemAt(i).toString())) {
                cb.setSelectedIndex(i);
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }
}
