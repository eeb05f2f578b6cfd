/*
 * Holds the one platform id as a static field that is not final, so code can reassign it.
 */
package com.elbero.slws.def;

/**
 * Platform ids, sent as "platform_id" in the device JSON; only positive ids are sent.
 */
public class PlatformCode {
    public static int PLATFORM_MELNOTO = 1;
}
