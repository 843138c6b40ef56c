/*
 * Loads every row of VIEW_PAGE_GROUP_SETUP into a PageGroups object, sorted by job size name and
 * then by print size name.
 */
package px.press.db.conf.pagegroup;

import app.db.Db;

import java.util.ArrayList;

import px.press.db.models.PageGroups;

/**
 * Reads the active page groups with their size names from VIEW_PAGE_GROUP_SETUP.
 */
public class PageGroupsLoader {

    public ArrayList<PageGroups> getAll() {
        // Each row fills the id, both size ids and names, and the pages per sheet held in
        // PAGE_GROUPS.
        return Db.list("SELECT * FROM VIEW_PAGE_GROUP_SETUP ORDER BY JOB_SIZE_NAME, PRINT_SIZE_NAME", rs -> {
            PageGroups pg = new PageGroups();
            pg.setId(rs.getLong("ID"));
            pg.setJobSizeId(rs.getLong("JOB_SIZE_ID"));
            pg.setJobSizeName(rs.getString("JOB_SIZE_NAME"));
            pg.setPrintSizeId(rs.getLong("PRINT_SIZE_ID"));
            pg.setPrintSizeName(rs.getString("PRINT_SIZE_NAME"));
            pg.setPageGroup(rs.getInt("PAGE_GROUPS"));
            return pg;
        });
    }
}
