/*
 * Builds a report preview frame from a JTable: the column headers go in as HEADER_n parameters
 * beside a copy of the caller's map, the table's visible rows feed an anonymous JRDataSource, and
 * PrintView.fill turns them into the JasperPrint shown in a JRViewer. A failed fill shows a dialog
 * and puts a text label where the viewer would be.
 */
package printPreview;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

import reports.preview.ui.PrintView;

/**
 * Preview (with print) of a report filled from the shown rows of a JTable: field COLUMN_n is
 * the text of model column n, parameter HEADER_n its header; the map gives the other parameters.
 */
public class Print_JTable extends JInternalFrame {

    public Print_JTable(String title, String jasperPath, Map params, JTable table) {
        super(title, true, true, true, true);
        // Copied so the HEADER_n entries never land in the caller's map.
        Map<String, Object> p = new HashMap<>(params);
        // Headers are keyed by model column index, so columns the user hid or moved still get
        // their HEADER_n.
        for (int c = 0; c < table.getModel().getColumnCount(); c++) {
            p.put("HEADER_" + c, table.getModel().getColumnName(c));
        }
        try {
            print = PrintView.fill(jasperPath, p, rows(table));
            add(new JRViewer(print), BorderLayout.CENTER);
        } catch (JRException | RuntimeException e) {
            JOptionPane.showMessageDialog(null, "Cannot print " + jasperPath + "\n" + e.getMessage());
            add(new JLabel("Cannot print " + jasperPath), BorderLayout.CENTER);
        }
        setSize(900, 600);
    }

    private static JRDataSource rows(JTable table) {
        TableModel m = table.getModel();
        return new JRDataSource() {
            int row = -1;

            public boolean next() {
                // Counts view rows, so rows a filter hides are skipped and the sorted order is
                // kept; getFieldValue maps each row back to the model.
                return ++row < table.getRowCount();
            }

            public Object getFieldValue(JRField field) {
                // The field name must be COLUMN_ followed by a model column index: COLUMN_3 reads
                // column 3, while a name without a number after the prefix throws
                // NumberFormatException.
                int col = Integer.parseInt(field.getName().substring("COLUMN_".length()));
                // A field numbered past the model's last column yields null, which the next line
                // turns into an empty string.
                Object v = col < m.getColumnCount() ? m.getValueAt(table.convertRowIndexToModel(row), col) : null;
                return v == null ? "" : v.toString();
            }
        };
    }

    /**
     * Stays null when the fill failed and the label was shown instead.
     */
    JasperPrint print;
}
