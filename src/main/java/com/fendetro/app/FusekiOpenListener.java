/*
 * Opens the selected entry of the FusekiActivity list if the user's membership allows it. Any of
 * four AppConfig member flags grants access; without them only the prefix rule below can grant it,
 * and a refused user gets a notice dialog. A 2-character code opens its own FusekiActivity level,
 * and a 6-character code with branches opens the next level. Anything else opens QipuListActivity
 * with command "2010".
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class FusekiOpenListener implements View.OnClickListener
{
	private FusekiActivity activity;

	FusekiOpenListener(FusekiActivity activity)
	{

		this.activity = activity;

		return;
	} // FusekiOpenListener
		// constructor

	public final void onClick(View view)
	{
		Intent intent;
		AlertDialog.Builder nonfusekiDialog;
		AppConfig config = new AppConfig();
		boolean multiFilesFlag;

		// With no boards there is nothing to open.
		if (activity.qipuCount == 0)
		{
			return;
		}
		config.loadConfig();
		config.decodeMemberFlags();
		multiFilesFlag = config.allAccessMember || config.experienceMember
		    || config.scoreMember || config.layoutMember;
		// 无上述权限时只能打开以 AA 开头的定式
		if (multiFilesFlag == false)
		{
			// Reading charAt(1) requires every position code to have at least two characters.
			if (activity.positionCodes[activity.currentIndex].charAt(0) == 'A'
			    && activity.positionCodes[activity.currentIndex].charAt(1) == 'A')
		    multiFilesFlag = true;
		}

		if (multiFilesFlag == true)
		{
			if (activity.positionCodes[activity.currentIndex].length() == 2)
			{
				intent = new Intent();
				intent.setClass(activity, FusekiActivity.class);
				intent.putExtra("FCode", activity.positionCodes[activity.currentIndex]);

				// Records this entry as the level's position and title; FName below reads name.
				activity.fuseki01 = activity.currentIndex;
				activity.name = activity.titles[activity.currentIndex];
				intent.putExtra("FName", activity.name);
				intent.putExtra("Fuseki01", activity.currentIndex);
				intent.putExtra("Fuseki02", activity.fuseki02);
				intent.putExtra("Fuseki03", activity.fuseki03);
				activity.startActivity(intent);
				activity.finish();
			}
			else if (activity.positionCodes[activity.currentIndex].length() == 6
			    && activity.hasBranches[activity.currentIndex] == true)
			{
				intent = new Intent();
				intent.setClass(activity, FusekiActivity.class);
				intent.putExtra("FCode", activity.positionCodes[activity.currentIndex]);
				// FName keeps the activity's current name rather than this entry's title, and
				// currentIndex becomes the position for the 2-character level.
				intent.putExtra("FName", activity.name);
				intent.putExtra("Fuseki01", activity.fuseki01);
				intent.putExtra("Fuseki02", activity.currentIndex);
				intent.putExtra("Fuseki03", activity.fuseki03);
				activity.startActivity(intent);
				activity.finish();
			}
			else
			{
				// Unlike the other branches, this one does not finish, so the fuseki list stays
				// beneath the board list; CommandStr joins the position code and branch name with
				// a comma.
				intent = new Intent();
				intent.setClass(activity, QipuListActivity.class);
				intent.putExtra("ListPage", 1);
				intent.putExtra("Command", "2010");
				intent.putExtra("CommandStr", activity.positionCodes[activity.currentIndex]
				    + "," + activity.branchNames[activity.currentIndex]);
				activity.startActivity(intent);
			}
		}
		else
		{
			nonfusekiDialog = new AlertDialog.Builder(activity);
			nonfusekiDialog.setTitle(activity.getResources().getString(R.string.sys_notice));
			nonfusekiDialog.setMessage(activity.getResources().getString(R.string.sys_nonfuseki));
			nonfusekiDialog.setPositiveButton("OK", new DismissEjDialogListener(this));
			nonfusekiDialog.show();
		}
		return;
	} // onClick

} // class FusekiOpenListener
