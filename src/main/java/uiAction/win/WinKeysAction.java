/*
 * Binds shortcuts for a whole internal frame on its root pane, so they fire whichever component
 * inside the frame has focus. Each setter chooses a key and a name and hands its work to runOnKey.
 * runOnKey files the key stroke and an action under WinKeysAction_ plus that name in the root
 * pane's maps. Binding the same name again replaces the earlier work.
 */
package uiAction.win;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Window-level keys of an internal frame: Ctrl+F search field, Ctrl+T table, Ctrl+D from-date,
 * F5, Ctrl+N, Ctrl+P, Ctrl+R and any other key through runOnKey.
 */
public class WinKeysAction {

    private final JComponent root;

    public WinKeysAction(JInternalFrame frame) {
        this.root = frame.getRootPane();
    }

    public void setFocusOnSearch(JTextField field) {
        // A null target leaves Ctrl+F unbound, so pressing it does nothing instead of failing.
        if (field == null) return;
        runOnKey(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK, "FOCUS_SEARCH", () -> {
            field.requestFocusInWindow();
            // Selecting all the text lets new typing replace the old search.
            field.selectAll();
        });
    }

    public void setFocusOnTable(JTable table) {
        if (table == null) return;
        runOnKey(KeyEvent.VK_T, KeyEvent.CTRL_DOWN_MASK, "FOCUS_TABLE", () -> {
            table.requestFocusInWindow();
            // Row 0 is selected only when nothing is selected and rows exist; an existing
            // selection is kept and an empty table is left as it is.
            if (table.getSelectedRow() < 0 && table.getRowCount() > 0) {
                table.setRowSelectionInterval(0, 0);
            }
        });
    }

    public void setFocusDuration(JXDatePicker picker) {
        if (picker == null) return;
        runOnKey(KeyEvent.VK_D, KeyEvent.CTRL_DOWN_MASK, "FOCUS_DURATION",
                () -> picker.getEditor().requestFocusInWindow());
    }

    public void setF5(OnWinKey key) {
        runOnKey(KeyEvent.VK_F5, "F5", key);
    }

    public void setCtrlN(OnWinKey key) {
        runOnKey(KeyEvent.VK_N, KeyEvent.CTRL_DOWN_MASK, "CTRL_N", key);
    }

    public void setCtrlP(OnWinKey key) {
        runOnKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P", key);
    }

    public void setCtrlR(OnWinKey key) {
        runOnKey(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK, "CTRL_R", key);
    }

    public void runOnKey(int keyCode, String name, OnWinKey key) {
        // Modifier 0 is the bare key, for example F5 with no Ctrl or Shift.
        runOnKey(keyCode, 0, name, key);
    }

    public void runOnKey(int keyCode, int modifiers, String name, OnWinKey key) {
        String id = "WinKeysAction_" + name;
        root.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(keyCode, modifiers), id);
        root.getActionMap().put(id, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                key.run();
            }
        });
    }
}
