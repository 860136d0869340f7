/*
 * Runs the app's main menu screen. On creation it copies the bundled FendeTro.db from the assets
 * over the installed copy every time, and copies Local.db only when it is absent. It then opens
 * each database with a query, and any exception from either check replaces that database from the
 * assets and rebuilds the saved settings through initSettings. After that it shows the app name
 * with the package version and binds each menu button to its own click listener. The back key is
 * intercepted to ask for confirmation before leaving.
 */
package com.fendetro.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class FendeTroActivity extends Activity {

	/**
	 * Fills in device-dependent AppConfig values and saves them: screen size, full-screen mode,
	 * the vertical board offset and a 12-character device code. Screen size is always refreshed.
	 * The other values are derived only when unset or invalid, except that a stored version of 25
	 * or below always re-derives fullScreen and clears puduSlide and stoneGlass.
	 */
	private void initSettings() {

		AppConfig config = new AppConfig();
		config.loadConfig();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		config.screenWidth = dm.widthPixels;
		config.screenHeight = dm.heightPixels;

		if (config.version <= 25) {
			// Screens narrower than 768 pixels get 0, and wider ones get 1.
			config.fullScreen = dm.widthPixels < 768 ? 0 : 1;
			config.puduSlide = 0;
			config.stoneGlass = 0;
		}

		// A value of -1 means full-screen mode has not been chosen yet.
		if (config.fullScreen == -1) {
			config.fullScreen = dm.widthPixels < 768 ? 0 : 1;
		}

		if (config.screenOffset <= 1) {

			// Scales 50 pixels from a 320-pixel width, so a 480-wide screen gives 480*50/320 = 75.
			// A width of exactly 768 or a height above 1100 replaces this with a fixed 23.
			config.screenOffset = config.screenWidth * 50 / 320;

			config.screenOffset = config.screenWidth == 768 ? 23
					: config.screenOffset;
			config.screenOffset = config.screenHeight > 1100 ? 23
					: config.screenOffset;
		}

		// The device code must be exactly 12 characters. Anything else is rebuilt, first from the
		// Wi-Fi MAC address.
		if (config.macCode.length() != 12) {
			WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			boolean stat = false;
			if (wifiInfo.getMacAddress() != null) {
				if (wifiInfo.getMacAddress().toString().length() >= 12
						&& !"02:00:00:00:00:00".equals(wifiInfo.getMacAddress())) {
					stat = true;
				}
			}
			if (stat) {
				String macChar = wifiInfo.getMacAddress().toString();
				config.macCode = "";
				// Keeps only hex digits, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
				for (int jjj = 0; jjj < macChar.length(); ++jjj) {
					char cc = macChar.charAt(jjj);
					if ((cc >= '0' && cc <= '9') || (cc >= 'a' && cc <= 'f')
							|| (cc >= 'A' && cc <= 'F')) {
						config.macCode = config.macCode + cc;
					}
				}
			}
			// Reached when there was no usable MAC, or when filtering left something other than 12
			// digits.
			if (config.macCode.length() != 12) {
				Calendar now = Calendar.getInstance();
				IdGenerator idGen = new IdGenerator();
				// The calendar fields are joined with no padding or separators. The code is the
				// first 12 characters of the hash of that string.
				String calStr = "" + now.get(Calendar.YEAR)
						+ (now.get(Calendar.MONTH) + 1)
						+ now.get(Calendar.DAY_OF_MONTH)
						+ now.get(Calendar.HOUR_OF_DAY)
						+ now.get(Calendar.MINUTE) + now.get(Calendar.SECOND);
				config.macCode = idGen.hash(calStr).substring(0, 12);
			}
		}

		// Persists everything above, so AppConfig instances loaded later see the derived values.
		config.saveConfig();

	}

	/**
	 * Copies Local.db from the assets into the app's database directory only when forceCopy is
	 * true or no copy exists yet; otherwise an existing file is left untouched. Data moves in
	 * 4096-byte chunks. An IOException is only logged, and the method returns normally.
	 */
	private void copyLocalDatabase(boolean forceCopy) {

		File dbFile = getDatabasePath("Local.db");
		try {

			if (forceCopy || !dbFile.exists()) {
				InputStream input = null;
				input = this.getAssets().open("Local.db");
				OutputStream output = null;
				output = new FileOutputStream(
						getDatabasePath("Local.db"));
				byte[] buffer = new byte[4096];
				int length;
				while ((length = input.read(buffer)) > 0) {
					output.write(buffer, 0, length);
				}
				output.flush();
				output.close();
				input.close();

			}

		} catch (IOException e) {

			Log.e("tag", e.getMessage());
		}

	}

	/**
	 * Always overwrites FendeTro.db in the database directory with the asset copy, using the same
	 * chunked loop as copyLocalDatabase. An IOException is logged, not thrown.
	 */
	private void copyMainDatabase() {

		try {
			InputStream is = this.getAssets().open("FendeTro.db");

			OutputStream os = new FileOutputStream(
					getDatabasePath("FendeTro.db"));
			byte[] buffer = new byte[4096];
			int length;
			while ((length = is.read(buffer)) > 0) {
				os.write(buffer, 0, length);
			}
			os.flush();
			os.close();
			is.close();

		} catch (IOException e) {

			Log.e("tag", e.getMessage());
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The main database is refreshed on every start. Local.db is copied only if missing, so
		// its contents survive restarts.
		copyMainDatabase();
		copyLocalDatabase(false);

		// Opens FendeTro.db and runs one query as a health check. Any exception recopies the file
		// and re-derives the settings; initSettings is called only from these two catch blocks.
		try {
			WeiqiDbHelper dbpudu = new WeiqiDbHelper(this,
					"FendeTro.db");
			dbpudu.querySourcesByBigClass(1).close();
			dbpudu.close();
		} catch (Exception e) {
			copyMainDatabase();
			initSettings();
		}

		// Opens Local.db and calls deleteSolvedProblems, with the configured redoTimes as
		// succNumThreshold. A failure here overwrites Local.db from the assets and re-derives the
		// settings.
		try {
			AppConfig config = new AppConfig();
			config.loadConfig();
			ProblemsDatabaseHelper dbproblem = new ProblemsDatabaseHelper(this,
					"Local.db");
			dbproblem.succNumThreshold = config.redoTimes;
			dbproblem.deleteSolvedProblems();
		} catch (Exception e) {
			copyLocalDatabase(true);
			initSettings();
		}

		// Fallback that is shown when the package's own version name can't be read.
		String versionName = "1.52"; // 版本名字
		PackageManager packageManager = this.getPackageManager();
		try {
			versionName = packageManager.getPackageInfo(this.getPackageName(),
					0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		TextView maintext = (TextView) findViewById(R.id.maintext);
		maintext.setTextColor(Color.BLACK);
		maintext.setText(getResources().getString(R.string.hello) + " V "
				+ versionName);

		Button button_news = (Button) findViewById(R.id.button_news);
		button_news.setOnClickListener(new FendeTroNewsClickListener(this));

		Button button_newqipu = (Button) findViewById(R.id.button_newqipu);
		button_newqipu.setOnClickListener(new FendeTroQipuClassClickListener(
				this));

		Button button_pudu = (Button) findViewById(R.id.button_pudu);
		button_pudu.setOnClickListener(new FendeTroPuduClickListener(this));

		Button button_problems = (Button) findViewById(R.id.button_problems);
		button_problems
				.setOnClickListener(new FendeTroProblemsClickListener(this));

		Button button_course = (Button) findViewById(R.id.button_course);
		button_course.setOnClickListener(new FendeTroCourseClickListener(this));

		Button button_fuseki = (Button) findViewById(R.id.button_fuseki);
		button_fuseki.setOnClickListener(new OpenFusekiListener(this));

		Button button_joseki = (Button) findViewById(R.id.button_joseki);
		button_joseki.setOnClickListener(new FendeTroJosekiClickListener(this));

		Button button_players = (Button) findViewById(R.id.button_players);
		button_players.setOnClickListener(new OpenPlayerListener(this));

		Button button_title = (Button) findViewById(R.id.button_title);
		button_title.setOnClickListener(new OpenTitleListener(this));

		Button button_myqipu = (Button) findViewById(R.id.button_myqipu);
		button_myqipu.setOnClickListener(new OpenRecordListener(this));

		Button button_advice = (Button) findViewById(R.id.button_advice);
		button_advice.setOnClickListener(new OpenAdviceListener(this));

		Button button_system = (Button) findViewById(R.id.button_system);
		button_system.setOnClickListener(new OpenSystemListener(this));

		Button button_faq = (Button) findViewById(R.id.button_faq);
		button_faq.setOnClickListener(new OpenFaqListener(this));

		Button button_version = (Button) findViewById(R.id.button_version);
		button_version.setOnClickListener(new OpenSysShowTextListener(this));

	}

	/**
	 * Finishes the given activity. Being static and package-private, it can be called from other
	 * classes in the package with just a reference to the activity.
	 */
	static void exitApp(FendeTroActivity activity) {
		activity.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The back key is consumed, and returning true keeps the superclass from handling it. The
		// Yes and No buttons each get their own listener.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.sys_quit));
			builder.setPositiveButton("Yes", new ExitAppDialogListener(this));
			builder.setNegativeButton("No", new NoOpFendeTroDialogListener(this));
			builder.show();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
