/*
 * Adds key listeners to a text field: Up moves focus back to the component given at construction,
 * and Enter moves it on to the one given to moveTo. Each moveTo call adds another listener, so two
 * calls leave both targets active.
 */
package uiAction.focus;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Focus chain of a text field: Enter moves to the next component, Up arrow back to the previous.
 */
public class TField {

    private final JTextField field;

    public TField(JTextField field) {
        this(field, null);
    }

    public TField(JTextField field, JComponent previous) {
        this.field = field;
        // With no previous component, Up is left unbound.
        if (previous != null) {
            field.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_UP) focus(previous);
                }
            });
        }
    }

    public void moveTo(JComponent next) {
        field.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) focus(next);
            }
        });
    }

    static void focus(JComponent c) {
        // For a date picker, the focus goes to its text editor and not to the picker itself.
        if (c instanceof JXDatePicker) {
            ((JXDatePicker) c).getEditor().requestFocusInWindow();
        } else {
            c.requestFocusInWindow();
        }
    }
}
