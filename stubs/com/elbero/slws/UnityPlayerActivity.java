package com.elbero.slws;

import android.app.Activity;

/**
 * Stand-in for the activity that Unity's Android export generates; here a plain Activity.
 */
public class UnityPlayerActivity extends Activity {
}
