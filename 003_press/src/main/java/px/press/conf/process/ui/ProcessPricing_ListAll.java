package px.press.conf.process.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.press.conf.process.utils.List__Of__AllPricing;

/**
 * Masters > Process Pricings: the prices of every process group, driven by List__Of__AllPricing.
 */
public class ProcessPricing_ListAll extends JInternalFrame {

    final JTable table = new JTable(new DefaultTableModel(new Object[]{"ID", "Process", "Group", "Size", "Unit", "Make Ready", "Price", "Win"}, 0) {
        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    });
    final JTextField tfSearch = new JTextField(20);
    final List__Of__AllPricing h = new List__Of__AllPricing(this);

    public ProcessPricing_ListAll() {
        super("Process Pricings", true, true, true, true);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(tfSearch);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table));
        add(new JLabel(" Enter edit | Delete | F5 reload (new prices: Process Groups, key P)"), BorderLayout.SOUTH);
        setSize(850, 450);

        h.setupUI(table, tfSearch);
        h.setActions();
        h.loadPricing();
    }
}
