/*
 * Filters a table's rows from the text in a field. Each key release in the field reapplies a
 * case-insensitive, literal substring filter across every column.
 */
package uiAction.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.regex.Pattern;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Shows only the table rows with a cell that contains the typed text (case-insensitive).
 */
public class TableRowFilter {

    private final JTable table;

    public TableRowFilter(JTable table) {
        this.table = table;
    }

    public void filterOnKeyPress(JTextField field) {
        field.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                filter(field.getText());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void filter(String text) {
        TableRowSorter<TableModel> sorter;
        // An existing TableRowSorter is reused only while it still sorts the current model. After
        // the model is replaced, a new sorter is installed; otherwise the filter would go to a
        // sorter of the old model.
        if (table.getRowSorter() instanceof TableRowSorter
                && table.getRowSorter().getModel() == table.getModel()) {
            sorter = (TableRowSorter<TableModel>) table.getRowSorter();
        } else {
            sorter = new TableRowSorter<>(table.getModel());
            table.setRowSorter(sorter);
        }
        String t = text.trim();
        // Pattern.quote makes the text literal and (?iu) makes the match case-insensitive over
        // Unicode, so a.b matches only a.b and not axb. Blank or all-space text sets a null
        // filter, which shows every row.
        sorter.setRowFilter(t.isEmpty() ? null : RowFilter.regexFilter("(?iu)" + Pattern.quote(t)));
    }
}
