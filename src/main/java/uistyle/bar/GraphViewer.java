/*
 * An internal frame with a bold headline above a graph panel; subclasses supply the content of
 * both. When the frame first opens, its listener calls setHeadLine and then renderGraph, and
 * subclasses reach the two components through the getters. Because this happens only on opening,
 * fields set in the subclass constructor are already assigned by then.
 */
package uistyle.bar;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * A window with a headline over a graph panel; subclasses fill both once the window opens.
 */
public abstract class GraphViewer extends JInternalFrame {

    private final JLabel l_Headline = new JLabel();
    private final JPanel graphPanel = new JPanel(new BorderLayout());

    public GraphViewer() {
        // The frame is titled Graph and is resizable, closable, maximizable and iconifiable.
        super("Graph", true, true, true, true);
        l_Headline.setFont(l_Headline.getFont().deriveFont(Font.BOLD, 16f));
        l_Headline.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
        add(l_Headline, BorderLayout.NORTH);
        add(graphPanel, BorderLayout.CENTER);
        setSize(900, 500);
        // internalFrameOpened fires only the first time the frame is shown, so later shows do not
        // rebuild the graph.
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                setHeadLine();
                renderGraph();
            }
        });
    }

    public abstract void setHeadLine();

    public abstract void renderGraph();

    public JLabel getL_Headline() {
        return l_Headline;
    }

    public JPanel getGraphPanel() {
        return graphPanel;
    }
}
