/*
 * Internal frame listing every USERS row, inactive ones too, with buttons to add a user, change a
 * password or deactivate a user. Each action writes through Db and then rebuilds the whole table
 * with load(). The target row comes from selectedId, where 0 means nothing is selected.
 */
package app.users.user.ui;

import app.db.Db;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import uistyle.table.style.TableStyle;

/**
 * User manager: the users of the program; add one, change a password, deactivate one.
 */
public class User_List extends JInternalFrame {

    /**
     * The table comes from TableStyle, and the model cast relies on it being a DefaultTableModel.
     */
    final JTable table = TableStyle.table("ID", "User", "Role", "Active");
    final DefaultTableModel model = (DefaultTableModel) table.getModel();

    public User_List() {
        super("User Manager", true, true, true, true);
        JButton add = new JButton("Add User"), password = new JButton("Change Password"), deactivate = new JButton("Deactivate");
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(add);
        buttons.add(password);
        buttons.add(deactivate);
        add(buttons, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add.addActionListener(e -> {
            String name = JOptionPane.showInputDialog(this, "User name");
            // The password is asked for only after a non-blank name; cancelling or leaving either
            // prompt empty adds no one. New users get role USER.
            String pass = name == null || name.trim().isEmpty() ? null : JOptionPane.showInputDialog(this, "Password");
            if (pass != null && !pass.isEmpty()) addUser(name.trim(), pass);
        });
        password.addActionListener(e -> {
            // With no row selected, no prompt appears; an empty or cancelled password changes
            // nothing.
            String pass = selectedId() == 0 ? null : JOptionPane.showInputDialog(this, "New password");
            if (pass != null && !pass.isEmpty()) changePassword(selectedId(), pass);
        });
        deactivate.addActionListener(e -> {
            if (selectedId() != 0) deactivate(selectedId());
        });
        setSize(520, 360);
        load();
    }

    long selectedId() {
        int row = table.getSelectedRow();
        // The cast to Long holds because load() stores the ID column as a Long; 0 stands for no
        // selection.
        return row < 0 ? 0 : (Long) model.getValueAt(row, 0);
    }

    void load() {
        // Clearing first makes each reload show exactly the database rows, and any row selection
        // is lost.
        model.setRowCount(0);
        Db.list("SELECT ID, USER_NAME, USER_ROLE, IS_ACTIVE FROM USERS ORDER BY ID",
                rs -> new Object[]{rs.getLong(1), rs.getString(2), rs.getString(3), rs.getString(4)}).forEach(model::addRow);
    }

    public void addUser(String name, String pass) {
        Db.insert("INSERT INTO USERS (USER_NAME, PASSWORD, USER_ROLE, CREATE_ON) VALUES (?, ?, 'USER', ?)", name, pass, System.currentTimeMillis());
        load();
    }

    public void changePassword(long id, String pass) {
        Db.update("UPDATE USERS SET PASSWORD = ? WHERE ID = ?", pass, id);
        load();
    }

    public void deactivate(long id) {
        // The user stays in the list and shows 'N' in the Active column.
        Db.update("UPDATE USERS SET IS_ACTIVE = 'N' WHERE ID = ?", id);
        load();
    }
}
