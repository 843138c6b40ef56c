package px.press.conf.size.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.press.conf.size.util.Load__Sizes;

/**
 * Masters > Sizes: the list of sizes, driven by Load__Sizes.
 */
public class Load_Sizes extends JInternalFrame {

    final JTable table = new JTable(new DefaultTableModel(new Object[]{"ID", "Size Name", "Formal Name", "Dimension"}, 0) {
        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    });
    final JTextField tfSearch = new JTextField(20);
    final Load__Sizes h = new Load__Sizes(this);

    public Load_Sizes() {
        super("Sizes", true, true, true, true);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(tfSearch);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table));
        add(new JLabel(" Ctrl+N new | Enter edit | Delete | Ctrl+F6 reload"), BorderLayout.SOUTH);
        setSize(650, 450);

        h.setupUI(table);
        h.setupUI(tfSearch);
        h.setupActions();
        h.loadAllSizes();
    }
}
