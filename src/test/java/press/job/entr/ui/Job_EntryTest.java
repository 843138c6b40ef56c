/*
 * Tests the job entry form end to end against one fresh database per class, loaded once with the
 * fixture masters. Each test first deletes the job tables. Forms are filled and clicked on the
 * event thread through invokeAndWait, and the saved figures are then read back with SQL from the
 * tables and views. The tests cover saving and editing a job, saving a quotation apart from jobs,
 * billing, deleting, storing a changed up count as a page group, and refusing a save with no
 * lines.
 */
package press.job.entr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.db.Db;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import pressdb.jobMaster.Job_Master_Counter;
import pressdb.jobs.Job_Save;

import testutil.TestDb;

/** Jobs and quotations entered and saved through the entry form, read back from the database. */
public class Job_EntryTest {

    /** One database for the class; each test starts with no jobs. */
    @Before
    public void clearJobs() {
        // Line and window tables come before JOB_MASTER in the list, so their rows go before the
        // master rows they point to.
        for (String t : new String[] {"JOB_ITEMS", "JOB_DESCRIPTION", "JOB_MASTER", "WIN_01", "WIN_04"}) {
            Db.update("DELETE FROM " + t);
        }
    }

    @BeforeClass
    public static void setUp() {
        TestDb.fresh();
        JobFormFixture.masters();
    }

    private static long size(String name) {
        return JobFormFixture.id("SIZE", "SIZE_NAME", name);
    }

    private static double num(String sql, Object... p) {
        return Db.num(sql, p);
    }

    /**
     * Runs the block on the event thread and waits for it, so the asserts that follow see the form
     * after its clicks.
     */
    private static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** A saved job with the fixture's two lines. */
    private static Job_Entry savedJob() throws Exception {
        Job_Entry f = new Job_Entry();
        JobFormFixture.save(f, System.currentTimeMillis());
        return f;
    }

    @Test
    public void jobSavesTwoLinesAndEditUpdatesTheSameRow() throws Exception {
        Job_Entry f = savedJob();
        assertTrue(f.l_msg.getText(), f.l_msg.getText().startsWith("Saved"));
        // The job number is "1" because clearJobs left no jobs before this save.
        long id = (long) num("SELECT ID FROM VIEW_JOB_MASTER WHERE JOB_NO = '1'");
        // book: print 1500 + paper 1400 sheets x 1.5 = 3600; lamination 10 blocks x 50 = 500; GST 18%
        assertEquals(4100, num("SELECT TOTAL_AMOUNT FROM JOB_MASTER WHERE ID = ?", id), 0.001);
        // 18% of 4100 is 738, and 4100 + 738 gives the grand total 4838 checked next.
        assertEquals(738, num("SELECT TAX_AMOUNT FROM JOB_MASTER WHERE ID = ?", id), 0.001);
        assertEquals(4838, num("SELECT GRAND_TOTAL FROM JOB_MASTER WHERE ID = ?", id), 0.001);
        assertEquals(4838, num("SELECT SUM(TOTAL_AMOUNT) FROM VIEW_JOB_DESCRIPTION WHERE MASTER_ID = ?", id), 0.001);
        String win1 = "SELECT %s FROM VIEW_WIN_01 WHERE MASTER_ID = ?";
        assertEquals(3, num(String.format(win1, "FORMA"), id), 0);
        assertEquals(2500, num(String.format(win1, "IMPRESSION"), id), 0);
        assertEquals(1250, num(String.format(win1, "PAPER_REQ"), id), 0);
        assertEquals(1400, num(String.format(win1, "PAPER_REQ_TOTAL"), id), 0);
        assertEquals(1500, num(String.format(win1, "PRINT_AMOUNT"), id), 0.001);
        // 1400 sheets at 1.5 give 2100 for paper, and with print 1500 the book line comes to 3600.
        assertEquals(2100, num(String.format(win1, "PAPER_AMOUNT"), id), 0.001);
        assertEquals(1400, num("SELECT QNTY FROM VIEW_JOB_PRINT WHERE MASTER_ID = ?", id), 0);
        assertEquals(500, num("SELECT TOTAL_AMOUNT FROM VIEW_WIN_04 WHERE MASTER_ID = ?", id), 0.001);
        long today = System.currentTimeMillis();
        // The counter's window runs from one day (86400000 ms) before now to one day after, so
        // only the job just saved is counted.
        assertEquals(1, new Job_Master_Counter().gettotalJobs(today - 86400000L, today + 86400000L));

        // Reopening by id loads both saved lines back; ready waits until the job types are loaded
        // before the form is touched.
        Job_Entry g = JobFormFixture.ready(new Job_Entry(id));
        assertEquals(2, g.lines.size());
        assertEquals("4838.00", g.l_grand.getText());
        edt(() -> {
            g.editLine(0);
            g.tbl_lines.setRowSelectionInterval(1, 1);
            g.btn_remove.doClick();
            g.btn_save.doClick();
        });
        // Editing the book line puts its up count back in the field: 4, from the A4-on-DEMY page
        // group.
        assertEquals("4", g.tf_up.getText());
        assertEquals(1, num("SELECT COUNT(*) FROM JOB_MASTER"), 0);
        assertEquals(4248, num("SELECT GRAND_TOTAL FROM VIEW_JOB_MASTER WHERE ID = ?", id), 0.001);
        assertEquals(1, num("SELECT COUNT(*) FROM VIEW_JOB_DESCRIPTION WHERE MASTER_ID = ?", id), 0);
        // With the lamination line removed, VIEW_WIN_04 no longer holds its 500 row.
        assertEquals(0, num("SELECT COUNT(*) FROM VIEW_WIN_04"), 0);
    }

