package com.elbero.slws.net;

public class HTTPUtil {
    /**
     * Empty body: neither argument is used and no request is sent.
     */
    public static void Post(final String surl, final String jsdata) {
    }
}
