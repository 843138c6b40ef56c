/*
 * Builds the "Paper" menu for the main menu bar and wires its clicks to open internal windows on
 * the shared desktop pane. The constructor stores the pane, then init creates, styles and adds the
 * items, then Actions attaches the click handlers. That order matters: listeners can only be
 * attached to items that init has already created. The handlers read the pane when they are
 * clicked.
 */
package px.press.menubar;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import press.job.report.papers.ui.ConsumptionSummary;

import px.press.conf.paper.ui.Paper_Lists;

import uiAction.win.WindowOpener;

public class Menu_Paper extends JMenu {

    // <editor-fold defaultstate="collapsed" desc="Variables">
    JDesktopPane desktopPane;
    JMenuItem ViewPapers,
            PurchasePapers,
            PurchaseByDate,
            PurchaseByParty,
            PaperStock,
            paperConsSummary,
            PaperStockUsageEntry;
// </editor-fold>

    public Menu_Paper(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
        init();
        Actions();
    }

    private void init() {
        // <editor-fold defaultstate="collapsed" desc="Initialize ">
        setText("Paper");
        // One Insets and one Font object are shared by the menu and every item. The Insets give 5
        // pixels of left padding, 10 of right and none top or bottom.
        Insets i = new Insets(0, 5, 0, 10);
        Font f = new Font("Tahoma", Font.PLAIN, 12);
        setFont(f);

        ViewPapers = new JMenuItem("View Papers");
        ViewPapers.setMargin(i);
        ViewPapers.setFont(f);

        PurchasePapers = new JMenuItem("Purchase Paper");
        PurchasePapers.setMargin(i);
        PurchasePapers.setFont(f);

        PurchaseByDate = new JMenuItem("Purchase Paper | View by Date");
        PurchaseByDate.setMargin(i);
        PurchaseByDate.setFont(f);

        paperConsSummary = new JMenuItem("Paper Consumption Summary");
        paperConsSummary.setMargin(i);
        paperConsSummary.setFont(f);

        add(ViewPapers);
        add(PurchasePapers);
        add(PurchaseByDate);
        add(paperConsSummary);
        // </editor-fold> 
    }

    private void Actions() {
        ViewPapers.addActionListener(
                new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Each click builds a new WindowOpener and passes a newly constructed Paper_Lists
                // to OpenDown; no window object is kept between clicks.
                new WindowOpener(desktopPane).OpenDown(new Paper_Lists());
            }
        });
        paperConsSummary.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(desktopPane).OpenDown(new ConsumptionSummary());
            }
        });
    }
}
