/*
 * Builds the Masters menu of reference-data screens: sizes, process groups, process pricing, page
 * groups, job types, paper, and statutory settings. The constructor keeps the desktop pane,
 * creates and adds the seven items, then registers a listener on each one. Each listener
 * constructs its list window at click time and opens it in that pane. Six items use
 * WindowOpen.openDown(window, pane), while paper goes through WindowOpener(pane).OpenDown.
 */
package px.press.menubar;

import accounts.ui.statutory.Statutory_List;

import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import px.press.conf.jobtypes.ui.Job_Type_List;
import px.press.conf.paper.ui.Paper_Lists;
import px.press.conf.process.ui.ProcessGroup_List;
import px.press.conf.process.ui.ProcessPricing_ListAll;
import px.press.conf.size.ui.Load_Sizes;
import px.press.conf.size.ui.Page_GroupList;

import uiAction.win.WindowOpener;

public class Menu_Masters extends JMenu
{
    /**
     * Target pane for every master window; it is assigned before init and Actions run, and the
     * listeners read it on each click.
     */
    JDesktopPane desktopPane;

    JMenuItem Size;
    JMenuItem Process_Groups;
    JMenuItem Process_Pricing;
    JMenuItem PageGroup;
    JMenuItem JobTypes;
    JMenuItem Paper;
    JMenuItem Statutory;
    
    public Menu_Masters(JDesktopPane desktopPane) 
    {
        this.desktopPane = desktopPane;
        
        // init must precede Actions, because the listeners are attached to item fields that stay
        // null until init assigns them.
        init();
        Actions();
    }

    private void init() 
    {
        this.setText("Masters");

        Size = new JMenuItem("Sizes");
        Process_Groups = new JMenuItem("Process Groups");
        Process_Pricing = new JMenuItem("Process Pricings");
        PageGroup = new JMenuItem("Page Group");
        JobTypes = new JMenuItem("Job Types");
        Paper = new JMenuItem("Paper Size and Pricing");
        Statutory = new JMenuItem("Statutory");
                        
        // Menu order follows these add calls; this menu has no separators or accelerators, and its
        // labels keep the default menu font.
        add(Size);
        add(Process_Groups);
        add(Process_Pricing);
        add(PageGroup);
        add(JobTypes);
        add(Paper);
        add(Statutory);
    }

    private void Actions() 
    {
        Size.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              Load_Sizes ls = new Load_Sizes();
              WindowOpen win = new WindowOpen();
              win.openDown(ls, desktopPane);
            }
        });

        Process_Groups.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              ProcessGroup_List ls = new ProcessGroup_List();
              WindowOpen win = new WindowOpen();
              win.openDown(ls, desktopPane);
            }
        });

        Process_Pricing.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              ProcessPricing_ListAll ls = new ProcessPricing_ListAll();
              WindowOpen win = new WindowOpen();
              win.openDown(ls, desktopPane);
            }
        });

        PageGroup.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              Page_GroupList ls = new Page_GroupList();
              WindowOpen win = new WindowOpen();
              win.openDown(ls, desktopPane);
            }
        });

        JobTypes.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              Job_Type_List ls = new Job_Type_List();
              WindowOpen win = new WindowOpen();
              win.openDown(ls, desktopPane);
            }
        });

        Paper.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // Paper is the only item here that opens through WindowOpener, which holds the
                // pane itself, rather than through WindowOpen.
                new WindowOpener(desktopPane).OpenDown(new Paper_Lists());
            }
        });

        Statutory.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              WindowOpen win = new WindowOpen();
              // Statutory_List comes from the accounts package, unlike the px.press.conf windows
              // above, but it is opened the same way.
              Statutory_List f = new Statutory_List();
              win.openDown(f, desktopPane);
            }
        });
        
    }
}
