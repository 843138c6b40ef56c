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

import px.press.conf.paper.utils.Utils__Paper_Company_List;

/**
 * Paper companies list, opened beside the company combo of Paper_Setup; Utils__Paper_Company_List
 * does the work.
 */
public class PaperCompany_List extends JInternalFrame {

    public PaperCompany_List() {
        super("Paper Companies", true, true, true, true);
        table = new JTable(new DefaultTableModel(new Object[]{"ID", "Sl No", "Company"}, 0) {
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

        Utils__Paper_Company_List h = new Utils__Paper_Company_List(this);
        h.setTable(table);
        h.setUI(tf);
        h.setActions();
        h.setObserver();
        h.loadAll();
    }

    final JTable table;
}
