/*
 * Rebuilds the app configuration from scratch when the retry button of the initial dialog is
 * pressed, then copies both bundled databases. It measures the default display, fills screen size,
 * full-screen mode and screen offset into a fresh AppConfig, and derives a 12-hex-digit device
 * code from the Wi-Fi MAC address or, failing that, from a hash of the current time. The config is
 * saved before the databases are copied, through the activity held by the
 * SystemInitialClickListener.
 */
package com.fendetro.app;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;
import android.view.Display;

import java.util.Calendar;

final class InitialRetryListener implements DialogInterface.OnClickListener {
	
	private SystemInitialClickListener initialDialogHost;
	
	InitialRetryListener(SystemInitialClickListener si) {
		initialDialogHost = si;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		// A new AppConfig is used without loadConfig, so the version and other checks below see
		// whatever the constructor sets, not saved values.
		AppConfig myConfig = new AppConfig();
		Display display = initialDialogHost.systemActivity.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		myConfig.screenWidth = dm.widthPixels;
		myConfig.screenHeight = dm.heightPixels;
		// Same migration rule as WelcomeActivity.setupAppData: widths under 768 get fullScreen 0,
		// wider ones 1, and the puduSlide and stoneGlass options are reset.
		if (myConfig.version <= 25) {
			myConfig.fullScreen = dm.widthPixels < 768 ? 0 : 1;
			myConfig.puduSlide = 0;
			myConfig.stoneGlass = 0;
		}
		if (myConfig.fullScreen == -1) {
			myConfig.fullScreen = myConfig.screenWidth < 768 ? 0 : 1;
		}
		// An offset of 0 or 1 counts as unset; width 480 gives 480*50/320 = 75, while width 768 or
		// any height above 1100 forces 23.
		if (myConfig.screenOffset <= 1) {
			myConfig.screenOffset = myConfig.screenWidth*50/320;
			myConfig.screenOffset = myConfig.screenWidth==768?23:myConfig.screenOffset;
			myConfig.screenOffset = myConfig.screenHeight>1100?23:myConfig.screenOffset;
		}
        	  	
	  	WifiManager myWifiManager = (WifiManager) initialDialogHost.systemActivity.getSystemService(Context.WIFI_SERVICE);  
        WifiInfo myWifiInfo = myWifiManager.getConnectionInfo();
        // The address must exist, be at least 12 characters and differ from the all-zero
        // placeholder; only hex digits are kept, so "0A:1B:2C:3D:4E:5F" becomes "0A1B2C3D4E5F".
        if ((myWifiInfo.getMacAddress() != null) &&
            (myWifiInfo.getMacAddress().length() >= 12) &&
            !"02:00:00:00:00:00".equals(myWifiInfo.getMacAddress())) {
        	String macstr = myWifiInfo.getMacAddress();
        	myConfig.macCode = "";
        	for (int i=0; i < macstr.length(); i++) {
        		char macchar = macstr.charAt(i);
        		if ((macchar >= '0') && (macchar <= '9') ||
        			(macchar >= 'a') && (macchar <= 'f') ||
        			(macchar >= 'A') && (macchar <= 'F')) {
        			myConfig.macCode += macchar;
        		}
        	}        
        }
        // Any result other than exactly 12 hex digits, including when the address check failed and
        // macCode kept its default, falls back to a time-based code.
        if (myConfig.macCode.length() != 12) {
        	Calendar c = Calendar.getInstance();	
        	IdGenerator hasher = new IdGenerator();
        	String timestr;
    		timestr = "" + c.get(Calendar.YEAR) + 
    				  (c.get(Calendar.MONTH)+1) +
    				  c.get(Calendar.DATE) +
    				  c.get(Calendar.HOUR_OF_DAY) +
    				  c.get(Calendar.MINUTE) +
    				  c.get(Calendar.SECOND);
        	// Takes the first 12 characters of the IdGenerator hash, so the hash must return at
        	// least 12 characters or substring throws.
        	myConfig.macCode = hasher.hash(timestr).substring(0,12);
        }

		// Saving comes before the database copies so the configuration is stored even if a copy
		// fails.
		myConfig.saveConfig();

		initialDialogHost.systemActivity.copyAssetToDatabase("FendeTro.db");
		initialDialogHost.systemActivity.copyAssetToDatabase("Local.db");	    	   
	}
}
