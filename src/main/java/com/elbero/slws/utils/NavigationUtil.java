/*
 * Opens a URL with an ACTION_VIEW intent from the given activity and lets the system choose the
 * handling app.
 */
package com.elbero.slws.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class NavigationUtil {
    public static void open(Activity activity, String url) {
        Uri webpage = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        activity.startActivity(intent);

    }
}
