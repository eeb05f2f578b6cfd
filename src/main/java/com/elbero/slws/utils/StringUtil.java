package com.elbero.slws.utils;

import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * 字符串类
 */
public class StringUtil {
    //标签
    public final static String TAG = "StringUtil";

    // 公共方法
    /*
     * 将GB转为UTF8格式，用于中文处理
     */
    public static String GBtoUTF8(String data) {
        // Starting empty means a charset failure returns "" rather than null. A null data still
        // throws NullPointerException.
        String re = "";
        try {
            // Encodes to UTF-8 bytes and reads them back as UTF-8, so the characters stay as
            // they are; returns "" if the charset is unsupported.
            re = new String(data.getBytes("utf-8"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return re;
    }

    /**
     * This public entry point only delegates to the private decoder.
     */
    public static String UnicodeToUTF8(String data) {
        return unicodeToUtf8(data);
    }

    /**
     * 把Unicode字符串转换为utf8字符串
     *
     * @param theString Unicode字符串
     * @return 返回字符串
     */
    private static String unicodeToUtf8(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                // A backslash as the last character makes this charAt throw
                // StringIndexOutOfBoundsException. The same happens in the hex loop below if fewer
                // than four digits remain.
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case ('0'):
                            case ('1'):
                            case ('2'):
                            case ('3'):
                            case ('4'):
                            case ('5'):
                            case ('6'):
                            case ('7'):
                            case ('8'):
                            case ('9'):
                                value = (value << 4) + aChar - '0';
                                break;
                            case ('a'):
                            case ('b'):
                            case ('c'):
                            case ('d'):
                            case ('e'):
                            case ('f'):
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case ('A'):
                            case ('B'):
                            case ('C'):
                            case ('D'):
                            case ('E'):
                            case ('F'):
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // A non-hex character among the four digits aborts the whole
                                // conversion, so no partial result is returned.
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    // Four hex digits fit in 16 bits, so the cast keeps every bit. Characters
                    // beyond that range arrive as two consecutive escapes forming a surrogate
                    // pair.
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n and f map to control characters. Any other escaped character is
                    // kept without its backslash, so \\ becomes \ and \q becomes q.
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }
}
