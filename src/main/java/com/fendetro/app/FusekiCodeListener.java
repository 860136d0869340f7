/*
 * Relaunches FusekiActivity one level up and finishes the current one. A 6-character code goes to
 * its 2-character prefix, a 2-character code goes to the empty top level, and any other length
 * does nothing. The three Fuseki extras carry the saved list position for the empty, 2-character
 * and 6-character levels, and currentIndex is stored as the position of the level being left.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class FusekiCodeListener implements View.OnClickListener
{
	private FusekiActivity activity;

	FusekiCodeListener(FusekiActivity activity)
	{
		this.activity = activity;
		return;
	} // FusekiCodeListener
		// constructor

	public final void onClick(View view)
	{
		Intent intent;

		intent = new Intent();
		if (activity.code.length() == 2)
		{
			intent.setClass(activity, FusekiActivity.class);
			intent.putExtra("FCode", "");
			intent.putExtra("FName", "");
			intent.putExtra("Fuseki01", activity.fuseki01);
			intent.putExtra("Fuseki02", activity.currentIndex);
			intent.putExtra("Fuseki03", activity.fuseki03);
			activity.startActivity(intent);
			activity.finish();
		}
		if (activity.code.length() == 6)
		{
			intent.setClass(activity, FusekiActivity.class);
			intent.putExtra("FCode", "" + activity.code.charAt(0)
			          + activity.code.charAt(1));
			intent.putExtra("FName", activity.name);
			intent.putExtra("Fuseki01", activity.fuseki01);
			intent.putExtra("Fuseki02", activity.fuseki02);
			intent.putExtra("Fuseki03", activity.currentIndex);
			activity.startActivity(intent);
			activity.finish();
		}
		return;
	} // onClick

} // class FusekiCodeListener
