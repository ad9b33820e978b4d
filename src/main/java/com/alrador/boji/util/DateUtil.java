package com.alrador.boji.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text helpers. Server times have the form "yyyy-MM-dd HH:mm:ss" and days the form
 * "yyyy-MM-dd".
 */
public class DateUtil {
    /** Pattern of the server's date-times. */
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtil() {
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        sdf.setLenient(false);
        return sdf;
    }

    /** Formats epoch milliseconds with the pattern, e.g. "MM-dd". */
    public static String getDateToString(long milliseconds, String pattern) {
        return format(pattern).format(new Date(milliseconds));
    }

    /** Formats a date with the pattern, e.g. "yyyy-MM-dd"; "" for null. */
    public static String getDateToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return format(pattern).format(date);
    }

    /** Parses text with the pattern; null when it is empty or does not match. */
    public static Date getString2Date(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return format(pattern).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" time; 0 when it is empty or malformed. */
    public static long getStringToDate(String time) {
        Date date = getString2Date(time, PATTERN_DATE_TIME);
        return date == null ? 0 : date.getTime();
    }

    /**
     * Rewrites a time from one pattern to another, e.g. ("2020-05-01 08:30:00",
     * "yyyy-MM-dd HH:mm:ss", "HH:mm") gives "08:30"; "" when the text does not match.
     */
    public static String getNewDateFromDate(String time, String oldPattern, String newPattern) {
        Date date = getString2Date(time, oldPattern);
        if (date == null) {
            return "";
        }
        return format(newPattern).format(date);
    }

    /** Day of the week of a date: 周一 … 周日; "" for null. */
    public static String getWeekFromDate(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Number of calendar days (nights) from start to end, whatever the times of day: from the 1st
     * to the 4th gives 3. Negative when end is before start, 0 when either is null.
     */
    public static int getDaysFromTwoDate(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        Calendar s = startOfDay(start);
        Calendar e = startOfDay(end);
        // Whole days in UTC terms, so a daylight-saving shift does not lose a day.
        long sMillis = s.getTimeInMillis() + s.get(Calendar.ZONE_OFFSET) + s.get(Calendar.DST_OFFSET);
        long eMillis = e.getTimeInMillis() + e.get(Calendar.ZONE_OFFSET) + e.get(Calendar.DST_OFFSET);
        return (int) Math.round((eMillis - sMillis) / 86400000d);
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

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDate() {
        return getCurrentDate(PATTERN_DATE_TIME);
    }

    /** Now formatted with the pattern. */
    public static String getCurrentDate(String pattern) {
        return format(pattern).format(new Date());
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Current month, 1 to 12 (one more than Calendar.MONTH). */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** Current day of the month, 1 to 31. */
    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Current hour of the day, 0 to 23. */
    public static int getCurrentDateH() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** Current minute, 0 to 59. */
    public static int getCurrentDateM() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Count-down text of a duration: minutes and seconds joined by the separator, with hours in
     * front from one hour on, e.g. (1799000, ":") gives "29:59" and (3723000, ":") gives
     * "01:02:03". Negative durations count as 0.
     */
    public static String formatTime2(long milliseconds, String separator) {
        long totalSeconds = Math.max(milliseconds, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        String sep = separator == null ? ":" : separator;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d%s%02d%s%02d", hours, sep, minutes, sep, seconds);
        }
        return String.format(Locale.ROOT, "%02d%s%02d", minutes, sep, seconds);
    }

    /**
     * Age in whole years on today's date.
     *
     * @throws ParseException when there is no birthday or it lies in the future
     */
    public static int getAgeByBirth(Date birthday) throws ParseException {
        if (birthday == null) {
            throw new ParseException("no birthday", 0);
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        if (birth.after(now)) {
            throw new ParseException("birthday is in the future", 0);
        }
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * Age text of a "yyyy-MM-dd" birthday in years and months, e.g. "2岁3个月" or "0岁5个月";
     * "" when the birthday is missing, malformed or in the future.
     */
    public static String countAge(String birthday) {
        Date date = getString2Date(birthday, "yyyy-MM-dd");
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        if (birth.after(now)) {
            return "";
        }
        int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        months = Math.max(months, 0);
        return months / 12 + "岁" + months % 12 + "个月";
    }
}
