/*
 * Signs a local player in under a random id and turns logout, accountSwitch and exit calls into
 * result codes for the one listener; any other function name is only logged.
 */
package com.game.framework.java;

import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the channel SDK's sign-in service. It signs a local player in, answers the
 * functions below and logs each call (tag "GameUser") with its param.
 */
public class GameUser {
    private static final String TAG = "GameUser";
    private static final GameUser INSTANCE = new GameUser();

    /** The functions this stand-in handles; a test may take one out. */
    public final Set<String> functions = new HashSet<String>(Arrays.asList("showToolBar",
            "accountSwitch", "logout", "enterPlatform", "exit", "submitLoginGameRole"));
    private GameListener listener;
    private String userId;

    public static GameUser getInstance() {
        return INSTANCE;
    }

    public void setListener(GameListener listener) {
        this.listener = listener;
    }

    /** Hands a result code and its msg to the listener. */
    public void report(int code, String msg) {
        if (listener != null) {
            listener.onCallBack(code, msg);
        }
    }

    public void login() {
        userId = "local-" + UUID.randomUUID();
        report(2, "login " + userId);
    }

    public boolean isLogined() {
        return userId != null;
    }

    public String getUserID() {
        return userId;
    }

    public String getPluginId() {
        return "local";
    }

    public String getPluginVersion() {
        return "1.0";
    }

    public String getSDKVersion() {
        return "1.0";
    }

    public boolean isFunctionSupported(String name) {
        return functions.contains(name);
    }

    public void callFunction(String name) {
        callFunction(name, null);
    }

    public void callFunction(String name, GameParam param) {
        Log.i(TAG, name + " " + param);
        if (name.equals("logout")) {
            userId = null;
            report(7, "logout");
        } else if (name.equals("accountSwitch")) {
            report(15, "accountSwitch");
        } else if (name.equals("exit")) {
            report(12, "onGameExit");
        }
    }
}
