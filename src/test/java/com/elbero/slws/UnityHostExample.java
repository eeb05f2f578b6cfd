/*
 * Plays one scripted session through UnityAPI with no asserts, so it fails only when something
 * throws; its output is the log stream.
 */
package com.elbero.slws;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * The start: Robolectric is the Android device, and this class does Unity's part. It launches
 * SLWSActivity from the manifest, then calls UnityAPI as Unity's scripts do. Each answer that
 * Unity gets is printed as a log line with the tag "Unity".
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void play() {
        // Sends every log line to standard output, so the Unity envelopes and the SDK lines print
        // in order.
        ShadowLog.stream = System.out;
        // A fixed ANDROID_ID keeps the derived device uuid the same on each run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5d1c3a0f2b6e4a79");
        Robolectric.buildActivity(SLWSActivity.class).setup();
        // Delivers the init result that Game.init posts to the main looper.
        run();

        String role = "{\"roleName\":\"Hero\",\"roleId\":\"r1\",\"zoneId\":7,\"roleLevel\":1,"
                + "\"roleVip\":\"0\",\"zoneName\":\"S7\",\"roleParty\":\"0\",\"roleBalance\":\"0\","
                + "\"roleCreateTime\":\"1700000000\"}";
        UnityAPI.login("unity-guid-1");
        run();
        UnityAPI.createRole(role);
        run();
        UnityAPI.loginGameRole(role);
        run();
        UnityAPI.playerlevelup(role.replace("\"roleLevel\":1", "\"roleLevel\":2"));
        run();
        // An order of 600 for one item; goodsName holds escape text that the pay path decodes.
        UnityAPI.pay("{\"amount\":600,\"cpOrderId\":\"order-1\",\"roleName\":\"Hero\","
                + "\"cAccount\":\"acc-1\",\"goodsName\":\"\\\\u94bb\\\\u77f3\","
                + "\"goodsId\":\"g1\",\"goodsDesc\":\"60\",\"zoneId\":7,\"goodsConfigId\":1,"
                + "\"roleBalance\":0,\"roleLevel\":2,\"roleVip\":\"0\",\"zoneName\":\"S7\","
                + "\"roleParty\":\"0\"}");
        run();
        UnityAPI.logout("");
        run();
        UnityAPI.quit("");
        run();
    }

    /**
     * Runs the work posted to the main looper, so each step's output appears before the next call.
     */
    private static void run() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
