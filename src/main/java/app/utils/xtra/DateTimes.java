package app.utils.xtra;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import conf.Application;

/**
 * Date texts in the configured format and the start of the fiscal year (1 April).
 */
public class DateTimes {

    public String getStrDate(long millis) {
        return new SimpleDateFormat(Application.DATE_FORMAT).format(new Date(millis));
    }

    /** 1 April 00:00 of the fiscal year (April to March) that holds today. */
    public long getFirstMillisOfFY() {
        return firstMillisOfFY(System.currentTimeMillis());
    }

    static long firstMillisOfFY(long now) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        int year = cal.get(Calendar.MONTH) < Calendar.APRIL ? cal.get(Calendar.YEAR) - 1 : cal.get(Calendar.YEAR);
        cal.clear();
        cal.set(year, Calendar.APRIL, 1);
        return cal.getTimeInMillis();
    }
}
