/*
 * Loads sizes through SizeLoader on a background thread and fills a combo box with KeyValue
 * entries (id and size name). Each load method builds a SwingWorker. Its doInBackground replaces
 * the shared list field, and its done fills the box from that list. Because the box items are
 * added in list order, a combo index is also an index into list, and getSelectedSize depends on
 * this. Call setSelectedSize and getSelectedSize only after done has run.
 */
package px.press.conf.size.util;

import app.utils.xtra.Background;
import app.utils.xtra.KeyValue;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JComboBox;
import javax.swing.SwingWorker;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.press.db.conf.sizes.SizeLoader;
import px.press.db.models.Size;

public class CBox_Size {

    private ArrayList<Size> list = new ArrayList<>();
    private JComboBox cbx;

    public CBox_Size(JComboBox cbx) {
        this.cbx = cbx;
    }

    public void loadPrimary() {
        cbx.setEnabled(false);

        // loadPrimary clears the box before the worker starts. loadAllSizes only clears it later,
        // inside done.
        if (cbx.getItemCount() > 0) {
            cbx.removeAllItems();
        }

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {

                list = new SizeLoader().getPrimarySizes();

                return null;
            }

            @Override
            protected void done() {
                // When Background.failed returns true, done stops and leaves the box as it is.
                if (Background.failed(this, null)) return;

                cbx.setEnabled(false);

                // An empty result leaves the box disabled and with no items.
                if (list.isEmpty()) {
                    return;
                }

                for (Size item : list) {
                    cbx.addItem(new KeyValue(item.getId(), item.getSizeName()));
                }

                AutoCompleteDecorator.decorate(cbx);

                cbx.setEnabled(true);
            }
        };

        // Each call gets a fresh single-thread executor. Calling shutdown right after submit still
        // lets the queued worker finish, and stops the executor from taking new work.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(task);
        executor.shutdown();
    }

    public void loadAllSizes() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                list = new SizeLoader().loadAllSizes();
                return null;
            }

            @Override
            protected void done() {
                if (Background.failed(this, null)) return;

                cbx.setEnabled(false);

                // Clearing here means the old items stay in the box until the new results arrive.
                if (cbx.getItemCount() > 0) {
                    cbx.removeAllItems();
                }

                if (list.isEmpty()) {
                    return;
                }

                for (Size item : list) {
                    cbx.addItem(new KeyValue(item.getId(), item.getSizeName()));
                }
                AutoCompleteDecorator.decorate(cbx);
                cbx.setEnabled(true);
            }
        };
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(task);
        executor.shutdown();
    }

    public void setSelectedSize(long id) {
        for (int i = 0; i < cbx.getItemCount(); i++) {
            if (((KeyValue) cbx.getItemAt(i)).getLong() == id) {
                cbx.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * The combo index maps straight to list because both follow the same order. With nothing
     * selected, the index is -1 and list.get throws IndexOutOfBoundsException.
     */
    public Size getSelectedSize() {
        return list.get(cbx.getSelectedIndex());
    }

    /**
     * Returns the field itself, so callers hold whatever list the most recent load assigned.
     */
    public ArrayList<Size> getList() {
        return list;
    }

}
