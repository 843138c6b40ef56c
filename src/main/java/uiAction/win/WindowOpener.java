package uiAction.win;

import java.awt.Dimension;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * Adds an internal frame to a desktop pane, shows it and selects it.
 */
public class WindowOpener {

    private JDesktopPane pane;

    public WindowOpener() {
    }

    public WindowOpener(JDesktopPane pane) {
        this.pane = pane;
    }

    public WindowOpener(JInternalFrame parent) {
        this.pane = parent.getDesktopPane();
    }

    /** Opens the frame centred on the desktop. */
    public void Open(JInternalFrame frame) {
        show(frame, true);
    }

    /** Opens the frame near the top of the desktop. */
    public void OpenDown(JInternalFrame frame) {
        show(frame, false);
    }

    public void openDown(JDesktopPane pane, JInternalFrame frame) {
        this.pane = pane;
        show(frame, false);
    }

    private void show(JInternalFrame frame, boolean centre) {
        if (pane == null) {
            throw new IllegalStateException("No desktop pane to open " + frame.getTitle());
        }
        if (frame.getParent() != pane) {
            pane.add(frame);
        }
        if (frame.getWidth() == 0 || frame.getHeight() == 0) {
            frame.pack();
        }
        Dimension d = pane.getSize();
        int x = Math.max(0, (d.width - frame.getWidth()) / 2);
        int y = centre ? Math.max(0, (d.height - frame.getHeight()) / 2) : 5;
        frame.setLocation(x, y);
        frame.setVisible(true);
        frame.toFront();
        try {
            frame.setSelected(true);
        } catch (PropertyVetoException ex) {
            // the frame keeps its state
        }
    }
}
