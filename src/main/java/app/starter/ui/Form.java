/*
 * Lays its arguments out in order in a two-column grid, so labels and components must alternate; a
 * String becomes a JLabel and any other argument is added as a component.
 */
package app.starter.ui;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A two-column panel of labelled fields, shared by the small set-up forms.
 */
public class Form extends JPanel {

    public Form(Object... labelsAndFields) {
        super(new GridLayout(0, 2, 5, 5));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        for (Object o : labelsAndFields) {
            // Text fields without a column count get 18 so pack() gives them a usable width; a
            // non-String argument that is not a JComponent makes the cast throw
            // ClassCastException.
            if (o instanceof JTextField && ((JTextField) o).getColumns() == 0) ((JTextField) o).setColumns(18);
            add(o instanceof String ? new JLabel((String) o) : (JComponent) o);
        }
    }
}
