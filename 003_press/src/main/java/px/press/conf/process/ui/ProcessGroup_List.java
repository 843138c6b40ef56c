package px.press.conf.process.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;

import px.press.conf.process.utils.List__Of__Processes;
import px.press.conf.ui.EntryForm;
import px.press.conf.ui.ListFrame;

/**
 * Masters > Process Groups: the process groups, driven by List__Of__Processes.
 */
public class ProcessGroup_List extends ListFrame {

    final JLabel lCount = new JLabel();
    final JLabel lTotal = new JLabel();
    final List__Of__Processes h = new List__Of__Processes(this);

    public ProcessGroup_List() {
        super("Process Groups", "Ctrl+N new | Enter edit | U unit | P prices | Delete | F5 reload", 700,
                "ID", "Group", "Parent Group", "Unit", "Is Primary");
        bottom.add(lCount);
        bottom.add(new JLabel("Total:"));
        bottom.add(lTotal);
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
        EntryForm.whenSaved(this, h::loadAll);
    }
}
