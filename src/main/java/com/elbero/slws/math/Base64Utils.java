/*
 * Converts strings to and from Base64 with Android's Base64 class. Both directions use the
 * platform default charset for the bytes, and a null input returns null.
 */
package com.elbero.slws.math;

import android.util.Base64;

public class Base64Utils {
    private Base64Utils() {
    }

    public static String getBASE64(String xml) {
        if (xml == null) {
            return null;
        }
        // DEFAULT wraps lines; removing "\n" leaves one unbroken line.
        return new String(Base64.encode(xml.getBytes(), Base64.DEFAULT)).replaceAll("\n", "");
    }

    public static String getFromBASE64(String xml) {
        if (xml == null) {
            return null;
        }
        return new String(Base64.decode(xml, Base64.DEFAULT));
    }

}
