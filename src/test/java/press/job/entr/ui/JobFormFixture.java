package press.job.entr.ui;

import app.db.Db;
import app.utils.xtra.KeyValue;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import px.press.db.conf.pagegroup.PageGrouping;
import px.press.db.conf.sizes.SizeLoader;

/**
 * Masters for job entry (party RAVI TRADERS, job types BOOK and LAMINATION, printing and
 * lamination prices, paper MAPLITHO 70, A4 on DEMY 4 up) and jobs entered through the entry form.
 */
public class JobFormFixture {

    public static void masters() {
        long gst18 = (long) Db.num("SELECT ID FROM STATUTORY_MASTER WHERE TOTAL_TAX = 18");
        long party = Db.insert("INSERT INTO LEDGER_MASTER (LEDGER_NAME, PARENT_GROUP_ID, CHILD_GROUP_ID, NATURE) VALUES (?, 7, 26, 'ASSET')", "RAVI TRADERS");
        Db.insert("INSERT INTO LEDGER_DETAIL (LEDGER_ID, LEDGER_TYPE) VALUES (?, 'PARTY')", party);
        String jt = "INSERT INTO JOB_TYPES (JOB_TYPE, HSN_CODE, JOB_HAS_PRINT_SIZE, JOB_HAS_SIZE, CALCULATE_QNTY, COUNT_PAGE, STATUTORY_ID) VALUES (?, '4901', ?, ?, 'YES', ?, ?)";
        Db.insert(jt, "BOOK", "YES", "YES", "YES", gst18);
        Db.insert(jt, "LAMINATION", "NO", "NO", "NO", gst18);
        long a4 = id("SIZE", "SIZE_NAME", "A4"), demy = id("SIZE", "SIZE_NAME", "DEMY");
        String pp = "INSERT INTO PROCESS_PRICING (P_ID, PROCESS_NAME, SIZE_ID, SIZE_NAME, MR_VALUE, MR_PRICE, PER_UNIT, PRICE) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
        Db.insert(pp, id("PROCESS_GROUP", "GROUP_NAME", "PRINTING"), "SINGLE COLOUR", demy, "DEMY", 1000, 500, 1000, 200);
        Db.insert(pp, id("PROCESS_GROUP", "GROUP_NAME", "LAMINATION"), "GLOSS", 0, "", 0, 0, 100, 50);
        Db.insert("INSERT INTO PAPER_SETUP (PAPER_NAME, SHEET, SHEET_PRICE) VALUES ('MAPLITHO 70', 500, 1.5)");
        Db.insert("INSERT INTO PAGE_GROUP_SETUP (JOB_SIZE_ID, PRINT_SIZE_ID, PAGE_GROUPS) VALUES (?, ?, 4)", a4, demy);
        SizeLoader.loadSizes();
        PageGrouping.loadAll();
    }

    static long id(String table, String col, String name) {
        return (long) Db.num("SELECT ID FROM " + table + " WHERE " + col + " = ?", name);
    }

    /** Waits for the job types, which CBox_JobTypes loads off the event thread. */
    static <T extends Job_EntryBase> T ready(T f) throws Exception {
        for (int i = 0; i < 200 && f.cb_jobType.getItemCount() < 2; i++) {
            Thread.sleep(20);
        }
        SwingUtilities.invokeAndWait(() -> { });
        return f;
    }

    static void pick(JComboBox<KeyValue> cb, String text) {
        for (int i = 0; i < cb.getItemCount(); i++) {
            if (cb.getItemAt(i).toString().startsWith(text)) {
                cb.setSelectedIndex(i);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Adds a book line (1000 x 10 pages, A4 on DEMY 4 up, both sides, 1400 sheets of MAPLITHO 70
     * with wastage, 1250 without, paper 2100) and a lamination process line: grand total 4838.
     */
    static void twoLines(Job_EntryBase f) {
        pick(f.cb_jobType, "BOOK");
        f.tf_title.setText("ANNUAL REPORT");
        f.tf_qnty.setText("1000");
        f.tf_pages.setText("10");
        pick(f.cb_jobSize, "A4");
        pick(f.cb_printSize, "DEMY");
        pick(f.cb_paper, "MAPLITHO 70");
        f.chk_both.doClick();
        f.tf_wastage.setText("50");
        f.btn_add.doClick();
        pick(f.cb_jobType, "LAMINATION");
        f.tf_qnty.setText("1000");
        pick(f.cb_process, "LAMINATION : GLOSS");
        f.btn_add.doClick();
    }

    /** Enters the two lines dated at the given millis and saves; returns the JOB_MASTER ID. */
    public static long save(Job_EntryBase f, long date) throws Exception {
        ready(f);
        SwingUtilities.invokeAndWait(() -> {
            f.dt_date.setDateInMillis(date);
            twoLines(f);
            f.btn_save.doClick();
        });
        if (f.id == 0) {
            throw new AssertionError(f.l_msg.getText());
        }
        return f.id;
    }
}
