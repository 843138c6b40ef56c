/*
 * Checks that TableStyle reads its JTable's cells as numbers, with an empty string and null both
 * reading as zero.
 */
package uistyle.table.style;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TableStyleTest {

    @Test
    public void numberReadsTreatBlankAndNullAsZeroAndIgnoreCommas() {
        DefaultTableModel model = new DefaultTableModel(new Object[]{"A", "B", "C"}, 0);
        model.addRow(new Object[]{"", null, "1,250.50"});
        TableStyle ts = new TableStyle(new JTable(model));

        assertEquals(0L, ts.getLong(0, 0));
        assertEquals(0.0, ts.getDouble(0, 1), 0);
        // The comma is dropped, and because BigDecimal.equals also compares scale, the result must
        // keep both decimal places of 1250.50.
        assertEquals(new BigDecimal("1250.50"), ts.getBigDecimal(0, 2));
    }
}
