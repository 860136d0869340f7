/*
 * Shows a notice dialog with upgrade and cancel buttons. UpgradeUpdateDialogListener handles the
 * upgrade choice and UpgradeDialogListener handles cancel, so this click only asks the question
 * and changes no state by itself.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

final class SystemUpgradeSdClickListener implements View.OnClickListener {
	final SystemActivity systemActivity;
	
	SystemUpgradeSdClickListener(SystemActivity systemActivity) {
		this.systemActivity = systemActivity;
	}
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.systemActivity);
		builder.setTitle(this.systemActivity.getResources().getString(R.string.sys_notice));
		builder.setMessage(this.systemActivity.getResources().getString(R.string.sys_upgradesd));
		builder.setPositiveButton(this.systemActivity.getResources().getString(R.string.sys_upgrade), new UpgradeUpdateDialogListener(this));
		builder.setNegativeButton(this.systemActivity.getResources().getString(R.string.sys_cancel), new UpgradeDialogListener(this));
		builder.show();		
	}
}
