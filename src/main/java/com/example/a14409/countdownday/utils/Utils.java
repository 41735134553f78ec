/*
 * Two small helpers: one colours the status bar on Lollipop and later, and one counts whole days
 * between today and a yyyy-M-d date.
 */
package com.example.a14409.countdownday.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // Below API 21 this does nothing. The system-bar flag has to be set for the status bar
        // colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 今天与日期(yyyy-M-d)相差的整天数，过去和将来的日期都按同样的方法计算
     */
    public static String dateDiff(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.US);
        String today = format.format(new Date());
        // Both days are read as UTC midnights, so a daylight saving change cannot cut a day short.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // The difference is truncated and then made absolute, so with today 2030-6-10 both
            // "2030-6-15" and "2030-6-5" give 5. Parsing is lenient by default, so "2030-13-1"
            // reads as 2031-1-1, and only unparseable text returns "0".
            long days = (format.parse(date).getTime() - format.parse(today).getTime()) / DAY_MILLIS;
            return String.valueOf(Math.abs(days));
        } catch (ParseException e) {
            e.printStackTrace();
            return "0";
        }
    }
}
