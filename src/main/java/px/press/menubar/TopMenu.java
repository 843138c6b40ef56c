/*
 * Assembles the main menu bar: a fixed-width red panel on the left, the eight module menus, and a
 * panel on the right showing the logged-in user's name. Every menu receives the same desktop pane,
 * so the windows they open all land in one place. init runs from the constructor, so the menus,
 * the user label and the key binding all exist once construction returns.
 */
package px.press.menubar;

import conf.Application;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class TopMenu extends JMenuBar {

    JDesktopPane desktopPane;
    /**
     * Gives 10 pixels top and bottom and 20 left and right. The same object is passed to the bar's
     * setMargin call and to each menu's.
     */
    Insets i = new Insets(10, 20, 10, 20);
    JMenu __Masters,
            __Paper,
            __Jobs,
            __Order,
            __Invoice,
            __Ledgers,
            __Accounts,
            Setup;

    public TopMenu(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
    }

    private void init() {
        setMargin(i);
        __Masters = new Menu_Masters(desktopPane);
        __Paper = new Menu_Paper(desktopPane);
        __Jobs = new Menu_Job(desktopPane);
        __Order = new Menu_Order(desktopPane);
        __Invoice = new Menu_Invoice(desktopPane);
        __Ledgers = new Ledgers(desktopPane);
        __Accounts = new Accounts(desktopPane);
        Setup = new Menu_Setup(desktopPane);

        __Masters.setMargin(i);
        __Paper.setMargin(i);
        __Jobs.setMargin(i);
        __Order.setMargin(i);
        __Invoice.setMargin(i);
        __Ledgers.setMargin(i);
        __Accounts.setMargin(i);
        Setup.setMargin(i);

        // The order of these add calls is the left-to-right order on the bar, with the coloured
        // panel first and the user panel last.
        add(getLeftMenuPanel());
        add(__Masters);
        add(__Paper);
        add(__Jobs);
        add(__Order);
        add(__Invoice);
        add(__Ledgers);
        add(__Accounts);
        add(Setup);
        add(getMenuPanel());
        // F10 is the Credit Note accelerator, not the bar's own take-focus key.
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "none");
    }

    private JPanel getMenuPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);

        // Weightx 1.0 with fill BOTH lets the label take the panel's full width, and right
        // alignment then puts the icon and name at its right end. The insets add 5 pixels on the
        // left and 15 on the right, with 5 pixels of internal padding.
        GridBagConstraints gbc = new GridBagConstraints(
                0, 0,
                1, 1,
                1.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 15), 5, 5);

        // The name is read once, when the bar is built, so the label keeps that value for the life
        // of this bar.
        JLabel username = new JLabel(Application.USERNAME);
        username.setFont(new Font("Tahoma", Font.PLAIN, 14));
        username.setHorizontalAlignment(JLabel.RIGHT);
        username.setIcon(new ImageIcon(getClass().getResource("/img/user24.png")));

        panel.add(username, gbc);

        return panel;
    }

    private JPanel getLeftMenuPanel() {
        JPanel panel = new JPanel();
        // getHeight() is read while the constructor is still running, before any layout has sized
        // the bar.
        panel.setSize(new Dimension(50, getHeight()));
        panel.setPreferredSize(new Dimension(50, getHeight()));
        panel.setMinimumSize(new Dimension(50, getHeight()));
        panel.setMaximumSize(new Dimension(50, getHeight()));
        panel.setOpaque(true);
        panel.setBackground(Color.red);
        return panel;
    }
}
