package com.game.framework.java;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the channel SDK's entry point. init reports success (code 0) to GameUser's listener
 * from the main looper, so a listener set right after init gets it; release is logged.
 */
public class Game {
    private static final Game INSTANCE = new Game();

    public static Game getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appKey, String appSecret, String privateKey,
            String oauthLoginServer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                GameUser.getInstance().report(0, "init");
            }
        });
    }

    public void release() {
        Log.d("Game", "release");
    }
}
