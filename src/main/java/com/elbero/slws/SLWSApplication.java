/*
 * Application subclass that passes itself to UnityAPI.initParams once base Application setup has
 * run.
 */
package com.elbero.slws;

import android.app.Application;

public class SLWSApplication extends Application {

	public static final String TAG = "SLWSApplication";

	@Override
	public void onCreate() {
		super.onCreate();

		UnityAPI.initParams(this);
	}
}
