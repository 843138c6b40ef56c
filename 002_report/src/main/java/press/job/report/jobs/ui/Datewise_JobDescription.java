package press.job.report.jobs.ui;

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
 * Jobs > View Jobs | Detailed by Date: one row per job line of the jobs dated in a range, with
 * totals.
 */
public class Datewise_JobDescription extends JInternalFrame {

    final DefaultTableModel model = new DefaultTableModel(new Object[]{"Date", "Job No", "Party", "Job Type", "Title",
        "Qty", "Pages", "Size", "Amount", "Tax %", "Tax", "Total", "Delivery", "Note"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    final JTable table = new JTable(model);
    final JXDatePicker pickF = new JXDatePicker(), pickT = new JXDatePicker();
    final JLabel lCount = new JLabel(), lAmount = new JLabel(), lTax = new JLabel(), lTotal = new JLabel();
    private final TableStyle ts = new TableStyle(table);
    private final DateSetter ds = new DateSetter();
    private final DecimalFormat df = new DecimalFormat("0.00");

    public Datewise_JobDescription() {
        super("Job Lines by Date", true, true, true, true);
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
        bottom.add(new JLabel("Lines:"));
        bottom.add(lCount);
        bottom.add(new JLabel("Amount:"));
        bottom.add(lAmount);
        bottom.add(new JLabel("Tax:"));
        bottom.add(lTax);
        bottom.add(new JLabel("Total:"));
        bottom.add(lTotal);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
        setSize(1000, 480);

        ts.changeHeader();
        for (int c = 5; c <= 11; c++) {
            ts.cellAlign(c, TableStyle.CELL_ALIGN_RIGHT);
        }
        table.getColumnModel().getColumn(4).setPreferredWidth(180);
        ds.setFirstDateOfMonth(pickF);
        ds.setDateToday(pickT);
        btnShow.addActionListener(e -> load());
        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setFocusDuration(pickF);
        wKey.setFocusOnTable(table);
        load();
    }

    void load() {
        ts.ClearRows();
        double[] sum = new double[3];
        Db.list("SELECT JM.JOB_DATE, JM.JOB_NO, JD.LEDGER_NAME, JD.JOB_TYPE, JD.JOB_TITLE, JD.JOB_QNTY, JD.JOB_PAGE, "
                + "JD.JOB_SIZE, JD.ITEM_TOTAL, JD.TAX_PERCENTAGE, JD.TAX_AMOUNT, JD.TOTAL_AMOUNT, JD.DELIVARY_DATE, JD.NOTE "
                + "FROM VIEW_JOB_DESCRIPTION JD INNER JOIN JOB_MASTER JM ON JM.ID = JD.MASTER_ID "
                + "WHERE JM.IS_ACTIVE = 'Y' AND JM.IO_TYPE = 'J' AND JM.JOB_DATE BETWEEN ? AND ? "
                + "ORDER BY JM.JOB_DATE, JM.ID, JD.ID", rs -> {
                    sum[0] += rs.getDouble(9);
                    sum[1] += rs.getDouble(11);
                    sum[2] += rs.getDouble(12);
                    model.addRow(new Object[]{ds.LongToStrDate(rs.getLong(1)), rs.getString(2), rs.getString(3),
                        rs.getString(4), rs.getString(5), rs.getInt(6), rs.getInt(7), rs.getString(8),
                        df.format(rs.getDouble(9)), df.format(rs.getDouble(10)), df.format(rs.getDouble(11)),
                        df.format(rs.getDouble(12)), rs.getLong(13) == 0 ? "" : ds.LongToStrDate(rs.getLong(13)),
                        rs.getString(14)});
                    return null;
                }, ds.getFirstMillisOfDay(pickF), ds.getLastMillisOfDay(pickT));
        lCount.setText("" + model.getRowCount());
        lAmount.setText(df.format(sum[0]));
        lTax.setText(df.format(sum[1]));
        lTotal.setText(df.format(sum[2]));
    }
}
