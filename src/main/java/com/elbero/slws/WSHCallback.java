/*
 * Lets the SDK send messages to Unity and reach the Activity.
 */
package com.elbero.slws;

import android.app.Activity;

public interface WSHCallback {

    public void SendMessageToUnity(String gameobj, String methodname, String message);

    public Activity GetActivity();

}
