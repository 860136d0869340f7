/*
 * Persists the SysRedoTimesActivity settings with saveConfig before finishing that screen, so the
 * chosen values outlast leaving it.
 */
package com.fendetro.app;

import android.view.View;

final class RedoTimesConfirmListener implements View.OnClickListener
{
	private SysRedoTimesActivity activity;

	RedoTimesConfirmListener(SysRedoTimesActivity redoTimesActivity)
	{
		activity = redoTimesActivity;
		return;
	} // RedoTimesConfirmListener

	public final void onClick(View view)
	{
		activity.settings.saveConfig();
		activity.finish();
		return;
	} // onClick

} // class RedoTimesConfirmListener
