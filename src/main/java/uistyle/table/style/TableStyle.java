package uistyle.table.style;

import java.awt.Component;
import java.awt.Font;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Look of a table (header, alignment, hidden and sized columns) and typed reads of its cells.
 * Rows and columns are view indexes, as JTable.getValueAt takes them.
 */
public class TableStyle {

    public static final int CELL_ALIGN_RIGHT = SwingConstants.RIGHT;
    public static final int CELL_ALIGN_CENTER = SwingConstants.CENTER;

    private final JTable table;

    public TableStyle(JTable table) {
        this.table = table;
    }

    /** A table whose cells the user cannot edit (the windows write them through the model). */
    public static JTable table(Object... columns) {
        return new JTable(new DefaultTableModel(columns, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
    }

    public void changeHeader() {
        JTableHeader header = table.getTableHeader();
        header.setFont(header.getFont().deriveFont(Font.BOLD));
        header.setReorderingAllowed(false);
        table.setRowHeight(24);
    }

    public void cellAlign(int col, int align) {
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(align);
        table.getColumnModel().getColumn(col).setCellRenderer(renderer);
    }

    /** Hides the column at width 0; it stays in the table, so its cells can still be read. */
    public void HideColumn(int col) {
        TableColumn c = table.getColumnModel().getColumn(col);
        c.setMinWidth(0);
        c.setMaxWidth(0);
        c.setPreferredWidth(0);
        c.setWidth(0);
        c.setResizable(false);
    }

    /** Sets each visible column's width to its widest header or cell text. */
    public void autoResize() {
        for (int col = 0; col < table.getColumnCount(); col++) {
            TableColumn c = table.getColumnModel().getColumn(col);
            if (c.getMaxWidth() == 0) continue;
            Component h = table.getTableHeader().getDefaultRenderer()
                    .getTableCellRendererComponent(table, c.getHeaderValue(), false, false, -1, col);
            int width = h.getPreferredSize().width;
            for (int row = 0; row < table.getRowCount(); row++) {
                Component cell = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
                width = Math.max(width, cell.getPreferredSize().width);
            }
            c.setPreferredWidth(width + 12);
        }
    }

    public void ClearRows() {
        ((DefaultTableModel) table.getModel()).setRowCount(0);
    }

    public void clearRows() {
        ClearRows();
    }

    /** Removes the view row's group: the model rows from it on that hold its column 0 value. */
    public void removeRowGroup(int row) {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        int m = table.convertRowIndexToModel(row);
        Object id = model.getValueAt(m, 0);
        while (m < model.getRowCount() && id.equals(model.getValueAt(m, 0))) model.removeRow(m);
    }

    /** The cell's text; "" for a null cell. */
    public String getString(int row, int col) {
        Object v = table.getValueAt(row, col);
        return v == null ? "" : v.toString();
    }

    public long getLong(int row, int col) {
        return getBigDecimal(row, col).longValue();
    }

    public double getDouble(int row, int col) {
        return getBigDecimal(row, col).doubleValue();
    }

    /** The cell's number, commas ignored; 0 for a blank or null cell. */
    public BigDecimal getBigDecimal(int row, int col) {
        String s = getString(row, col).replace(",", "").trim();
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }
}
