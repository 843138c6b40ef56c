package px.press.conf.size.ui;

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

import px.press.conf.size.util.Page__GroupList;

/**
 * Masters > Page Group: the pages per print sheet of each job size / print size pair, driven by
 * Page__GroupList. Pairs are set in the job entry.
 */
public class Page_GroupList extends JInternalFrame {

    final JTable table = new JTable(new DefaultTableModel(new Object[]{"ID", "Job Size", "Print Size", "Page Group"}, 0) {
        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    });
    final JTextField tfSearch = new JTextField(20);
    final Page__GroupList h = new Page__GroupList(this);

    public Page_GroupList() {
        super("Page Groups", true, true, true, true);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(tfSearch);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table));
        add(new JLabel(" Delete removes a page group"), BorderLayout.SOUTH);
        setSize(550, 400);

        h.setupUI(table);
        h.setKeys(tfSearch);
        h.loadAll();
        tfSearch.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                h.loadSearch(tfSearch.getText().toUpperCase());
            }
        });
    }
}
