// Stand-in for com.applandeo.materialcalendarview.utils.DateUtils.
package com.applandeo.materialcalendarview.utils;

import java.util.Calendar;

public class DateUtils {

    /**
     * A new Calendar on the given day at midnight.
     */
    public static Calendar getCalendar(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
