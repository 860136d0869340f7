/*
 * Reads the number typed into gpNumberField and rejects anything but digits with a notice dialog.
 * Otherwise it opens ProblemOneActivity at that number, passing along SourceFlag, PuduStr, SubCode
 * and MaxNumber, and finishes this activity.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class SysInputGPNumberListener implements View.OnClickListener {
	private SysInputGPNumberActivity activity;
	
	SysInputGPNumberListener(SysInputGPNumberActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		String tmpStr = activity.gpNumberField.getText().toString().trim();
		boolean isInvalid = false;
		// Any character outside '0' to '9' fails the check, so signs, decimal points and inner
		// spaces are refused; leading and trailing spaces were already trimmed.
		for (int i = 0; i < tmpStr.length(); i++) {
			char ch = tmpStr.charAt(i);
			if (ch < '0' || ch > '9')
				isInvalid = true;
		}
		if (isInvalid) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getResources().getString(R.string.sys_notice));
			builder.setMessage(activity.getResources().getString(R.string.sys_numerror));
			
			builder.setPositiveButton("OK", new OpNoopDialogListener(this));
			
			builder.show();	
		} else {
			// An empty field becomes 1, and a digit string above Integer.MAX_VALUE makes parseInt
			// throw NumberFormatException.
			if (tmpStr.length() > 0)
				activity.gpNumber = Integer.parseInt(tmpStr);
			else
				activity.gpNumber = 1;
			// Only an upper clamp applies: "25" with maxNumber 20 gives 20, while "0" stays 0.
			activity.gpNumber = activity.gpNumber > activity.maxNumber ? activity.maxNumber
					: activity.gpNumber;
			Intent intent = new Intent();
			intent.setClass(activity, ProblemOneActivity.class);
			intent.putExtra("SourceFlag", activity.sourceFlag);
			intent.putExtra("PuduStr", activity.puduStr);
			intent.putExtra("SubCode", activity.subCode);
			intent.putExtra("GPNumber", activity.gpNumber);
			intent.putExtra("MaxNumber", activity.maxNumber);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
