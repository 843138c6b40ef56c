/*
 * Makes Enter on a combo box move focus to a given component, through TField.focus, so a date
 * picker gets the focus in its editor.
 */
package uiAction.focus;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Focus chain of a combo box: Enter moves to the next component.
 */
public class CBox {

    private final JComboBox<?> box;

    public CBox(JComboBox<?> box) {
        this.box = box;
    }

    public void moveTo(JComponent next) {
        KeyAdapter enter = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) TField.focus(next);
            }
        };
        box.addKeyListener(enter);
        // In an editable combo, key presses reach the editor component and not the box, so the
        // same listener goes on both.
        box.getEditor().getEditorComponent().addKeyListener(enter);
    }
}
