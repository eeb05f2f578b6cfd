/*
 * Static entry points that a game engine calls to reach the host SLWSActivity. setActivity stores
 * the activity and primes the WSHHandler singleton with device data and platform_id. The action
 * methods then post a Runnable to the main looper, so the matching activity method runs on the UI
 * thread while the caller returns at once. setActivity must run before any posted Runnable
 * executes, because each one dereferences mActivity.
 */
package com.elbero.slws;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elbero.slws.def.ChannelCode;
import com.elbero.slws.def.PlatformCode;

public class UnityAPI
{
	private static String TAG = "UnityAPI";
	private static String platform = "";

	/**
	 * Only this class can assign channel_id, and nothing here does, so getChannelId always returns
	 * the value copied from CHANNEL_ANYSDK_IOS (410) when this class was initialized.
	 */
	private static int channel_id = ChannelCode.CHANNEL_ANYSDK_IOS;
	private static String cpOrder = "";
	private static boolean isDebug = false;
	private static int platform_id = PlatformCode.PLATFORM_MELNOTO;
	private static String uuid = "";

	private static SLWSActivity mActivity = null;

	private static int advertiser_id = 0;


	public static void initParams(Context context)
	{
	}


	/**
	 * Order matters: init reads device data from the activity first, then setPlatformId passes
	 * platform_id on, which WSHHandler adds to its JSON only when it is above zero.
	 */
	public static void setActivity(SLWSActivity act)
	{
		mActivity = act;
		print(TAG," inited");
		WSHHandler.getInstance().init(mActivity);
		WSHHandler.getInstance().setPlatformId(platform_id);
	}
	
	public static int getChannelId()
	{
		return channel_id;
	}
	
	public static String getCpOrder()
	{
		return cpOrder;
	}
	
	public static int getAdId()
	{
		return advertiser_id;
	}

	public static void print(String... args)
	{
	}
	
	public static void setCpOrder(String info)
	{
		cpOrder = info;
	}

	/**
	 * The id is stored before the post, so WSHHandler already holds it when the activity's login
	 * runs. A null or empty id keeps the earlier one.
	 */
	public static void login(String strGUid)
	{
		WSHHandler.getInstance().setUuid(strGUid);
		// Each call creates a new main-looper Handler. post only queues the Runnable, so the
		// activity call happens later on the UI thread.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				mActivity.login();
			}
		});
	}

	public static void loginGameRole(final String roleinfo)
	{
		Log.d(TAG,"loginGameRole "+roleinfo);
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				mActivity.loginGameRole(roleinfo);
			}
		});
	}

	public static void createRole(final String roleinfo)
	{
		Log.d(TAG,"createRole "+roleinfo);

		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				mActivity.creatNewRole(roleinfo);
			}
		});
	}

	public static void playerlevelup(final String roleinfo)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				mActivity.playerLevelup(roleinfo);
			}
		});
	}

	public static void logout(String roleinfo)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				mActivity.logout();
			}
		});
	}

	/**
	 * Always returns "" at once. The runnable hands on its own argument.
	 */
	public static String unitycall(final String str)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				mActivity.unitycall(str);
			}
		});

		return "";
	}
	
	public static void quit(String roleinfo)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				mActivity.quit();
			}
		});
	}
	
	public static void pay(final String payinfo)
	{
		Log.d(TAG, "pay");
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				mActivity.pay(payinfo);
			}
		});
	}
	
	public static boolean getIsDebug()
	{
		return isDebug;
	}
	
	public static String getUUID()
	{
		return uuid;
	}

	public static String getPlatform()
	{
		return platform;
	}
	
	/**
	 * This sets only this class's uuid, which getUUID returns. The uuid that WSHHandler writes
	 * into its JSON is set through login instead.
	 */
	public static void setUUID(String conf)
	{
		uuid = conf;
	}

	public static void debug(String msg)
	{
		Log.d(TAG, "debug:" + msg);
	}
}
