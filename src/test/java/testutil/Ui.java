/*
 * Finds components in a window's tree by type or button text, and polls a supplier until it gives
 * a result or a deadline passes.
 */
package testutil;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;

/**
 * Finds components in a window and waits for a window to come up, as a user would see them.
 */
public class Ui {

    /**
     * Searches depth first in getComponents order, so get's index follows that order; a matching
     * container is both added and searched.
     */
    public static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) out.add(type.cast(child));
            if (child instanceof Container) out.addAll(all((Container) child, type));
        }
        return out;
    }

    public static <T extends Component> T get(Container c, Class<T> type, int index) {
        return all(c, type).get(index);
    }

    public static void click(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                b.doClick();
                return;
            }
        }
        // If no button has exactly that text, the test fails.
        throw new AssertionError("no button " + text);
    }

    public static <T> T waitFor(Supplier<T> what, int seconds) {
        // 1000L keeps the millisecond product in long range.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            T t;
            try {
                t = what.get();
            } catch (RuntimeException ex) {
                t = null; // read while the window refills: wait on
            }
            // Boolean.FALSE counts as not ready, so a supplier can return a plain boolean check.
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                throw new AssertionError(ex);
            }
        }
        throw new AssertionError("timed out");
    }
}
