package com.game.framework.java;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in for the channel SDK's billing service: it logs each order (tag "GameIAP") and answers
 * unpaid (code 1). Only a test's own report makes a payment paid.
 */
public class GameIAP {
    private static final String TAG = "GameIAP";
    private static final GameIAP INSTANCE = new GameIAP();

    /** The IAP plugins; a test may change the list. */
    public final ArrayList<String> plugins = new ArrayList<String>(Arrays.asList("local"));
    private GameListener listener;

    public static GameIAP getInstance() {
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

    public ArrayList<String> getPluginId() {
        return new ArrayList<String>(plugins);
    }

    public void payForProduct(String pluginId, Map<String, String> info) {
        Log.i(TAG, pluginId + " " + info);
        report(1, "unpaid");
    }
}
