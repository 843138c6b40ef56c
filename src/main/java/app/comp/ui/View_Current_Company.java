/*
 * Builds an internal frame that shows each company field as a plain label, reading
 * CompanyData.getCompany once at construction, so later changes to the company appear only in a
 * newly opened frame.
 */
package app.comp.ui;

import app.comp.db.Company;
import app.comp.db.CompanyData;
import app.starter.ui.Form;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;

/**
 * Shows the registered company.
 */
public class View_Current_Company extends JInternalFrame {

    public View_Current_Company() {
        super("Company Detail", true, true, true, true);
        // Never null: with no active company row, every label simply shows an empty string.
        Company c = CompanyData.getCompany();
        add(new Form("Company name", new JLabel(c.getCompanyName()), "Address", new JLabel(c.getAddress()),
                "City", new JLabel(c.getCity()), "State", new JLabel(c.getState()), "ZIP", new JLabel(c.getZip()),
                "Phone", new JLabel(c.getPhoneNo()), "Email", new JLabel(c.getEmail()), "GSTN", new JLabel(c.getGstn())),
                BorderLayout.CENTER);
        pack();
    }
}
