package styles;

import app.utils.xtra.KeyValue;

/**
 * A combo box item: an id and the label shown (the KeyValue the other combos use).
 */
public class ComboBoxItem extends KeyValue {

    public ComboBoxItem(long id, String label) {
        super(id, label);
    }

    public long getId() {
        return getLong();
    }
}
