/*
 * Draws a grouped bar chart in itself and places itself in a target panel. Render stores whether
 * values are labelled and adds the chart to the target. All drawing happens in paintComponent:
 * every bar is scaled to the largest value in any series, and it draws axes with five y ticks, one
 * bar group per x label, a legend from categories[1..] and the axis name from categories[0].
 * Number texts are parsed with commas dropped, and any text that fails to parse counts as 0.
 */
package uistyle.bar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * A grouped bar chart drawn with Java2D. categories[0] names the x axis, categories[1..] the
 * series; series.get(i) holds one number text per x label.
 */
public class ChatPanel extends JPanel {

    /**
     * Series take colours by index, so a fifth series reuses the first colour.
     */
    private static final Color[] COLORS = {new Color(66, 133, 244), new Color(219, 68, 55),
        new Color(15, 157, 88), new Color(244, 180, 0)};

    private final JPanel target;
    private final String[] categories;
    private final List<String> xLabels;
    private final ArrayList<List<String>> series;
    private boolean showValues;

    public ChatPanel(JPanel target, String[] categories, List<String> xLabels, ArrayList<List<String>> series) {
        this.target = target;
        this.categories = categories;
        this.xLabels = xLabels;
        this.series = series;
        setBackground(Color.WHITE);
    }

    /** Puts the chart into the target panel; showValues writes each bar's number above it. */
    public void Render(boolean showValues) {
        // The flag is kept in a field because paintComponent reads it on every repaint.
        this.showValues = showValues;
        target.setLayout(new BorderLayout());
        target.add(this, BorderLayout.CENTER);
        target.repaint();
    }

    private static double num(String s) {
        // A null text throws NullPointerException, which this also catches, so null counts as 0.
        try {
            return Double.parseDouble(s.replace(",", ""));
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    @Override
    protected void paintComponent(Graphics g0) {
        super.paintComponent(g0);
        Graphics2D g = (Graphics2D) g0;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        FontMetrics fm = g.getFontMetrics();
        // Margins in pixels: left leaves room for the y tick labels, top for the legend, and
        // bottom for the x labels.
        int left = 70, right = 20, top = 40, bottom = 40;
        int w = getWidth() - left - right, h = getHeight() - top - bottom;
        int n = xLabels.size();
        // Nothing is drawn when there are no x labels or the panel is 90 pixels wide or less,
        // since the margins then leave no plot area.
        if (n == 0 || w <= 0 || h <= 0) return;

        double max = 0;
        for (List<String> s : series) {
            for (String v : s) max = Math.max(max, num(v));
        }
        // When every value is 0, negative or unparsable, max becomes 1, so the scaling below never
        // divides by zero.
        if (max <= 0) max = 1;

        g.setColor(Color.GRAY);
        g.drawLine(left, top + h, left + w, top + h);
        g.drawLine(left, top, left, top + h);
        for (int i = 0; i <= 4; i++) {
            // Tick i sits i quarters up the plot; with h 400 the ticks lie 0, 100, 200, 300 and
            // 400 pixels above the base and read 0, max/4 and so on up to max.
            int y = top + h - h * i / 4;
            String t = String.format("%.0f", max * i / 4);
            g.drawString(t, left - fm.stringWidth(t) - 5, y + fm.getAscent() / 2);
        }

        int slot = w / n;
        // Each group gets its slot less 10 pixels, split among the series; w 800 with 4 labels and
        // 3 series gives a slot of 200 and bars of 63 pixels.
        int bar = Math.max(1, (slot - 10) / Math.max(1, series.size()));
        for (int x = 0; x < n; x++) {
            int sx = left + x * slot + 5;
            for (int s = 0; s < series.size(); s++) {
                // A series shorter than xLabels draws 0 for the labels it lacks.
                double v = x < series.get(s).size() ? num(series.get(s).get(x)) : 0;
                // Negative values draw no bar but still print their number; h 400, v 50 and max
                // 200 give a 100-pixel bar.
                int bh = (int) Math.round(h * Math.max(0, v) / max);
                g.setColor(COLORS[s % COLORS.length]);
                // bar - 1 leaves a one-pixel gap between neighbouring bars.
                g.fillRect(sx + s * bar, top + h - bh, bar - 1, bh);
                if (showValues) {
                    g.setColor(Color.DARK_GRAY);
                    g.drawString(String.format("%.0f", v), sx + s * bar, top + h - bh - 2);
                }
            }
            g.setColor(Color.BLACK);
            String label = xLabels.get(x);
            g.drawString(label, left + x * slot + (slot - fm.stringWidth(label)) / 2, top + h + fm.getHeight());
        }

        int lx = left;
        // The legend stops at whichever runs out first, the series or the names in
        // categories[1..].
        for (int s = 0; s < series.size() && s + 1 < categories.length; s++) {
            g.setColor(COLORS[s % COLORS.length]);
            g.fillRect(lx, 10, 12, 12);
            g.setColor(Color.BLACK);
            g.drawString(categories[s + 1], lx + 16, 21);
            lx += 30 + fm.stringWidth(categories[s + 1]);
        }
        // An empty categories array gives an empty axis name.
        String axis = categories.length > 0 ? categories[0] : "";
        g.drawString(axis, left + w - fm.stringWidth(axis), getHeight() - 5);
    }
}
