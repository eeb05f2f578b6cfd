/*
 * Defines integer codes for account kinds, grouped by hundreds, and converts between codes and
 * text. GetFMAccountType turns a code into a display name, and GetFMAccountTypeId picks a code
 * from a login type and login account pair.
 */
package com.elbero.slws.def;

public class AccountType {
    public static int Normal = 0;
    public static int Guest = 1;
    public static int WSH = 2;
    public static int KUDE = 3;

    public static int Google = 101;
    public static int Facebook = 102;
    public static int AppleGameCenter = 103;
    public static int Line = 104;

    public static int FingerMotion = 201;

    public static int QQ = 301;
    public static int WeiXin = 302;

    /**
     * Compares the code with the current field values one by one. WSH and KUDE have no branch, so
     * 2 and 3 fall through to the unknown case.
     */
    public static String GetFMAccountType(int val) {
        if (Normal == val) {
            return "Normal";
        }
        if (Guest == val) {
            return "Guest";
        }
        if (Google == val) {
            return "Google";
        }
        if (Facebook == val) {
            return "Facebook";
        }
        if (AppleGameCenter == val) {
            return "AppleGameCenter";
        }
        if (Line == val) {
            return "Line";
        }
        if (FingerMotion == val) {
            return "FingerMotion";
        }
        if (QQ == val) {
            return "QQ";
        }
        if (WeiXin == val) {
            return "WeiXin";
        }
        // Unmatched codes keep their number in the text, e.g. 999 gives "Unknow999".
        return "Unknow" + val;
    }

    /**
     * Tests run in the order Facebook, Google, FingerMotion and the first match wins, e.g. type
     * "fb" returns 102 whatever the account is. Both arguments must be non-null because
     * equalsIgnoreCase is called on them.
     */
    public static int GetFMAccountTypeId(String LoginType, String LoginAccount) {
        if (LoginType.equalsIgnoreCase("FB") || LoginAccount.equalsIgnoreCase("Facebook")) {
            return Facebook;
        }
        if (LoginType.equalsIgnoreCase("Google") || LoginType.equalsIgnoreCase("Google+") || LoginType.equalsIgnoreCase("Go") || LoginAccount.equalsIgnoreCase("Google") || LoginAccount.equalsIgnoreCase("Google+") || LoginAccount.equalsIgnoreCase("Go")) {
            return Google;
        }
        if (LoginType.equalsIgnoreCase("ACC") || LoginAccount.equalsIgnoreCase("ACC") || LoginAccount.equalsIgnoreCase("Account")) {
            return FingerMotion;
        }
        // Anything unrecognised, including empty strings, counts as Guest.
        return Guest;
    }
}
