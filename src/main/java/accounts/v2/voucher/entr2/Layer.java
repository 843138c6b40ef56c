package accounts.v2.voucher.entr2;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A panel of the multi-line voucher form that is shown for one step and hidden after it.
 */
public class Layer extends JPanel {

    public Layer(LayoutManager layout, String title) {
        super(layout);
        setBorder(BorderFactory.createTitledBorder(title));
    }

    public void showLayer() {
        setVisible(true);
        revalidate();
    }

    public void hideLayer() {
        setVisible(false);
        revalidate();
    }
}
