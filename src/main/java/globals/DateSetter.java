/*
 * Helpers around JXDatePicker for day-bounded ranges. picker() builds a picker in
 * Application.DATE_FORMAT, and the setters put today or this month's start into a picker. The two
 * getters turn a picker's date into the first or last millisecond of that day through dayEdge, so
 * getFirstMillisOfDay(from) to getLastMillisOfDay(to) covers both end days whole.
 */
package globals;

import java.util.Calendar;
import java.util.Date;

import org.jdesktop.swingx.JXDatePicker;

import app.utils.xtra.DateTimes;
import conf.Application;
import app.utils.xtra.Duration;

/**
 * Sets date pickers and reads the first and last millisecond of their picked day.
 */
public class DateSetter {

    /** A date picker that shows and reads dates in the program's date format. */
    public static JXDatePicker picker() {
        JXDatePicker d = new JXDatePicker();
        d.setFormats(Application.DATE_FORMAT);
        return d;
    }

    public long getFirstMillisOfDay(JXDatePicker picker) {
        return dayEdge(picker.getDateInMillis(), false);
    }

    public long getLastMillisOfDay(JXDatePicker picker) {
        return dayEdge(picker.getDateInMillis(), true);
    }

    public String LongToStrDate(long millis) {
        return new DateTimes().getStrDate(millis);
    }

    public void setFirstDateOfMonth(JXDatePicker picker) {
        picker.setDateInMillis(new Duration().getThisMonth()[0]);
    }

    public void setDateToday(JXDatePicker picker) {
        picker.setDate(new Date());
    }

    /**
     * Keeps the calendar date in the default time zone and overwrites only the time fields; 14:30
     * on a day gives 00:00:00.000 or 23:59:59.999 of that same day.
     */
    static long dayEdge(long millis, boolean last) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        cal.set(Calendar.HOUR_OF_DAY, last ? 23 : 0);
        cal.set(Calendar.MINUTE, last ? 59 : 0);
        cal.set(Calendar.SECOND, last ? 59 : 0);
        cal.set(Calendar.MILLISECOND, last ? 999 : 0);
        return cal.getTimeInMillis();
    }
}
