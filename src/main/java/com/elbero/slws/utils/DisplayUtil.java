/*
 * Joins any number of strings into one, shows it as a short toast and returns the joined text.
 */
package com.elbero.slws.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * 显示类
 */
public class DisplayUtil {
    // 标签
    public final static String TAG = "DisplayUtil";

    // 公共方法
    public static String showMsg(Activity activity, String... msg) {
        String text = "";
        for (String m : msg) {
            text += m;
        }
        Toast.makeText(activity.getBaseContext(), text, Toast.LENGTH_SHORT).show();
        return text;
    }
}
