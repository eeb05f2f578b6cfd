/*
 * Gathers device identifiers when constructed: the subscriber ID, the wlan0 MAC address read
 * through a shell command, the telephony device ID, a serial number from the SIM or from system
 * properties, and a UUID string. The UUID is read from a private preferences file if one is
 * stored. Otherwise it is derived from the Android ID or the device ID, or made random, and then
 * written back so later constructions get the same value. The serial-number fallback reads system
 * properties by reflection through getAndroidOsSystemProperties.
 */
package com.elbero.slws;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.UUID;

public class DeviceInfo {
	/**
	 * DeviceUuidFactory uses the same file and key names, so both classes read and write the same
	 * stored UUID.
	 */
	protected static final String PREFS_FILE = "device_id.xml";
	protected static final String PREFS_DEVICE_ID = "device_id";
	public String uuidStr = null;
	public String imei = null;
	public String mac = null;
	public String sn = null;
	public String imsi = null;
	/**
	 * Reflective handle to SystemProperties.get, reassigned on every lookup.
	 */
	static Method systemProperties_get = null;
	public DeviceInfo(Context context) {
		
		if(uuidStr == null){
			// The work runs under a lock on the class object, and each field is filled only while
			// it is still null.
			synchronized (DeviceInfo.class) {
				if(imsi == null){
					imsi = getIMSI(context);
				}
				if(mac == null){
					mac = getMac();
				}
				if(imei == null){
					TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					imei = phoneMgr.getDeviceId();
				}
				if(sn == null){
					TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					sn = phoneMgr.getSimSerialNumber();
					
					// When the SIM gives no serial, both property keys are tried in order. Each
					// non-null result, including the empty string substituted for a null value,
					// overwrites sn, so the second key's result wins whenever its lookup succeeds.
					if (sn == null) {
						String[] s = new String[]{"ro.boot.serialno" ,"ro.serialno"};
						for(int i=0;i<s.length;i++){
							String tmp = getAndroidOsSystemProperties(s[i]);
							if(tmp != null){
								sn = tmp;
							}
						}
					}
				}
				

				if (uuidStr == null) {					
					 
					if (uuidStr == null) {
						// The stored ID is reused, so the UUID stays the same until app data is
						// cleared.
						final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
						final String id = prefs.getString(PREFS_DEVICE_ID, null );
						
						if (id != null) {
							// Use the ids previously computed and stored in the
							// prefs file
							uuidStr = UUID.fromString(id).toString();
	
						} else {
	
							final String androidId = Settings.Secure.getString(context.getContentResolver(),
									Settings.Secure.ANDROID_ID);
	
							// Use the Android ID unless it's missing or broken, in which case
							// fallback on deviceId,
							// unless it's not available, then fallback on a random
							// number which we store
							// to a prefs file
							try {
								if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
									// nameUUIDFromBytes builds an MD5-based version-3 UUID, so the
									// same Android ID always yields the same UUID.
									uuidStr = UUID.nameUUIDFromBytes(
											androidId.getBytes("utf8")).toString();
								} else {
									final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
											.getDeviceId();
									uuidStr = deviceId != null ? UUID
											.nameUUIDFromBytes(
													deviceId.getBytes("utf8"))
											.toString() : UUID.randomUUID()
											.toString();
								}
							} catch (UnsupportedEncodingException e) {
								// The checked encoding exception is rethrown unchecked, so it
								// aborts the constructor before anything is persisted.
								throw new RuntimeException(e);
							}
	
							// Write the value out to the prefs file
							prefs.edit().putString(PREFS_DEVICE_ID, uuidStr)
									.commit();
						}
					}
				}
			}			
		}
	}
	/**
	 * Returns the property value, an empty string if the reflective call returns null, or null if
	 * any reflective step throws.
	 */
	static String getAndroidOsSystemProperties(String key) {

		 String ret;
		 
		 try{
		     Class systemProperties = Class.forName("android.os.SystemProperties");

		     systemProperties_get = systemProperties.getMethod("get", new Class[]{String.class});
		     
			 String value=(String)systemProperties_get.invoke(null, key);
		      if(value != null) {
		         ret = value;
		      } else ret = "";    
		 }
		 catch (Exception e)  {
		     e.printStackTrace(); 
		     ret = null;
		 }
		 return ret;
	}
	/**
	 * Returns the trimmed first line of output from cat on the wlan0 address file, or null if
	 * there is no output or an IOException occurs.
	 */
	public static String getMac() {
		String mac = null;
		Process process = null;  
	    try {
	        process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");  
	        InputStreamReader ir = new InputStreamReader(process.getInputStream());  
	        LineNumberReader input = new LineNumberReader(ir);
	        String line = "";
	        // Take the first line of the output as the address
	        while (true) {
	            // At most one read happens: line starts as "", so this check passes once. A null
	            // read then hits continue and exits here; otherwise the line is kept and the loop
	            // breaks.
	            if(line == null)
	            	break;
	            line = input.readLine();
	            if(line == null)
	            	continue;
	            mac = line.trim();  
	            break;  
	        }  	        
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	    	if (process != null)
	    		process.destroy();
	    }
	    return mac;  
	}
	/**
	 * Gives an empty string instead of null when no UUID was set.
	 */
	public String getDeviceUuid(){
		return uuidStr == null ? "" : uuidStr;
	}
	public String getIMSI(Context context){
		TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
        return phoneMgr.getSubscriberId();
	}
}
