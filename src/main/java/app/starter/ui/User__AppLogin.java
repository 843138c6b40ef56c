/*
 * Login frame where the Login button, Enter on the default button or Enter in the password field
 * calls login with the trimmed name and the password. A matching row in VIEW_USERS sets USERNAME,
 * records a USER_LOGIN row with the user's ID, calls onLoginSuccess and closes the frame.
 * Otherwise the message label shows the error and the frame stays open.
 */
package app.starter.ui;

import app.db.Db;

import conf.Application;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Login screen: checks the name and password against the active users.
 */
public abstract class User__AppLogin extends JFrame {

    private final JLabel lLogo = new JLabel("", SwingConstants.CENTER);
    private final JLabel lMessage = new JLabel(" ");
    private final JTextField tfUser = new JTextField();
    private final JPasswordField tfPass = new JPasswordField();

    public User__AppLogin() {
        super("Login");
        JButton login = new JButton("Login");
        add(lLogo, BorderLayout.NORTH);
        // lMessage fills the left cell of the last grid row, beside the Login button.
        add(new Form("User name", tfUser, "Password", tfPass, lMessage, login), BorderLayout.CENTER);
        login.addActionListener(e -> login(tfUser.getText().trim(), new String(tfPass.getPassword())));
        tfPass.addActionListener(e -> login(tfUser.getText().trim(), new String(tfPass.getPassword())));
        getRootPane().setDefaultButton(login);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // setSoftLogo runs inside this superclass constructor, before subclass fields are set, and
        // before pack, so the logo's size counts in the frame size.
        setSoftLogo();
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Returns true only when a matching user was found and the login was recorded.
     */
    boolean login(String user, String password) {
        Long id = Db.one("SELECT ID FROM VIEW_USERS WHERE USER_NAME = ? AND PASSWORD = ?", rs -> rs.getLong(1), user, password);
        if (id == null) {
            lMessage.setText("Wrong user name or password");
            return false;
        }
        // USERNAME is set before the insert and the callback, so onLoginSuccess already sees the
        // logged-in name.
        Application.USERNAME = user;
        Db.insert("INSERT INTO USER_LOGIN (USER_ID, USER_NAME, LOGIN_ON) VALUES (?, ?, ?)", id, user, System.currentTimeMillis());
        onLoginSuccess();
        dispose();
        return true;
    }

    public JLabel getL_SoftLogo() {
        return lLogo;
    }

    public abstract void setSoftLogo();

    public abstract void onLoginSuccess();
}
