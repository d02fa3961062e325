/*
 * Date and time helpers that build "yyyy-MM-dd", "MM-dd", "HH:mm:ss" and "HH:mm" strings from the
 * device's clock and default time zone. They also count whole days between two "yyyy-MM-dd"
 * strings. Each method creates its own formatter on every call, so no formatter is shared between
 * threads.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Counts calendar days from begin to end, across years too. Example: 2019-12-31 to
     * 2020-01-02 gives 2. An earlier end date gives a negative count.
     */
    @SuppressLint("SimpleDateFormat")
    public static int daysBetween(String beginDateString, String endDateString) {
        // Stays 0 when either string fails to parse, so a parse error and two equal dates give the
        // same result.
        int days = 0;

        try {
            // A default SimpleDateFormat is lenient, so an out-of-range day rolls into the next
            // month instead of failing.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            // 获取endDate日期
            Date date = df.parse(endDateString);

            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(date);

            // 获取beginDate日期
            date = df.parse(beginDateString);
            Calendar beginCalendar = Calendar.getInstance();
            beginCalendar.setTime(date);

            // Both times are midnight in the local zone, so a span that crosses a daylight-saving
            // change is 23 or 25 hours. Rounding brings that back to whole days: 23 hours is 0.958
            // days, which rounds to 1.
            days = (int) Math.round((endCalendar.getTimeInMillis() - beginCalendar.getTimeInMillis()) / 86400000.0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return days;

    }

    @SuppressLint("SimpleDateFormat")
    public static String today() {
        //取时间
        Date today = new Date();
        // HH is the 24-hour clock, so the time methods below never carry an AM/PM marker.
        SimpleDateFormat dataFormatYMD = new SimpleDateFormat("yyyy-MM-dd");//输入今日日期
        String todayDate = dataFormatYMD.format(today);
        return todayDate;
    }

    @SuppressLint("SimpleDateFormat")
    public static String dateDaysAgo(int cycle) {
        Calendar calendar = Calendar.getInstance();
        // Steps back whole calendar days. A negative cycle gives a date in the future, and 0 gives
        // today.
        calendar.add(Calendar.DATE, -cycle);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(calendar.getTime());
    }

    @SuppressLint("SimpleDateFormat")
    public static String currentTime() {
        //取时间
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");//输入时间
        return format.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String monthDayDaysAgo(int cycle) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -cycle);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        return format.format(calendar.getTime());
    }

    @SuppressLint("SimpleDateFormat")
    public static String currentHourMinute() {
        //取时间
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");//输入时间
        return format.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String lastWeekRange(int cycle) {
        // cycle counts weeks back. The range ends cycle*7 days ago and starts six days before
        // that, so cycle 1 spans from 13 days ago to 7 days ago.
        int days = cycle * 7;

        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DATE, -days);
        SimpleDateFormat format1 = new SimpleDateFormat("MM-dd");
        String str2 = format1.format(calendar1.getTime());

        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.DATE, -6 - days);
        // The earlier date goes first, so the result reads "start~end" with no year.
        String str1 = format1.format(calendar2.getTime());
        return str1 + "~" + str2;
    }

    @SuppressLint("SimpleDateFormat")
    public static String yesterday() {
        //取今日的日期并格式化为固定格式
        Date date = new Date();
        long nMSec = date.getTime();
        // Subtracts exactly 24 hours of milliseconds, not a calendar day like dateDaysAgo(1). The
        // product 86,400,000 fits in an int.
        nMSec -= 24 * 60 * 60 * 1000;
        Date dateSec = new Date(nMSec);//取得昨天的日期
        SimpleDateFormat mLongDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String yesterday = mLongDateFormat.format(dateSec);
        return yesterday;
    }
}
