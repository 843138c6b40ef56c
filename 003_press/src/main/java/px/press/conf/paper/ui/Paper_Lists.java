package px.press.conf.paper.ui;

import io.reactivex.rxjava3.disposables.Disposable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;

import px.press.conf.paper.utils.Load__Papers;
import px.press.db.rx.RxPapers;

/**
 * Paper list (Masters > Paper Size and Pricing, Paper > View Papers); Load__Papers does the work.
 * Reloads when a paper is saved.
 */
public class Paper_Lists extends JInternalFrame {

    public Paper_Lists() {
        super("Paper Size and Pricing", true, true, true, true);
        table = new JTable(new DefaultTableModel(new Object[]{"ID", "Paper", "Size", "GSM", "Weight",
            "Kg Price", "Sheets", "Sheet Price", "Ream Price"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.getColumnModel().getColumn(1).setPreferredWidth(260);
        tf = new JTextField(24);
        JLabel lCount = new JLabel();

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(tf);
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 12, 4));
        bottom.add(new JLabel("Papers:"));
        bottom.add(lTotal);
        bottom.add(lCount);
        bottom.add(new JLabel("Ctrl+N new · Enter edit · Delete remove · F5 reload"));
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
        setSize(900, 480);

        h = new Load__Papers(this);
        h.setupUI(table);
        h.setupUI(tf, lCount, lTotal);
        h.setActions();
        h.loadAll();

        Disposable d = RxPapers.get().getPapers().subscribe(id -> h.loadAll());
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameClosed(InternalFrameEvent e) {
                d.dispose();
            }
        });
    }

    final JTable table;
    final JTextField tf;
    final JLabel lTotal = new JLabel();
    final Load__Papers h;
}
