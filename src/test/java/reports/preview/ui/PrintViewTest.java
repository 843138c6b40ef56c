/*
 * Fills the payment voucher report with values from Vch_PrintMap and checks that the first page's
 * text shows the voucher number, amount and debit ledger.
 */
package reports.preview.ui;

import static org.junit.Assert.assertTrue;

import java.util.Map;

import javax.swing.SwingUtilities;

import accounts.models.AcVoucher;
import accounts.v2.voucher.utils.Vch_PrintMap;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;

import org.junit.Test;

public class PrintViewTest {

    @Test
    public void printsAPaymentVoucherWithItsValues() throws Exception {
        AcVoucher vch = new AcVoucher();
        vch.setVoucherType("PAYMENT");
        vch.setVoucherNo("FY1/7");
        vch.setDr_ledgerName("Paper Mill");
        vch.setCrLedgerName("Cash");
        vch.setAmount(1500.0);
        vch.setTotalAmount(1500.0);
        Map map = new Vch_PrintMap().getVchMap(vch);

        PrintView pv = new PrintView();
        pv.view("info/print/vch_payment.jasper", map);

        StringBuilder text = new StringBuilder();
        // Only text elements carry printed words, so their full text is joined line by line.
        for (JRPrintElement e : pv.print.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                text.append(((JRPrintText) e).getFullText()).append('\n');
            }
        }
        // The joined text is the failure message, and the amount is printed with two decimals.
        assertTrue(text.toString(), text.indexOf("FY1/7") >= 0 && text.indexOf("1500.00") >= 0);
        assertTrue(text.toString(), text.indexOf("Paper Mill") >= 0);
        // The viewer window is closed on the event thread.
        SwingUtilities.invokeAndWait(() -> pv.viewer.dispose());
    }
}
