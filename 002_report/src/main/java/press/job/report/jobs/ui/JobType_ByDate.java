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
 * Jobs > Job Type Summary: per job type, the jobs, quantity and amounts of the job lines dated in
 * a range. Billed jobs (invoices) count too, quotations do not.
 */
public class JobType_ByDate extends JInternalFrame {

    final DefaultTableModel model = new DefaultTableModel(new Object[]{"Job Type", "Jobs", "Lines", "Qty", "Amount",
        "Tax", "Total"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    final JTable table = new JTable(model);
    final JXDatePicker pickF = new JXDatePicker(), pickT = new JXDatePicker();
    final JLabel lAmount = new JLabel(), lTax = new JLabel(), lTotal = new JLabel();
    private final TableStyle ts = new TableStyle(table);
    private final DateSetter ds = new DateSetter();
    private final DecimalFormat df = new DecimalFormat("0.00");

    public JobType_ByDate() {
        super("Job Type Summary", true, true, true, true);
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
        bottom.add(new JLabel("Amount:"));
        bottom.add(lAmount);
        bottom.add(new JLabel("Tax:"));
        bottom.add(lTax);
        bottom.add(new JLabel("Total:"));
        bottom.add(lTotal);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
        setSize(700, 420);

        ts.changeHeader();
        for (int c = 1; c <= 6; c++) {
            ts.cellAlign(c, TableStyle.CELL_ALIGN_RIGHT);
        }
        table.getColumnModel().getColumn(0).setPreferredWidth(200);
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
        Db.list("SELECT JD.JOB_TYPE, COUNT(DISTINCT JM.ID), COUNT(*), SUM(JD.JOB_QNTY), SUM(JD.TAXABLE_VALUE), "
                + "SUM(JD.TAX_AMOUNT), SUM(JD.TOTAL_AMOUNT) "
                + "FROM VIEW_JOB_DESCRIPTION JD INNER JOIN JOB_MASTER JM ON JM.ID = JD.MASTER_ID "
                + "WHERE JM.IS_ACTIVE = 'Y' AND JM.IO_TYPE IN ('J', 'I') AND JM.JOB_DATE BETWEEN ? AND ? "
                + "GROUP BY JD.JOB_TYPE ORDER BY JD.JOB_TYPE", rs -> {
                    for (int i = 0; i < 3; i++) {
                        sum[i] += rs.getDouble(5 + i);
                    }
                    model.addRow(new Object[]{rs.getString(1), rs.getInt(2), rs.getInt(3), rs.getLong(4),
                        df.format(rs.getDouble(5)), df.format(rs.getDouble(6)), df.format(rs.getDouble(7))});
                    return null;
                }, ds.getFirstMillisOfDay(pickF), ds.getLastMillisOfDay(pickT));
        lAmount.setText(df.format(sum[0]));
        lTax.setText(df.format(sum[1]));
        lTotal.setText(df.format(sum[2]));
    }
}
