package uiAction.win;

/**
 * Work run when a window-level key is pressed.
 */
@FunctionalInterface
public interface OnWinKey {

    void run();
}
