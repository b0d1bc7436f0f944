package com.gartanix.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Weeks run Monday to Sunday; a range starts at 00:00:00.000 of its first day and
 * ends at 23:59:59.999 of its last, so between(begin, end) takes in whole days.
 */
public class IDate {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    // Full date with the weekday, as "Monday, March 4, 2024".
    public static String getStringFull(Date date) {
        return DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault()).format(date);
    }

    // As "Mar 4, 2024".
    public static String getStringMedium(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date);
    }

    // Day, short month and year, as "4 Mar 2024".
    public static String getStringMediumTwo(Date date) {
        return format("d MMM yyyy", date);
    }

    // As "3/4/24".
    public static String getStringShort(Date date) {
        return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
    }

    // Short month name, as "Mar".
    public static String getStringLetterMonth(Date date) {
        return format("MMM", date);
    }

    // Day of the month, as "4".
    public static String getStringNumerDay(Date date) {
        return format("d", date);
    }

    // Full month name, as "March".
    public static String getStringMonth(Date date) {
        return format("MMMM", date);
    }

    public static String getStringYear(Date date) {
        return format("yyyy", date);
    }

    // The API's date form, as "2024-03-04".
    public static String getStringDateYMD(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar endOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    public static Date initOnlyDate(Date date) {
        return startOfDay(date).getTime();
    }

    public static Date endOnlyDate(Date date) {
        return endOfDay(date).getTime();
    }

    // Monday of the date's week, at 00:00.
    public static Date beginWeek(Date date) {
        Calendar calendar = startOfDay(date);
        // Sunday (1) goes back 6 days, Monday (2) stays, Tuesday (3) goes back 1.
        int back = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        return calendar.getTime();
    }

    // Sunday of the date's week, at 23:59:59.999.
    public static Date endingWeek(Date date) {
        Calendar calendar = endOfDay(beginWeek(date));
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return calendar.getTime();
    }

    public static Date beginDateMonth(Date date) {
        Calendar calendar = startOfDay(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date endDateMonth(Date date) {
        Calendar calendar = endOfDay(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    // Same time seven days later or earlier.
    public static Date afterWeek(Date date) {
        return add(date, Calendar.DAY_OF_MONTH, 7);
    }

    public static Date beforeWeek(Date date) {
        return add(date, Calendar.DAY_OF_MONTH, -7);
    }

    public static Date nextWeekly(Date date) {
        return afterWeek(date);
    }

    public static Date backWeekly(Date date) {
        return beforeWeek(date);
    }

    // Same day one month later or earlier; the 31st becomes the month's last day when needed.
    public static Date nextMontly(Date date) {
        return add(date, Calendar.MONTH, 1);
    }

    public static Date backMontly(Date date) {
        return add(date, Calendar.MONTH, -1);
    }

    /**
     * True when date comes later than base. The base is the first argument: after(now, day) holds
     * for a day still to come.
     */
    public static boolean after(Date base, Date date) {
        return date.after(base);
    }

    /**
     * True when date comes earlier than base. The base is the first argument: before(now, day)
     * holds for a day already begun, and before(server, local) for a local copy older than the
     * server's.
     */
    public static boolean before(Date base, Date date) {
        return date.before(base);
    }

    // Same calendar day.
    public static boolean equalsC(Date date1, Date date2) {
        return initOnlyDate(date1).getTime() == initOnlyDate(date2).getTime();
    }

    // Same month of the same year.
    public static boolean equalsCMonth(Date date1, Date date2) {
        return beginDateMonth(date1).getTime() == beginDateMonth(date2).getTime();
    }

    public static boolean isToday(Date date) {
        return equalsC(date, new Date());
    }

    // Minutes from begin to end, negative when end comes first.
    public static long diferentsLong(Date begin, Date end) {
        return (end.getTime() - begin.getTime()) / 60000;
    }
}
