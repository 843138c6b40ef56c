/*
 * Builds the Invoice menu with Tahoma 12-point items that have 5-pixel left and 10-pixel right
 * margins. The date-wise item opens an Invoice_Datewise window in the shared desktop pane through
 * WindowOpener.
 */
package px.press.menubar;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import press.job.report.invoice.ui.Invoice_Datewise;

import uiAction.win.WindowOpener;

/**
 * Menu for the Invoice reports.
 */
public class Menu_Invoice extends JMenu
{
    JDesktopPane desktopPane;

    JMenuItem Invoice_Datewise;
    JMenuItem Invoice_Datewise_Detail;
    JMenuItem Invoice_Partywise;
        
    public Menu_Invoice(JDesktopPane desktopPane) 
    {
        this.desktopPane = desktopPane;
        
        init();
        Actions();
    }

    private void init() 
    {
        this.setText("Invoice");
        // Insets are ordered top, left, bottom, right, so only horizontal padding is added around
        // each item's text.
        Insets i = new Insets(0,5,0,10);
        
        Font f = new Font("Tahoma",Font.PLAIN,12);
        this.setFont(f);
        Invoice_Datewise = new JMenuItem("View Invoices | by Date");
        Invoice_Partywise = new JMenuItem("View Invoices | by party");
        
        Invoice_Datewise.setMargin(i);
        Invoice_Partywise.setMargin(i);

        Invoice_Datewise.setFont(f);
        Invoice_Partywise.setFont(f);
                
        add(Invoice_Datewise);
        add(Invoice_Partywise);
    }

    private void Actions() 
    {
        Invoice_Datewise.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // Inside new, Invoice_Datewise names the imported window class and not the menu
                // item field of the same name, because a class instance creation expression
                // expects a type.
                new WindowOpener(desktopPane).OpenDown(new Invoice_Datewise());
            }
        });
    }
}
