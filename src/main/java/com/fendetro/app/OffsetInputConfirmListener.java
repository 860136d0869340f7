/*
 * Validates the text typed on the offset screen. It either shows an error dialog or stores the
 * value as the screen offset in the config and closes the screen.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

final class OffsetInputConfirmListener implements View.OnClickListener {
	private SysInputOffsetActivity sysInputOffsetActivity;
	
	OffsetInputConfirmListener(SysInputOffsetActivity sysInputOffsetActivity) {
		this.sysInputOffsetActivity = sysInputOffsetActivity;
	}
	@Override
	public void onClick(View v) {
		String number = this.sysInputOffsetActivity.offsetField.getText().toString().trim();
		int count = 0;
		boolean error = false;
		// Only ASCII digits are accepted, so any other character flags an error, including a minus
		// sign or an inner space left after trim.
		for(int i = 0;i < number.length();i++) {
			char ch = number.charAt(i);
			if(ch >= '0' && ch <= '9')count++;
			else error = true;
		}
		// More than three digits is rejected, so a saved offset lies from 0 to 999; for example
		// "120" passes and "1200" fails.
		if(count > 3)error = true;
		if(error) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.sysInputOffsetActivity);
			builder.setTitle(this.sysInputOffsetActivity.getResources().getString(R.string.sys_notice));
			builder.setMessage(this.sysInputOffsetActivity.getResources().getString(R.string.sys_numerror2));
			builder.setPositiveButton("OK", new OffsetDialogListener(this));
			builder.show();
		}
		else {
			// An empty field keeps the previous screenOffset and still closes the screen.
			if(number.length() > 0) {
				// parseInt cannot throw here because the text is known to be one to three digits.
				this.sysInputOffsetActivity.config.screenOffset = Integer.parseInt(number);
				this.sysInputOffsetActivity.config.saveConfig();
			}
			this.sysInputOffsetActivity.finish();
		}
	}
}
