/*
 * Saves three receipts in setUp: into cash 100 and bank 50 this month, and cash 70 on LONG_AGO. It
 * then checks the Receipt_ViewAll totals, filters, delete and date range, and the ReceiptMonthly
 * summary opening a month's list on a desktop. Last, it checks the Excel export written through
 * Table_XLSExport and read back with Apache POI.
 */
package accounts.v2.voucher.receipts;

import static accounts.v2.voucher.VchListFixture.LONG_AGO;
import static accounts.v2.voucher.VchListFixture.TODAY;
import static accounts.v2.voucher.VchListFixture.active;
import static accounts.v2.voucher.VchListFixture.delete;
import static accounts.v2.voucher.VchListFixture.key;
import static accounts.v2.voucher.VchListFixture.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import accounts.v2.voucher.VchListFixture;
import accounts.v2.voucher.entr.Ac_Receipt;

import app.utils.files.Table_XLSExport;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import org.junit.Before;
import org.junit.Test;

import testutil.Ui;

/**
 * The receipt list and its monthly summary on receipts saved through the entry form: two this
 * month (into cash 100, into bank 50), one 400 days ago.
 */
public class ReceiptListsTest {

    VchListFixture d;

    @Before
    public void setUp() {
        d = new VchListFixture();
        save(new Ac_Receipt(), TODAY, d.party, d.cash, "100", "CASH");
        save(new Ac_Receipt(), TODAY, d.party, d.bank, "50", "NEFT");
        save(new Ac_Receipt(), LONG_AGO, d.party, d.cash, "70", "CASH");
    }

    @Test
    public void listSplitsCashBankAndDeletesTheFilteredRow() {
        Receipt_ViewAll f = new Receipt_ViewAll();
        assertEquals("2", f.L_Invoice.getText());
        assertEquals("100.00", f.L_Cash.getText());
        assertEquals("50.00", f.L_Bank.getText());
        assertEquals("150.00", f.L_Total.getText());

        f.btnBank.doClick();
        // The bank filter leaves one row, FY1/2 in column 2, with a total of 50.00; btnLoad brings
        // both receipts back.
        assertEquals(1, f.table.getRowCount());
        assertEquals("FY1/2", f.table.getValueAt(0, 2));
        assertEquals("50.00", f.L_Total.getText());
        f.btnLoad.doClick();
        assertEquals(2, f.table.getRowCount());

        search(f.tfSearch, "FY1/2");
        delete(f.table, 0);
        assertFalse(active("RECEIPT", "FY1/2"));
        // After the searched FY1/2 is deleted, row 0 of the model is FY1/1.
        assertEquals("FY1/1", f.table.getModel().getValueAt(0, 2));

        // 24L * 60 * 60 * 1000 is one day in ms. The single day after LONG_AGO holds neither
        // today's receipts nor the LONG_AGO one, so the count is 0.
        f.dateFrom.setDateInMillis(LONG_AGO + 24L * 60 * 60 * 1000);
        f.dateTo.setDateInMillis(LONG_AGO + 24L * 60 * 60 * 1000);
        f.btnLoad.doClick();
        assertEquals("0", f.L_Invoice.getText());
    }

    @Test
    public void monthlyCountsByModeAndOpensTheMonth() {
        JDesktopPane desk = new JDesktopPane();
        ReceiptMonthly m = new ReceiptMonthly();
        desk.add(m);
        assertEquals("2 Vouchers", m.L_Invoice.getText());
        assertEquals("100.00", m.L_Cash.getText());
        assertEquals("50.00", m.L_Bank.getText());
        assertEquals("150.00", m.L_Total.getText());

        search(m.tfSearch, new SimpleDateFormat("MMM yyyy").format(new Date(TODAY)));
        // The month's row is the one whose count in column 2 is 2. The loop walks rows until it
        // finds it; if none matched, it would run past the end and fail in getValueAt.
        int row = 0;
        while (!"2".equals(m.table.getValueAt(row, 2))) row++;
        m.table.setRowSelectionInterval(row, row);
        key(m.table, KeyEvent.VK_ENTER).actionPerformed(null);
        // Enter opens the month's Receipt_ViewAll on the desktop with a total of 150.00. The
        // desktop then holds exactly two frames: the summary and that list.
        for (JInternalFrame f : desk.getAllFrames()) {
            if (f instanceof Receipt_ViewAll) assertEquals("150.00", ((Receipt_ViewAll) f).L_Total.getText());
        }
        assertEquals(2, desk.getAllFrames().length);
    }

    @Test
    public void exportWritesTheEightHeadedColumns() throws Exception {
        JDesktopPane desk = new JDesktopPane();
        Receipt_ViewAll f = new Receipt_ViewAll();
        desk.add(f);
        f.btnExport.doClick();
        File out = File.createTempFile("receipts", ".xls");
        out.deleteOnExit();
        // The export opens a Table_XLSExport frame on the desktop, which writes the workbook to
        // the temp file.
        for (JInternalFrame x : desk.getAllFrames()) if (x instanceof Table_XLSExport) ((Table_XLSExport) x).write(out);
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(out))) {
            // getLastCellNum is the last cell index plus one, so 8 means the sheet's second row
            // spans eight cells, one per headed column.
            assertEquals(8, wb.getSheetAt(0).getRow(1).getLastCellNum());
        }
    }

    private static void search(JTextField tf, String text) {
        tf.setText(text);
        for (KeyListener k : tf.getKeyListeners()) k.keyReleased(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, 0, 'x'));
    }
}
