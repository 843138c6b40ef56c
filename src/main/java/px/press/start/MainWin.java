/*
 * Supplies the press application's versions of the MainWindow hooks: the window title, the soft
 * logo image, and a TopMenu menu bar built on this window's desktop pane.
 */
package px.press.start;

import app.starter.ui.MainWindow;

import javax.swing.ImageIcon;

import px.press.menubar.TopMenu;

public class MainWin extends MainWindow {

    @Override
    public void addActions() {
    }

    @Override
    public void setWindowTitle() {
        setTitle("PressERP | 22.06.02 | A management information system for Printing Press");
    }

    @Override
    public void setMenuItems() {
        // Passing getDesktopPane() here ties every menu's windows to this frame's pane.
        TopMenu menu = new TopMenu(getDesktopPane());
        setJMenuBar(menu);
    }

    @Override
    public void setSoftLogo() {
        getL_SoftLogo().setIcon(new ImageIcon(getClass().getResource("/px/press/assets/pubapp.png")));
    }

    @Override
    public void dbUpgrade() {

    }

    @Override
    public void openKbMenu() {

    }

    @Override
    public void appStarted() {

    }

}
