/*
 * Opens each window of the Setup menu on a database reset by TestDb.fresh before every test. Each
 * window is driven through the Ui helpers, which find components by type and index, or buttons by
 * their text. Each window is checked by its effect: label texts, the properties file, login
 * results, files on disk or table rows.
 */
package app.starter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.comp.ui.View_Current_Company;
import app.db.Db;
import app.users.user.ui.User_List;
import conf.Application;
import dev.lconsole.ui.DbConsole;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import px.press.sync.ui.BackupData;
import px.press.sync.ui.DownloadUpdate;
import testutil.TestDb;
import testutil.Ui;

/**
 * The Setup menu's windows, each doing its work on a fresh database.
 */
public class SetupWindowsTest {

    @Before
    public void setUp() {
        TestDb.fresh();
    }

    private static List<String> labels(java.awt.Container c) {
        // Collects the text of every JLabel that Ui.all finds inside the container.
        return Ui.all(c, JLabel.class).stream().map(JLabel::getText).collect(Collectors.toList());
    }

    @Test
    public void companyIsShownAsRegistered() {
        // The inserted name and city must appear among the window's label texts.
        Db.insert("INSERT INTO COMPANY (COMPANY_NAME, CITY) VALUES (?, ?)", "Star Press", "Kochi");
        List<String> shown = labels(new View_Current_Company());
        assertTrue(shown.contains("Star Press"));
        assertTrue(shown.contains("Kochi"));
    }

    @Test
    public void settingIsSavedAndReadBack() throws Exception {
        // Settings are written to a temp copy of info/Config.properties. CONFIG_FILE points at the
        // copy and is restored in finally, so later tests read the usual path.
        File cfg = File.createTempFile("Config", ".properties");
        Files.copy(new File("info/Config.properties").toPath(), cfg.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        String old = Application.CONFIG_FILE;
        Application.CONFIG_FILE = cfg.getPath();
        try {
            App_Setup setup = new App_Setup();
            Ui.get(setup, JCheckBox.class, 0).setSelected(false);
            Ui.get(setup, JTextField.class, 0).setText("yyyy-MM-dd");
            Ui.click(setup, "Save");
            // Unchecking the first check box writes USE_LOGIN as NO, and the first text field sets
            // DATE_FORMAT; GSM, left alone, still reads YES.
            assertEquals("NO", Application.read().getProperty("USE_LOGIN"));
            assertEquals("yyyy-MM-dd", Application.read().getProperty("DATE_FORMAT"));
            assertEquals("YES", Application.read().getProperty("GSM"));
        } finally {
            Application.CONFIG_FILE = old;
        }
    }

    private static boolean canLogin(String user, String password) {
        // Both overrides have empty bodies, so login() gives its answer without the logo or
        // success steps running.
        User__AppLogin login = new User__AppLogin() {
            @Override
            public void setSoftLogo() {
            }

            @Override
            public void onLoginSuccess() {
            }
        };
        return login.login(user, password);
    }

    @Test
    public void addedUserLogsInAndDeactivatedUserCannot() {
        User_List users = new User_List();
        users.addUser("anna", "secret");
        assertTrue(canLogin("anna", "secret"));
        assertFalse(canLogin("anna", "wrong"));
        // The id is read from the first cell of the window's user table after the add.
        long id = (Long) Ui.get(users, JTable.class, 0).getValueAt(0, 0);
        users.changePassword(id, "new");
        assertTrue(canLogin("anna", "new"));
        // After deactivation, even the current password no longer logs in.
        users.deactivate(id);
        assertFalse(canLogin("anna", "new"));
    }

    @Test
    public void backupFolderIsMadeAndListed() throws Exception {
        BackupData backup = new BackupData();
        File folder = Files.createTempDirectory("backup").toFile();
        Ui.get(backup, JTextField.class, 0).setText(folder.getPath());
        Ui.click(backup, "Backup Now");
        File[] made = folder.listFiles();
        // One backup folder is made inside the chosen folder, holding the database's
        // service.properties, and the window's list shows that one backup.
        assertEquals(1, made.length);
        assertTrue(new File(made[0], "PRESSERP_FY1/service.properties").exists());
        assertEquals(1, Ui.get(backup, JList.class, 0).getModel().getSize());
    }

    @Test
    public void updateIsFetchedFromTheStandIn() throws Exception {
        File served = File.createTempFile("update", ".zip");
        Files.writeString(served.toPath(), "new version");
        int port = 18765;
        // A second JVM runs stubs/UpdateServer.java as a single-file source program, serving the
        // temp file on the given port.
        Process server = new ProcessBuilder("java", "stubs/UpdateServer.java", served.getPath(), "" + port).start();
        try {
            // Blocks on the first line the server prints, so the download starts only after that
            // output.
            new java.io.BufferedReader(new java.io.InputStreamReader(server.getInputStream())).readLine();
            DownloadUpdate update = new DownloadUpdate();
            Ui.get(update, JTextField.class, 0).setText("http://localhost:" + port + "/press-update.zip");
            // The download is saved as update/press-update.zip and must hold the served text.
            update.download();
            assertEquals("new version", Files.readString(new File("update/press-update.zip").toPath()));
        } finally {
            server.destroy();
            // The process is stopped, and the file is deleted before its folder, since File.delete
            // removes a directory only when it is empty.
            new File("update/press-update.zip").delete();
            new File("update").delete();
        }
    }

    @Test
    public void consoleShowsRowsOrTheError() {
        DbConsole console = new DbConsole();
        Ui.get(console, JTextArea.class, 0).setText("SELECT GROUP_NAME FROM LEDGER_GROUP WHERE ID = 1");
        Ui.click(console, "Run");
        // A valid query fills the result table with one row, while an invalid one leaves a label
        // starting with Error.
        assertEquals(1, Ui.get(console, JTable.class, 0).getRowCount());
        Ui.get(console, JTextArea.class, 0).setText("SELECT NOTHING FROM NOWHERE");
        Ui.click(console, "Run");
        assertTrue(labels(console).stream().anyMatch(s -> s.startsWith("Error")));
    }
}
