package app.db.query;

/**
 * Callbacks of the savers.
 */
public interface OnUpdate {

    /** Called after a statement ran, with the number of rows it changed. */
    interface OnExecuteRow {

        void success(int rows);
    }
}
