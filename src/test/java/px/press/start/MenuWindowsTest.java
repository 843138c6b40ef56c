/*
 * Opens the main window on the event thread against a fresh database. It clicks each menu item
 * that has a listener and is not in OPEN_NOTHING, and collects those after which the desktop holds
 * no more frames than before.
 */
package px.press.start;

import static org.junit.Assert.assertEquals;

import conf.Application;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Test;

import testutil.TestDb;
import testutil.Ui;

/**
 * Every menu item that has a listener opens its window on the main window's desktop.
 */
public class MenuWindowsTest {

    /** Items whose first-commit listener is empty or opens nothing. */
    static final List<String> OPEN_NOTHING = Arrays.asList("Change Fiscal Year", "Profit and Loss Account", "View Jobs | by party");

    @Test
    public void everyMenuItemOpensItsWindow() throws Exception {
        TestDb.fresh();
        Application.USERNAME = "tester";
        // A one-slot array lets the lambda running on the event thread hand the window back.
        MainWin[] main = new MainWin[1];
        EventQueue.invokeAndWait(() -> main[0] = new MainWin());
        List<String> failed = new ArrayList<>();
        int opened = 0;
        List<JMenuItem> items = new ArrayList<>();
        // Menu items sit in each menu's popup, not as direct children of the JMenu.
        for (JMenu menu : Ui.all(main[0].getJMenuBar(), JMenu.class)) items.addAll(Ui.all(menu.getPopupMenu(), JMenuItem.class));
        for (JMenuItem item : items) {
            if (item.getActionListeners().length == 0 || OPEN_NOTHING.contains(item.getText())) continue;
            int before = main[0].getDesktopPane().getAllFrames().length;
            EventQueue.invokeAndWait(item::doClick);
            if (main[0].getDesktopPane().getAllFrames().length == before) failed.add(item.getText());
            opened++;
        }
        assertEquals(new ArrayList<String>(), failed);
        // More than 40 clicks shows the search found the menus at all.
        assertEquals(true, opened > 40);
        EventQueue.invokeAndWait(main[0]::dispose);
    }
}
