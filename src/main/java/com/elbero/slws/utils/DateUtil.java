package com.elbero.slws.utils;

import java.util.Date;

/**
 * 时间类
 */
public class DateUtil {
    // 标签
    public final static String TAG = "DateUtil";

    // 公共方法
    /**
     * 返回当前时间
     *
     * @return 当前时间的毫秒数
     */
    public static long getTime() {
        // Epoch milliseconds (UTC), unaffected by the device time zone.
        return new Date().getTime();
    }

    /**
     * 返回当前时间(字符串)
     *
     * @return String 返回当前时间
     */
    public static String getTimeString() {
        // Plain decimal digits, no date formatting.
        return String.valueOf(getTime());
    }
}
