/*
 * Maps a pair of print-size and job-size ids to a page-group count, using the list in
 * AppStatics.PAGE_GROUP that loadAll fills. Both getNum overloads scan that list for the first
 * exact pair and fall back to 1, so pairs that aren't set up print one page per group.
 * setPageGroup changes an existing pair both in memory and in PAGE_GROUP_SETUP, and hands a new
 * pair to PageGroup_Save.
 */
package px.press.db.conf.pagegroup;

import app.db.Db;
import app.utils.xtra.KeyValue;

import javax.swing.JComboBox;

import px.press.db.models.AppStatics;
import px.press.db.models.PageGroups;

public class PageGrouping {

    public static void loadAll() {
        AppStatics.PAGE_GROUP = new PageGroupsLoader().getAll();
    }

    /**
     * Both combo boxes must have a KeyValue item selected; their long values are the ids compared
     * in the scan.
     */
    public static int getNum(JComboBox cboxPSize, JComboBox cboxJSize) {
        KeyValue print = (KeyValue) cboxPSize.getSelectedItem();
        KeyValue job = (KeyValue) cboxJSize.getSelectedItem();
        long pSize = print.getLong(), jSize = job.getLong();
        for (PageGroups group : AppStatics.PAGE_GROUP) {
            if (group.getPrintSizeId() == pSize && group.getJobSizeId() == jSize) {
                return group.getPageGroup();
            }
        }
        return 1;
    }

    public static int getNum(long pSize, long jSize) {
        for (PageGroups group : AppStatics.PAGE_GROUP) {
            if (group.getPrintSizeId() == pSize && group.getJobSizeId() == jSize) {
                return group.getPageGroup();
            }
        }
        return 1;
    }

    /**
     * An existing pair is updated in the list and the database and moved to the front. Only a new
     * pair is passed to the async save, and it is not added to the list here.
     */
    public static void setPageGroup(long pSize, long jSize, int up) {
        int index = -1;
        for (int i = 0; i < AppStatics.PAGE_GROUP.size(); i++) {
            PageGroups group = AppStatics.PAGE_GROUP.get(i);
            if (group.getPrintSizeId() == pSize && group.getJobSizeId() == jSize) {
                group.setPageGroup(up);
                // The update only touches active rows for the pair, so an inactive row with the
                // same sizes keeps its old count.
                Db.update("UPDATE PAGE_GROUP_SETUP SET PAGE_GROUPS = ? WHERE JOB_SIZE_ID = ? AND PRINT_SIZE_ID = ? AND IS_ACTIVE = 'Y'",
                        up, jSize, pSize);
                // Moving the changed entry to the front puts it first in every later scan; the
                // loop breaks at once because the list has just been reordered.
                AppStatics.PAGE_GROUP.remove(i);
                AppStatics.PAGE_GROUP.add(0, group);
                index = i;
                break;
            }
        }

        if (index == -1) {
            PageGroups pg = new PageGroups();
            pg.setPrintSizeId(pSize);
            pg.setJobSizeId(jSize);
            pg.setPageGroup(up);
            new PageGroup_Save().saveAsync(pg);
        }
    }
}
