/*
 * Only logs the message; it is never delivered to a Unity object as Unity's player would.
 */
package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player: a message sent to a Unity object is written as one log line
 * (tag "Unity") with the object, the method and the message.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("Unity", obj + "." + method + " " + msg);
    }
}
