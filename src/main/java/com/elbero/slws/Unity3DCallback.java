/*
 * Turns SDK results into JSON messages for Unity. Each do...Callback method picks a callback type
 * constant and passes a code and a data string to callback. callback wraps them as an object with
 * "callbackType", "code" and "data" keys and hands the text to unity3dSendMessage. That method
 * sends it through the app object held by the WSHHandler singleton, to the
 * OnChannelGameSdkCallback method of the LoginDefault game object. Errors while building or
 * sending are caught and logged, so the do... methods do not pass them on.
 */
package com.elbero.slws;

import android.util.Log;

import org.json.JSONObject;

public class Unity3DCallback {

	private static final String TAG = "Unity3DCallback";

	/**
	 * These values go into "callbackType" so the Unity side can tell results apart; Pay is shared
	 * by both pay methods.
	 */
	public static final String CALLBACKTYPE_InitSDK = "InitSDK";
	public static final String CALLBACKTYPE_Login = "Login";
	public static final String CALLBACKTYPE_Pay = "Pay";
	public static final String CALLBACKTYPE_Logout = "Logout";
	public static final String CALLBACKTYPE_GameUserAuthentication = "GameUserAuthentication";

	public static final String CALLBACKTYPE_UserCenter ="UserCenter";			//用户中心
	public static final String CALLBACKTYPE_FloatMenu = "FloatMenu";	//我的信息浮动菜单

	public static final String CALLBACKTYPE_Custom ="Custom";		//自定义，用于向客户端发送SDK相关的自定义消息
	public static final String CALLBACKTYPE_EnterUI = "EnterUI";	//当前UI界面提示
	public static final String CALLBACKTYPE_ExitSDK = "ExitSDK";	//退出SDK通知，表示即将释放SDK资源
	public static final String CALLBACKTYPE_UPointCharge = "UPointCharge"; //U点充值
	public static final String CALLBACKTYPE_GET_PRODUCT_INFO = "GetProductInfo"; //获取商品信息回调
	public static final String CALLBACKTYPE_IsVip = "IsVip"; //获取账号是否拥有效会员回调
	public static final String CALLBACKTYPE_GetVipInfo = "GetVipInfo"; //获取账号会员回调

	/**
	 * data is always stored as a string, so a structured payload arrives as a JSON string inside
	 * the message; for example Login with code 0 and data "abc" yields
	 * {"callbackType":"Login","code":0,"data":"abc"}.
	 */
	public static void callback(String callbackType, int code, String data) {
		try {
			JSONObject jb = new JSONObject();
			jb.put("callbackType", callbackType);
			jb.put("code", code);
			jb.put("data", data);
			unity3dSendMessage(jb.toString());
		}
		catch (Throwable e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Nothing is caught here, so a direct caller sees any failure, while callback wraps it.
	 */
	public static void unity3dSendMessage(String msg) {
		WSHHandler.getInstance().getApp().SendMessageToUnity("LoginDefault", "OnChannelGameSdkCallback", msg);
	}

	/**
	 * 初始化SDK回调
	 *
	 * @param code
	 * @param advertiserId
	 */
	public static void doInitResultCallback(int code, String advertiserId) {
		callback(CALLBACKTYPE_InitSDK,code, advertiserId);
	}

	/**
	 * 登录SDK回调
	 *
	 * @param code
	 * @param loginmsg
	 */
	public static void doLoginResultCallback(int code, String loginmsg) {
		callback(CALLBACKTYPE_Login, code, loginmsg);
	}

	/**
	 * 充值SDK回调
	 *
	 * @param code
	 * @param cpOrder
	 */
	public static void doPayCallback(int code, String cpOrder) {
		// The order id is wrapped as {"cpOrder":...}, so Unity receives that object as an escaped
		// string in data, not as a nested object.
		try {
			JSONObject jb = new JSONObject();
			jb.put("cpOrder", cpOrder);
			callback(CALLBACKTYPE_Pay, code, jb.toString());
		} catch (Throwable e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * 支持返回支付参数
	 *
	 * @param code
	 * @param desc
	 */
	public static void doPayCallbackEx(int code, String desc) {
		try {
			// Unlike doPayCallback, desc is passed through unchanged, so the caller can send any
			// payment parameters under the same Pay type.
			callback(CALLBACKTYPE_Pay, code, desc);
		} catch (Throwable e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * 用户退出登录SDK回调
	 *
	 * @param code
	 * @param desc
	 */
	public static void doLogoutCallback(int code, String desc) {
		callback(CALLBACKTYPE_Logout, code, desc);
	}

	/**
	 * A null obj makes toString throw, which the catch logs instead of sending anything.
	 */
	public static void doGetVipInfoCallback(int code, JSONObject obj) {
		try {
			callback(CALLBACKTYPE_GetVipInfo, code, obj.toString());
		} catch (Throwable e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public static void doIsVipCallback(int code, boolean isVip) {
		// The flag is sent as the text "true" or "false".
		callback(CALLBACKTYPE_IsVip, code, String.valueOf(isVip));
	}

	/**
	 * 自定义回调
	 *
	 * @param code
	 * @param desc
	 */
	public static void doCustomCallback(int code, String desc) {
		callback(CALLBACKTYPE_Custom, code, desc);
	}

	/**
	 * 提示当前UI界面状态的回调
	 *
	 * @param event
	 * @param desc
	 */
	public static void doEnterUICallback(int event, String desc) {
		// The UI event number travels in the code field.
		callback(CALLBACKTYPE_EnterUI, event, desc);
	}

	/**
	 * 用户退出SDK回调
	 *
	 * @param code
	 * @param desc
	 */
	public static void doExitSDKCallback(int code, String desc) {
		callback(CALLBACKTYPE_ExitSDK, code, desc);
	}

	/**
	 * 我的信息浮动菜单回调
	 *
	 * @param code
	 * @param desc
	 */
	public static void doFloatMenuCallback(int code, String desc) {
		callback(CALLBACKTYPE_FloatMenu, code, desc);
	}

	public static void doUPoingChargeCallback(int code, String desc) {
		callback(CALLBACKTYPE_UPointCharge, code, desc);
	}

	public static void doGetProductInfoCallback(int code, String desc) {
		callback(CALLBACKTYPE_GET_PRODUCT_INFO, code, desc);
	}

	/**
	 * 用户中心回调
	 *
	 * @param code
	 * @param desc
	 */
	public static void doUserCenterCallback(int code, String desc) {
		callback(CALLBACKTYPE_UserCenter, code, desc);
	}

}
