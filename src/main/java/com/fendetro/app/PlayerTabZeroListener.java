/*
 * Switches the player list to the tab whose PlayerFlag remainder mod 3 is 0, keeping the group
 * PlayerFlag/3, by relaunching PlayerListActivity and finishing the current one.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class PlayerTabZeroListener implements View.OnClickListener {
	private PlayerListActivity activity;

    PlayerTabZeroListener(PlayerListActivity activity) {  
        this.activity = activity;
    }  
  
    @Override
	public final void onClick(View v) {
		if(activity.PlayerFlag%3 != 0){
			Intent intent = new Intent();
			intent.setClass(activity, PlayerListActivity.class);
			// Example: PlayerFlag 5 gives 5/3*3+0 = 3; a flag already at remainder 0, such as 6,
			// skips the relaunch.
			int key = activity.PlayerFlag/3 * 3 + 0;
        	intent.putExtra("PlayerFlag", key);
		    activity.startActivity(intent);
		    activity.finish();
		}
	}
}
