/*
 * Collects company details through a Form and, on Save, inserts one COMPANY row, calls the given
 * ConfigRecheck and closes. Only the name is required, and CREATE_ON is stored as epoch
 * milliseconds.
 */
package app.starter.ui;

import app.db.Db;
import app.starter.utils.ConfigRecheck;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Registers the company that owns the program, then runs the start-up checks again.
 */
public class Company__Register extends JFrame {

    private final JTextField tfName = new JTextField(), tfAddress = new JTextField(), tfCity = new JTextField(),
            tfState = new JTextField(), tfZip = new JTextField(), tfPhone = new JTextField(),
            tfEmail = new JTextField(), tfGstn = new JTextField();

    public Company__Register(ConfigRecheck recheck) {
        super("Register your company");
        JButton save = new JButton("Save");
        add(new Form("Company name", tfName, "Address", tfAddress, "City", tfCity, "State", tfState,
                "ZIP", tfZip, "Phone", tfPhone, "Email", tfEmail, "GSTN", tfGstn, "", save), BorderLayout.CENTER);
        save.addActionListener(e -> {
            // A blank name is refused with a dialog; the name is stored trimmed, while the other
            // fields keep their whitespace as typed.
            if (tfName.getText().trim().isEmpty()) {
                JOptionPane.showMessageDialog(this, "Enter the company name");
                return;
            }
            Db.insert("INSERT INTO COMPANY (COMPANY_NAME, ADDRESS, CITY, STATE, ZIP, PHONE_NO, EMAIL, GSTN, CREATE_ON) "
                    + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", tfName.getText().trim(), tfAddress.getText(), tfCity.getText(),
                    tfState.getText(), tfZip.getText(), tfPhone.getText(), tfEmail.getText(), tfGstn.getText(),
                    System.currentTimeMillis());
            // recheck runs before dispose, so the start-up checks run again with the new row
            // already inserted.
            recheck.recheck();
            dispose();
        });
        // Closing this window without saving ends the whole program rather than returning to the
        // checks.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        pack();
        setLocationRelativeTo(null);
    }
}
