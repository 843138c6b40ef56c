/*
 * Builds a maximised frame whose content is a JDesktopPane, with the logo label kept centred as
 * the pane resizes. The constructor calls the abstract hooks in a fixed order (title, logo, menu
 * items, actions, dbUpgrade), then binds F1, maximises the frame and calls appStarted last. Every
 * hook runs inside this superclass constructor, before subclass field initialisers.
 */
package app.starter.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.KeyStroke;

/**
 * The main window: a desktop pane that every window of the program opens on, with the logo in
 * its middle. F1 opens the keyboard menu.
 */
public abstract class MainWindow extends JFrame {

    private final JDesktopPane desktopPane = new JDesktopPane();
    private final JLabel lLogo = new JLabel();

    public MainWindow() {
        // FRAME_CONTENT_LAYER lies below the layer internal frames use by default, so opened
        // windows draw over the logo.
        desktopPane.add(lLogo, JLayeredPane.FRAME_CONTENT_LAYER);
        desktopPane.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                // Centring uses the preferred size: a 1200 by 760 pane with a 200 by 100 logo puts
                // the logo at (500, 330). It moves again only on the next resize.
                Dimension d = lLogo.getPreferredSize();
                lLogo.setBounds((desktopPane.getWidth() - d.width) / 2, (desktopPane.getHeight() - d.height) / 2, d.width, d.height);
            }
        });
        // Ctrl+F7 to Ctrl+F10 are the Accounts menu's view keys, not the desktop's move, resize,
        // minimize and maximize.
        for (int key = KeyEvent.VK_F7; key <= KeyEvent.VK_F10; key++) {
            // Only the ancestor-of-focused-component map is changed, so these bindings apply while
            // focus is inside the desktop pane.
            desktopPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                    .put(KeyStroke.getKeyStroke(key, KeyEvent.CTRL_DOWN_MASK), "none");
        }
        add(desktopPane, BorderLayout.CENTER);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(1200, 760);
        setWindowTitle();
        setSoftLogo();
        setMenuItems();
        addActions();
        dbUpgrade();
        // WHEN_IN_FOCUSED_WINDOW on the root pane makes F1 work wherever focus is within this
        // frame.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "KB_MENU");
        getRootPane().getActionMap().put("KB_MENU", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                openKbMenu();
            }
        });
        // The frame opens maximised; the 1200 by 760 size set earlier is the size it returns to
        // when restored.
        setExtendedState(MAXIMIZED_BOTH);
        setLocationRelativeTo(null);
        // appStarted runs after all hooks and key bindings are in place; this constructor does not
        // make the frame visible.
        appStarted();
    }

    public JDesktopPane getDesktopPane() {
        return desktopPane;
    }

    public JLabel getL_SoftLogo() {
        return lLogo;
    }

    public abstract void setWindowTitle();

    public abstract void setMenuItems();

    public abstract void setSoftLogo();

    public abstract void addActions();

    public abstract void dbUpgrade();

    public abstract void openKbMenu();

    public abstract void appStarted();
}
