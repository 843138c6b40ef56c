package styles;

/**
 * A combo box item: an id and the label shown.
 */
public class ComboBoxItem {

    private final long id;
    private final String label;

    public ComboBoxItem(long id, String label) {
        this.id = id;
        this.label = label;
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return label;
    }
}
