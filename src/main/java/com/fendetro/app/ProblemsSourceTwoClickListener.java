/*
 * Click handler that opens ProblemSourceActivity with the extra SourceFlag set to 2; the otherwise
 * matching listener beside it sends 1.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class ProblemsSourceTwoClickListener implements View.OnClickListener {

	private ProblemsActivity activity;

	ProblemsSourceTwoClickListener(ProblemsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		Intent intent = new Intent();
		intent.setClass(activity, ProblemSourceActivity.class);

		intent.putExtra("SourceFlag", 2);

		activity.startActivity(intent);

	}

}
