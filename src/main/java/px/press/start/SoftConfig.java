/*
 * Drives the startup check screen. It names the application, shows the logo, checks the database,
 * loads reference data, and then opens either the login screen or the main window, updating the
 * progress bar and status message at each step. When a user, company or database is missing, it
 * opens the matching setup window and hides itself. recheck opens a new SoftConfig frame.
 */
package px.press.start;

import app.starter.ui.CheckConfig;
import app.starter.ui.Company__Register;
import app.starter.ui.NoUserFound;
import app.starter.utils.ConfigRecheck;
import app.utils.places.db.PlaceLoader;

import com.peasx.desktop.print.db.PrintFormat;
import com.peasx.desktop.print.db.PrintPref;

import conf.Application;

import javax.swing.ImageIcon;

import px.press.db.conf.pagegroup.PageGrouping;
import px.press.db.conf.sizes.SizeLoader;
import px.press.dbcheck.CheckDatabase;
import px.press.fyear.FY_New;

public class SoftConfig extends CheckConfig implements ConfigRecheck {

    @Override
    public void setAppName() {
        Application.APP_NAME = "PRESSERP";
    }

    @Override
    public void setLogo() {
        getL_SoftLogo().setIcon(new ImageIcon(getClass().getResource("/px/press/assets/pubapp.png")));
    }

    @Override
    public void onUserNotFound() {
        // Each not-found handler shows its setup window before hiding this frame. The user and
        // company screens receive this object, while FY_New is created without it.
        new NoUserFound(this).setVisible(true);
        hideFrame();
    }

    @Override
    public void onCompanyNotFound() {
        new Company__Register(this).setVisible(true);
        hideFrame();
    }

    @Override
    public void onDatabaseNotFound() {
        new FY_New().setVisible(true);
        hideFrame();
    }

    @Override
    public void recheck() {
        new SoftConfig().setVisible(true);
    }

    @Override
    public void checkDatabase() {
        setProgress(true);
        // Progress moves to 50 before the check and 60 after it, then to 80 in loadData, and to 90
        // and finally 100 in showGui.
        setProgress(50);
        setMessage("Checking database compatibility...");
        CheckDatabase cdb = new CheckDatabase();
        cdb.check();
        setProgress(false);
        setProgress(60);
    }

    @Override
    public void loadData() {
        setProgress(false);
        setMessage("Preparing default data...");
        setProgress(80);
        SizeLoader.loadSizes();
        PageGrouping.loadAll();
        PlaceLoader.loadStateList();
        PrintPref.loadPrintPrefs();
        PrintFormat.loadPrintFormats();
    }

    @Override
    public void showGui() {
        setProgress(false);
        setMessage("Preparing user interface...");
        setProgress(90);
        System.out.println("User Login: " + Application.USE_LOGIN);
        // Only a value exactly three characters long routes through SoftLogin. Any other length,
        // including an empty string, opens MainWin at once, and a null value would throw here.
        if (Application.USE_LOGIN.length() == 3) {
            new SoftLogin().setVisible(true);
        } else {
            new MainWin().setVisible(true);
        }
        setMessage("Loading complete...");
        setProgress(100);
        hideFrame();
    }

}
