/*
 * Builds the Jobs menu. init creates five items with a shared Tahoma 12-point font and horizontal
 * margins, adds them in display order and binds F2 to job entry. Actions then registers click
 * handlers that construct the matching job entry or job report window and hand it, together with
 * the desktop pane, to WindowOpen or WindowOpener. The constructor relies on init running before
 * Actions, since the listeners are attached to items that init creates.
 */
package px.press.menubar;

import globals.WindowOpen;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import press.job.entr.ui.Job_Entry;
import press.job.report.jobs.ui.Datewise_JobDescription;
import press.job.report.jobs.ui.JobType_ByDate;
import press.job.report.jobs.ui.Job_Datewise;

import uiAction.win.WindowOpener;

public class Menu_Job extends JMenu
{
    /**
     * Shared pane that every window opened from this menu lands in; it is captured in the
     * constructor and read whenever a handler fires.
     */
    JDesktopPane desktopPane;

    JMenuItem Job_Entry;
    JMenuItem Job_Datewise;
    JMenuItem Job_Datewise_Detail;
    JMenuItem Job_TypeSummary;
    JMenuItem Job_Partywise;
        
    public Menu_Job(JDesktopPane desktopPane) 
    {
        this.desktopPane = desktopPane;
        
        init();
        Actions();
    }

    private void init() 
    {
        this.setText("Jobs");
        // One Insets object and one Font object are shared by every item; the margins are 0 at top
        // and bottom, 5 pixels on the left and 10 on the right.
        Insets i = new Insets(0,5,0,10);
        
        Font f = new Font("Tahoma",Font.PLAIN,12);
        this.setFont(f);
        Job_Entry = new JMenuItem("New Job");
        Job_Datewise = new JMenuItem("View Jobs | by Date");
        Job_Datewise_Detail = new JMenuItem("View Jobs | Detailed by Date");
        Job_TypeSummary = new JMenuItem("Job Type Summary");
        Job_Partywise = new JMenuItem("View Jobs | by party");
        
        Job_Entry.setMargin(i);
        Job_Datewise.setMargin(i);
        Job_Datewise_Detail.setMargin(i);
        Job_TypeSummary.setMargin(i);
        Job_Partywise.setMargin(i);

        Job_Entry.setFont(f);
        Job_Datewise.setFont(f);
        Job_Datewise_Detail.setFont(f);
        Job_TypeSummary.setFont(f);
        Job_Partywise.setFont(f);
        
        add(Job_Entry);
        add(Job_Datewise);
        add(Job_Datewise_Detail);
        add(Job_TypeSummary);
        add(Job_Partywise);

        //Job Entry Access Key
        Job_Entry.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));

    }

    private void Actions() 
    {
        Job_Entry.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              WindowOpen win = new WindowOpen();
              // The field and the class are both named Job_Entry; in a variable declaration and
              // after new, Java reads the name as the class, so this line builds the entry window.
              Job_Entry j = new Job_Entry();
              win.openDown(j, desktopPane);
            }
        });

        Job_Datewise.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              WindowOpen win = new WindowOpen();
              Job_Datewise j = new Job_Datewise();
              win.openDown(j, desktopPane);
            }
        });

        Job_Datewise_Detail.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              WindowOpen win = new WindowOpen();
              Datewise_JobDescription j = new Datewise_JobDescription();
              win.openDown(j, desktopPane);
            }
        });

        Job_TypeSummary.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // Job type summary goes through WindowOpener, which takes the pane in its
                // constructor rather than in each call.
                new WindowOpener(desktopPane).OpenDown(new JobType_ByDate());
            }
        });

        Job_Partywise.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent e) 
            {
              new WindowOpen();
            }
        });
    }
}
