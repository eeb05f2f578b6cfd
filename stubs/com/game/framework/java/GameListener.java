package com.game.framework.java;

/**
 * Stand-in for the channel SDK's result listener.
 */
public interface GameListener {
    void onCallBack(int code, String msg);
}
