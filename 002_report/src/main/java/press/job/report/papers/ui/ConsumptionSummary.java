package press.job.report.papers.ui;

import app.db.Db;

import conf.Application;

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
 * Paper > Paper Consumption Summary: per paper, the sheets the printed lines (VIEW_WIN_01..08) of
 * the jobs and invoices dated in a range need, with wastage and amount.
 */
public class ConsumptionSummary extends JInternalFrame {

    final DefaultTableModel model = new DefaultTableModel(new Object[]{"Paper", "Jobs", "Sheets", "Wastage",
        "Total Sheets", "Amount"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    final JTable table = new JTable(model);
    final JXDatePicker pickF = new JXDatePicker(), pickT = new JXDatePicker();
    final JLabel lSheets = new JLabel(), lAmount = new JLabel();
    private final TableStyle ts = new TableStyle(table);
    private final DateSetter ds = new DateSetter();
    private final DecimalFormat df = new DecimalFormat("0.00");

    public ConsumptionSummary() {
        super("Paper Consumption Summary", true, true, true, true);
        JButton btnShow = new JButton("Show");
        pickF.setFormats(Application.DATE_FORMAT);
        pickT.setFormats(Application.DATE_FORMAT);

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("From"));
        top.add(pickF);
        top.add(new JLabel("To"));
        top.add(pickT);
        top.add(btnShow);
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 4));
        bottom.add(new JLabel("Total sheets:"));
        bottom.add(lSheets);
        bottom.add(new JLabel("Amount:"));
        bottom.add(lAmount);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
        setSize(700, 420);

        ts.changeHeader();
        for (int c = 1; c <= 5; c++) {
            ts.cellAlign(c, TableStyle.CELL_ALIGN_RIGHT);
        }
        table.getColumnModel().getColumn(0).setPreferredWidth(250);
        ds.setFirstDateOfMonth(pickF);
        ds.setDateToday(pickT);
        btnShow.addActionListener(e -> load());
        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setFocusDuration(pickF);
        wKey.setFocusOnTable(table);
        load();
    }

    void load() {
        long f = ds.getFirstMillisOfDay(pickF), t = ds.getLastMillisOfDay(pickT);
        StringBuilder union = new StringBuilder();
        Object[] params = new Object[16];
        for (int n = 1; n <= 8; n++) {
            union.append(n > 1 ? " UNION ALL " : "").append("SELECT MASTER_ID, PAPER_ID, PAPER_REQ, PAPER_REQ_TOTAL, "
                    + "PAPER_AMOUNT FROM VIEW_WIN_0").append(n)
                    .append(" WHERE PAPER_ID > 0 AND IO_TYPE IN ('J', 'I') AND JOB_DATE BETWEEN ? AND ?");
            params[2 * n - 2] = f;
            params[2 * n - 1] = t;
        }
        ts.ClearRows();
        double[] sum = new double[2];
        Db.list("SELECT P.PAPER_NAME, COUNT(DISTINCT W.MASTER_ID), SUM(W.PAPER_REQ), SUM(W.PAPER_REQ_TOTAL), "
                + "SUM(W.PAPER_AMOUNT) FROM (" + union + ") W LEFT JOIN PAPER_SETUP P ON P.ID = W.PAPER_ID "
                + "GROUP BY W.PAPER_ID, P.PAPER_NAME ORDER BY P.PAPER_NAME", rs -> {
                    long req = rs.getLong(3), total = rs.getLong(4);
                    sum[0] += total;
                    sum[1] += rs.getDouble(5);
                    model.addRow(new Object[]{rs.getString(1), rs.getInt(2), req, total - req, total,
                        df.format(rs.getDouble(5))});
                    return null;
                }, params);
        lSheets.setText("" + (long) sum[0]);
        lAmount.setText(df.format(sum[1]));
    }
}
