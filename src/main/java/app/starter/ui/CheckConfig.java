/*
 * Shows an undecorated start-up frame (logo above a message and a progress bar) and, once the
 * window opens, runs the start-up checks on a worker thread. Each failed check hands control to
 * one abstract callback on the event thread and stops the run. Success runs loadData on the worker
 * thread and then showGui on the event thread. setMessage and setProgress queue their changes onto
 * the event thread, so the worker thread and subclasses can call them at any time.
 */
package app.starter.ui;

import app.db.Db;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Start-up splash. Once shown it checks, in order: database found, database up to date,
 * company registered, user created; then loads the default data and shows the program.
 */
public abstract class CheckConfig extends JFrame {

    private final JLabel lLogo = new JLabel("", SwingConstants.CENTER);
    private final JLabel lMessage = new JLabel("Starting...");
    private final JProgressBar bar = new JProgressBar(0, 100);

    public CheckConfig() {
        setUndecorated(true);
        JPanel p = new JPanel(new BorderLayout(5, 5));
        p.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        JPanel south = new JPanel(new BorderLayout(5, 5));
        south.add(lMessage, BorderLayout.NORTH);
        south.add(bar, BorderLayout.SOUTH);
        p.add(lLogo, BorderLayout.CENTER);
        p.add(south, BorderLayout.SOUTH);
        setContentPane(p);
        setSize(420, 260);
        setLocationRelativeTo(null);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // setAppName and setLogo run inside this superclass constructor, before any subclass field
        // initialisers, so a subclass must not rely on its own fields here.
        setAppName();
        setLogo();
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                // Starting from windowOpened means the checks begin only after the frame is shown,
                // and the database work stays off the event thread so the splash keeps painting.
                new Thread(CheckConfig.this::runChecks, "start-up checks").start();
            }
        });
    }

    private void runChecks() {
        try {
            setMessage("Looking for the database...");
            if (!Db.exists()) {
                SwingUtilities.invokeLater(this::onDatabaseNotFound);
                return;
            }
            // checkDatabase runs on this worker thread before the company and user queries, so
            // those queries see whatever it changes.
            checkDatabase();
            if (Db.num("SELECT COUNT(*) FROM COMPANY") == 0) {
                SwingUtilities.invokeLater(this::onCompanyNotFound);
                return;
            }
            // Only the first row by ID is used; the code treats null as no user at all.
            String user = Db.one("SELECT USER_NAME FROM VIEW_USERS ORDER BY ID", rs -> rs.getString(1));
            if (user == null) {
                SwingUtilities.invokeLater(this::onUserNotFound);
                return;
            }
            // When login is not in use (any value but exactly "YES"), the first user becomes the
            // current user; otherwise USERNAME is left for the login screen to set.
            if (!"YES".equals(Application.USE_LOGIN)) Application.USERNAME = user;
            loadData();
            SwingUtilities.invokeLater(this::showGui);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            setMessage("Error: " + ex.getMessage());
            SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(this, ex.getMessage()));
        }
    }

    public JLabel getL_SoftLogo() {
        return lLogo;
    }

    public void setProgress(boolean busy) {
        SwingUtilities.invokeLater(() -> bar.setIndeterminate(busy));
    }

    public void setProgress(int value) {
        SwingUtilities.invokeLater(() -> bar.setValue(value));
    }

    public void setMessage(String message) {
        SwingUtilities.invokeLater(() -> lMessage.setText(message));
    }

    public void hideFrame() {
        setVisible(false);
        dispose();
    }

    public abstract void setAppName();

    public abstract void setLogo();

    public abstract void onUserNotFound();

    public abstract void onCompanyNotFound();

    public abstract void onDatabaseNotFound();

    public abstract void checkDatabase();

    public abstract void loadData();

    public abstract void showGui();
}
