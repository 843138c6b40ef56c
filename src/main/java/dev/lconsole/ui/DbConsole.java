/*
 * Runs the SQL text typed in the area when Run is pressed and shows the outcome in the frame.
 * run() empties the shared table model first; a query then builds fresh columns from its labels
 * and one row per record, a non-query reports its update count, and an SQLException shows its
 * message in the bottom label.
 */
package dev.lconsole.ui;

import app.db.Db;

import java.awt.BorderLayout;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

/**
 * Developer console: runs one SQL statement on the database and shows the rows, the update
 * count or the error.
 */
public class DbConsole extends JInternalFrame {

    final JTextArea taSql = new JTextArea(5, 60);
    final DefaultTableModel model = new DefaultTableModel();
    final JLabel lResult = new JLabel(" ");

    public DbConsole() {
        super("Developer Console", true, true, true, true);
        JButton run = new JButton("Run");
        JPanel top = new JPanel(new BorderLayout());
        top.add(new JScrollPane(taSql), BorderLayout.CENTER);
        top.add(run, BorderLayout.EAST);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        add(lResult, BorderLayout.SOUTH);
        run.addActionListener(e -> run());
        setSize(800, 500);
    }

    void run() {
        // Clearing happens before execution, so a failing statement leaves an empty table instead
        // of the previous query's rows.
        model.setRowCount(0);
        model.setColumnCount(0);
        try (Statement st = Db.get().createStatement()) {
            // execute returns true only when the first result is a result set; trim drops
            // surrounding whitespace from the typed text.
            if (st.execute(taSql.getText().trim())) {
                try (ResultSet rs = st.getResultSet()) {
                    ResultSetMetaData md = rs.getMetaData();
                    // JDBC columns are 1-based, so labels are read from 1 to the column count;
                    // getColumnLabel gives a column's AS alias when it has one.
                    for (int i = 1; i <= md.getColumnCount(); i++) model.addColumn(md.getColumnLabel(i));
                    while (rs.next()) {
                        Object[] row = new Object[md.getColumnCount()];
                        // Array index i maps to JDBC column i + 1, so row[0] holds column 1.
                        for (int i = 0; i < row.length; i++) row[i] = rs.getObject(i + 1);
                        model.addRow(row);
                    }
                }
                lResult.setText(model.getRowCount() + " rows");
            } else {
                lResult.setText(st.getUpdateCount() + " rows changed");
            }
        } catch (SQLException ex) {
            lResult.setText("Error: " + ex.getMessage());
        }
    }
}
