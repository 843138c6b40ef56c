/*
 * Runs Derby's online backup procedure into a sub-folder named after the current time, inside the
 * folder the user types or picks, then lists every sub-folder of that folder in name order. The
 * folder field is the one input both actions read. listBackups() rebuilds the list at
 * construction, after a folder is browsed or entered, and after each backup attempt.
 */
package px.press.sync.ui;

import app.db.Db;

import java.awt.BorderLayout;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Backup manager: an online backup of the current database into a folder the user picks, one
 * sub-folder per backup, and the backups made there listed.
 */
public class BackupData extends JInternalFrame {

    /**
     * Starts as the absolute path of a backup folder under the working directory; that folder need
     * not exist, and the list is then empty.
     */
    final JTextField tfFolder = new JTextField(new File("backup").getAbsolutePath());
    final DefaultListModel<String> backups = new DefaultListModel<>();
    final JLabel lMessage = new JLabel(" ");

    public BackupData() {
        super("Backup Manager", true, true, true, true);
        JButton browse = new JButton("..."), backup = new JButton("Backup Now");
        JPanel top = new JPanel(new BorderLayout(5, 5));
        top.add(new JLabel("Backup folder"), BorderLayout.WEST);
        top.add(tfFolder, BorderLayout.CENTER);
        top.add(browse, BorderLayout.EAST);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(new JList<>(backups)), BorderLayout.CENTER);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(lMessage, BorderLayout.CENTER);
        bottom.add(backup, BorderLayout.EAST);
        add(bottom, BorderLayout.SOUTH);
        browse.addActionListener(e -> {
            JFileChooser fc = new JFileChooser(tfFolder.getText());
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                tfFolder.setText(fc.getSelectedFile().getAbsolutePath());
                listBackups();
            }
        });
        // The listener runs on the event thread, so the window waits until the backup call
        // returns.
        backup.addActionListener(e -> backup());
        // Pressing Enter in the field reloads the list for the typed folder.
        tfFolder.addActionListener(e -> listBackups());
        setSize(560, 360);
        listBackups();
    }

    void backup() {
        // The yyyy-MM-dd_HH-mm-ss name sorts in time order, and two backups made in the same
        // second get the same sub-folder.
        File to = new File(tfFolder.getText().trim(), new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()));
        try {
            // SYSCS_BACKUP_DATABASE copies the open database into the given directory without
            // shutting the database down.
            Db.update("CALL SYSCS_UTIL.SYSCS_BACKUP_DATABASE(?)", to.getAbsolutePath());
            lMessage.setText("Backup made in " + to);
        } catch (RuntimeException ex) {
            lMessage.setText("Backup failed: " + ex.getMessage());
        }
        // Runs after success and failure alike, so the list matches what is on disk.
        listBackups();
    }

    void listBackups() {
        backups.clear();
        // listFiles returns null when the path is not a directory or cannot be read, and the list
        // is then left empty.
        File[] dirs = new File(tfFolder.getText().trim()).listFiles(File::isDirectory);
        if (dirs == null) return;
        // Entries in one folder sort by name, so time-stamp names put the oldest backup first; any
        // other sub-folders are listed along with them.
        Arrays.sort(dirs);
        for (File d : dirs) backups.addElement(d.getName());
    }
}
