/*
 * Builds the "Setup" menu of administrative and maintenance items and wires clicks to open the
 * matching internal windows on the shared desktop pane. The constructor keeps the pane, init
 * creates and adds the items, and Actions then registers listeners on those same item objects, so
 * init must come first. Two opening helpers are used: WindowOpen receives the pane on each call,
 * while WindowOpener is given the pane when it is constructed.
 */
package px.press.menubar;

import app.comp.ui.View_Current_Company;
import app.starter.ui.App_Setup;
import app.users.user.ui.User_List;

import dev.lconsole.ui.DbConsole;

import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import px.press.sync.ui.BackupData;
import px.press.sync.ui.DownloadUpdate;

import uiAction.win.WindowOpener;

public class Menu_Setup extends JMenu {

    // <editor-fold defaultstate="collapsed" desc="Variables">
    JDesktopPane desktopPane;
    JMenuItem companyView,
            ApplicationSetup,
            AppPreference,
            FiscalYear,
            UserManager,
            Backup,
            updateCheck,
            developer;
// </editor-fold>

    public Menu_Setup(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        Actions();
    }

    private void init() {
        // <editor-fold defaultstate="collapsed" desc="Initialize ">
        setText("Setup");

        // Unlike the Paper menu, these items keep the look and feel's default font and margin.
        companyView = new JMenuItem("View Company Detail");

        ApplicationSetup = new JMenuItem("Application Setup");
        UserManager = new JMenuItem("User Manager");
        AppPreference = new JMenuItem("Preferences");
        Backup = new JMenuItem("Backup Manager");
        updateCheck = new JMenuItem("Download Update");
        FiscalYear = new JMenuItem("Change Fiscal Year");
        developer = new JMenuItem("Developer Console");

        // The add order below is the order shown in the menu, which differs from the order in
        // which the items were created above.
        add(companyView);
        add(ApplicationSetup);
        add(AppPreference);
        add(FiscalYear);
        add(UserManager);
        add(Backup);
        add(updateCheck);
        add(developer);

        // </editor-fold> 
    }

    private void Actions() {
        ApplicationSetup.addActionListener(
                new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // App_Setup and User_List are opened through WindowOpen.openDown, which takes the
                // pane as an argument, unlike the lambda handlers further down.
                new WindowOpen().openDown(new App_Setup(), desktopPane);

            }
        });

        UserManager.addActionListener(
                new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                new WindowOpen().openDown(new User_List(), desktopPane);
            }
        }
        );

        FiscalYear.addActionListener(
                new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        }
        );

        // Each lambda builds a new target window object on every click and hands it to a
        // WindowOpener bound to this menu's pane.
        companyView.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new View_Current_Company());
        });

        developer.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new DbConsole());
        });

        updateCheck.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new DownloadUpdate());
        });

        Backup.addActionListener(e -> {
            new WindowOpener(desktopPane).OpenDown(new BackupData());
        });
    }
}
