/*
 * Fills a compiled Jasper report from a two-row table and checks that cell values, a parameter and
 * a header show up in the printed text. The map given to Print_JTable holds report parameters and
 * also pairs each column name with a column key. text() joins the text elements of every page into
 * one string, so the asserts check presence only, not position.
 */
package printPreview;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Test;

public class Print_JTableTest {

    @Test
    public void fillsTheReportFromTheTableRows() {
        DefaultTableModel model = new DefaultTableModel(
                new Object[]{"ID", "LEDGER A/C", "GROUP", "ADDRESS", "AREA", "PHONE NO", "BALANCE", "CRDR"}, 0);
        model.addRow(new Object[]{"1", "Alpha Traders", "Debtors", "Main Road", "", "9999", "1200.00", "Dr"});
        model.addRow(new Object[]{"2", "Beta Paper", "Creditors", "Side St", "", "8888", "300.00", "Cr"});
        JTable table = new JTable(model);
        Map<String, String> hm = new HashMap<>();
        hm.put("COMPANY_NAME", "Test Press");
        hm.put("DEBIT_TOTAL", "1200.00 Dr");
        // Each header is paired with "COLUMN_" plus its index, for example "LEDGER A/C" with
        // "COLUMN_1".
        for (int col = 0; col < 8; col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        Print_JTable pt = new Print_JTable("LEDGERS", "info/print/001_ledgerlist__debtor_creditor.jasper", hm, table);

        String text = text(pt.print);
        // The whole printed text is the failure message, so a failing assert shows what the report
        // held.
        assertTrue(text, text.contains("Alpha Traders") && text.contains("1200.00"));
        assertTrue(text, text.contains("Beta Paper") && text.contains("300.00"));
        assertTrue(text, text.contains("Test Press") && text.contains("LEDGER A/C"));
        pt.dispose();
    }

    static String text(JasperPrint print) {
        StringBuilder sb = new StringBuilder();
        for (JRPrintPage page : print.getPages()) {
            for (JRPrintElement e : page.getElements()) {
                // Only text elements contribute; other print elements such as lines or images are
                // skipped.
                if (e instanceof JRPrintText) {
                    sb.append(((JRPrintText) e).getFullText()).append('\n');
                }
            }
        }
        return sb.toString();
    }
}
