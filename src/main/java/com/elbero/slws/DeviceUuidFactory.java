/*
 * Computes device identifiers once per loaded class and keeps them in static fields shared by
 * every instance: the wlan0 MAC address, the telephony device ID, a serial number from the SIM or
 * from system properties, and a UUID string. The first construction does the work under a lock on
 * the class. Once uuidStr is set, later constructions skip everything, including the MAC, IMEI and
 * serial lookups. The UUID comes from the private preferences file when stored; otherwise it is a
 * name-based UUID of the Android ID or device ID, or a random one, and it is then persisted. The
 * getters substitute empty strings for null.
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

public class DeviceUuidFactory {

	 protected static final String PREFS_FILE = "device_id.xml";
	    protected static final String PREFS_DEVICE_ID = "device_id";
	    /**
	     * Static, so values outlive any one instance; a non-null uuidStr is what tells the
	     * constructor the lookups are already done.
	     */
	    protected static String uuidStr = null;
	    protected static String imei = null;
	    protected static String mac = null;
	    protected static String sn = null;
    static Method systemProperties_get = null;

    	public DeviceUuidFactory(Context context) {
	        // The outer check lets later constructions skip the lock. Inside it, each field is
	        // filled only while still null, and uuidStr is checked again before the preferences
	        // are read, so threads racing on first construction compute the UUID once.
	        if( uuidStr == null ) {
	            synchronized (DeviceUuidFactory.class) {	                
	                if( mac == null ) {
	                	mac = getMac();
	                }
	                if( imei == null ) {
	                	TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	                	imei = phoneMgr.getDeviceId();
	                }
	                if(sn == null){
						TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
						sn = phoneMgr.getSimSerialNumber();
						
						// Both property keys are tried in order, and each non-null result,
						// including the empty string substituted for a null value, overwrites sn.
						// The second key's result therefore wins whenever its lookup succeeds.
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
	                if( uuidStr == null ) {
		                // A stored ID wins over recomputing, which keeps the UUID stable across
		                // launches.
		                final SharedPreferences prefs = context.getSharedPreferences( PREFS_FILE, Context.MODE_PRIVATE);
		                // The null default separates a missing entry from a stored one. A stored
		                // value must parse as a UUID, or fromString throws out of the constructor.
		                final String id = prefs.getString(PREFS_DEVICE_ID, null );

		                if (id != null) {
		                    // Use the ids previously computed and stored in the prefs file
		                	uuidStr = UUID.fromString(id).toString();

		                } else {

		                    final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		                    // Use the Android ID unless it's missing or broken, in which case fallback on deviceId,
		                    // unless it's not available, then fallback on a random number which we store
		                    // to a prefs file
		                    try {
		                        // Null and one specific literal Android ID are treated as unusable
		                        // and fall through to the telephony device ID.
		                        if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
		                            uuidStr = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
		                        } else {
		                            final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		                            // With neither ID available the UUID is random, so only the
		                            // persisted copy keeps it stable across launches.
		                            uuidStr = deviceId!=null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString() : UUID.randomUUID().toString();
		                        }
		                    } catch (UnsupportedEncodingException e) {
		                        // The encoding failure is rethrown unchecked, which leaves uuidStr
		                        // unpersisted.
		                        throw new RuntimeException(e);
		                    }

		                    // Write the value out to the prefs file
		                    prefs.edit().putString(PREFS_DEVICE_ID, uuidStr ).commit();
		                }
	                }
	            }
	        }
	    }
	/**
	 * Returns the property value, an empty string if the reflective call returns null, or null if
	 * any reflective step throws. The Method handle is fetched again on each call.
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
	     * Returns the trimmed first line that cat prints for the wlan0 address file, or null on no
	     * output or an IOException; the child process is destroyed either way.
	     */
	    private static String getMac() {
	    	String mac = null;
			Process process = null;  
		    try {  
		        process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");  
		        InputStreamReader ir = new InputStreamReader(process.getInputStream());  
		        LineNumberReader input = new LineNumberReader(ir);
		        String line = "";
		        // Take the first line of the output as the address
		        while (true) {
		            // At most one read happens: line starts as "", so this passes once. A null
		            // read continues back here and exits; otherwise the line is kept and the loop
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
	    public String getDeviceUuid(){
	    	return uuidStr == null ? "" : uuidStr;
	    }
	    /**
	     * Each getter substitutes an empty string for null, so callers get "" when a lookup
	     * returned nothing.
	     */
	    public String getDeviceIMEI(){
	    	return imei == null ? "" : imei;
	    }
	    public String getDeviceMAC(){
	    	return mac == null ? "" : mac;
	    }
	    public String getDeviceSN(){
	    	return sn == null ? "" : sn;
	    }
}
