/*
 * Binds one key stroke anywhere in an internal frame to an action, through the frame's root pane.
 * setKey stores the prefixed name that the following setAction uses.
 */
package uiAction.win;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

/**
 * Binds one key of an internal frame to a Swing Action: setKey(...).setAction(...).
 */
public class WinKeys {

    private final JComponent root;
    private String name;

    public WinKeys(JInternalFrame frame) {
        this.root = frame.getRootPane();
    }

    public WinKeys setKey(int keyCode, int modifiers, String actionName) {
        name = "WinKeys_" + actionName;
        // This condition fires the key while any component inside the frame holds focus.
        root.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(keyCode, modifiers), name);
        return this;
    }

    public void setAction(Action action) {
        root.getActionMap().put(name, action);
    }
}
