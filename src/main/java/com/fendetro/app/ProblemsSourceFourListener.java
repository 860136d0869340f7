/*
 * Opens ProblemSourceActivity with SourceFlag 4; the ProblemsActivity is not finished, so Back
 * returns to it.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class ProblemsSourceFourListener implements View.OnClickListener {
	private ProblemsActivity activity;
	
	ProblemsSourceFourListener(ProblemsActivity activity) {  
        this.activity = activity;
    }  
  
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ProblemSourceActivity.class);
		intent.putExtra("SourceFlag", 4);
		activity.startActivity(intent);
	}
}
