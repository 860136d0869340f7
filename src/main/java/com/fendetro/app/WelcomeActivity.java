/*
 * Shows the start screen and prepares the app's files and settings on external storage. onCreate
 * sets up a full-screen layout, decides from the presence of the FendeTro folder whether this is a
 * first run, chooses the welcome text, and starts a WelcomeCountDownTimer. setupAppData creates
 * the folder tree, loads and migrates AppConfig, picks a language, disables the keyguard, fixes a
 * 12-digit device code, reads a news header from the server, saves the config, and then copies
 * each sound file from assets or downloads it. The keyguard lock taken in setupAppData is released
 * again in onDestroy.
 */
package com.fendetro.app;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings({ "deprecation", "static-access" })
public class WelcomeActivity extends Activity {
	
    private TextView welcomeText;
	private boolean firstRun = false;	
	
	// The seventeen sound files that setupAppData makes sure exist under FendeTro/Sound.
	private String[] soundFiles = {"good0.wav","good1.wav","good2.wav","good3.wav","good4.wav","good5.wav","good6.wav",
									"fail0.wav","fail1.wav","fail2.wav","fail3.wav","fail4.wav","fail5.wav",
	    							"Boys.wav","eat.wav","move.wav","comm.wav"};
	// Copies one bundled sound asset to FendeTro/Sound in 4096-byte chunks; any IOException, such
	// as a missing asset, falls back to downloading the file.
	private void copySoundFromAssets(String soundFile) {
		InputStream myInput;
		OutputStream myOutput;
		String outFileName;
		byte[] buffer;
		int length;
		
		outFileName = Environment.getExternalStorageDirectory().toString() +
    						"/FendeTro/Sound/" + soundFile;
		// An existing file is never overwritten, so each sound is copied or downloaded at most
		// once per storage location.
		if (!new File(outFileName).exists()) {
			myOutput = null;
			myInput = null;
			try {
				myInput = this.getAssets().open(soundFile);
				myOutput = new FileOutputStream(outFileName);
				buffer = new byte[4096];
			    while ((length = myInput.read(buffer)) > 0) {
			    	myOutput.write(buffer, 0, length);
			    }
		        myOutput.flush();
			} catch (IOException e) {
				//file not exist's in assets, download it
				downloadSoundFile(soundFile);
			} finally {
			    // Each stream is closed in its own try so that a failure closing the output still
			    // lets the input be closed.
			    if (myOutput != null) {
			        try {
			        	myOutput.close();
			        } catch (IOException e) {
			        	e.printStackTrace();			
			        }
			    }
			    if (myInput != null) {
			        try {
			            myInput.close();
			        } catch (IOException e) {
			        	e.printStackTrace();			
			        }
			    }
			}			
		}
	}

	
	// Fetches a sound file from the server's Sound folder into FendeTro/Sound, reading 256 bytes
	// at a time; I/O errors are printed and swallowed, and the target File is returned whether or
	// not the download worked.
	private static File downloadSoundFile(String filename) {
    	
    	URL url;
    	InputStream inst;
    	FileOutputStream outst;
    	HttpURLConnection http;
    	
    	File outFile = new File(Environment.getExternalStorageDirectory()+
    							"/FendeTro/Sound/"+filename);
		try {
			url = new URL("http://www.goboard.example/asp/Sound/"+filename);
			http = (HttpURLConnection)url.openConnection();
	    	// getInputStream already opens the connection, so the later connect call has no
	    	// further effect.
	    	inst = http.getInputStream();
	    	outst = new FileOutputStream(outFile);
	    	byte[] bfst = new byte[256];
	    	int byteLen;
	    	int rspCode;
	    	http.connect();
	    	rspCode =  http.getResponseCode();
	    	// Status codes of 400 and above skip the copy loop and write no data.
	    	if (rspCode >= 400) {
	    		//nothing to do
	    	} else {
		        while (inst != null) {
		        	byteLen = inst.read(bfst);    
		            if (byteLen <= 0) {
		            	break;
		            } 
		            outst.write(bfst, 0, byteLen);
		        };
	    	}
			http.disconnect();
			outst.close();
			inst.close();
		} catch (MalformedURLException e) {
		  	e.printStackTrace();			
		} catch (IOException e) {
		   	e.printStackTrace();			
		}

		return outFile;
    }

	
    // Values that setupAppData records for later use: the config version found before migration,
    // the chosen language code, the keyguard lock, and the news text with a flag for whether it
    // should be shown.
    int savedVersion = 0;
    int languageCode = 0;
    KeyguardManager.KeyguardLock keyguardLock;
    boolean newsUpdated = false;
    String newsText = "";
    
