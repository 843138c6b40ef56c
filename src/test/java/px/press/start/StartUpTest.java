/*
 * Walks a first start on an empty database folder with a temporary config copy: fiscal year,
 * company, first user, login, then the main window. Each screen is awaited with Ui.waitFor and
 * driven on the event thread. A second SoftStart must then reach the login with none of the
 * first-run screens.
 */
package px.press.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.db.Db;
import app.starter.ui.Company__Register;
import app.starter.ui.NoUserFound;
import conf.Application;

import java.awt.EventQueue;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.Test;

import px.press.fyear.FY_New;
import testutil.Ui;

/**
 * The first run from an empty database folder, through every start-up screen, then a second
 * start that goes straight to the login.
 */
public class StartUpTest {

    /**
     * Returns the first showing frame of the type, or null, which waitFor treats as not ready.
     */
    static <T extends Frame> T showing(Class<T> type) {
        for (Frame f : Frame.getFrames()) {
            if (type.isInstance(f) && f.isShowing()) return type.cast(f);
        }
        return null;
    }

    static void onEdt(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    @Test
    public void firstRunReachesEachScreenThenTheMainWindow() throws Exception {
        File cfg = File.createTempFile("Config", ".properties");
        // The config is copied so the run writes settings to a temporary file, not to
        // info/Config.properties.
        Files.copy(new File("info/Config.properties").toPath(), cfg.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Application.CONFIG_FILE = cfg.getPath();
        Application.DB_FOLDER = Files.createTempDirectory("startup").toString();
        Application.USE_LOGIN = "YES";
        // Closes the open connection so the next use opens the database in the new folder.
        Db.close();

        // Started without waiting, so this thread can poll for each screen as it appears.
        EventQueue.invokeLater(() -> new SoftStart().ShowGui());
        FY_New fy = Ui.waitFor(() -> showing(FY_New.class), 60);
        onEdt(() -> Ui.click(fy, "Create"));

        Company__Register company = Ui.waitFor(() -> showing(Company__Register.class), 600);
        onEdt(() -> {
            Ui.get(company, JTextField.class, 0).setText("Star Press");
            Ui.click(company, "Save");
        });

        NoUserFound noUser = Ui.waitFor(() -> showing(NoUserFound.class), 120);
        onEdt(() -> {
            Ui.get(noUser, JTextField.class, 0).setText("admin");
            Ui.get(noUser, JPasswordField.class, 0).setText("pass");
            Ui.get(noUser, JPasswordField.class, 1).setText("pass");
            Ui.click(noUser, "Save");
        });

        SoftLogin login = Ui.waitFor(() -> showing(SoftLogin.class), 120);
        onEdt(() -> {
            Ui.get(login, JTextField.class, 0).setText("admin");
            // A wrong password leaves the login window showing.
            Ui.get(login, JPasswordField.class, 0).setText("wrong");
            Ui.click(login, "Login");
        });
        assertTrue(login.isShowing());
        onEdt(() -> {
            Ui.get(login, JPasswordField.class, 0).setText("pass");
            Ui.click(login, "Login");
        });

        MainWin main = Ui.waitFor(() -> showing(MainWin.class), 120);
        // Ui.all also finds submenus, so only menus whose parent is the bar itself are counted.
        assertEquals(8, Ui.all(main.getJMenuBar(), JMenu.class).stream().filter(m -> m.getParent() == main.getJMenuBar()).count());
        assertTrue(Ui.all(main.getJMenuBar(), JLabel.class).stream().anyMatch(l -> "admin".equals(l.getText())));
        // The fiscal year made on the first screen is saved in the config copy.
        assertEquals("FY1", Application.read().getProperty("FISCAL_YEAR"));
        onEdt(main::dispose);

        EventQueue.invokeLater(() -> new SoftStart().ShowGui());
        Ui.waitFor(() -> showing(SoftLogin.class), 120);
        // Only showing frames count, so a hidden first-run window does not fail these checks.
        assertNull(showing(FY_New.class));
        assertNull(showing(Company__Register.class));
        assertNull(showing(NoUserFound.class));
    }
}
