/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lower-case hex.
 */
package com.elbero.slws.math;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    private MD5Utils() {
    }

    public static String getMD5(String fileInfo) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(fileInfo.getBytes("UTF-8"));
            byte[] digest = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Integer.toHexString drops leading zeros, so a byte 0x0a gives "a" and is padded
                // to "0a". This keeps the result at 32 characters for the 16-byte digest.
                if (Integer.toHexString(digest[i] & 255).length() == 1) {
                    sb.append("0").append(Integer.toHexString(digest[i] & 255));
                } else {
                    sb.append(Integer.toHexString(digest[i] & 255));
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Either checked exception yields an empty string rather than an error. A null
            // fileInfo still throws NullPointerException.
            return "";
        }
    }
}
