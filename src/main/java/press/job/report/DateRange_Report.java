package press.job.report;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.win.WinKeysAction;

import uistyle.table.style.TableStyle;

/**
 * A report window over a date range: From / To pickers and Show on top, a read-only table, and a
 * bar of totals below. Show runs load(). A window without a helper class calls start().
 */
public abstract class DateRange_Report extends JInternalFrame {

    protected final DefaultTableModel model;
    protected final JTable table;
    protected final JXDatePicker pickF = DateSetter.picker(), pickT = DateSetter.picker();
    protected final JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private final JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 4));
    protected final TableStyle ts;
    protected final DateSetter ds = new DateSetter();
    protected final DecimalFormat df = new DecimalFormat("0.00");

    protected DateRange_Report(String title, int width, int height, String... columns) {
        super(title, true, true, true, true);
        table = TableStyle.table((Object[]) columns);
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        JButton btnShow = new JButton("Show");
        btnShow.addActionListener(e -> load());
        top.add(new JLabel("From"));
        top.add(pickF);
        top.add(new JLabel("To"));
        top.add(pickT);
        top.add(btnShow);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
        setSize(width, height);
    }

    /** The columns of a job, quotation or invoice list, as Job__Datewise and Quotes__Datewise fill them. */
    protected static String[] masterColumns(String no, String amount) {
        return new String[]{"ID", "Date", no, "Ledger ID", "Party", amount, "Tax", "Grand Total"};
    }

    /** Adds a caption and a value label to the totals bar; returns the value label. */
    protected JLabel total(String caption) {
        JLabel value = new JLabel();
        bottom.add(new JLabel(caption));
        bottom.add(value);
        return value;
    }

    /** Styles the table, sets this month, binds the focus keys and loads. */
    protected void start(int... rightColumns) {
        ts.changeHeader();
        for (int c : rightColumns) {
            ts.cellAlign(c, TableStyle.CELL_ALIGN_RIGHT);
        }
        ds.setFirstDateOfMonth(pickF);
        ds.setDateToday(pickT);
        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setFocusDuration(pickF);
        wKey.setFocusOnTable(table);
        load();
    }

    /** Fills the table and the totals for the picked days. */
    protected abstract void load();

    protected long from() {
        return ds.getFirstMillisOfDay(pickF);
    }

    protected long to() {
        return ds.getLastMillisOfDay(pickT);
    }
}
