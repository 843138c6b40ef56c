/*
 * Fills a Swing combo box with KeyValue entries (size id and size name) taken from the shared
 * AppStatics.SIZE_LIST, then turns on SwingX autocomplete. Each load method follows the same
 * order: disable the box, clear it, add the items, decorate it, then enable it again.
 * setSelectedSize finds an item by its long key, so it only has an effect after one of the load
 * methods has filled the box.
 */
package px.press.conf.size.util;

import app.utils.xtra.KeyValue;

import java.util.ArrayList;

import javax.swing.JComboBox;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.press.db.models.AppStatics;
import px.press.db.models.Size;

public class CBoxSize_Loader {

    JComboBox cbx;
    ArrayList<Size> list;

    public CBoxSize_Loader(JComboBox cbx) {
        this.cbx = cbx;
    }

    public void loadPrimarySizes() {
        this.list = AppStatics.SIZE_LIST;

        cbx.setEnabled(false);
        cbx.removeAllItems();

        // The "PRIMARY" entry with key 0 always comes first, ahead of any sizes.
        cbx.addItem(new KeyValue(0L, "PRIMARY"));

        list.stream().forEach(item -> {
            // Only sizes whose getP_id() is 0 are listed here.
            if (item.getP_id() == 0) {
                cbx.addItem(new KeyValue(item.getId(), item.getSizeName()));
            }
        });

        AutoCompleteDecorator.decorate(cbx);
        cbx.setEnabled(true);
    }

    public void loadAllSizes() {

        list = AppStatics.SIZE_LIST;

        cbx.setEnabled(false);
        cbx.removeAllItems();

        // Unlike loadPrimarySizes, every size is added after the "PRIMARY" entry, whatever its
        // getP_id().
        cbx.addItem(new KeyValue(0L, "PRIMARY"));

        for (Size item : list) {
            cbx.addItem(new KeyValue(item.getId(), item.getSizeName()));
        }
        AutoCompleteDecorator.decorate(cbx);
        cbx.setEnabled(true);
    }

    public void loadASize(long sizeId) {
        cbx.setEnabled(false);
        cbx.removeAllItems();

        for (Size item : AppStatics.SIZE_LIST) {
            // The loop stops at the first size with a matching id, so the box ends up with at most
            // one item. If no size matches, the box is left empty but is still decorated and
            // enabled.
            if (item.getId() == sizeId) {
                cbx.addItem(new KeyValue(item.getId(), item.getSizeName()));
                break;
            }
        }

        AutoCompleteDecorator.decorate(cbx);
        cbx.setEnabled(true);
    }

    public void setSelectedSize(long id) {
        cbx.setEnabled(false);

        for (int i = 0; i < cbx.getItemCount(); i++) {
            KeyValue item = (KeyValue) cbx.getItemAt(i);
            // If no key matches, the current selection stays as it was.
            if (item.getLong() == id) {
                cbx.setSelectedItem(item);
                break;
            }
        }

        cbx.setEnabled(true);
    }
}
