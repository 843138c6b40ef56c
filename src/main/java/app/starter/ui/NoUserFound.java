/*
 * Creates the first user, with role ADMIN, from a name and a password typed twice. It then calls
 * the given ConfigRecheck and closes; closing the window instead exits the program.
 */
package app.starter.ui;

import app.db.Db;
import app.starter.utils.ConfigRecheck;

import java.awt.BorderLayout;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Creates the first user of the program, then runs the start-up checks again.
 */
public class NoUserFound extends JFrame {

    private final JTextField tfUser = new JTextField();
    private final JPasswordField tfPass = new JPasswordField(), tfConfirm = new JPasswordField();

    public NoUserFound(ConfigRecheck recheck) {
        super("Create the first user");
        JButton save = new JButton("Save");
        add(new Form("User name", tfUser, "Password", tfPass, "Confirm password", tfConfirm, "", save), BorderLayout.CENTER);
        save.addActionListener(e -> {
            String user = tfUser.getText().trim();
            // The trimmed name must be non-empty, and the password must be non-empty and equal in
            // both fields character by character, so "abc" and "abc " do not match.
            if (user.isEmpty() || tfPass.getPassword().length == 0 || !Arrays.equals(tfPass.getPassword(), tfConfirm.getPassword())) {
                JOptionPane.showMessageDialog(this, "Enter a user name and the same password twice");
                return;
            }
            // The password is stored in the PASSWORD column as typed, and CREATE_ON is epoch
            // milliseconds.
            Db.insert("INSERT INTO USERS (USER_NAME, PASSWORD, USER_ROLE, CREATE_ON) VALUES (?, ?, 'ADMIN', ?)",
                    user, new String(tfPass.getPassword()), System.currentTimeMillis());
            // recheck runs before dispose, so the start-up checks run again with the new user
            // already inserted.
            recheck.recheck();
            dispose();
        });
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(380, 180);
        setLocationRelativeTo(null);
    }
}
