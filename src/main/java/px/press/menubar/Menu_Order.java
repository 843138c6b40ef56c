/*
 * Builds the Orders menu of quotation items, styled like the other press menus with a Tahoma
 * 12-point font and 5 and 10 pixel side margins. New Quotation and the date-wise quotation list
 * each open a new window in the desktop pane through WindowOpener.
 */
package px.press.menubar;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import press.job.entr.ui.Quotation_Entry;
import press.job.report.quotes.ui.Quotes_Datewise;

import uiAction.win.WindowOpener;

public class Menu_Order extends JMenu
{
    JDesktopPane desktopPane;

    JMenuItem Quotation_Entry;
    JMenuItem Quotation_Datewise;
    JMenuItem Quotation_Datewise_Detail;
    JMenuItem Quotation_Partywise;
        
    /**
     * Stores the pane first, then init creates the four items and Actions attaches the handlers;
     * calling Actions before init would fail on null item fields.
     */
    public Menu_Order(JDesktopPane desktopPane) 
    {
        this.desktopPane = desktopPane;
        
        init();
        Actions();
    }

    private void init() 
    {
        this.setText("Orders");
        Insets i = new Insets(0,5,0,10);
        
        Font f = new Font("Tahoma",Font.PLAIN,12);
        this.setFont(f);
        // Labels use a vertical bar to separate the view from its grouping, matching the Jobs and
        // Invoice menus.
        Quotation_Entry = new JMenuItem("New Quotation");
        Quotation_Datewise = new JMenuItem("View Quotation | by Date");
        Quotation_Datewise_Detail = new JMenuItem("View Quotation | Detailed by Date");
        Quotation_Partywise = new JMenuItem("View Quotation | by party");
        
        Quotation_Entry.setMargin(i);
        Quotation_Datewise.setMargin(i);
        Quotation_Datewise_Detail.setMargin(i);
        Quotation_Partywise.setMargin(i);

        Quotation_Entry.setFont(f);
        Quotation_Datewise.setFont(f);
        Quotation_Datewise_Detail.setFont(f);
        Quotation_Partywise.setFont(f);
        
        add(Quotation_Entry);
        add(Quotation_Datewise);
        add(Quotation_Datewise_Detail);
        add(Quotation_Partywise);
    }

    private void Actions() 
    {
        Quotation_Entry.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // A fresh Quotation_Entry is built on each click; after new, the name resolves to
                // the imported class rather than to the item field of the same name.
                new WindowOpener(desktopPane).OpenDown(new Quotation_Entry());
            }
        });
        
        Quotation_Datewise.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                new WindowOpener(desktopPane).OpenDown(new Quotes_Datewise());
            }
        });
    }
}
