/*
 * Switches the player list to the tab whose PlayerFlag remainder mod 3 is 1, keeping the group
 * PlayerFlag/3, by relaunching PlayerListActivity and finishing the current one.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class PlayerTabOneListener implements View.OnClickListener {
	private PlayerListActivity activity;

    PlayerTabOneListener(PlayerListActivity activity) {  
        this.activity = activity;
    }  
  
    @Override
	public final void onClick(View v) {
		if(activity.PlayerFlag%3 != 1){
			Intent intent = new Intent();
			intent.setClass(activity, PlayerListActivity.class);
			// Example: PlayerFlag 5 gives 5/3*3+1 = 4; a flag already at remainder 1, such as 7,
			// skips the relaunch.
			int key = activity.PlayerFlag/3 * 3 + 1;
        	intent.putExtra("PlayerFlag", key);
		    activity.startActivity(intent);
		    activity.finish();
		}
	}
}
