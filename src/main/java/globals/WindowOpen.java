package globals;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import uiAction.win.WindowOpener;

/**
 * Opens an internal frame near the top of a desktop pane (frame first, pane second).
 */
public class WindowOpen {

    public void openDown(JInternalFrame frame, JDesktopPane pane) {
        new WindowOpener(pane).OpenDown(frame);
    }
}
