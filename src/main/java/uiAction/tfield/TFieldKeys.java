/*
 * Attaches work to a text field's keys. onKeyRelease runs its work after every key release,
 * including arrow and modifier keys. setCTRL_N binds Ctrl+N while the field has focus.
 */
package uiAction.tfield;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Key hooks of a text field: work on every key release, and on Ctrl+N.
 */
public class TFieldKeys {

    private final JTextField field;

    public TFieldKeys(JTextField field) {
        this.field = field;
    }

    public void onKeyRelease(Runnable work) {
        field.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                work.run();
            }
        });
    }

    public void setCTRL_N(Runnable work) {
        // The action name is fixed, so a second setCTRL_N on the same field replaces the first
        // work instead of adding to it.
        field.getInputMap(JComponent.WHEN_FOCUSED)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_DOWN_MASK), "TFieldKeys_CTRL_N");
        field.getActionMap().put("TFieldKeys_CTRL_N", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                work.run();
            }
        });
    }
}
