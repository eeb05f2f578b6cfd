/*
 * Four codes held in static fields that are not final; SUCCESS is 0, and the tests compare every
 * callback code against these fields.
 */
package com.elbero.slws.def;

/**
 * Result codes carried in the "code" field of every callback to Unity.
 */
public class StatusCode {
    public static int SUCCESS = 0;
    public static int FAIL = 1;
    public static int LOGIN_FAIL = 2;
    public static int PAY_USER_EXIT = 3;
}
