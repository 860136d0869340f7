/*
 * Shows an About dialog from SystemActivity, building its message from three string resources
 * around this app's version name and a fixed literal, with a single OK button.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

final class AboutDialogListener implements View.OnClickListener
{
	private SystemActivity activity;

	AboutDialogListener(SystemActivity systemActivity)
	{
		activity = systemActivity;
		return;
	} // AboutDialogListener

	public final void onClick(View view)
	{
		AlertDialog.Builder aboutDialog = new AlertDialog.Builder(activity);
		aboutDialog.setTitle(activity.getResources().getString(R.string.system_about));
		// Each opening of the about dialog adds 2 to lanServerCount.
		activity.lanServerCount += 2;

		// Fallback shown when the package manager cannot find this app's own package.
		String version = "1.52";
	  PackageManager packageManager = activity.getPackageManager();                   
	  PackageInfo packInfo;
	  try  
	  {
		  // Flags 0 request no extra package details, since only versionName is read.
		  packInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
		  version = packInfo.versionName; 
	  } 
	  catch (PackageManager.NameNotFoundException e) 
	  {
		  e.printStackTrace();
	  }          

		aboutDialog.setMessage(activity.getResources().getString(R.string.text_about01)
				+ version
				+ activity.getResources().getString(R.string.text_about02)
				+ "2013.12.11"
				+ activity.getResources().getString(R.string.text_about03));
		aboutDialog.setPositiveButton("OK", new NoOpEtDialogListener(this));
		aboutDialog.show();
		return;
	} // onClick

} // class AboutDialogListener
