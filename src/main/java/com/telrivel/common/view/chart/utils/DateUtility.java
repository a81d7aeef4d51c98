/*
 * Static helpers that turn epoch values into chart labels and positions. getDayFromData and
 * getMonthFromData take milliseconds and format them in the default time zone, as a two-digit day
 * such as "05" or a short month name in the default locale. stringToDateInMilliseconds returns
 * seconds, and getHourByMilliseconds takes seconds and reads them as a UTC time of day, so callers
 * must track the units.
 */
package com.telrivel.common.view.chart.utils;

import com.telrivel.common.utils.AppLocale;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateUtility {
    /**
     * Seconds in one day, used to map a full day to 24 instead of 00.
     */
    private final static long HOUR_24 = 86400;

    public static String getDayFromData(long data) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
        dateFormat.setTimeZone(TimeZone.getDefault());
        String fdday = "";
        try {
            // Any exception here is swallowed and the empty string is returned.
            fdday = dateFormat.format(new Date(data));
        } catch (Exception e) {
        }
        return fdday;
    }

    public static String getMonthFromData(long data) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
        dateFormat.setTimeZone(TimeZone.getDefault());
        String fdday = "";
        try {
            fdday = dateFormat.format(new Date(data));
        } catch (Exception e) {
        }
        return fdday;
    }

    public static long stringToDateInMilliseconds(String time) {
        long out = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = formatter.parse(time);
            out = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The division makes the result whole seconds; a failed parse leaves out at 0, so 0 is
        // returned.
        return out / 1000;
    }

    public static float getHourByMilliseconds(long seconds) {
        // 86400 seconds formats as 00:00, so the end of a day is special-cased to 24.
        if (HOUR_24 == seconds) {
            return 24;
        }
        float hour = 0;
        SimpleDateFormat formatterHour = new SimpleDateFormat("HH", AppLocale.getAppLocale());
        formatterHour.setTimeZone(new SimpleTimeZone(0, "Out Timezone"));
        SimpleDateFormat formatterMinutes = new SimpleDateFormat("mm", AppLocale.getAppLocale());
        formatterMinutes.setTimeZone(new SimpleTimeZone(0, "Out Timezone"));
        Date date = new Date(seconds * 1000);
        try {
            // Dividing by 0.60 and then by 100 turns minutes into a fraction of an hour: 30 min
            // gives 0.5, so 5400 s gives 1.5. Seconds within the minute are dropped, and values
            // past one day wrap, so 90000 s gives 1.0.
            float minutes = (float) ((float) Float.valueOf(formatterMinutes.format(date)) / 0.60f) / (float) 100;
            hour = Float.valueOf(formatterHour.format(date)) + minutes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hour;
    }
}
