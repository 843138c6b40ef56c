package px.press.conf.jobtypes.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.press.conf.jobtypes.utils.JobType__List;

import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

/**
 * Masters > Job Types: the job types with their tax, driven by JobType__List; New (Ctrl+N) adds one.
 */
public class Job_Type_List extends JInternalFrame {

    final JTable table = new JTable(new DefaultTableModel(new Object[]{"ID", "Job Type", "HSN", "Has Print Size", "Has Size",
        "Calculate Qty", "Count Page", "Tax Name", "Total Tax"}, 0) {
        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    });
    final JTextField tfSearch = new JTextField(20);
    final JLabel lTotal = new JLabel();
    final JButton btnNew = new JButton("New");
    final JobType__List h = new JobType__List(this);

    public Job_Type_List() {
        super("Job Types", true, true, true, true);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(tfSearch);
        top.add(btnNew);
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottom.add(new JLabel("Ctrl+N new | Enter edit | Delete | F5 reload    "));
        bottom.add(new JLabel("Total:"));
        bottom.add(lTotal);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table));
        add(bottom, BorderLayout.SOUTH);
        setSize(900, 450);

        h.setUI(tfSearch, table, lTotal);
        h.setActions();
        h.loadAll();
        btnNew.addActionListener(e -> openNew());
        new WinKeysAction(this).setCtrlN(this::openNew);
    }

    private void openNew() {
        new WindowOpener(this).Open(new Add_JobType());
    }
}
