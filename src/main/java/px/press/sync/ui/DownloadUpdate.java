/*
 * Fetches the file at the address in the text field and saves it in an update folder under the
 * working directory. Each click runs the fetch on a new thread, and the message label then shows
 * the saved size or the error text.
 */
package px.press.sync.ui;

import conf.Application;

import java.awt.BorderLayout;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Downloads the program update from the update address of the settings into the update folder.
 */
public class DownloadUpdate extends JInternalFrame {

    /**
     * Filled in from Application.UPDATE_URL, and the user can edit it before each download.
     */
    final JTextField tfUrl = new JTextField(Application.UPDATE_URL);
    final JLabel lMessage = new JLabel(" ");

    public DownloadUpdate() {
        super("Download Update", true, true, true, true);
        JButton download = new JButton("Download");
        JPanel top = new JPanel(new BorderLayout(5, 5));
        top.add(new JLabel("Update address"), BorderLayout.WEST);
        top.add(tfUrl, BorderLayout.CENTER);
        top.add(download, BorderLayout.EAST);
        add(top, BorderLayout.NORTH);
        add(lMessage, BorderLayout.CENTER);
        // Each click starts a new thread, so the event thread is not blocked while the file
        // downloads.
        download.addActionListener(e -> new Thread(this::download).start());
        setSize(560, 120);
    }

    public void download() {
        try {
            URL url = new URL(tfUrl.getText().trim());
            // The saved name is the last segment of the URL path: /files/app.zip gives app.zip,
            // while an empty path or a lone slash gives an empty name, and update.bin is used
            // instead.
            String name = new File(url.getPath()).getName();
            File to = new File("update", name.isEmpty() ? "update.bin" : name);
            // mkdirs creates any missing folders and does nothing when the update folder already
            // exists.
            to.getParentFile().mkdirs();
            try (InputStream in = url.openStream()) {
                // REPLACE_EXISTING overwrites an earlier download with the same name, and
                // try-with-resources closes the network stream even if the copy fails.
                Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            lMessage.setText("Saved " + to.length() + " bytes to " + to.getAbsolutePath());
        } catch (Exception ex) {
            // Every exception ends here, including a malformed address or a failed connection, and
            // its message is shown.
            lMessage.setText("Download failed: " + ex.getMessage());
        }
    }
}
