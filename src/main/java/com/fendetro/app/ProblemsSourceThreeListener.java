/*
 * Opens ProblemSourceActivity with SourceFlag 3; the ProblemsActivity is not finished, so Back
 * returns to it.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class ProblemsSourceThreeListener implements View.OnClickListener {
	private ProblemsActivity activity;
	
	ProblemsSourceThreeListener(ProblemsActivity activity) {  
        this.activity = activity;
    }  
  
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ProblemSourceActivity.class);
		intent.putExtra("SourceFlag", 3);
		activity.startActivity(intent);
	}
}
