/*
 * Checks that the XLS export writes only the rows the table's sorter still shows, and only the
 * chosen columns under the given headers. The test builds a three-row model and filters it down to
 * two rows. It then writes a temporary file, disposes the exporter, and reads the file back with
 * POI to check the header and data cells.
 */
package app.utils.files;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

public class Table_XLSExportTest {

    @Test
    public void exportsTheChosenColumnsOfTheShownRows() throws Exception {
        DefaultTableModel model = new DefaultTableModel(new Object[]{"ID", "DATE", "VCH NO", "AMOUNT"}, 0);
        model.addRow(new Object[]{"1", "01-04-2024", "FY1/1", "100.00"});
        model.addRow(new Object[]{"2", "02-04-2024", "FY1/2", "250.50"});
        model.addRow(new Object[]{"3", "03-04-2024", "FY1/3", "999.00"});
        JTable table = new JTable(model);
        TableRowSorter<DefaultTableModel> sorter = new TableRowSorter<>(model);
        // The regex on column 2 matches "FY1/1" and "FY1/2" but not "FY1/3", so the view holds two
        // of the three model rows.
        sorter.setRowFilter(RowFilter.regexFilter("FY1/[12]", 2));
        table.setRowSorter(sorter);
        File file = File.createTempFile("export", ".xls");
        file.deleteOnExit();

        // Headers and model column indexes pair by position: "VCH NO" goes with column 2 and
        // "AMOUNT" with column 3, landing in sheet columns 0 and 1.
        Table_XLSExport exp = new Table_XLSExport(table, new String[]{"VCH NO", "AMOUNT"}, new int[]{2, 3});
        exp.write(file);
        exp.dispose();

        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(file))) {
            Sheet s = wb.getSheetAt(0);
            // getLastRowNum is zero-based, so 2 means the header row plus two data rows; exporting
            // the filtered-out row would make it 3.
            assertEquals(2, s.getLastRowNum());
            assertEquals("AMOUNT", s.getRow(0).getCell(1).getStringCellValue());
            assertEquals("FY1/1", s.getRow(1).getCell(0).getStringCellValue());
            assertEquals("100.00", s.getRow(1).getCell(1).getStringCellValue());
            assertEquals("FY1/2", s.getRow(2).getCell(0).getStringCellValue());
            assertEquals("250.50", s.getRow(2).getCell(1).getStringCellValue());
        }
    }
}