    // Must run with external storage available, since every path below is built on it; the config
    // is saved before the sound files are copied, so slow downloads do not hold back saving
    // settings.
    public final void setupAppData() {
    	
    	String dirs[] = {"Data","Sound","Qipu","Update"};
    	byte buffer[];
    	
    	// The root folder is created before its four subfolders, because mkdir does not create
    	// missing parents.
    	boolean exist = new File(Environment.getExternalStorageDirectory()+"/FendeTro").exists();  
    	if (!exist) {  
    		new File(Environment.getExternalStorageDirectory()+"/FendeTro").mkdir();
   		}
    	for(int i=0; i<dirs.length; i++) {
    		if (!(new File(Environment.getExternalStorageDirectory()+"/FendeTro/"+dirs[i]).exists())) {  
    			new File(Environment.getExternalStorageDirectory()+"/FendeTro/"+dirs[i]).mkdir();
    		}
    	}
    	
    	AppConfig myConfig = new AppConfig();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Without a saved config file the defaults from the AppConfig constructor are kept and
		// then migrated like an old version.
		if (new File(myConfig.configDatPath).exists()) {
			myConfig.loadConfig();
		}

		savedVersion = myConfig.version;
		// Configs from version 25 or older get fullScreen from width (under 768 is 0, otherwise 1)
		// and have puduSlide and stoneGlass reset.
		if (savedVersion <= 25) {
			myConfig.fullScreen = dm.widthPixels < 768 ? 0 : 1;
			myConfig.puduSlide = 0;
			myConfig.stoneGlass = 0;
		}
		
		if (myConfig.fullScreen == -1) {
			myConfig.fullScreen = dm.widthPixels < 768 ? 0 : 1;
		}
		
		// The version is raised to 31 only after savedVersion has been copied, so the checks below
		// still see the old value.
		myConfig.version = 31;
		myConfig.screenWidth = dm.widthPixels;
		myConfig.screenHeight = dm.heightPixels;
		
		// An unset offset starts at width*50/320, e.g. 480 gives 75, and is then overridden in
		// order: width 768 or height above 1100 gives 23, heights 1280 and 1200 give 84, and
		// 1080x1920 gives 135.
		if (myConfig.screenOffset <= 1) {
			myConfig.screenOffset = myConfig.screenWidth*50/320;
			myConfig.screenOffset = myConfig.screenWidth==768?23:myConfig.screenOffset;
			myConfig.screenOffset = myConfig.screenHeight>1100?23:myConfig.screenOffset;
			// These run after the height-above-1100 rule, so a 1280-high screen ends at 84, not
			// 23.
			myConfig.screenOffset = myConfig.screenHeight==1280?84:myConfig.screenOffset;
			myConfig.screenOffset = myConfig.screenHeight==1200?84:myConfig.screenOffset;
			myConfig.screenOffset = 
			 ((myConfig.screenHeight==1920)&&(myConfig.screenWidth==1080))?135:myConfig.screenOffset;
		}
		
		// Configs from version 30 or older that stored 23 on 1280- or 1200-high screens are moved
		// to 84, and 1080x1920 is always set to 135.
		if (savedVersion <= 30) {
			myConfig.screenOffset = 
					(myConfig.screenHeight==1280)&&(myConfig.screenOffset==23)?84:myConfig.screenOffset;
			myConfig.screenOffset = 
					(myConfig.screenHeight==1200)&&(myConfig.screenOffset==23)?84:myConfig.screenOffset;
			myConfig.screenOffset = 
					((myConfig.screenHeight==1920)&&(myConfig.screenWidth==1080))?135:myConfig.screenOffset;
		}
		
		// A 1280x672 display gets offset 30 on every start, whatever value was stored or computed.
		myConfig.screenOffset = 
		 ((myConfig.screenHeight==672)&&(myConfig.screenWidth==1280))?30:myConfig.screenOffset;
		
		// The display language name of the default locale is compared against three fixed names,
		// giving codes 0, 2 and 3; any other language gives 1.
		String lang = Locale.getDefault().getDisplayLanguage();
		if ("\u4e2d\u6587".equals(lang)) {
			myConfig.language = 0;
		} else {
			if ("\u65e5\u672c\u8a9e".equals(lang)) {
				myConfig.language = 2;
			} else {
				if ("\ud55c\uad6d\uc5b4".equals(lang)) {
					myConfig.language = 3;
				} else {
					myConfig.language = 1;
				}
			}
		}
		languageCode = myConfig.language;
		
		// The keyguard stays disabled until onDestroy re-enables it through the same lock.
		KeyguardManager keyguardManager= (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock("");
        keyguardLock.disableKeyguard();
           
		// A stored 12-character code is kept, so the device code is only derived once and then
		// reused from the saved config.
		if (myConfig.macCode.length() != 12) {
		  	WifiManager myWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);  
	        WifiInfo myWifiInfo = myWifiManager.getConnectionInfo();
	        // Only hex digits of the MAC address are kept, so "0A:1B:2C:3D:4E:5F" yields
	        // "0A1B2C3D4E5F"; a missing, short or all-zero address leaves the code unchanged.
	        if ((myWifiInfo.getMacAddress() != null) &&
	        	(myWifiInfo.getMacAddress().toString().length() >= 12) &&
	        	!"02:00:00:00:00:00".equals(myWifiInfo.getMacAddress())) {
	        	String macstr = myWifiInfo.getMacAddress().toString();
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
	        // If no 12-digit code came from the MAC, the first 12 characters of an IdGenerator
	        // hash of the current time are used, which needs a hash of at least 12 characters.
	        if (myConfig.macCode.length() != 12) {
	        	Calendar cs = Calendar.getInstance();	
	        	IdGenerator ih = new IdGenerator();
	        	String timeId;
	    		timeId = "" + cs.get(Calendar.YEAR) + 
	    				  (cs.get(Calendar.MONTH)+1) +
	    				  cs.get(Calendar.DATE) +
	    				  cs.get(Calendar.HOUR_OF_DAY) +
	    				  cs.get(Calendar.MINUTE) +
	    				  cs.get(Calendar.SECOND);
	        	myConfig.macCode = ih.hash(timeId).substring(0,12);
	        }
		}
		
		// A null buffer, when the news file could not be fetched, leaves newsText empty and
		// newsUpdated false.
		buffer = AppConfig.downloadBytes("http://www.goboard.example/Downloads/AndrNews.txt");
		if (buffer != null) {
			newsText = new String(buffer);
			int fieldIndex = 0;
			char c;
			String newsNumberText = "";
			String newsTimesText = "";
			// Parses only the first line: digits before the first comma form the news number,
			// digits after it form the allowed show count, and later fields are ignored;
			// "12,3\nHello" gives 12 and 3 and leaves newsText as "\nHello".
			for (int i=0; i<newsText.length(); i++) {
				c = newsText.charAt(i);
				// newsText keeps the line break itself; with no line break at all the whole
				// downloaded text stays in newsText.
				if ((c == 0x0a) || (c == 0x0d)) {
					newsText = newsText.substring(i);
					break;
				} else if ((c >= '0') && (c <= '9') && (fieldIndex == 0)) {
					newsNumberText += c;
				} else if ((c >= '0') && (c <= '9') && (fieldIndex == 1)) {
					newsTimesText += c;
				} else if (c == ',') {
					fieldIndex++;
				}
			}
			// Missing fields count as 0, so a header without digits never marks news as new; a
			// number too large for an int makes parseInt throw.
			if (newsNumberText.length() == 0) newsNumberText = "0";
			if (newsTimesText.length() == 0) newsTimesText = "0";
			// A higher news number replaces the stored one and counts as its first showing; with a
			// show count of 3, the same news is shown on starts 1 to 3 and cleared after that.
			if (myConfig.newsNumber < Integer.parseInt(newsNumberText)) {
				myConfig.newsNumber = Integer.parseInt(newsNumberText);
				myConfig.newsTimes = 1;
				newsUpdated = true;
			} else {
				if (myConfig.newsTimes < Integer.parseInt(newsTimesText)) {
					myConfig.newsTimes++;
					newsUpdated = true;
				} else {
					newsText = "";
					newsUpdated = false;
				}			
			}
		}
		
		// Saves every change above, including migration, language, device code and news counters,
		// in one write.
		myConfig.saveConfig();
		
		// Sounds are handled last, after the config is saved, because missing assets may fall back
		// to network downloads.
		for (int j=0; j<soundFiles.length; j++) {
			copySoundFromAssets(soundFiles[j]);
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, otherwise the platform throws.
        getWindow().setFlags(
 				 WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
        setContentView(R.layout.welcome);
        
        // Checked before setupAppData creates the folder, so a missing FendeTro folder marks the
        // first run.
        boolean exist = new File(Environment.getExternalStorageDirectory()+"/FendeTro").exists();  
    	if (!exist) {
    		firstRun = true;
    	}
        
        welcomeText = (TextView)findViewById(R.id.welcome);
        welcomeText.setTextColor(Color.BLACK);
    	DisplayMetrics dm = new DisplayMetrics();
      	getWindowManager().getDefaultDisplay().getMetrics(dm);
      	String blankLine = "";
      	// A 320-pixel-wide screen gets no extra blank lines; any other width pushes the text down
      	// by three more lines.
      	if (dm.widthPixels == 320) {
      		blankLine = "";
      	} else {
      		blankLine = "\n\n\n";
      	}
        if (firstRun) {
        	welcomeText.setTextSize(24);
        	welcomeText.setText(blankLine + "\n\n\n\n\n\n\n\n"+getResources().getString(R.string.sys_download));
        } else {
        	welcomeText.setTextSize(30);
        	welcomeText.setText(blankLine + "\n\n\n\n\n\n\n goboard.example");
        }        

        // The timer gets this activity so it can act on it when it fires.
        new WelcomeCountDownTimer(this).start();
    
    }

    @Override
    protected void onDestroy() {
        // keyguardLock is null if setupAppData never ran, so the re-enable is guarded.
        if (keyguardLock != null) keyguardLock.reenableKeyguard();
        super.onDestroy();
    }
}
