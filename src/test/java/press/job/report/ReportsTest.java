/*
 * Runs the date-wise report windows over a fixed 10 to 20 March 2024 range, against entries saved
 * once for the class. It then reads row counts, cells and summary labels. show() sets the two date
 * pickers and presses Show on the event thread. label() reads the value label that follows a
 * caption. type() sets the search box and calls its key listeners by hand, so the window's search
 * runs. The search tests expect matches outside the date range too, and expect clearing the search
 * to bring the range back.
 */
package press.job.report;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.BeforeClass;
import org.junit.Test;

import press.job.entr.ui.JobFormFixture;
import press.job.entr.ui.Job_Entry;
import press.job.entr.ui.Quotation_Entry;
import press.job.report.invoice.ui.Invoice_Datewise;
import press.job.report.jobs.ui.Datewise_JobDescription;
import press.job.report.jobs.ui.JobType_ByDate;
import press.job.report.jobs.ui.Job_Datewise;
import press.job.report.papers.ui.ConsumptionSummary;
import press.job.report.quotes.ui.Quotes_Datewise;

import pressdb.jobs.Job_Save;

import testutil.TestDb;
import testutil.Ui;

/**
 * The job, quotation, invoice and paper reports over 10..20 March 2024, on entries saved through
 * the entry form (each 4838.00, 1400 sheets): a job on the 15th and one on the 25th, a job of the
 * 16th and one of the 25th billed as invoices, and quotations on the 15th and the 25th.
 */
