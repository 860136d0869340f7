/*
 * Switches the player list to the tab whose PlayerFlag remainder mod 3 is 2, keeping the group
 * PlayerFlag/3, by relaunching PlayerListActivity and finishing the current one.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class PlayerTabTwoListener implements View.OnClickListener {
	private PlayerListActivity activity;

    PlayerTabTwoListener(PlayerListActivity activity) {  
        this.activity = activity;
    }  
  
    @Override
	public final void onClick(View v) {
		if(activity.PlayerFlag%3 != 2){
			Intent intent = new Intent();
			intent.setClass(activity, PlayerListActivity.class);
			// Example: PlayerFlag 7 gives 7/3*3+2 = 8; a flag already at remainder 2, such as 8,
			// skips the relaunch.
			int key = activity.PlayerFlag/3 * 3 + 2;
        	intent.putExtra("PlayerFlag", key);
		    activity.startActivity(intent);
		    activity.finish();
		}
	}
}
