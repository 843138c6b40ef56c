/*
 * Writes PROCESS_PRICING rows from ProcessPricing objects. insert adds an active row and returns
 * its new id, update rewrites one row by id, and delete only sets IS_ACTIVE to 'N'.
 */
package px.press.db.conf.process;

import app.db.Db;

import px.press.db.models.ProcessPricing;

/**
 * Writes PROCESS_PRICING rows; delete is a soft delete.
 */
public class ProcessPricing_Save {

    public long insert(ProcessPricing p) {
        return Db.insert("INSERT INTO PROCESS_PRICING (P_ID, PROCESS_NAME, SIZE_ID, SIZE_NAME, MR_VALUE, MR_PRICE, PER_UNIT, PRICE, IS_ACTIVE) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, 'Y')",
                p.getpId(), p.getProcessName(), p.getSizeId(), p.getSizeName(),
                p.getMakeReadyValue(), p.getMakeReadyPrice(), p.getUnitValue(), p.getPrice());
    }

    /**
     * P_ID is not in the SET list, so a price stays in the group it was inserted with. Returns the
     * number of rows changed, 0 when the id matches none.
     */
    public int update(ProcessPricing p) {
        return Db.update("UPDATE PROCESS_PRICING SET PROCESS_NAME = ?, SIZE_ID = ?, SIZE_NAME = ?, MR_VALUE = ?, MR_PRICE = ?, PER_UNIT = ?, PRICE = ? WHERE ID = ?",
                p.getProcessName(), p.getSizeId(), p.getSizeName(),
                p.getMakeReadyValue(), p.getMakeReadyPrice(), p.getUnitValue(), p.getPrice(), p.getId());
    }

    /**
     * Returns the number of rows changed; the row stays in the table.
     */
    public int delete(long id) {
        return Db.update("UPDATE PROCESS_PRICING SET IS_ACTIVE = 'N' WHERE ID = ?", id);
    }
}