    @Test
    public void quotationSavesAsQ() throws Exception {
        JobFormFixture.save(new Quotation_Entry(), System.currentTimeMillis());
        assertEquals(1, num("SELECT COUNT(*) FROM VIEW_QUOTATION_MASTER WHERE JOB_NO = '1'"), 0);
        // The quotation shows only in the quotation view and adds nothing to the job view.
        assertEquals(0, num("SELECT COUNT(*) FROM VIEW_JOB_MASTER"), 0);
    }

    @Test
    public void billingTurnsTheJobIntoAnInvoiceOnce() throws Exception {
        Job_Entry f = savedJob();
        assertTrue(new Job_Save().bill(f.id));
        assertEquals(4838, num("SELECT GRAND_TOTAL FROM VIEW_INVOICE_MASTER WHERE JOB_NO = '1'"), 0.001);
        assertEquals(0, num("SELECT COUNT(*) FROM VIEW_JOB_MASTER"), 0);
        // A job already billed cannot be billed again: the second call returns false.
        assertFalse(new Job_Save().bill(f.id));
    }

    @Test
    public void deleteHidesTheJobAndItsLines() throws Exception {
        Job_Entry f = savedJob();
        // Only the views are checked, so deleting must take the job, its lines and its window-01
        // rows out of them.
        assertTrue(new Job_Save().delete(f.id));
        assertEquals(0, num("SELECT COUNT(*) FROM VIEW_JOB_MASTER"), 0);
        assertEquals(0, num("SELECT COUNT(*) FROM VIEW_JOB_DESCRIPTION"), 0);
        assertEquals(0, num("SELECT COUNT(*) FROM VIEW_WIN_01"), 0);
    }

    @Test
    public void changedUpIsStoredAsPageGroup() throws Exception {
        Job_Entry f = JobFormFixture.ready(new Job_Entry());
        edt(() -> {
            JobFormFixture.pick(f.cb_jobType, "BOOK");
            f.tf_pages.setText("8");
            JobFormFixture.pick(f.cb_jobSize, "A3");
            JobFormFixture.pick(f.cb_printSize, "DEMY");
        });
        // The fixture stores a page group only for A4 on DEMY, so for A3 on DEMY the form shows an
        // up of 1.
        assertEquals("1", f.tf_up.getText());
        edt(() -> {
            f.tf_up.setText("2");
            f.btn_add.doClick();
        });
        String sql = "SELECT PAGE_GROUPS FROM VIEW_PAGE_GROUP_SETUP WHERE JOB_SIZE_ID = ? AND PRINT_SIZE_ID = ?";
        // Polls up to 100 times, 20 ms apart, because the page-group row stored when the line is
        // added may not be there yet when the click returns.
        for (int i = 0; i < 100 && num(sql, size("A3"), size("DEMY")) == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(2, num(sql, size("A3"), size("DEMY")), 0);
        // The line added with the typed up of 2 reports a forma of 4.
        assertEquals(4, f.lines.get(0).getCalc().getForma());
    }

    @Test
    public void saveWithoutLinesWritesNothing() throws Exception {
        Job_Entry f = JobFormFixture.ready(new Job_Entry());
        edt(() -> f.btn_save.doClick());
        // The empty save stops at a message and inserts no JOB_MASTER row.
        assertEquals("Add at least one line", f.l_msg.getText());
        assertEquals(0, num("SELECT COUNT(*) FROM JOB_MASTER"), 0);
    }
}
