/*
 * Singleton change hub: reloadTypes and reloadCompanies read the full list on the calling thread
 * and then post it to subscribers, while paperSaved posts only the saved id. Each emission is
 * queued with SwingUtilities.invokeLater, so subscribers receive it after the event that is
 * running now has finished.
 */
package px.press.db.rx;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import px.press.db.conf.paper.PaperCompanies;
import px.press.db.conf.paper.PaperTypeDb;
import px.press.db.models.PaperCompany;
import px.press.db.models.PaperTypes;

/**
 * Tells open windows that paper qualities, companies or papers changed. Lists are emitted on the
 * event thread, because subscribers redraw tables and combos.
 */
public class RxPapers {

    private static final RxPapers INSTANCE = new RxPapers();

    /**
     * PublishSubject keeps no last value, so a window that subscribes after a reload sees nothing
     * until the next one and has to load its first list itself.
     */
    private final PublishSubject<ArrayList<PaperTypes>> types = PublishSubject.create();
    private final PublishSubject<ArrayList<PaperCompany>> companies = PublishSubject.create();
    private final PublishSubject<Long> papers = PublishSubject.create();

    public static RxPapers get() {
        return INSTANCE;
    }

    public Observable<ArrayList<PaperTypes>> getPaperTypes() {
        return types;
    }

    public Observable<ArrayList<PaperCompany>> getPaperCompanies() {
        return companies;
    }

    /**
     * Emits the id of each paper saved.
     */
    public Observable<Long> getPapers() {
        return papers;
    }

    public void reloadTypes() {
        // The query runs on the calling thread before the hand-off, so a caller on the event
        // thread waits while it runs.
        ArrayList<PaperTypes> list = new PaperTypeDb().getAll();
        SwingUtilities.invokeLater(() -> types.onNext(list));
    }

    public void reloadCompanies() {
        ArrayList<PaperCompany> list = new PaperCompanies().getAll();
        SwingUtilities.invokeLater(() -> companies.onNext(list));
    }

    public void paperSaved(long id) {
        SwingUtilities.invokeLater(() -> papers.onNext(id));
    }
}
