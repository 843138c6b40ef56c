package px.press.db.conf.pagegroup;

import app.db.Db;

import px.press.db.models.AppStatics;
import px.press.db.models.PageGroups;

/**
 * Stores and removes page groups, keeping AppStatics.PAGE_GROUP in step.
 */
public class PageGroup_Save {

    /** Puts the group at the front of the shared list at once and writes it on a worker thread. */
    public void saveAsync(PageGroups pg) {
        AppStatics.PAGE_GROUP.add(0, pg);
        new Thread(() -> save(pg), "PageGroup_Save").start();
    }

    void save(PageGroups pg) {
        pg.setId(Db.insert("INSERT INTO PAGE_GROUP_SETUP (JOB_SIZE_ID, PRINT_SIZE_ID, PAGE_GROUPS) VALUES (?, ?, ?)",
                pg.getJobSizeId(), pg.getPrintSizeId(), pg.getPageGroup()));
    }

    /** Marks the group inactive and drops it from the shared list. */
    public boolean delete(long id) {
        boolean done = Db.update("UPDATE PAGE_GROUP_SETUP SET IS_ACTIVE = 'N' WHERE ID = ?", id) > 0;
        AppStatics.PAGE_GROUP.removeIf(pg -> pg.getId() == id);
        return done;
    }
}
