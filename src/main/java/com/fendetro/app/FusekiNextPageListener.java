/*
 * Moves the FusekiActivity list forward by five entries by relaunching it and finishing the
 * current instance. The new start goes into the Fuseki extra for the current code's level: 01 for
 * the empty code, 02 for 2 characters, 03 for 6. Positions of deeper levels are reset to 0, and
 * shallower ones are passed through unchanged.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class FusekiNextPageListener implements View.OnClickListener
{
	private FusekiActivity activity;

	FusekiNextPageListener(FusekiActivity activity)
	{
		this.activity = activity;
		return;
	} // FusekiNextPageListener
		// constructor

	public final void onClick(View view)
	{
		Intent intent;
		int pageStart;

		// Clamped to the last entry; with currentIndex 8 and qipuCount 10, 13 becomes 9.
		pageStart = activity.currentIndex + 5;
		if (pageStart >= activity.qipuCount)
		  pageStart = activity.qipuCount - 1;

		// Only one of the three length checks can match, and a code of any other length relaunches
		// nothing.
		if (activity.code.length() == 0)
		{
			intent = new Intent();
			intent.setClass(activity, FusekiActivity.class);
			intent.putExtra("FCode", activity.code);
			intent.putExtra("FName", activity.name);
			intent.putExtra("Fuseki01", pageStart);
			intent.putExtra("Fuseki02", 0);
			intent.putExtra("Fuseki03", 0);
			activity.startActivity(intent);
			activity.finish();
		}

		if (activity.code.length() == 2)
		{
			intent = new Intent();
			intent.setClass(activity, FusekiActivity.class);
			intent.putExtra("FCode", activity.code);
			intent.putExtra("FName", activity.name);
			intent.putExtra("Fuseki01", activity.fuseki01);
			intent.putExtra("Fuseki02", pageStart);
			intent.putExtra("Fuseki03", 0);
			activity.startActivity(intent);
			activity.finish();
		}

		if (activity.code.length() == 6)
		{
			intent = new Intent();
			intent.setClass(activity, FusekiActivity.class);
			intent.putExtra("FCode", activity.code);
			intent.putExtra("FName", activity.name);
			intent.putExtra("Fuseki01", activity.fuseki01);
			intent.putExtra("Fuseki02", activity.fuseki02);
			intent.putExtra("Fuseki03", pageStart);
			activity.startActivity(intent);
			activity.finish();
		}
		return;
	} // onClick

} // class FusekiNextPageListener
