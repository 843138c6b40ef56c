package pressdb.press.conf.process;

import app.db.Db;

import px.press.db.models.ProcessGroup;

/**
 * Writes PROCESS_GROUP rows. Groups made here are never primary; delete is a soft delete.
 */
public class ProcessGroups_Save {

    public long insert(ProcessGroup g) {
        return Db.insert("INSERT INTO PROCESS_GROUP (P_ID, GROUP_NAME, UNIT, IS_PRIMARY, WIN, IS_ACTIVE) VALUES (?, ?, ?, 'N', ?, 'Y')",
                g.getpId(), g.getGroupName(), g.getUnit(), g.getWin());
    }

    public boolean update(ProcessGroup g) {
        return Db.update("UPDATE PROCESS_GROUP SET P_ID = ?, GROUP_NAME = ?, UNIT = ?, WIN = ? WHERE ID = ?",
                g.getpId(), g.getGroupName(), g.getUnit(), g.getWin(), g.getId()) > 0;
    }

    /** Changes only the unit and win, which primary groups allow too. */
    public boolean updateUnitWin(long id, String unit, int win) {
        return Db.update("UPDATE PROCESS_GROUP SET UNIT = ?, WIN = ? WHERE ID = ?", unit, win, id) > 0;
    }

    public boolean Delete(long id) {
        return Db.update("UPDATE PROCESS_GROUP SET IS_ACTIVE = 'N' WHERE ID = ?", id) > 0;
    }
}
