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

import px.press.conf.process.utils.List__Of__Pricing;

/**
 * The prices of one process group, driven by List__Of__Pricing.
 */
public class ProcessPricing_List extends JInternalFrame {

    final JTable table = new JTable(new DefaultTableModel(new Object[]{"ID", "Process", "Size", "Make Ready", "Price", "Win"}, 0) {
        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    });
    final JTextField tfSearch = new JTextField(15);
    final JLabel lGroup = new JLabel();
    final JLabel lUnit = new JLabel();
    final List__Of__Pricing h = new List__Of__Pricing(this);

    public ProcessPricing_List(long groupId) {
        super("Process Pricing", true, true, true, true);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
        top.add(lGroup);
        top.add(lUnit);
        top.add(new JLabel("Search"));
        top.add(tfSearch);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table));
        add(new JLabel(" Ctrl+N new | Enter edit | Delete | F5 reload"), BorderLayout.SOUTH);
        setSize(750, 400);

        h.setupUI(table, tfSearch);
        h.loadGroupDetail(groupId, lGroup, lUnit);
        h.setActions(groupId);
        h.loadPricing(groupId);
    }
}
