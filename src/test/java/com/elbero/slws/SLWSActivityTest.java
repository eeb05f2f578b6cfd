/*
 * Runs the activity under Robolectric and checks two logs. Lines tagged Unity carry each JSON
 * envelope sent to Unity. Lines tagged GameUser and GameIAP record what reached the SDK. Each test
 * starts from resetSdk, launches the activity so the init result arrives, calls UnityAPI as Unity
 * would, and idles the main looper before reading the logs. GameUser and GameIAP are singletons
 * that outlive a test, so resetSdk must restore their state first. SDK results are injected with
 * report(code, msg) on either singleton.
 */
package com.elbero.slws;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.elbero.slws.def.GameCode;
import com.elbero.slws.def.StatusCode;
import com.elbero.slws.ph.Unity3dCallbackEx;
import com.game.framework.java.GameIAP;
import com.game.framework.java.GameUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SLWSActivityTest {
    /**
     * The role tests make variants of this JSON with String.replace, so each replaced fragment,
     * such as "roleLevel":1, must match this text exactly.
     */
    static final String ROLE = "{\"roleName\":\"Hero\",\"roleId\":\"r1\",\"zoneId\":7,\"roleLevel\":1,"
            + "\"roleVip\":\"2\",\"zoneName\":\"S7\",\"roleParty\":\"0\",\"roleBalance\":\"5\","
            + "\"roleCreateTime\":\"1700000000\"}";
    /**
     * The doubled escapes leave goodsName as the literal text backslash-u94bb and goodsDesc as a
     * backslash-t sequence after JSON parsing, so the pay test checks that both are decoded.
     * Amount 650 shows up as Product_Price=6, so the fraction is dropped rather than rounded.
     */
    static final String PAY = "{\"amount\":650,\"cpOrderId\":\"order-1\",\"roleName\":\"Hero\","
            + "\"cAccount\":\"acc-1\",\"goodsName\":\"\\\\u94bb\",\"goodsId\":\"g1\","
            + "\"goodsDesc\":\"a\\\\tb\",\"zoneId\":7,\"goodsConfigId\":1,\"roleBalance\":0,"
            + "\"roleLevel\":2,\"roleVip\":\"0\",\"zoneName\":\"S7\",\"roleParty\":\"p\"}";

    /**
     * Set by launch; tests that read the activity or drive its lifecycle must launch first.
     */
    ActivityController<SLWSActivity> controller;
    GameUser user = GameUser.getInstance();

    @Before
    public void resetSdk() {
        // A login left over from an earlier test would turn the next login into one that sends
        // nothing, as loginSendsTheLoginMessageOnce shows. ShadowLog.clear runs after this logout,
        // so its log lines don't reach this test's checks.
        if (user.isLogined()) {
            user.callFunction("logout");
        }
        // Tests remove functions to act as an SDK that lacks them; adding all six back gives each
        // test full support.
        user.functions.addAll(Arrays.asList("showToolBar", "accountSwitch", "logout",
                "enterPlatform", "exit", "submitLoginGameRole"));
        // Pay needs exactly one plugin. payWithBadInputOrNotOnePlugin shows that zero or two
        // plugins make pay send nothing.
        GameIAP.getInstance().plugins.clear();
        GameIAP.getInstance().plugins.add("local");
        // Empties the log so unity() and sdkCalls() see only this test's lines.
        ShadowLog.clear();
        // A fixed ANDROID_ID keeps the device id derived from it the same in every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5d1c3a0f2b6e4a79");
    }

    void launch() {
        // setup drives create, start and resume. Game.init posts its success report to the main
        // looper, so the idle after it is what delivers the InitSDK envelope.
        controller = Robolectric.buildActivity(SLWSActivity.class).setup();
        idle();
    }

    static void idle() {
        // Runs everything posted to the main looper; tests call it after UnityAPI calls and before
        // reading the logs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every envelope Unity got, in order. */
    static List<JSONObject> unity() throws Exception {
        List<JSONObject> out = new ArrayList<JSONObject>();
        // Each Unity line is the method name, one space, then the envelope JSON. Cutting at the
        // first space leaves the JSON: "LoginDefault.OnChannelGameSdkCallback {...}" gives
        // "{...}", even when the JSON itself holds spaces.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            assertTrue(item.msg.startsWith("LoginDefault.OnChannelGameSdkCallback "));
            out.add(new JSONObject(item.msg.substring(item.msg.indexOf(' ') + 1)));
        }
        return out;
    }

    static JSONObject last() throws Exception {
        // Throws IndexOutOfBoundsException when no envelope was sent, so a test fails instead of
        // passing silently.
        List<JSONObject> all = unity();
        return all.get(all.size() - 1);
    }

    static void assertLast(String type, int code, String data) throws Exception {
        JSONObject last = last();
        assertEquals(type, last.getString("callbackType"));
        assertEquals(code, last.getInt("code"));
        assertEquals(data, last.getString("data"));
    }

    /** What the SDK stand-in was handed, one line a call. */
    static List<String> sdkCalls() {
        List<String> out = new ArrayList<String>();
        // All GameUser lines come before all GameIAP lines, whatever the call order. After
        // launch's single showToolBar line, the pay tests therefore find the order at index 1.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameUser")) {
            out.add(item.msg);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameIAP")) {
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void startFromManifestReportsInitToUnity() throws Exception {
        launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof SLWSApplication);
        // Exactly one envelope after launch: init was reported once and nothing else was sent.
        assertEquals(1, unity().size());
        assertLast("InitSDK", StatusCode.SUCCESS, "");
        JSONObject device = new JSONObject(WSHHandler.getInstance().getDeviceInfo());
        assertEquals("com.elbero.slws", device.getString("package_name"));
        assertEquals(1, device.getInt("platform_id"));
        // The toolbar call is the only SDK call at start; GameParam prints its int, hence
        // "showToolBar 1".
        assertEquals(Arrays.asList("showToolBar 1"), sdkCalls());
    }

    @Test
    public void initFailureAndNoToolbarWhenUnsupported() throws Exception {
        // Removing showToolBar before launch checks that the activity tests for support before
        // calling it.
        user.functions.remove("showToolBar");
        launch();
        assertTrue(sdkCalls().isEmpty());
        // SDK code 1 is init failure and reaches Unity as InitSDK FAIL, with the msg as data.
        user.report(1, "");
        assertLast("InitSDK", StatusCode.FAIL, "");
    }

    @Test
    public void loginSendsTheLoginMessageOnce() throws Exception {
        launch();
        UnityAPI.login("guid-1");
        idle();
        JSONObject last = last();
        assertEquals("Login", last.getString("callbackType"));
        assertEquals(StatusCode.SUCCESS, last.getInt("code"));
        JSONObject msg = new JSONObject(last.getString("data"));
        assertEquals("guid-1", msg.getString("uuid"));
        assertEquals(user.getUserID(), msg.getString("account"));
        // ext is "login " plus the SDK's user id, and account is that id alone.
        assertEquals("login " + user.getUserID(), msg.getString("ext"));
        assertEquals(GameCode.SL_GAME, msg.getInt("game_id"));
        // This message uses channel_id 410 and advertiser_id 0; the other builders tested below
        // send channel_id 4.
        assertEquals(410, msg.getInt("channel_id"));
        assertEquals(0, msg.getInt("advertiser_id"));
        assertEquals("com.elbero.slws", msg.getString("package_name"));
        assertTrue(msg.has("os") && msg.has("platform_id"));

        // A second login while the first is active sends nothing. The count stays at two: InitSDK
        // and one Login.
        UnityAPI.login("guid-2");
        idle();
        assertEquals(2, unity().size());
    }

    @Test
    public void loginFailureCarriesTheSdkMsg() throws Exception {
        launch();
        // Code 5 is login failure; the SDK's msg passes through unchanged as data.
        user.report(5, "denied");
        assertLast("Login", StatusCode.LOGIN_FAIL, "denied");
    }

    @Test
    public void logoutAndAccountSwitchReportLogout() throws Exception {
        launch();
        // Logout before any login sends nothing; only the InitSDK envelope is there.
        UnityAPI.logout("");
        idle();
        assertEquals(1, unity().size());

        UnityAPI.login("guid-1");
        idle();
        UnityAPI.logout("");
        idle();
        assertLast("Logout", StatusCode.SUCCESS, "");
        assertTrue(!user.isLogined());

        // switchAccount goes through unitycall's apiName dispatch with an empty msg. It also ends
        // as Logout SUCCESS, the fourth envelope after InitSDK, Login and Logout.
        UnityAPI.unitycall("{\"apiName\":\"switchAccount\",\"msg\":\"\"}");
        idle();
        assertEquals(4, unity().size());
        assertLast("Logout", StatusCode.SUCCESS, "");
    }

    @Test
    public void logoutFailuresFallbackAndUnsupportedSwitch() throws Exception {
        launch();
        // Codes 8 and 16 both map to Logout FAIL; the count of three is InitSDK plus these two.
        user.report(8, "");
        assertLast("Logout", StatusCode.FAIL, "");
        user.report(16, "");
        assertLast("Logout", StatusCode.FAIL, "");
        assertEquals(3, unity().size());

        UnityAPI.login("guid-1");
        idle();
        // With logout and accountSwitch unsupported, the SDK log gains only one enterPlatform
        // call. Unity gets nothing beyond the Login, which makes four envelopes.
        user.functions.remove("logout");
        user.functions.remove("accountSwitch");
        UnityAPI.logout("");
        UnityAPI.unitycall("{\"apiName\":\"switchAccount\",\"msg\":\"\"}");
        idle();
        assertEquals(Arrays.asList("showToolBar 1", "enterPlatform null"), sdkCalls());
        assertEquals(4, unity().size());
    }

    @Test
    public void quitShowsTheConfirmDialog() {
        launch();
        // When the SDK supports exit, quit calls it and still shows the activity's own confirm
        // dialog; the title and message are checked word for word.
        UnityAPI.quit("");
        idle();
        assertTrue(sdkCalls().contains("exit null"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void quitWithoutSdkExitShowsTheDialogAndOtherTipsExitAtOnce() {
        user.functions.remove("exit");
        launch();
        UnityAPI.quit("");
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(Arrays.asList("showToolBar 1"), sdkCalls());

        // Clearing the shadow's record lets the later assertNull prove that the exit path shows no
        // second dialog.
        ShadowAlertDialog.reset();
        SecurityManager previous = System.getSecurityManager();
        // System.exit would end the test JVM, so this manager turns the exit into a
        // SecurityException that carries the status. The empty checkPermission allows everything
        // else, including putting the previous manager back.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Code 12 is the SDK's own exit: the activity must finish and call System.exit(0)
            // without asking. Reaching fail() means exit was never called.
            user.report(12, "onExit");
            fail();
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(controller.get().isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void roleReportsCreateThenLoginThenLevelUp() throws Exception {
        launch();
        UnityAPI.login("guid-A");
        UnityAPI.createRole(ROLE);
        UnityAPI.loginGameRole(ROLE);
        // A roleParty of "0" and an empty roleParty must both become partyName=无.
        UnityAPI.loginGameRole(ROLE.replace("\"roleParty\":\"0\"", "\"roleParty\":\"\""));
        UnityAPI.playerlevelup(ROLE.replace("\"roleLevel\":1", "\"roleLevel\":2"));
        idle();
        List<String> calls = sdkCalls();
        assertEquals(5, calls.size());
        // The expected dataType per report is createRole 2, each loginGameRole 1 and playerlevelup
        // 3. Index 0 is launch's showToolBar line, hence i + 1.
        String[] types = {"2", "1", "1", "3"};
        for (int i = 0; i < 4; i++) {
            String call = calls.get(i + 1);
            assertTrue(call, call.startsWith("submitLoginGameRole {"));
            assertTrue(call, call.contains("dataType=" + types[i]));
            assertTrue(call, call.contains("partyName=无"));
            // split("=") gives one piece more than there are "=" signs, so 11 means eleven map
            // entries. The closing brace keeps the last piece from being empty, so split does not
            // drop it.
            assertEquals(11, call.split("=").length - 1);
        }
        assertTrue(calls.get(4).contains("roleLevel=2"));
        // Role JSON keys map to SDK keys: roleBalance to balance, roleVip to vipLevel and
        // roleCreateTime to roleCTime.
        assertTrue(calls.get(1).contains("roleId=r1") && calls.get(1).contains("zoneId=7")
                && calls.get(1).contains("balance=5") && calls.get(1).contains("vipLevel=2")
                && calls.get(1).contains("roleCTime=1700000000"));
        // The guid passed to login becomes the uuid in the device info.
        assertEquals("guid-A", new JSONObject(WSHHandler.getInstance().getDeviceInfo()).getString("uuid"));
    }

    @Test
    public void badRoleInputAndUnsupportedReports() throws Exception {
        launch();
        // A zoneId that is not a number makes the input fail, and the whole raw input comes back
        // as the data of a Login FAIL envelope.
        String bad = ROLE.replace("\"zoneId\":7", "\"zoneId\":\"x\"");
        UnityAPI.loginGameRole(bad);
        idle();
        assertLast("Login", StatusCode.FAIL, bad);
        // "{}" lacks every field and fails the same way.
        UnityAPI.playerlevelup("{}");
        idle();
        assertLast("Login", StatusCode.FAIL, "{}");

        // Without submitLoginGameRole support, both reports are skipped silently. There is no SDK
        // line and no new envelope, so the total stays at three.
        user.functions.remove("submitLoginGameRole");
        UnityAPI.loginGameRole(ROLE);
        UnityAPI.playerlevelup(ROLE);
        idle();
        assertEquals(Arrays.asList("showToolBar 1"), sdkCalls());
        assertEquals(3, unity().size());
    }

    @Test
    public void payHandsTheOrderToTheSdkAndReportsEachAnswer() throws Exception {
        launch();
        UnityAPI.pay(PAY);
        idle();
        String order = sdkCalls().get(1);
        // The order line starts with the plugin id, then the order map.
        assertTrue(order, order.startsWith("local {"));
        // The trailing comma ends each value, so Product_Price=65, for example, would not match.
        // Product_Name and Product_Desc show the escape text decoded. Role_Id comes from cAccount,
        // EXT from cpOrderId and Server_Id from zoneId.
        for (String field : new String[] {"Product_Price=6,", "Product_Name=钻,",
                "Product_Desc=a\tb,", "Role_Id=acc-1,", "EXT=order-1", "Server_Id=7,"}) {
            assertTrue(order, order.contains(field));
        }
        // payForProduct answers every order with code 1, which reaches Unity as Pay FAIL with
        // empty data.
        assertLast("Pay", StatusCode.FAIL, "");

        // Code 0 gives Pay SUCCESS, and the data names the cpOrderId of the last order; code 2
        // gives PAY_USER_EXIT.
        GameIAP.getInstance().report(0, "");
        assertLast("Pay", StatusCode.SUCCESS, "{\"cpOrder\":\"order-1\"}");
        GameIAP.getInstance().report(2, "");
        assertLast("Pay", StatusCode.PAY_USER_EXIT, "");
    }

    @Test
    public void payWithBadInputOrNotOnePlugin() throws Exception {
        launch();
        // Dropping roleLevel makes the input invalid. Pay then reports PAY_USER_EXIT with the
        // cpOrder it has already read and hands no order to the SDK, as the final count of one SDK
        // line shows.
        UnityAPI.pay(PAY.replace("order-1", "order-2").replace("\"roleLevel\":2,", ""));
        idle();
        assertLast("Pay", StatusCode.PAY_USER_EXIT, "{\"cpOrder\":\"order-2\"}");

        // With no plugin, and then with two, pay sends nothing at all. The totals end at two
        // envelopes (InitSDK and the bad-input one) and one SDK line.
        GameIAP.getInstance().plugins.clear();
        UnityAPI.pay(PAY);
        idle();
        GameIAP.getInstance().plugins.addAll(Arrays.asList("a", "b"));
        UnityAPI.pay(PAY);
        idle();
        assertEquals(2, unity().size());
        assertEquals(1, sdkCalls().size());
    }

    @Test
    public void unitycallHandsEachCallItsOwnMsg() throws Exception {
        launch();
        // unitycall takes an apiName and a msg; here the msg is the role JSON as a string.
        String create = new JSONObject().put("apiName", "createRoleEx").put("msg", ROLE).toString();
        String upgrade = new JSONObject().put("apiName", "upgradeRole")
                .put("msg", ROLE.replace("\"roleLevel\":1", "\"roleLevel\":9")).toString();
        assertEquals("", UnityAPI.unitycall(create));
        assertEquals("", UnityAPI.unitycall(upgrade));
        // An unknown apiName and text that is not JSON are both dropped without an envelope.
        UnityAPI.unitycall("{\"apiName\":\"unknown\",\"msg\":\"\"}");
        UnityAPI.unitycall("not json");
        idle();
        UnityAPI.loginGameRole(ROLE);
        idle();
        List<String> calls = sdkCalls();
        assertEquals(4, calls.size());
        // The upgrade report comes before the create report, though createRoleEx was called first.
        // Level 9 on the upgrade shows that each call used its own msg.
        assertTrue(calls.get(1).contains("dataType=3") && calls.get(1).contains("roleLevel=9"));
        assertTrue(calls.get(2).contains("dataType=2"));
        assertEquals(1, unity().size());
    }

    @Test
    public void lifecycleIsForwardedAndGameReleasedFirst() {
        launch();
        SLWSActivity activity = controller.get();
        Bundle state = new Bundle();
        // This is a copy of the current configuration. The expected list shows
        // onConfigurationChanged with no pause, stop or destroy around it, so the activity must
        // not be recreated here.
        controller.saveInstanceState(state).newIntent(new Intent())
                .configurationChange(new Configuration(activity.getResources().getConfiguration()));
        activity.onRestoreInstanceState(state);
        activity.onActivityResult(1, 0, null);
        controller.pause().stop().restart().resume();
        activity.onBackPressed();
        controller.pause().stop().destroy();
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("PluginWrapper") || item.tag.equals("Game")) {
                events.add(item.msg);
            }
        }
        // The PluginWrapper and Game tags are merged in log order. "release" coming before the
        // last "onDestroy" means Game.release runs before the SDK's onDestroy hook.
        assertEquals(Arrays.asList("onStart", "onResume", "onSaveInstanceState", "onNewIntent",
                "onConfigurationChanged", "onRestoreInstanceState", "onActivityResult", "onPause",
                "onStop", "onRestart", "onStart", "onResume", "onBackPressed", "onPause", "onStop",
                "release", "onDestroy"), events);
    }

    @Test
    public void everyCallbackReachesUnityInItsEnvelope() throws Exception {
        launch();
        // Each Unity3DCallback method sends one envelope whose callbackType is set by the method:
        // doUPoingChargeCallback sends UPointCharge, and doPayCallback wraps its data as
        // {"cpOrder": ...}.
        Unity3DCallback.doPayCallback(0, "A1");
        Unity3DCallback.doGetVipInfoCallback(0, new JSONObject().put("vip", 3));
        Unity3DCallback.doIsVipCallback(0, true);
        Unity3DCallback.doCustomCallback(0, "c");
        // The code passes through unchanged, here 4.
        Unity3DCallback.doEnterUICallback(4, "ui");
        Unity3DCallback.doExitSDKCallback(0, "e");
        Unity3DCallback.doFloatMenuCallback(0, "f");
        Unity3DCallback.doUPoingChargeCallback(0, "u");
        Unity3DCallback.doGetProductInfoCallback(0, "p");
        Unity3DCallback.doUserCenterCallback(0, "uc");
        // A null VIP object sends nothing, so the expected list ends at UserCenter.
        Unity3DCallback.doGetVipInfoCallback(0, null);
        List<String> seen = new ArrayList<String>();
        for (JSONObject envelope : unity()) {
            seen.add(envelope.getString("callbackType") + " " + envelope.getInt("code") + " "
                    + envelope.getString("data"));
        }
        assertEquals(Arrays.asList("InitSDK 0 ", "Pay 0 {\"cpOrder\":\"A1\"}",
                "GetVipInfo 0 {\"vip\":3}", "IsVip 0 true", "Custom 0 c", "EnterUI 4 ui",
                "ExitSDK 0 e", "FloatMenu 0 f", "UPointCharge 0 u", "GetProductInfo 0 p",
                "UserCenter 0 uc"), seen);
    }

    @Test
    public void bindShareAndInviteResultsGoToUnityAsCustom() throws Exception {
        launch();
        String bind = Unity3dCallbackEx.bindCallback(true, 102);
        // The boolean is written as a quoted string and the account type as a number. Each string
        // is also sent as a Custom SUCCESS envelope.
        assertEquals("{\"BindAccountSuccess\":\"true\",\"AccountType\":102}", bind);
        assertLast("Custom", StatusCode.SUCCESS, bind);
        String share = Unity3dCallbackEx.fenxiangCallback(false, 1);
        assertEquals("{\"fenxiangResult\":\"false\",\"accountType\":1}", share);
        assertLast("Custom", StatusCode.SUCCESS, share);
        String invite = Unity3dCallbackEx.yaoqingCallback(true, 1);
        assertEquals("{\"yaoqingResult\":\"true\",\"accountType\":1}", invite);
        assertLast("Custom", StatusCode.SUCCESS, invite);
        // A null boolean returns an empty string and sends nothing. That leaves four envelopes:
        // InitSDK and the three above.
        assertEquals("", Unity3dCallbackEx.bindCallback(null, 1));
        assertEquals(4, unity().size());
    }

    @Test
    public void loginAndDeviceMessagesCarryEachBuildersKeys() throws Exception {
        launch();
        // No idle follows this login, yet every builder already carries guid-M.
        UnityAPI.login("guid-M");
        WSHHandler handler = WSHHandler.getInstance();
        String[] messages = {
                handler.getLoginMsgFingerMotion("t", "a", 1, 2, 3, 4, "n", "ua", "x"),
                handler.getLoginMsgYYB("n", "pf1", "pk", "pt", "t", "a", 1, 4, 2, 3),
                handler.getLoginMsgQiChu(9, "t", "a", 1, 4, 2, 3),
                handler.getLoginMsgYiJie("ap", "sd", "t", "a", 1, 4, 2, 3)};
        String[] own = {"userAccount", "pf_key", "gid", "sdk"};
        for (int i = 0; i < messages.length; i++) {
            JSONObject json = new JSONObject(messages[i]);
            assertEquals("guid-M", json.getString("uuid"));
            assertEquals("com.elbero.slws", json.getString("package_name"));
            // These builders send game_id 2 and channel_id 4, unlike the Login message's
            // GameCode.SL_GAME and 410.
            assertEquals(2, json.getInt("game_id"));
            assertEquals(4, json.getInt("channel_id"));
            // Each builder adds one key of its own, listed in own at the same index.
            assertTrue(messages[i], json.has(own[i]));
        }
        // appendNameValue replaces an existing key, here turning the number 1 into the string "2";
        // input that is not JSON gives an empty string.
        assertEquals("{\"a\":\"2\"}", handler.appendNameValue("{\"a\":1}", "a", "2"));
        assertEquals("", handler.appendNameValue("not json", "a", "2"));
    }
}
