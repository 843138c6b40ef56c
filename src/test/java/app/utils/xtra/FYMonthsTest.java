/*
 * Checks the fiscal-year month list against the date picker's fiscal-year start, and checks the
 * April-to-March year boundary. The first test expects twelve months starting in April, each
 * starting one millisecond after the previous one ends. It also expects exactly one month to carry
 * today's "MMM yyyy" label and to contain the current time. The second test checks which April a
 * date's fiscal year begins on.
 */
package app.utils.xtra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.Test;

import uistyle.dtPiker.DatePkrs;

public class FYMonthsTest {

    /** The monthly statements fill rows 0..11 from these months and stop at the current one by name. */
    @Test
    public void twelveTouchingMonthsFromAprilHoldTodayByName() {
        List<FYMonths.FYDates> months = new FYMonths().getMonths();
        JXDatePicker pkr = new JXDatePicker();
        DatePkrs.setFirstDateOfFY(pkr);

        assertEquals(12, months.size());
        assertEquals(DatePkrs.getFirstMillis(pkr), months.get(0).getDatFrom());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(months.get(0).getDatFrom());
        assertEquals(Calendar.APRIL, c.get(Calendar.MONTH));
        for (int i = 1; i < 12; i++) {
            // Each month must start at the previous month's end plus one, so the twelve ranges
            // leave no gap and no overlap.
            assertEquals(months.get(i - 1).getDatTo() + 1, months.get(i).getDatFrom());
        }

        String now = new SimpleDateFormat("MMM yyyy").format(new Date());
        long today = System.currentTimeMillis();
        int hits = 0;
        for (FYMonths.FYDates m : months) {
            if (m.getStrMonth().equals(now)) {
                hits++;
                // The result depends on the clock, so the month named like today must also hold
                // today's millis within its from and to bounds.
                assertTrue(m.getDatFrom() <= today && today <= m.getDatTo());
            }
        }
        assertEquals(1, hits);
    }

    @Test
    public void januaryToMarchBelongToTheFiscalYearThatStartedTheAprilBefore() {
        long feb = new GregorianCalendar(2025, Calendar.FEBRUARY, 10).getTimeInMillis();
        // One second past midnight on 1 April 2025 must already fall in the new year, while 10
        // February 2025 still belongs to the year that began in April 2024.
        long apr = new GregorianCalendar(2025, Calendar.APRIL, 1, 0, 0, 1).getTimeInMillis();
        assertEquals(new GregorianCalendar(2024, Calendar.APRIL, 1).getTimeInMillis(), DateTimes.firstMillisOfFY(feb));
        assertEquals(new GregorianCalendar(2025, Calendar.APRIL, 1).getTimeInMillis(), DateTimes.firstMillisOfFY(apr));
    }
}
