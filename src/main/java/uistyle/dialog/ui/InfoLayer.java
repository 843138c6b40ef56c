package uistyle.dialog.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A message shown over a whole internal frame (on its glass pane) while work runs.
 * With modal true the layer also swallows mouse clicks on the frame.
 */
public class InfoLayer {

    private final JInternalFrame frame;
    private final boolean modal;
    private final JLabel label = new JLabel();
    private JPanel layer;

    public InfoLayer(JInternalFrame frame, boolean modal) {
        this.frame = frame;
        this.modal = modal;
    }

    /** Puts the layer on the frame and shows it with the message. */
    public InfoLayer build(String message) {
        layer = new JPanel(new GridBagLayout()) {
            @Override
            protected void paintComponent(Graphics g) {
                g.setColor(new Color(255, 255, 255, 150));
                g.fillRect(0, 0, getWidth(), getHeight());
            }
        };
        layer.setOpaque(false);
        if (modal) layer.addMouseListener(new MouseAdapter() { });
        label.setOpaque(true);
        label.setBackground(Color.WHITE);
        label.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(10, 20, 10, 20)));
        layer.add(label);
        onEdt(() -> {
            frame.setGlassPane(layer);
            label.setText(message);
            layer.setVisible(true);
        });
        return this;
    }

    public void setMessage(String message) {
        onEdt(() -> {
            label.setText(message);
            if (layer != null) layer.setVisible(true);
        });
    }

    public void hideLayer() {
        onEdt(() -> {
            if (layer != null) layer.setVisible(false);
        });
    }

    private static void onEdt(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) r.run();
        else SwingUtilities.invokeLater(r);
    }
}
