/*
 * Click handler that opens ProblemSourceActivity with the extra SourceFlag set to 1; the otherwise
 * matching listener beside it sends 2.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class ProblemsSourceOneClickListener implements View.OnClickListener {

	private ProblemsActivity activity;

	ProblemsSourceOneClickListener(ProblemsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		Intent intent = new Intent();
		intent.setClass(activity, ProblemSourceActivity.class);

		intent.putExtra("SourceFlag", 1);

		activity.startActivity(intent);

	}

}
