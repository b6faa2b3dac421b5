package com.quadebex.shoppingguide.util.price;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 限时抢的时间: 日期时间与时长换成秒, 倒计时秒数显示为 "HH:mm:ss".
 */
public class TimeUtil {
    /**
     * "yyyy-MM-dd HH:mm:ss" (本机时区) 换成纪元秒, e.g. 与 server_time 相减得倒计时; 无法解析时为 0.
     */
    public static long parseDateTime(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 抢购时长 qiang_sort "HH:mm:ss" 换成秒, e.g. "02:00:00" 为 7200.
     */
    public static long parseSortTime(String sortTime) {
        long seconds = 0;
        for (String part : sortTime.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }

    /**
     * 倒计时秒数显示为 "HH:mm:ss", e.g. 7198 为 "01:59:58"; 已到时为 "00:00:00".
     */
    public static String formatCountTime(long seconds) {
        long left = Math.max(0, seconds);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
    }
}
