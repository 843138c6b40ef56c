/*
 * Entry point: main queues startup on the Swing event thread. There the system look and feel and a
 * few UIManager defaults are set before the first frame, SoftConfig, is created and shown.
 */
package px.press.start;

import java.awt.Font;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class SoftStart {

    private void setLF() {

        try {
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());

            // These defaults sit inside the try, so if setting the system look and feel throws,
            // they are skipped and the failure is only logged. Startup still continues.
            UIManager.put("OptionPane.background", new ColorUIResource(240, 240, 240));
            UIManager.put("OptionPane.messageFont", new Font("Tahoma", Font.PLAIN, 16));
            UIManager.put("Panel.background", new ColorUIResource(240, 240, 240));
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(SoftStart.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void ShowGui() {
        setLF();
        new SoftConfig().setVisible(true);
    }

    public static void main(String[] args) {
        java.awt.EventQueue.invokeLater(() -> {
            new SoftStart().ShowGui();
        });
    }
}
