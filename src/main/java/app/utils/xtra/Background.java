package app.utils.xtra;

import java.awt.Component;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.swing.JOptionPane;

/**
 * The end of a background load, read in its done(): a failed load is shown to the user.
 */
public class Background {

    /** True when the task threw; its message is then shown over the parent. */
    public static boolean failed(Future<?> task, Component parent) {
        try {
            task.get();
            return false;
        } catch (InterruptedException | ExecutionException ex) {
            JOptionPane.showMessageDialog(parent, ex.getMessage());
            return true;
        }
    }
}
