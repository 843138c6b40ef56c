/*
 * Internal frame that holds a save file chooser; on approve it adds .xls if needed, calls write
 * and reports the result. write builds an HSSF workbook with the header texts in row 0 and then
 * one row per table row in view order. Each view row is mapped to its model row, and the model
 * columns listed in columns are read from it. Position i of header and position i of columns both
 * fill sheet column i.
 */
package app.utils.files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.TableModel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Asks for a file and writes the headers and the given model columns of the shown table rows
 * to an .xls sheet.
 */
public class Table_XLSExport extends JInternalFrame {

    public Table_XLSExport(JTable table, String[] header, int[] columns) {
        super("Export to Excel", true, true, true, true);
        // The table, header texts and column indexes are kept for write, which reads them each
        // time it runs.
        this.table = table;
        this.header = header;
        this.columns = columns;

        JFileChooser chooser = new JFileChooser();
        chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        chooser.setFileFilter(new FileNameExtensionFilter("Excel 97 (*.xls)", "xls"));
        chooser.addActionListener(e -> {
            // Any other chooser action, such as cancel, falls through to dispose and closes the
            // frame.
            if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
                File f = chooser.getSelectedFile();
                // The check ignores case: "report" becomes "report.xls", while "A.XLS" is kept.
                if (!f.getName().toLowerCase().endsWith(".xls")) {
                    f = new File(f.getPath() + ".xls");
                }
                try {
                    write(f);
                    JOptionPane.showMessageDialog(this, "Exported to " + f.getPath());
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, "Export failed: " + ex.getMessage());
                    // After a failed write the frame stays open so the user can choose another
                    // file.
                    return;
                }
            }
            dispose();
        });
        add(chooser);
        pack();
    }

    public void write(File file) throws IOException {
        TableModel m = table.getModel();
        // Try-with-resources closes both the workbook and the stream even when writing fails; an
        // existing file is overwritten.
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = wb.createSheet("Sheet1");
            Row head = sheet.createRow(0);
            for (int i = 0; i < header.length; i++) {
                head.createCell(i).setCellValue(header[i]);
            }
            for (int r = 0; r < table.getRowCount(); r++) {
                Row row = sheet.createRow(r + 1);
                for (int i = 0; i < columns.length; i++) {
                    // An index past the model's last column gives an empty cell instead of an
                    // exception: columns {0, 5} on a 4-column model leave the second cell blank.
                    Object v = columns[i] < m.getColumnCount() ? m.getValueAt(table.convertRowIndexToModel(r), columns[i]) : null;
                    // Numbers become numeric cells holding a double; anything else is written as
                    // text, and null as "".
                    if (v instanceof Number) {
                        row.createCell(i).setCellValue(((Number) v).doubleValue());
                    } else {
                        row.createCell(i).setCellValue(v == null ? "" : v.toString());
                    }
                }
            }
            wb.write(out);
        }
    }

    JTable table;
    String[] header;
    int[] columns;
}
