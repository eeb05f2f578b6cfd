/*
 * Tests the helper classes directly under Robolectric: account-type lookups, device identity and
 * the kept device uuid, Base64, MD5 and escape decoding, link intents, toasts, clock values, and
 * an HTTP POST checked against a local server. DeviceUuidFactory keeps uuidStr, imei and sn in
 * static fields that outlive a test, so the test that clears them also resets them at its end.
 */
package com.elbero.slws;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.elbero.slws.def.AccountType;
import com.elbero.slws.math.Base64Utils;
import com.elbero.slws.math.MD5Utils;
import com.elbero.slws.net.HTTPUtil;
import com.elbero.slws.utils.DateUtil;
import com.elbero.slws.utils.DisplayUtil;
import com.elbero.slws.utils.FacebookUtil;
import com.elbero.slws.utils.NavigationUtil;
import com.elbero.slws.utils.StringUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void accountTypesByIdAndByLogin() {
        // Known ids map to names; an unknown id such as 2 gives "Unknow" followed by the id.
        assertEquals("Facebook", AccountType.GetFMAccountType(102));
        assertEquals("Unknow2", AccountType.GetFMAccountType(2));
        // For a login, a first argument of "fb" means Facebook. Otherwise the second argument
        // picks Google ("Google+") or FingerMotion ("Account"), and two empty strings give Guest.
        assertEquals(AccountType.Facebook, AccountType.GetFMAccountTypeId("fb", ""));
        assertEquals(AccountType.Google, AccountType.GetFMAccountTypeId("", "Google+"));
        assertEquals(AccountType.FingerMotion, AccountType.GetFMAccountTypeId("", "Account"));
        assertEquals(AccountType.Guest, AccountType.GetFMAccountTypeId("", ""));
    }

    @Test
    public void deviceIdentityIsReadAndTheUuidKept() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("imei-1");
        shadowOf(phone).setSubscriberId("imsi-1");
        shadowOf(phone).setSimSerialNumber("sn-1");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        DeviceInfo first = new DeviceInfo(context);
        assertEquals("imei-1", first.imei);
        assertEquals("imsi-1", first.imsi);
        assertEquals("sn-1", first.sn);
        // The uuid is the name-based UUID of the ANDROID_ID bytes, here of "a1".
        assertEquals(UUID.nameUUIDFromBytes("a1".getBytes()).toString(), first.getDeviceUuid());

        // Changing ANDROID_ID to b2 leaves the uuid as it was, so it is computed once and then
        // kept; DeviceUuidFactory reports the same value.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "b2");
        assertEquals(first.getDeviceUuid(), new DeviceInfo(context).getDeviceUuid());
        DeviceUuidFactory factory = new DeviceUuidFactory(context);
        assertEquals(first.getDeviceUuid(), factory.getDeviceUuid());
        assertEquals("imei-1", factory.getDeviceIMEI());
        assertEquals("sn-1", factory.getDeviceSN());
        // DeviceInfo.mac may be null, and the factory reports null as an empty string.
        assertEquals(first.mac == null ? "" : first.mac, factory.getDeviceMAC());
    }

    @Test
    public void aDeviceWithoutAndroidIdStillGetsAStoredUuid() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the static uuid forces a fresh computation, and two DeviceInfo objects must
        // still agree.
        DeviceUuidFactory.uuidStr = null;
        String uuid = new DeviceInfo(context).getDeviceUuid();
        assertEquals(uuid, new DeviceInfo(context).getDeviceUuid());
        // Even with the preference file emptied, the factory must still give a uuid that is not
        // empty.
        context.getSharedPreferences(DeviceInfo.PREFS_FILE, 0).edit().clear().commit();
        assertFalse(new DeviceUuidFactory(context).getDeviceUuid().isEmpty());
        // The chained assignment nulls all three static fields, so later tests compute their own
        // values.
        DeviceUuidFactory.uuidStr = DeviceUuidFactory.imei = DeviceUuidFactory.sn = null;
    }

    @Test
    public void textAndHashing() throws Exception {
        // 67 characters encode to 92 Base64 characters, more than the 76 after which MIME-style
        // encoders break lines. No newline may appear, and decoding must restore the text.
        String text = "Unity host, a text long enough for Base64 to wrap it over one line.";
        String encoded = Base64Utils.getBASE64(text);
        assertFalse(encoded.contains("\n"));
        assertEquals(text, Base64Utils.getFromBASE64(encoded));
        // Lowercase hex with 32 digits; the second digest starts with 0, so leading zeros must be
        // kept.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Utils.getMD5(""));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", MD5Utils.getMD5("a"));
        // Escapes are decoded with hex digits in either case (94bB), along with the sequences for
        // tab, carriage return, newline, form feed and backslash.
        assertEquals("钻A\t\r\n\f\\", StringUtil.UnicodeToUTF8("\\u94bB\\u0041\\t\\r\\n\\f\\\\"));
        // A Java string comes back unchanged.
        assertEquals("钻石abc", StringUtil.GBtoUTF8("钻石abc"));
        try {
            // "g" is not a hex digit, so decoding must throw IllegalArgumentException.
            StringUtil.UnicodeToUTF8("\\u00g1");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void linksToastsAndTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.open(activity, "https://example.com/a");
        FacebookUtil.fensituan(activity, "https://example.com/b");
        // Started intents come back newest first, so FacebookUtil's link b comes before
        // NavigationUtil's link a; each must be ACTION_VIEW with the exact URI.
        for (String url : new String[] {"https://example.com/b", "https://example.com/a"}) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(url), intent.getData());
        }
        // showMsg returns the joined text and shows it as a toast.
        assertEquals("ab", DisplayUtil.showMsg(activity, "a", "b"));
        assertEquals("ab", ShadowToast.getTextOfLatestToast());
        long before = System.currentTimeMillis();
        long now = DateUtil.getTime();
        // getTime is epoch milliseconds, bracketed by two clock reads, and getTimeString has the
        // same number of digits.
        assertTrue(now >= before && now <= System.currentTimeMillis());
        assertEquals(String.valueOf(DateUtil.getTime()).length(), DateUtil.getTimeString().length());
    }

    @Test
    public void postReachesTheServerOffTheCallingThread() throws Exception {
        final BlockingQueue<String> received = new ArrayBlockingQueue<String>(2);
        final CountDownLatch returned = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back below for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                for (int b = in.read(); b != -1; b = in.read()) {
                    body.write(b);
                }
                boolean afterReturn;
                try {
                    // Waits up to 5 s for the test's countDown, which runs only after Post
                    // returns. If Post waited for this response, the latch would time out and
                    // afterReturn would be false.
                    afterReturn = returned.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    afterReturn = false;
                }
                // Answers 200 with the 2-byte body "ok".
                exchange.sendResponseHeaders(200, 2);
                exchange.getResponseBody().write("ok".getBytes());
                exchange.close();
                // Records whether Post returned first, the method, the Content-Type and the body
                // decoded as UTF-8.
                received.add(afterReturn + " " + exchange.getRequestMethod() + " "
                        + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                        + body.toString("UTF-8"));
            }
        });
        server.start();
        try {
            HTTPUtil.Post("http://127.0.0.1:" + server.getAddress().getPort() + "/report",
                    "{\"角色\":1}");
            returned.countDown();
            // The key with non-ASCII characters checks that the body is sent as UTF-8 with a
            // matching charset.
            assertEquals("true POST application/json; charset=utf-8 {\"角色\":1}",
                    received.poll(10, TimeUnit.SECONDS));
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }
}
