/*
 * Builds a small JSON result for each of three outcomes, hands it to
 * Unity3DCallback.doCustomCallback with StatusCode.SUCCESS and returns the same text. All three
 * methods share one shape: a result flag written as the string "true" or "false", plus an integer
 * type. Only the key names differ, and bindCallback alone uses capitalised keys. Any failure while
 * building or sending is logged and gives an empty string instead.
 */
package com.elbero.slws.ph;

import android.util.Log;

import com.elbero.slws.Unity3DCallback;
import com.elbero.slws.def.StatusCode;

import org.json.JSONObject;

/**
 * 用于回调到Unity3d里面
 */
public class Unity3dCallbackEx {
    public static String TAG = "Unity3dCallbackEx";

    /**
     * 回调绑定结果
     */
    public static String bindCallback(Boolean isSuccess, int type) {
        JSONObject jObj = new JSONObject();
        try {
            // isSuccess is a boxed Boolean, so a null value throws NullPointerException on
            // unboxing, and the catch turns that into an empty return.
            jObj.put("BindAccountSuccess", isSuccess ? "true" : "false");
            jObj.put("AccountType", type);
            Unity3DCallback.doCustomCallback(StatusCode.SUCCESS,
                    jObj.toString());
        } catch (final Throwable e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
            return "";
        }
        // The return is text such as {"BindAccountSuccess":"true","AccountType":102} for
        // bindCallback(true, 102).
        return jObj.toString();
    }

    /**
     * 回调分享结果
     */
    public static String fenxiangCallback(Boolean isSuccess, int type) {
        JSONObject jObj = new JSONObject();
        try {
            // These keys are lower-case, unlike those in bindCallback, so the receiver has to read
            // each callback by its own exact key names.
            jObj.put("fenxiangResult", isSuccess ? "true" : "false");
            jObj.put("accountType", type);
            Unity3DCallback.doCustomCallback(StatusCode.SUCCESS,
                    jObj.toString());
        } catch (final Throwable e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
            return "";
        }
        return jObj.toString();
    }

    /**
     * 回调邀请结果
     */
    public static String yaoqingCallback(Boolean isSuccess, int type) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("yaoqingResult", isSuccess ? "true" : "false");
            jObj.put("accountType", type);
            Unity3DCallback.doCustomCallback(StatusCode.SUCCESS,
                    jObj.toString());
        } catch (final Throwable e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
            return "";
        }
        return jObj.toString();
    }
}
