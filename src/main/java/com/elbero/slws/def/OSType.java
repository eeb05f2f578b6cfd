/*
 * Holds the Android os id as a static field that is not final, so code can reassign it.
 */
package com.elbero.slws.def;

/**
 * Operating system ids, sent as "os" in the device JSON.
 */
public class OSType {
    public static int Android = 1;
}
