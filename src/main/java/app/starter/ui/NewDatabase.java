/*
 * Asks for a fiscal year name, prefilled from Application.FISCAL_YEAR. Create checks it, stores it
 * in the static field and the settings file, disables the button and runs the abstract
 * createDatabase on a new thread. showProgress is how that thread or a subclass reports back: it
 * queues the message, its colour, the bar state and the button state onto the event thread.
 */
package app.starter.ui;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * Creates the database of a fiscal year: the user names the year, Create makes the database
 * and hands over to createDatabase().
 */
public abstract class NewDatabase extends JFrame {

    private final JTextField tfYear = new JTextField(Application.FISCAL_YEAR);
    private final JLabel lMessage = new JLabel("No database found for this fiscal year.");
    private final JProgressBar bar = new JProgressBar();
    private final JButton btnCreate = new JButton("Create");

    public NewDatabase() {
        super("New fiscal year");
        add(new Form("Fiscal year", tfYear, "", btnCreate), BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout(5, 5));
        south.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        south.add(lMessage, BorderLayout.NORTH);
        south.add(bar, BorderLayout.SOUTH);
        add(south, BorderLayout.SOUTH);
        btnCreate.addActionListener(e -> create());
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        pack();
        setLocationRelativeTo(null);
    }

    private void create() {
        String year = tfYear.getText().trim();
        if (year.isEmpty()) {
            // An empty name is shown in red with the bar idle and the button enabled; nothing is
            // saved.
            showProgress("Enter the fiscal year", false, true);
            return;
        }
        // The static field is set before the file write, so a failed write leaves the new year in
        // memory only.
        Application.FISCAL_YEAR = year;
        try {
            Application.save("FISCAL_YEAR", year);
        } catch (IOException ex) {
            showProgress("Cannot save settings: " + ex.getMessage(), false, true);
            return;
        }
        // The button stays disabled until showProgress is called with busy false, as the error
        // path below does.
        btnCreate.setEnabled(false);
        new Thread(() -> {
            try {
                createDatabase();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
                showProgress(ex.getMessage(), false, true);
            }
        }, "create database").start();
    }

    public void showProgress(String message, boolean busy, boolean error) {
        java.awt.EventQueue.invokeLater(() -> {
            lMessage.setText(message);
            lMessage.setForeground(error ? Color.RED : Color.BLACK);
            bar.setIndeterminate(busy);
            // The button is enabled exactly when the bar is not busy, so every progress update
            // also decides whether Create can be pressed.
            btnCreate.setEnabled(!busy);
        });
    }

    public abstract void createDatabase();
}
