/*
 * Saves a payment of 100 and two receipts of 30 and 20 today, plus a journal of 70 on LONG_AGO. It
 * then checks the VoucherStatistics table, which has one row per voucher type. The journal type is
 * absent, receipts count 2 with 50.00, and the footer gives 3 vouchers and 150.00.
 */
package accounts.v2.voucher.reports;

import static accounts.v2.voucher.VchListFixture.LONG_AGO;
import static accounts.v2.voucher.VchListFixture.TODAY;
import static accounts.v2.voucher.VchListFixture.save;
import static org.junit.Assert.assertEquals;

import accounts.v2.voucher.VchListFixture;
import accounts.v2.voucher.entr.Ac_Journal;
import accounts.v2.voucher.entr.Ac_Payment;
import accounts.v2.voucher.entr.Ac_Receipt;

import org.junit.Test;

/**
 * Voucher statistics of this month: a payment and two receipts saved today, a journal 400 days ago.
 */
public class VoucherStatisticsTest {

    @Test
    public void countsAndSumsPerVoucherType() {
        VchListFixture d = new VchListFixture();
        save(new Ac_Payment(), TODAY, d.party, d.cash, "100");
        save(new Ac_Receipt(), TODAY, d.party, d.bank, "30");
        save(new Ac_Receipt(), TODAY, d.party, d.cash, "20");
        save(new Ac_Journal(), LONG_AGO, d.party, d.bank, "70");

        VoucherStatistics f = new VoucherStatistics();
        assertEquals(2, f.table.getRowCount());
        assertEquals("PAYMENT", f.table.getValueAt(0, 1));
        assertEquals("RECEIPT", f.table.getValueAt(1, 1));
        assertEquals("2", f.table.getValueAt(1, 2));
        assertEquals("50.00", f.table.getValueAt(1, 3));
        assertEquals("TOTAL VOUCHERS: 3", f.L_Invoice.getText());
        assertEquals("150.00", f.L_Total.getText());

        // A single day 200 days back (200 × 86,400,000 ms, which needs the long literal to avoid
        // int overflow) holds no voucher, so the count and total drop to 0.
        f.dateFrom.setDateInMillis(TODAY - 200L * 24 * 60 * 60 * 1000);
        f.dateTo.setDateInMillis(TODAY - 200L * 24 * 60 * 60 * 1000);
        f.btnLoad.doClick();
        assertEquals("TOTAL VOUCHERS: 0", f.L_Invoice.getText());
        assertEquals("0.00", f.L_Total.getText());
    }
}
