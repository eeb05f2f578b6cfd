/*
 * Builds JSON strings for login and device reporting from one shared singleton. init fills the
 * device fields from DeviceInfo and the package name, and setUuid and setPlatformId add more. Each
 * getLoginMsg variant starts from the object built by getDeviceInfoForJson, adds its own keys and
 * returns the serialized string. Errors are logged rather than thrown, so callers always get a
 * string back.
 */
package com.elbero.slws;

import android.util.Log;

import com.elbero.slws.def.OSType;

import org.json.JSONObject;

public class WSHHandler
{
	private static final String TAG = WSHHandler.class.getSimpleName();
	/**
	 * This instance is created when the class loads. The private constructor makes getInstance the
	 * only way to reach it, so every caller shares these fields.
	 */
	private static WSHHandler INSTANCE = new WSHHandler();
	/**
	 * Unlike the device fields, this one is static. Only init sets it, so getApp returns null
	 * until init has run.
	 */
	private static WSHCallback mApp = null;

	/**
	 * The device fields start as empty strings, and init replaces any null DeviceInfo value with
	 * "", so these keys are always present as strings.
	 */
	private String uuid = "";
	private String imei = "";
	private String mac = "";
	private String sn = "";
	private String imsi = "";
	private String mPackageName = "";
	private String mWSHSDKV = "1.1.15";
	private int mPlatformId = 0;


	private WSHHandler()
	{
	}

	public static WSHHandler getInstance()
	{
		return INSTANCE;
	}

	/**
	 * 基础登陆接口
	 *
	 */
	public String getLoginMsg(String token,String account, int account_type_id,int game_id,int advertiserId,int channelId,String niceName, String ext)
	{
		// These keys go on top of the device object. A null String argument such as ext makes
		// JSONObject.put drop that key instead of writing null.
		JSONObject json = getDeviceInfoForJson();
		try
		{
			json.put("ext", ext);
			json.put("nice_name", niceName);
			json.put("game_id", game_id);
			json.put("advertiser_id", advertiserId);
			json.put("channel_id", channelId);
			json.put("token", token);
			json.put("account", account);
			json.put("account_type_id", account_type_id);
		}catch(Throwable t)
		{
			// On failure the error is logged, and the keys added before the throw are still
			// returned.
			t.printStackTrace();
			Log.e(TAG, t.getMessage(), t);
		}
		return json.toString();
	}

	/**
	 * 接入指纹识别系统的登陆接口
	 *
	 */
	public String getLoginMsgFingerMotion(String token,String account, int account_type_id,int game_id,int advertiserId,int channelId,
										  String niceName, String userAccount,String ext)
	{
		JSONObject json = getDeviceInfoForJson();
		try
		{
			json.put("userAccount", userAccount);
			json.put("ext", ext);
			json.put("nice_name", niceName);
			json.put("game_id", game_id);
			json.put("advertiser_id", advertiserId);
			json.put("channel_id", channelId);
			json.put("token", token);
			json.put("account", account);
			json.put("account_type_id", account_type_id);
		}catch(Throwable t)
		{
			t.printStackTrace();
			Log.e(TAG, t.getMessage(), t);
		}
		return json.toString();
	}

	public String getLoginMsgYYB(String nice_name,String pf,String pf_key,String payToken,String token,String account, int account_type_id,int channelid,int game_id,int advertiserid)
	{
		JSONObject json = getDeviceInfoForJson();
		try
		{
			json.put("game_id", game_id);
			json.put("advertiser_id", advertiserid);
			json.put("channel_id", channelid);
			json.put("nice_name", nice_name);
			json.put("pf",pf);
			json.put("pf_key",pf_key);
			json.put("payToken",payToken);
			json.put("token", token);
			json.put("account", account);
			json.put("account_type_id", account_type_id);
		}catch(Throwable t)
		{
			t.printStackTrace();
			Log.e(TAG, t.getMessage(), t);
		}
		return json.toString();
	}

	public String getLoginMsgQiChu(int uid,String token,String account, int account_type_id,int channelId,int game_id,int advertiserId)
	{
		JSONObject json = getDeviceInfoForJson();
		try
		{
			// The uid is sent under the key gid, not uid.
			json.put("gid", uid);
			json.put("game_id", game_id);
			json.put("advertiser_id", advertiserId);
			json.put("channel_id", channelId);
			json.put("token", token);
			json.put("account", account);
			json.put("account_type_id", account_type_id);
		}catch(Throwable t)
		{
			t.printStackTrace();
			Log.e(TAG, t.getMessage(), t);
		}
		return json.toString();
	}

	public String getLoginMsgYiJie(String app,String sdk,String token,String account, int account_type_id,int channelId,int game_id,int advertiserId)
	{
		JSONObject json = getDeviceInfoForJson();
		try
		{
			json.put("app", app);
			json.put("sdk", sdk);
			json.put("game_id", game_id);
			json.put("advertiser_id", advertiserId);
			json.put("channel_id", channelId);
			json.put("token", token);
			json.put("account", account);
			json.put("account_type_id", account_type_id);
		}catch(Throwable t)
		{
			t.printStackTrace();
			Log.e(TAG, t.getMessage(), t);
		}
		return json.toString();
	}

	public String getDeviceInfo()
	{
		return getDeviceInfoForJson().toString();
	}

	private JSONObject getDeviceInfoForJson()
	{
		JSONObject json = new JSONObject();
		try
		{
			// idfa is always an empty string here. platform_id is left out when mPlatformId is
			// zero or negative, for example before setPlatformId is called.
			json.put("idfa", "");
			json.put("uuid", uuid);
			json.put("imei", imei);
			json.put("mac", mac);
			json.put("sn", sn);
			json.put("imsi", imsi);
			json.put("os", OSType.Android);
			json.put("package_name", mPackageName);
			json.put("wshsdkv", mWSHSDKV);

			if(mPlatformId > 0)
			{
				json.put("platform_id", mPlatformId);
			}
		}catch(Throwable t)
		{
			t.printStackTrace();
			Log.e(TAG, t.getMessage(), t);
		}
		return json;
	}

	/**
	 * Parses jsonStr, sets name to value and re-serializes the result. For example, "{\"a\":1}"
	 * with "b" and "x" yields an object holding a=1 and b="x". An existing key is overwritten, and
	 * unparsable input yields "".
	 */
	public String appendNameValue(String jsonStr, String name, String value)
	{
		JSONObject json = null;
		try
		{
			json = new JSONObject(jsonStr);
			json.put(name, value);
		}catch(Throwable t)
		{
			t.printStackTrace();
			Log.e(TAG, t.getMessage(), t);
			return "";
		}
		return json.toString();
	}

	public void setUuid(String strUuid)
	{
		// Null or empty input is ignored, so an earlier uuid survives.
		if(strUuid == null || strUuid.length() == 0)
			return;
		uuid = strUuid;
	}

	/**
	 * This must run before the getLoginMsg methods for the device keys to carry real values; until
	 * then they stay empty strings.
	 */
	public void init(WSHCallback app)
	{
		mApp = app;
		DeviceInfo info = new DeviceInfo(mApp.GetActivity().getBaseContext());
		imei = info.imei == null ? "" : info.imei;
		mac = info.mac == null ? "" : info.mac;
		sn = info.sn == null ? "" : info.sn;
		imsi = info.imsi == null ? "" : info.imsi;
		mPackageName = mApp.GetActivity().getPackageName();
	}

	public void setPlatformId(int nPlatform)
	{
		mPlatformId = nPlatform;
	}

	public WSHCallback getApp()
	{
		return mApp;
	}

}
