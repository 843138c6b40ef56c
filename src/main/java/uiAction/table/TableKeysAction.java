package uiAction.table;

import java.awt.EventQueue;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Keys of a focused table (Enter, Delete, J, U, P or any key code); they replace the table's
 * own binding, so Enter does not move the selection before the work runs.
 */
public class TableKeysAction {

    private final JTable table;

    public TableKeysAction(JTable table) {
        this.table = table;
    }

    public void runOnKey(int keyCode, OnTableKey key) {
        String id = "TableKeysAction_" + keyCode;
        table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(keyCode, 0), id);
        table.getActionMap().put(id, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (keyCode >= KeyEvent.VK_A && keyCode <= KeyEvent.VK_Z && EventQueue.getCurrentEvent() instanceof KeyEvent) {
                    swallowTypedLetter();
                }
                key.run();
            }
        });
    }

    /** The letter typed by this key press must not land in a window the key opens. */
    private static void swallowTypedLetter() {
        KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        kfm.addKeyEventDispatcher(new KeyEventDispatcher() {
            @Override
            public boolean dispatchKeyEvent(KeyEvent ev) {
                if (ev.getID() != KeyEvent.KEY_PRESSED) kfm.removeKeyEventDispatcher(this);
                return ev.getID() == KeyEvent.KEY_TYPED;
            }
        });
    }

    public void setENTER(OnTableKey key) {
        runOnKey(KeyEvent.VK_ENTER, key);
    }

    public void setDELETE(OnTableKey key) {
        runOnKey(KeyEvent.VK_DELETE, key);
    }

    public void setJ(OnTableKey key) {
        runOnKey(KeyEvent.VK_J, key);
    }

    public void setU(OnTableKey key) {
        runOnKey(KeyEvent.VK_U, key);
    }

    public void setP(OnTableKey key) {
        runOnKey(KeyEvent.VK_P, key);
    }
}
