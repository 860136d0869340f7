/*
 * Copies the integer flags from AppConfig into boolean keys in the default SharedPreferences
 * before the preference screen is inflated. When Back is pressed it copies the keys back into
 * AppConfig and saves it. The appSettings and settings fields carry that state between the two
 * steps.
 */
package com.fendetro.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

public class SysSettingActivity extends PreferenceActivity
{
	private AppConfig appSettings;
	private SharedPreferences settings;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setTitle(getResources().getString(R.string.name_setting));

		appSettings = new AppConfig();
		appSettings.loadConfig();

		// The keys are written and committed before addPreferencesFromResource, so the screen
		// opens showing the current config rather than older stored values.
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		// Website is true only for serverId 0. Any other id, such as 1 or 105, shows false and is
		// read back as 1.
		editor.putBoolean("Website", (appSettings.serverId == 0));
		editor.putBoolean("Sound", (appSettings.problemSound == 1));
		editor.putBoolean("Full", (appSettings.fullScreen == 1));
		editor.putBoolean("Broad", (appSettings.broad == 1));
		editor.putBoolean("Stone3D", (appSettings.stone3D == 1));
		editor.putBoolean("StoneGlass", (appSettings.stoneGlass == 1));
		editor.putBoolean("PuduSlide", (appSettings.puduSlide == 1));
		editor.commit();
		this.addPreferencesFromResource(R.layout.setting);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Every key was committed in onCreate, so these defaults apply only if a key is
			// missing. Note that StoneGlass and PuduSlide default to false while the rest default
			// to true.
			appSettings.serverId = (settings.getBoolean("Website", true) ? 0 : 1);
			appSettings.problemSound = (settings.getBoolean("Sound", true) ? 1 : 0);
			appSettings.fullScreen = (settings.getBoolean("Full", true) ? 1 : 0);
			appSettings.broad = (settings.getBoolean("Broad", true) ? 1 : 0);
			appSettings.stone3D = (settings.getBoolean("Stone3D", true) ? 1 : 0);
			appSettings.stoneGlass = (settings.getBoolean("StoneGlass", false) ? 1 : 0);
			appSettings.puduSlide = (settings.getBoolean("PuduSlide", false) ? 1 : 0);
			appSettings.saveConfig();
		}

		// Back still goes to the superclass after the save, so the normal back handling follows.
		return super.onKeyDown(keyCode, event);
	}
}
