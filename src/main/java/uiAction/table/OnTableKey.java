package uiAction.table;

/**
 * Work run when a key is pressed on a table.
 */
@FunctionalInterface
public interface OnTableKey {

    void run();
}
