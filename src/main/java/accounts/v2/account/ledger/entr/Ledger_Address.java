/*
 * Loads one ledger's ADDRESS_BOOK row into a grid of text fields and writes it back on Save.
 * COLUMNS, LABELS and fields are parallel arrays read with the same index, so they must keep the
 * same length and order. The same COLUMNS order builds the SELECT, the UPDATE and the INSERT, and
 * the order of their parameters.
 */
package accounts.v2.account.ledger.entr;

import accounts.db.ledger.LedgerLoader;

import app.db.Db;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits the ADDRESS_BOOK row of a ledger (adds one if the ledger has none).
 */
public class Ledger_Address extends JInternalFrame {

    /**
     * This order fixes both the result-set index each value is read from and the placeholder order
     * used in save.
     */
    static final String[] COLUMNS = {"CONTACT_PERSON", "ADDRESS", "AREA", "LOCALITY", "CITY", "STATE", "ZIP",
        "PHONE_NO", "EMAIL", "GSTN", "PAN_IT_NO"};
    static final String[] LABELS = {"Contact person", "Address", "Area", "Locality", "City", "State", "Zip",
        "Phone no", "Email", "GSTN", "PAN"};

    long ledgerId;
    JTextField[] fields = new JTextField[COLUMNS.length];
    JLabel l_msg = new JLabel(" ");

    public Ledger_Address(long ledgerId) {
        // The title needs the ledger name, so the ledger is looked up before the frame is built.
        super("Address : " + new LedgerLoader().getLedger(ledgerId).getLedgerName(), true, true, false, false);
        this.ledgerId = ledgerId;
        JPanel form = new JPanel(new GridLayout(0, 2, 6, 4));
        String[] values = Db.one("SELECT " + String.join(", ", COLUMNS) + " FROM ADDRESS_BOOK WHERE LEDGER_ID = ?", rs -> {
            String[] v = new String[COLUMNS.length];
            for (int i = 0; i < v.length; i++) {
                // JDBC columns are 1-based, so COLUMNS[i] is read at position i + 1.
                v[i] = rs.getString(i + 1);
            }
            return v;
        }, ledgerId);
        for (int i = 0; i < COLUMNS.length; i++) {
            // If no address row was returned (values is null) or a column is null, the field
            // starts empty.
            fields[i] = new JTextField(values == null || values[i] == null ? "" : values[i], 28);
            form.add(new JLabel(LABELS[i]));
            form.add(fields[i]);
        }
        JButton save = new JButton("Save");
        save.addActionListener(e -> save());
        add(form, BorderLayout.CENTER);
        JPanel south = new JPanel();
        south.add(save);
        south.add(l_msg);
        add(south, BorderLayout.SOUTH);
        setSize(480, 400);
    }

    void save() {
        // Holds one slot per column plus the ledger id in the last slot. That id fills the WHERE
        // of the UPDATE and the final LEDGER_ID of the INSERT, so one array serves both
        // statements.
        Object[] params = new Object[COLUMNS.length + 1];
        for (int i = 0; i < COLUMNS.length; i++) {
            params[i] = fields[i].getText().trim();
        }
        params[COLUMNS.length] = ledgerId;
        // With columns A, B and C, the join gives "A = ?, B = ?, C", and the appended " = ?"
        // completes it to "A = ?, B = ?, C = ?".
        int rows = Db.update("UPDATE ADDRESS_BOOK SET " + String.join(" = ?, ", COLUMNS) + " = ? WHERE LEDGER_ID = ?", params);
        // An update that touches no row means the ledger has no address row yet, so one is
        // inserted. The repeat gives eleven "?, " plus a final "?" for LEDGER_ID, which matches
        // the twelve params.
        if (rows == 0) {
            Db.update("INSERT INTO ADDRESS_BOOK (" + String.join(", ", COLUMNS) + ", LEDGER_ID) VALUES ("
                    + "?, ".repeat(COLUMNS.length) + "?)", params);
        }
        l_msg.setText("Saved.");
    }
}
