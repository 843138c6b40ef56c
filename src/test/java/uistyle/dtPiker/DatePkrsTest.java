/*
 * Checks that DatePkrs maps a JXDatePicker's date to the first and last millisecond of that day,
 * and that its month setters give two pickers the bounds Duration reports for this month.
 */
package uistyle.dtPiker;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.Test;

import app.utils.xtra.Duration;

public class DatePkrsTest {

    @Test
    public void dayBoundsAreMidnightAndLastMillisecondOfThePickedDay() {
        JXDatePicker pkr = new JXDatePicker();
        pkr.setDateInMillis(new GregorianCalendar(2024, Calendar.MARCH, 15, 14, 30, 12).getTimeInMillis());

        long first = new GregorianCalendar(2024, Calendar.MARCH, 15).getTimeInMillis();
        assertEquals(first, DatePkrs.getFirstMillis(pkr));
        // The last millisecond is the next day's midnight minus one, so the 14:30:12 time set
        // above must not leak into either bound.
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 16).getTimeInMillis() - 1, DatePkrs.getLastMillis(pkr));
    }

    @Test
    public void monthPickersSpanTheWholeCurrentMonth() {
        JXDatePicker from = new JXDatePicker();
        JXDatePicker to = new JXDatePicker();
        DatePkrs.setFirstDateOfMonth(from);
        DatePkrs.setLastDateOfMonth(to);

        long[] month = new Duration().getThisMonth();
        assertEquals(month[0], DatePkrs.getFirstMillis(from));
        assertEquals(month[1], DatePkrs.getLastMillis(to));
    }
}
