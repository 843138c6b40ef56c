/*
 * Shows an internal frame that loads five settings through Application.read. Missing settings fall
 * back to Application's defaults, except GSM, which has none. When Save is pressed, each setting
 * is written back with its own Application.save call. Flags are stored as the strings YES or NO,
 * and text fields are trimmed.
 */
package app.starter.ui;

import conf.Application;

import java.awt.BorderLayout;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Application setup: the settings of info/Config.properties that the program reads.
 */
public class App_Setup extends JInternalFrame {

    final JCheckBox cbLogin = new JCheckBox("Ask for login at start");
    final JCheckBox cbGsm = new JCheckBox("Paper name carries its GSM");
    final JTextField tfDateFormat = new JTextField(), tfDbFolder = new JTextField(), tfUpdateUrl = new JTextField();
    final JLabel lMessage = new JLabel(" ");

    public App_Setup() {
        super("Application Setup", true, true, true, true);
        Properties p = Application.read();
        // Only the exact text YES ticks a box; any other stored value, lowercase yes included,
        // leaves it clear.
        cbLogin.setSelected("YES".equals(p.getProperty("USE_LOGIN", Application.USE_LOGIN)));
        cbGsm.setSelected("YES".equals(p.getProperty("GSM")));
        tfDateFormat.setText(p.getProperty("DATE_FORMAT", Application.DATE_FORMAT));
        tfDbFolder.setText(p.getProperty("DB_FOLDER", Application.DB_FOLDER));
        tfUpdateUrl.setText(p.getProperty("UPDATE_URL", Application.UPDATE_URL));
        JButton save = new JButton("Save");
        save.addActionListener(e -> save());
        add(new Form("", cbLogin, "", cbGsm, "Date format", tfDateFormat, "Database folder", tfDbFolder,
                "Update address", tfUpdateUrl, lMessage, save), BorderLayout.CENTER);
        pack();
    }

    void save() {
        try {
            // An IOException skips the remaining save calls, and the label shows its message.
            Application.save("USE_LOGIN", cbLogin.isSelected() ? "YES" : "NO");
            Application.save("GSM", cbGsm.isSelected() ? "YES" : "NO");
            Application.save("DATE_FORMAT", tfDateFormat.getText().trim());
            Application.save("DB_FOLDER", tfDbFolder.getText().trim());
            Application.save("UPDATE_URL", tfUpdateUrl.getText().trim());
            // Only a message: nothing here applies the new values to the running program.
            lMessage.setText("Saved; the settings count from the next start");
        } catch (IOException ex) {
            lMessage.setText("Cannot save: " + ex.getMessage());
        }
    }
}
