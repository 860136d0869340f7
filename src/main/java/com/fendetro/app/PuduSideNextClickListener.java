/*
 * Advances the side-by-side move browser by one move. It loads the saved config to check
 * membership, then either restarts PuduSideActivity with the selected label appended to the move
 * string or shows a notice dialog.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class PuduSideNextClickListener implements View.OnClickListener {
	private PuduSideActivity puduSideActivity;
	
	PuduSideNextClickListener(PuduSideActivity puduSideActivity) {
		this.puduSideActivity = puduSideActivity;
	}
	@Override
	public void onClick(View v) {
		AppConfig appConfig = new AppConfig();
		appConfig.loadConfig();
		appConfig.decodeMemberFlags();
		// A user with none of the three member flags set is locked out once the record is past the
		// opening moves.
		boolean accountLock = !appConfig.allAccessMember && !appConfig.experienceMember && !appConfig.scoreMember;
		// Each move takes four characters, so under 16 characters means under four moves; for
		// example, a 12-character string holds three moves and is still allowed.
		boolean firstMove = (puduSideActivity.stepInfo.length()/4 < 4);
		boolean invalid = false;
		if(accountLock && !firstMove)invalid = true;
		if(invalid) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.puduSideActivity);
			builder.setTitle(this.puduSideActivity.getResources().getString(R.string.sys_notice));
			builder.setMessage(this.puduSideActivity.getResources().getString(R.string.sys_nonpudu));
			builder.setPositiveButton("OK", new PuduSideDialogListener(this));
			builder.show();			
		} else {
			// Caps the record at 26 moves, which is 104 characters. The new instance gets the
			// extended string with the unchanged begin step and side flag.
			if(puduSideActivity.stepInfo.length() < 26*4) {
				String stepInfo = puduSideActivity.stepInfo + puduSideActivity.labels[puduSideActivity.currentIndex];
				Intent intent = new Intent();
				intent.setClass(puduSideActivity, PuduSideActivity.class);
				intent.putExtra("StepInfo", stepInfo);
				intent.putExtra("BeginStep", puduSideActivity.beginStep);
				intent.putExtra("SideFlag", puduSideActivity.sideFlag);
				puduSideActivity.startActivity(intent);
				
				// Finishing here replaces this screen with the new instance instead of stacking
				// one copy per move.
				puduSideActivity.finish();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this.puduSideActivity);
				builder.setTitle(this.puduSideActivity.getResources().getString(R.string.sys_notice));
				builder.setMessage(this.puduSideActivity.getResources().getString(R.string.sys_maxstep) + 26 + this.puduSideActivity.getResources().getString(R.string.sys_step));
				builder.setPositiveButton("OK", new PuduSideRetryDialogListener(this));
				builder.show();				
			}
		}
	}
}
