/*
 * Opens PlayerListActivity from the player screen with PlayerFlag 0 in the intent; the sibling
 * listeners differ only in that value (3, 6, 9).
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class PlayerListAllListener implements View.OnClickListener {
	
	private PlayerActivity playerActivity;
	
	PlayerListAllListener(PlayerActivity activity) {
		playerActivity = activity;
	}

	public final void onClick(View v) {
	    Intent intent = new Intent();
	    intent.setClass(playerActivity, PlayerListActivity.class);
	    intent.putExtra("PlayerFlag", 0);
	    playerActivity.startActivity(intent);            
	}
}
