/*
 * Hosts the Unity player and bridges it to a game SDK framework. Lifecycle events are forwarded to
 * PluginWrapper before the superclass handler, and onCreate registers the activity with UnityAPI
 * and initialises the SDK. SDKinit installs a user listener and a payment listener whose numeric
 * codes become Unity3DCallback calls for init, login, logout, exit and payment results. Public
 * entry points read JSON strings and pass field maps to GameUser or GameIAP. The iscreated flag
 * set by creatNewRole makes the next loginGameRole submit a creation record before the login
 * record.
 */
package com.elbero.slws;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.game.framework.PluginWrapper;
import com.game.framework.java.Game;
import com.game.framework.java.GameIAP;
import com.game.framework.java.GameListener;
import com.game.framework.java.GameParam;
import com.game.framework.java.GameUser;
import com.game.framework.java.ToolBarPlaceEnum;
import com.unity3d.player.UnityPlayer;
import com.elbero.slws.def.AccountType;
import com.elbero.slws.def.GameCode;
import com.elbero.slws.def.StatusCode;
import com.elbero.slws.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SLWSActivity extends UnityPlayerActivity implements
		WSHCallback {

	public static final String TAG = "SLWSActivity";

	/**
	 * Set by creatNewRole and cleared by loginGameRole only after it has submitted the creation
	 * record with dataType 2.
	 */
	boolean iscreated = false;
	/**
	 * Credentials and login server address handed to Game.init in SDKinit.
	 */
	String appKey = "YOUR_APP_KEY";
	String appSecret = "YOUR_APP_SECRET";
	String privateKey = "YOUR_PRIVATE_KEY";
	String oauthLoginServer = "http://oauth.anysdk.com/api/OauthLoginDemo/Login.php";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityAPI.setActivity(this);
		SDKinit();
	}

	@Override
	public void onStart() {
		// Each lifecycle override calls PluginWrapper first and the superclass second, so SDK
		// plugins see every event before the base activity handles it.
		PluginWrapper.onStart();
		super.onStart();
	}

	@Override
	public void onRestart() {
		PluginWrapper.onRestart();
		super.onRestart();
	}

	@Override
	public void onResume() {
		PluginWrapper.onResume();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		PluginWrapper.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		PluginWrapper.onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onPause() {
		PluginWrapper.onPause();
		super.onPause();
	}

	@Override
	public void onStop() {
		PluginWrapper.onStop();
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		PluginWrapper.onBackPressed();
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		PluginWrapper.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// The Game instance is released before plugins are torn down and before the superclass
		// destroys the activity.
		Game.getInstance().release();
		PluginWrapper.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		PluginWrapper.onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		PluginWrapper.onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public Activity GetActivity() {
		return this;
	}

	public static void quitSDK() {
	}

	private void SDKinit() {
		// The framework is initialised first, then the user listener is set, the toolbar is shown
		// top-left if supported, and the payment listener is set.
		Game.getInstance().init(this, appKey, appSecret, privateKey,
				oauthLoginServer);

		GameUser.getInstance().setListener(new GameListener() {
			@Override
			public void onCallBack(int code, String msg) {
				// Unlisted codes reach default and are ignored. Codes 15 and 16 are handled
				// exactly like 7 and 8, reporting logout success or failure.
				switch (code) {
				case 0:// Init.Success
					Unity3DCallback.doInitResultCallback(StatusCode.SUCCESS, "");
					break;
				case 1:// Init.Failed
					Unity3DCallback.doInitResultCallback(StatusCode.FAIL, "");
					break;
				case 2:// Login.Success
				{
					String username = GameUser.getInstance().getUserID();
					int gameId = GameCode.SL_GAME;
					int advertiserId = UnityAPI.getAdId();
					int channelId = UnityAPI.getChannelId();
					int accountTypeId = AccountType.Normal;
					Map<String, String> dictionary = new HashMap<String, String>();
					dictionary.put("msg", msg);
					dictionary.put("PluginId", GameUser.getInstance()
							.getPluginId());
					dictionary.put("PluginVersion", GameUser.getInstance()
							.getPluginVersion());
					dictionary.put("SDKVersion", GameUser.getInstance()
							.getSDKVersion());
					// The Unity login payload is built from the SDK user ID, the fixed game code,
					// the advertiser and channel IDs held by UnityAPI, the normal account type and
					// the SDK's raw msg, with empty strings in the first and seventh arguments.
					String loginMsg = WSHHandler.getInstance().getLoginMsg("",
							username, accountTypeId, gameId, advertiserId,
							channelId,"",msg);
					Unity3DCallback.doLoginResultCallback(StatusCode.SUCCESS,
							loginMsg);
				}
					break;
				case 5:// Login.Failed
					onLoginFailed(msg);
					break;
				case 7:// Logout.Success
					onLogoutSucc();
					break;
				case 8:// Logout.Failed
					onLogoutFailed();
					break;
				case 12:// Exit
					// Only these two exit messages ask the user to confirm with the local dialog;
					// any other exit message quits at once.
					if (msg.equals("onGameExit")
							|| msg.equals("onNo3rdExiterProvide")) {
						showExitGameDialog();
					} else {
						exitGame();
					}
					break;
				case 15:
					onLogoutSucc();
					break;
				case 16:
					onLogoutFailed();
					break;
				default:
					break;
				}
			}
		});
		if (GameUser.getInstance().isFunctionSupported("showToolBar")) {
			GameParam gameParam = new GameParam(
					ToolBarPlaceEnum.kToolBarTopLeft.getPlace());
			GameUser.getInstance().callFunction("showToolBar", gameParam);
		}
		GameIAP.getInstance().setListener(new GameListener() {
			@Override
			public void onCallBack(int code, String msg) {
				// 支付结果分别走如下回调方法
				switch (code) {
				// Code 0 reports success with the stored order ID, 1 reports failure and 2 reports
				// PAY_USER_EXIT; other codes are ignored.
				case 0:
					onCreateOrderSucc();
					break;
				case 1:
					onPayFail();
					break;
				case 2:
					onPayUserExitSucc();
					break;
				default:
					break;
				}
			}
		});
	}

	private void exitGame() {
		this.finish();
		System.exit(0);
	}

	/**
	 * Sends a JSON object whose cpOrder field holds the order ID saved by pay. If building the
	 * JSON throws, success is still reported, with an empty data string.
	 */
	private void onCreateOrderSucc() {
		String data = "";
		try {

			JSONObject json = new JSONObject();
			json.put("cpOrder", UnityAPI.getCpOrder());
			data = json.toString();
		} catch (Throwable e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
		Unity3DCallback.doPayCallbackEx(StatusCode.SUCCESS, data);
	}

	private void onExitSucc() {
		System.exit(0);
	}

	private void onExitCanceled() {

	}

	/**
	 * Unlike the logout and payment failures, login failure forwards the SDK's message to Unity.
	 */
	private void onLoginFailed(String msg) {
		Unity3DCallback.doLoginResultCallback(StatusCode.LOGIN_FAIL, msg);
	}

	private void onLogoutSucc() {
		Unity3DCallback.doLogoutCallback(StatusCode.SUCCESS, "");
	}

	private void onLogoutFailed() {
		Unity3DCallback.doLogoutCallback(StatusCode.FAIL, "");
	}

	private void onPayFail() {
		Unity3DCallback.doPayCallbackEx(StatusCode.FAIL, "");
	}

	private void onPayUserExitSucc() {
		Unity3DCallback.doPayCallbackEx(StatusCode.PAY_USER_EXIT, "");
	}
	
	/**
	 * Builds a cancelable confirmation dialog. Only the positive button exits; the negative button
	 * and cancelling just close it.
	 */
	private void showExitGameDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确定要退出游戏吗？");
		builder.setCancelable(true);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				exitGame();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}
	
	@Override
	public void SendMessageToUnity(String obj, String func, String msg) {
		// Passes msg to method func on the Unity GameObject named obj.
		UnityPlayer.UnitySendMessage(obj, func, msg);
	}

	
	/**
	 * Dispatches on the JSON apiName field and passes the msg field to the handler. If either
	 * field is missing, the error is logged and nothing runs; unknown names do nothing.
	 */
	public void unitycall(String str){
		Log.d(TAG, "unitycall");
		try {			
			
			JSONObject json = new JSONObject(str);		    
		    String func = json.getString("apiName");
			String msg = json.getString("msg");
			
			if(func.equals("switchAccount")){
				accountSwitch();
			}
			else if(func.equals("createRoleEx")){
				UnityAPI.createRole(msg);
			}
			else if(func.equals("upgradeRole")){
				UnityAPI.playerlevelup(msg);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}		
	}
	
	private void SDKexitGame(){
		this.finish();
		System.exit(0);
	}
	
	/**
	 * Does nothing when the plugin does not support accountSwitch.
	 */
	public void accountSwitch(){
		if(GameUser.getInstance().isFunctionSupported("accountSwitch")){
			GameUser.getInstance().callFunction("accountSwitch");
		}
	}

	/**
	 * Skips the SDK login when a user is already logged in.
	 */
	public void login(){
		if(!GameUser.getInstance().isLogined())
			GameUser.getInstance().login();
	}
	
	/**
	 * Falls back to enterPlatform when the plugin has no logout function. Does nothing if no user
	 * is logged in or neither function is supported.
	 */
	public void logout(){
		
		if(!GameUser.getInstance().isLogined()){
			return;
		}
		if(GameUser.getInstance().isFunctionSupported("logout")){
			GameUser.getInstance().callFunction("logout");
		}
		else if(GameUser.getInstance().isFunctionSupported("enterPlatform")){
			GameUser.getInstance().callFunction("enterPlatform");
		}
	}
	
	/**
	 * With an SDK exit function, its result arrives later as code 12 in the user listener; without
	 * one, the local dialog is shown straight away.
	 */
	public void quit(){
		if(GameUser.getInstance().isFunctionSupported("exit")){
			GameUser.getInstance().callFunction("exit");
		}
		else{
			showExitGameDialog();
		}
	}

	/**
	 * Only records that a role was created; the creation is reported by the next loginGameRole
	 * call.
	 */
	public void creatNewRole(String str){
		iscreated = true;		
	}
    /**
     * Submits role data with dataType 3 through submitLoginGameRole, only when the plugin supports
     * it. zoneId and roleLevel are read with getInt, the rest with getString, and in debug mode
     * the zone is forced to 10016. Any failure is reported to Unity as a failed login carrying the
     * original string.
     */
    public void playerLevelup(String str){
    	if (GameUser.getInstance().isFunctionSupported("submitLoginGameRole")) {
			try {
				JSONObject json = new JSONObject(str);	
				String roleName= json.getString("roleName");	
				String roleId= json.getString("roleId");	
				String zoneId= String.valueOf(json.getInt("zoneId"));				
				if(UnityAPI.getIsDebug())
					zoneId = "10016";
				String roleLevel= String.valueOf(json.getInt("roleLevel"));
				String roleVip= json.getString("roleVip");
				String zoneName= json.getString("zoneName");	
				String roleParty= json.getString("roleParty");	
				// An empty party or a party of "0" is replaced by a fixed string before
				// submission.
				roleParty = (roleParty.equals("0") || roleParty.equals("")) ? "无" : roleParty;
				String roleBalance= json.getString("roleBalance");					
				String roleCreateTime= json.getString("roleCreateTime");	
				
							
				Map<String, String> dictionary = new HashMap<String, String>();			
				dictionary.put("dataType", "3"); 
				dictionary.put("roleId", roleId); 
				dictionary.put("roleName", roleName); 
				dictionary.put("roleLevel", roleLevel); 
				dictionary.put("zoneId", zoneId); 
				dictionary.put("zoneName", zoneName); 
				dictionary.put("balance", roleBalance); 
				dictionary.put("partyName", roleParty); 
				dictionary.put("vipLevel", roleVip); 
				dictionary.put("roleCTime", roleCreateTime); 
				// No separate level-change time is read, so the creation time is sent in both time
				// fields.
				dictionary.put("roleLevelMTime", roleCreateTime); 

				GameParam gameParam = new GameParam(dictionary);
				GameUser.getInstance().callFunction("submitLoginGameRole", gameParam);
			    

			} catch (Throwable e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage(), e);
				Unity3DCallback.doLoginResultCallback(StatusCode.FAIL, str);
			}
		}
    }
	/**
	 * Sends up to two records built from the same JSON. A creation record (dataType 2) goes first
	 * if creatNewRole was called since the last one, then the login record (dataType 1). Field
	 * rules match playerLevelup, and nothing is sent, with iscreated left as is, when
	 * submitLoginGameRole is unsupported.
	 */
	public void loginGameRole(String str) {
		if (GameUser.getInstance().isFunctionSupported("submitLoginGameRole")) {
			try {

				JSONObject json = new JSONObject(str);	
				String roleName= json.getString("roleName");	
				String roleId= json.getString("roleId");	
				String zoneId= String.valueOf(json.getInt("zoneId"));				
				if(UnityAPI.getIsDebug())
					zoneId = "10016";
				String roleLevel= String.valueOf(json.getInt("roleLevel"));
				String roleVip= json.getString("roleVip");
				String zoneName= json.getString("zoneName");	
				String roleParty= json.getString("roleParty");	
				roleParty = (roleParty.equals("0") || roleParty.equals("")) ? "无" : roleParty;
				String roleBalance= json.getString("roleBalance");					
				String roleCreateTime= json.getString("roleCreateTime");	
				
                if(iscreated){               	
                	Map<String, String> dictionary = new HashMap<String, String>();			
    				dictionary.put("dataType", "2"); 
    				dictionary.put("roleId", roleId); 
    				dictionary.put("roleName", roleName); 
    				dictionary.put("roleLevel", roleLevel); 
    				dictionary.put("zoneId", zoneId); 
    				dictionary.put("zoneName", zoneName); 
    				dictionary.put("balance", roleBalance); 
    				dictionary.put("partyName", roleParty); 
    				dictionary.put("vipLevel", roleVip); 
    				dictionary.put("roleCTime", roleCreateTime); 
    				dictionary.put("roleLevelMTime", roleCreateTime); 

    				GameParam gameParam = new GameParam(dictionary);
    				GameUser.getInstance().callFunction("submitLoginGameRole", gameParam);
    				// Cleared only after the creation record is handed off, so a parse failure
    				// earlier leaves it set for the next attempt.
    				iscreated = false;                   
                }
                
                Map<String, String> dictionary = new HashMap<String, String>();			
				dictionary.put("dataType", "1"); 
				dictionary.put("roleId", roleId); 
				dictionary.put("roleName", roleName); 
				dictionary.put("roleLevel", roleLevel); 
				dictionary.put("zoneId", zoneId); 
				dictionary.put("zoneName", zoneName); 
				dictionary.put("balance", roleBalance); 
				dictionary.put("partyName", roleParty); 
				dictionary.put("vipLevel", roleVip); 
				dictionary.put("roleCTime", roleCreateTime); 
				dictionary.put("roleLevelMTime", roleCreateTime); 

				GameParam gameParam = new GameParam(dictionary);

				GameUser.getInstance().callFunction("submitLoginGameRole", gameParam);
			} catch (Throwable e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage(), e);
				Unity3DCallback.doLoginResultCallback(StatusCode.FAIL, str);
			}
		}
	}

	/**
	 * Parses the order JSON, builds the product map and pays through the single configured payment
	 * plugin. Results arrive through the payment listener set in SDKinit.
	 */
	public void pay(String str) {
		try {

			JSONObject json = new JSONObject(str);	
			String notifyUrl = "";

			int amount = json.getInt("amount");
			String cpOrderId = json.getString("cpOrderId");
			// Stored before the remaining fields are parsed, so the failure path below and the
			// success callback both report this order ID.
			UnityAPI.setCpOrder(cpOrderId);
			String roleName = json.getString("roleName");
			String cAccount = json.getString("cAccount");
			String goodsName = json.getString("goodsName");
			String goodsId = json.getString("goodsId");
			String goodsDesc = json.getString("goodsDesc");
	
			goodsName = StringUtil.UnicodeToUTF8(goodsName);
			goodsDesc = StringUtil.UnicodeToUTF8(goodsDesc);

			if(json.has("notifyUrl"))
				notifyUrl = json.getString("notifyUrl");
					
			String zoneId= String.valueOf(json.getInt("zoneId"));						
			int goodsConfigId = json.getInt("goodsConfigId");

			// roleBalance is read with getInt here, while the role submissions read it with
			// getString.
			String roleBalance= String.valueOf(json.getInt("roleBalance"));	

			if(UnityAPI.getIsDebug())
				zoneId = "10016";
			String roleLevel= String.valueOf(json.getInt("roleLevel"));
			String roleVip= json.getString("roleVip");
			String zoneName= json.getString("zoneName");	
			String roleParty= json.getString("roleParty");	

			// Integer division by 100: an amount of 650 becomes "6", and any part below 100 is not
			// sent.
			String productPrice = String.valueOf(amount/100);

			Map<String, String> dictionary = new HashMap<String, String>();			
			dictionary.put("Product_Id", goodsId);
			dictionary.put("Product_Name", goodsName);
			dictionary.put("Product_Price", productPrice);
			dictionary.put("Product_Count", "1");
			dictionary.put("Product_Desc", goodsDesc);
			dictionary.put("Coin_Name", "钻石");
			// A fixed coin name and rate go with every order, and Role_Id carries cAccount.
			dictionary.put("Coin_Rate", "10");
			dictionary.put("Role_Id", cAccount);
			dictionary.put("Role_Name", roleName);
			dictionary.put("Role_Grade", roleLevel);
			dictionary.put("Role_Balance", roleBalance);
			dictionary.put("Vip_Level", roleVip);
			dictionary.put("Party_Name", roleParty);
			dictionary.put("Server_Id", zoneId);
			dictionary.put("Server_Name", zoneName);
			dictionary.put("EXT", cpOrderId);
			
			ArrayList<String> pluginList = GameIAP.getInstance().getPluginId();
			// Payment starts only when exactly one payment plugin is listed. With none or several,
			// no payment starts and no callback is sent.
			if (pluginList.size() == 1) {
				GameIAP.getInstance().payForProduct(pluginList.get(0), dictionary);
			}
		} catch (Throwable e) {
			// Parse failures go through doPayCallback with PAY_USER_EXIT and the stored order ID,
			// not through doPayCallbackEx, which the listener uses.
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
			Unity3DCallback.doPayCallback(StatusCode.PAY_USER_EXIT,
					UnityAPI.getCpOrder());
		}
	}
}