public class ReportsTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDb.fresh();
        JobFormFixture.masters();
        JobFormFixture.save(new Job_Entry(), day(15));
        JobFormFixture.save(new Job_Entry(), day(25));
        // save returns the new JOB_MASTER id, which bill turns into an invoice, so these two
        // entries leave the job views and appear in the invoice view.
        new Job_Save().bill(JobFormFixture.save(new Job_Entry(), day(16)));
        new Job_Save().bill(JobFormFixture.save(new Job_Entry(), day(25)));
        JobFormFixture.save(new Quotation_Entry(), day(15));
        JobFormFixture.save(new Quotation_Entry(), day(25));
    }

    private static long day(int d) {
        Calendar c = Calendar.getInstance();
        // Noon keeps each entry well inside its day; set leaves the milliseconds of the current
        // time, which moves an entry by under a second.
        c.set(2024, Calendar.MARCH, d, 12, 0, 0);
        return c.getTimeInMillis();
    }

    /** Sets the range 10..20 March and presses Show; returns the report's table. */
    private static JTable show(JInternalFrame f) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The first picker gets the 10th and the second the 20th, then Show loads the table
            // read after the block.
            Ui.get(f, JXDatePicker.class, 0).setDateInMillis(day(10));
            Ui.get(f, JXDatePicker.class, 1).setDateInMillis(day(20));
            Ui.click(f, "Show");
        });
        return Ui.get(f, JTable.class, 0);
    }

    /** The text of the label after the caption label. */
    private static String label(Container c, String caption) {
        // Labels are scanned in component order; a caption that is missing, or that is the last
        // label, ends in an AssertionError.
        List<JLabel> all = Ui.all(c, JLabel.class);
        for (int i = 0; i < all.size() - 1; i++) {
            if (caption.equals(all.get(i).getText())) {
                return all.get(i + 1).getText();
            }
        }
        throw new AssertionError("no " + caption);
    }

    private static void type(JInternalFrame f, String text) throws Exception {
        // The third text field in component order is taken as the search box.
        JTextField tf = Ui.get(f, JTextField.class, 2);
        SwingUtilities.invokeAndWait(() -> {
            tf.setText(text);
            // setText alone does not run the search, so each key listener gets a synthetic
            // KEY_RELEASED event directly.
            for (KeyListener k : tf.getKeyListeners()) {
                k.keyReleased(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'A'));
            }
        });
    }

    @Test
    public void jobsByDateShowTheRangeAndEnterOpensTheJob() throws Exception {
        Job_Datewise f = new Job_Datewise();
        JDesktopPane desk = new JDesktopPane();
        desk.add(f);
        JTable t = show(f);
        // Only the job of the 15th qualifies: the 16th's was billed and the 25th is outside the
        // range.
        assertEquals(1, t.getRowCount());
        assertEquals("4838.00", label(f, "Grand Total:"));
        assertEquals("1", label(f, "Jobs:"));
        SwingUtilities.invokeAndWait(() -> {
            t.setRowSelectionInterval(0, 0);
            // The frame sits in a desktop pane, and Enter is fired through the table's action map;
            // the job it opens is read as the desktop's first component.
            t.getActionMap().get("TableKeysAction_" + KeyEvent.VK_ENTER).actionPerformed(null);
        });
        assertEquals("Job No 1", ((JInternalFrame) desk.getComponent(0)).getTitle());
    }

    @Test
    public void jobSearchLeavesTheRangeWithItsTotalsAndClearingReturns() throws Exception {
        Job_Datewise f = new Job_Datewise();
        show(f);
        type(f, "ravi");
        assertEquals(2, Ui.get(f, JTable.class, 0).getRowCount());
        // "ravi" matches the party of both unbilled jobs, the 15th and the 25th, out of range or
        // not: 2 × 4838 is 9676.00.
        assertEquals("9676.00", label(f, "Grand Total:"));
        type(f, "");
        assertEquals(1, Ui.get(f, JTable.class, 0).getRowCount());
        assertEquals("4838.00", label(f, "Grand Total:"));
    }

    @Test
    public void quotationsByDateAndSearch() throws Exception {
        Quotes_Datewise f = new Quotes_Datewise();
        assertEquals(1, show(f).getRowCount());
        assertEquals("1", label(f, "Quotations:"));
        type(f, "ravi");
        // The search likewise finds both quotations, including the one of the 25th outside the
        // range.
        assertEquals(2, Ui.get(f, JTable.class, 0).getRowCount());
        assertEquals("2", label(f, "Quotations:"));
    }

    @Test
    public void invoicesByDateShowTheBilledJob() throws Exception {
        Invoice_Datewise f = new Invoice_Datewise();
        JTable t = show(f);
        assertEquals(1, t.getRowCount());
        // Only the invoice of the 16th is in range; column 2 holds its number "1".
        assertEquals("1", t.getValueAt(0, 2));
        assertEquals("4838.00", label(f, "Grand Total:"));
    }

    @Test
    public void detailedJobsListTheLinesOfUnbilledJobs() throws Exception {
        Datewise_JobDescription f = new Datewise_JobDescription();
        JTable t = show(f);
        // The two rows are the book and lamination lines of the 15th's job; the billed job of the
        // 16th is left out.
        assertEquals(2, t.getRowCount());
        assertEquals("BOOK", t.getValueAt(0, 3));
        assertEquals("LAMINATION", t.getValueAt(1, 3));
        assertEquals("4838.00", label(f, "Total:"));
    }

    @Test
    public void jobTypeSummaryCountsJobsAndInvoices() throws Exception {
        JobType_ByDate f = new JobType_ByDate();
        JTable t = show(f);
        assertEquals(2, t.getRowCount());
        assertEquals("BOOK", t.getValueAt(0, 0));
        // BOOK counts the job of the 15th and the invoice of the 16th, and the total 9676.00 is
        // those two entries at 4838 each.
        assertEquals(2, t.getValueAt(0, 1));
        assertEquals("9676.00", label(f, "Total:"));
    }

    @Test
    public void paperConsumptionAddsTheSheetsOfJobsAndInvoices() throws Exception {
        ConsumptionSummary f = new ConsumptionSummary();
        JTable t = show(f);
        assertEquals(1, t.getRowCount());
        assertEquals("MAPLITHO 70", t.getValueAt(0, 0));
        assertEquals(2, t.getValueAt(0, 1));
        // Each entry uses 1250 sheets plus 150 of wastage, so the two entries give 2500 and 300,
        // 2800 sheets in all, and 2800 × 1.5 is 4200.00.
        assertEquals(2500L, t.getValueAt(0, 2));
        assertEquals(300L, t.getValueAt(0, 3));
        assertEquals("2800", label(f, "Total sheets:"));
        assertEquals("4200.00", label(f, "Amount:"));
    }
}
