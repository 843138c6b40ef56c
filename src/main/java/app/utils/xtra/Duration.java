package app.utils.xtra;

import java.util.Calendar;

/**
 * Date ranges as {first millisecond, last millisecond}.
 */
public class Duration {

    /** The calendar month that holds today. */
    public long[] getThisMonth() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        cal.clear();
        cal.set(year, month, 1);
        return range(cal, Calendar.MONTH, 1);
    }

    /** The fiscal year (April to March) that holds today. */
    public long[] getThisYear() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(new DateTimes().getFirstMillisOfFY());
        return range(cal, Calendar.MONTH, 12);
    }

    /** From cal's time to one millisecond before cal plus the given amount of the field. */
    static long[] range(Calendar cal, int field, int amount) {
        long from = cal.getTimeInMillis();
        cal.add(field, amount);
        return new long[]{from, cal.getTimeInMillis() - 1};
    }
}
