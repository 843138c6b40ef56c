/*
 * Static helpers that set a JXDatePicker from DateTimes or Duration values, or read its date back
 * as day-bound millis or as a string; each call builds its own helper objects, so no state is
 * shared between calls.
 */
package uistyle.dtPiker;

import app.utils.xtra.DateTimes;
import app.utils.xtra.Duration;

import java.util.Calendar;

import org.jdesktop.swingx.JXDatePicker;

public class DatePkrs {

	public static void setFirstDateOfFY(JXDatePicker pkr){
		pkr.setDateInMillis(new DateTimes().getFirstMillisOfFY());
	}
	
	public static void setFirstDateOfMonth(JXDatePicker pkr){
		Duration dur = new Duration();
		// Element 0 of this array is used here, and element 1 in setLastDateOfMonth.
		long[] millis = dur.getThisMonth();
		pkr.setDateInMillis(millis[0]);
	}
	
	public static void setLastDateOfMonth(JXDatePicker pkr){
		Duration dur = new Duration();
		long[] millis = dur.getThisMonth();
		pkr.setDateInMillis(millis[1]);
}
	
	public static long getFirstMillis(JXDatePicker pkr){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(pkr.getDateInMillis());
		
		// Clears the time of day in the default time zone, so 14:30 on a day becomes 00:00:00.000
		// of that same day.
		cal.set(Calendar.HOUR_OF_DAY, 00);
		cal.set(Calendar.MINUTE, 00);
		cal.set(Calendar.SECOND, 00);
		cal.set(Calendar.MILLISECOND, 000);
		
		return cal.getTimeInMillis();
	}
	
	public static long getLastMillis(JXDatePicker pkr){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(pkr.getDateInMillis());
		
		// Pairs with getFirstMillis to give an inclusive whole-day range that ends at
		// 23:59:59.999.
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);
		
		return cal.getTimeInMillis();
	}
	
	public static String getStrDate(JXDatePicker pkr){
		long millis = pkr.getDateInMillis();
		DateTimes dt = new DateTimes();
		return dt.getStrDate(millis);
	}
}
