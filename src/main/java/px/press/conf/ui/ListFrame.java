/*
 * Base window for the master lists: a resizable, closable internal frame with a search bar on top,
 * the styled table in a scroll pane in the centre and a line naming the keys at the bottom.
 * Subclasses add to top and hand table and tfSearch to their helpers.
 */
package px.press.conf.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import uistyle.table.style.TableStyle;

/**
 * A master list window: a read-only table under a search field, with the keys named at the bottom.
 */
public class ListFrame extends JInternalFrame {

    public final JTable table;
    public final JTextField tfSearch = new JTextField(20);
    protected final JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
    protected final JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));

    /**
     * columns become the table headings; width sets the frame width, while the height is always
     * 450.
     */
    protected ListFrame(String title, String keys, int width, Object... columns) {
        super(title, true, true, true, true);
        table = TableStyle.table(columns);
        top.add(new JLabel("Search"));
        top.add(tfSearch);
        bottom.add(new JLabel(keys));
        add(top, BorderLayout.NORTH);
        // The content pane uses BorderLayout, so the scroll pane, added without a constraint,
        // fills the centre.
        add(new JScrollPane(table));
        add(bottom, BorderLayout.SOUTH);
        setSize(width, 450);
    }
}
