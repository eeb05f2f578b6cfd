/*
 * Sends a JSON body by HTTP POST on a new thread for each call, so the caller returns at once and
 * learns nothing of the outcome. Failures are only printed and logged.
 */
package com.elbero.slws.net;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPUtil {
    private static final String TAG = "HTTPUtil";

    /**
     * Posts jsdata as JSON to surl on a background thread; the answer is read and dropped.
     */
    public static void Post(final String surl, final String jsdata) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(surl).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(jsdata.getBytes("UTF-8"));
                    out.close();
                    // The response is read to the end before closing. getInputStream throws for
                    // error status codes, which sends those cases to the catch.
                    InputStream in = conn.getInputStream();
                    while (in.read() != -1) {
                    }
                    in.close();
                    conn.disconnect();
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }).start();
    }
}
