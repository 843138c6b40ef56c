package px.press.conf.paper.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.press.conf.paper.utils.Utils__Paper_Type_List;

/**
 * Paper qualities list, opened beside the quality combo of Paper_Setup; Utils__Paper_Type_List
 * does the work.
 */
public class PaperType_List extends JInternalFrame {

    public PaperType_List() {
        super("Paper Qualities", true, true, true, true);
        table = new JTable(new DefaultTableModel(new Object[]{"ID", "Sl No", "Quality"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        JTextField tf = new JTextField(20);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(tf);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(new JLabel(" Ctrl+N new · Enter edit"), BorderLayout.SOUTH);
        setSize(380, 420);

        Utils__Paper_Type_List h = new Utils__Paper_Type_List(this);
        h.setTable(table);
        h.setUI(tf);
        h.setActions();
        h.setObserver();
        h.loadAll();
    }

    final JTable table;
}
