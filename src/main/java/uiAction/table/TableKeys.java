/*
 * Binds one key stroke on a focused table to a named action. setKey stores the prefixed name that
 * the following setAction uses, so setAction must come right after its own setKey; for example,
 * actionName Save becomes TableKeys_Save.
 */
package uiAction.table;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Binds one key of a focused table to a Swing Action: setKey(...).setAction(...).
 */
public class TableKeys {

    private final JTable table;
    private String name;

    public TableKeys(JTable table) {
        this.table = table;
    }

    public TableKeys setKey(int keyCode, String actionName) {
        return setKey(keyCode, 0, actionName);
    }

    public TableKeys setKey(int keyCode, int modifiers, String actionName) {
        name = "TableKeys_" + actionName;
        // WHEN_FOCUSED means the key fires only while the table itself holds focus.
        table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(keyCode, modifiers), name);
        return this;
    }

    public void setAction(Action action) {
        table.getActionMap().put(name, action);
    }
}
