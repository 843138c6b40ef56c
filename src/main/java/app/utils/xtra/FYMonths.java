/*
 * Builds the twelve months of the fiscal year from DateTimes' first millisecond of that year. Each
 * step labels the month and then lets Duration.range move the same Calendar one month ahead, so
 * each month starts where the last one ended.
 */
package app.utils.xtra;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The twelve months of the current fiscal year (April to March), in order.
 */
public class FYMonths {

    public List<FYDates> getMonths() {
        // Month abbreviations follow the default locale.
        SimpleDateFormat fmt = new SimpleDateFormat("MMM yyyy");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(new DateTimes().getFirstMillisOfFY());
        List<FYDates> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // The name is taken before range moves cal forward, so the label matches the month's
            // start.
            String name = fmt.format(cal.getTime());
            // range advances cal in place, and each range ends one millisecond before the next
            // month starts; April ends at 30 April 23:59:59.999.
            long[] r = Duration.range(cal, Calendar.MONTH, 1);
            months.add(new FYDates(r[0], r[1], name));
        }
        return months;
    }

    /** One month: first and last millisecond and its "MMM yyyy" name. */
    public static class FYDates {

        private final long datFrom;
        private final long datTo;
        private final String strMonth;

        FYDates(long datFrom, long datTo, String strMonth) {
            this.datFrom = datFrom;
            this.datTo = datTo;
            this.strMonth = strMonth;
        }

        public long getDatFrom() {
            return datFrom;
        }

        public long getDatTo() {
            return datTo;
        }

        public String getStrMonth() {
            return strMonth;
        }
    }
}
