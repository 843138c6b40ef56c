package px.press.conf.process.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.press.conf.process.utils.List__Of__Processes;

/**
 * Masters > Process Groups: the process groups, driven by List__Of__Processes.
 */
public class ProcessGroup_List extends JInternalFrame {

    final JTable table = new JTable(new DefaultTableModel(new Object[]{"ID", "Group", "Parent Group", "Unit", "Is Primary"}, 0) {
        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    });
    final JTextField tfSearch = new JTextField(20);
    final JLabel lCount = new JLabel();
    final JLabel lTotal = new JLabel();
    final List__Of__Processes h = new List__Of__Processes(this);

    public ProcessGroup_List() {
        super("Process Groups", true, true, true, true);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(tfSearch);
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottom.add(new JLabel("Ctrl+N new | Enter edit | U unit | P prices | Delete | F5 reload    "));
        bottom.add(lCount);
        bottom.add(new JLabel("Total:"));
        bottom.add(lTotal);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table));
        add(bottom, BorderLayout.SOUTH);
        setSize(700, 450);

        h.setupUI(table);
        h.setupUI(tfSearch, lCount, lTotal);
        h.setActions();
        h.loadAll();
        tfSearch.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                h.loadSearch();
            }
        });
    }
}
