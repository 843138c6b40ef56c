/*
 * Paper list frame: Load__Papers gets the table, search field and two labels, sets its actions and
 * loads the rows. A subscription to RxPapers' paper stream reloads the whole list on every saved
 * paper, and it is disposed when the frame closes.
 */
package px.press.conf.paper.ui;

import io.reactivex.rxjava3.disposables.Disposable;

import javax.swing.JLabel;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import px.press.conf.paper.utils.Load__Papers;
import px.press.conf.ui.ListFrame;
import px.press.db.rx.RxPapers;

/**
 * Paper list (Masters > Paper Size and Pricing, Paper > View Papers); Load__Papers does the work.
 * Reloads when a paper is saved.
 */
public class Paper_Lists extends ListFrame {

    final JLabel lTotal = new JLabel();
    final Load__Papers h = new Load__Papers(this);

    public Paper_Lists() {
        super("Paper Size and Pricing", "Ctrl+N new | Enter edit | Delete | F5 reload", 900, "ID", "Paper", "Size", "GSM",
                "Weight", "Kg Price", "Sheets", "Sheet Price", "Ream Price");
        // The Paper column holds the composed paper name (quality, company, size and optionally
        // GSM), so it gets the most room.
        table.getColumnModel().getColumn(1).setPreferredWidth(260);
        JLabel lCount = new JLabel();
        bottom.add(new JLabel("Papers:"));
        bottom.add(lTotal);
        bottom.add(lCount);
        h.setupUI(table);
        h.setupUI(tfSearch, lCount, lTotal);
        h.setActions();
        h.loadAll();

        // The emitted id is ignored; any saved paper triggers a full reload.
        Disposable d = RxPapers.get().getPapers().subscribe(id -> h.loadAll());
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameClosed(InternalFrameEvent e) {
                // Without this the stream would keep the closed frame and its handler alive and
                // keep reloading them on every save.
                d.dispose();
            }
        });
    }
}
