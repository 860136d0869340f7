/*
 * Opens JosekiActivity from the main screen with fixed starting extras on every click: an empty
 * JCode string and 0 for each of Joseki01, Joseki02 and Joseki03.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class FendeTroJosekiClickListener implements View.OnClickListener {
	
	private FendeTroActivity activity;
	
	FendeTroJosekiClickListener(FendeTroActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	    Intent intent = new Intent();
        intent.setClass(activity, JosekiActivity.class);
        intent.putExtra("JCode", "");
        intent.putExtra("Joseki01", 0);
        intent.putExtra("Joseki02", 0);
        intent.putExtra("Joseki03", 0);
        activity.startActivity(intent);
    }
}
