/*
 * Opens PlayerListActivity from the player screen with PlayerFlag 6 in the intent; the sibling
 * listeners differ only in that value (0, 3, 9).
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class PlayerListFlag6Listener implements View.OnClickListener {
	
	private PlayerActivity playerActivity;
	
	PlayerListFlag6Listener(PlayerActivity activity) {
		playerActivity = activity;
	}

	public final void onClick(View v) {
	    Intent intent = new Intent();
	    intent.setClass(playerActivity, PlayerListActivity.class);
	    intent.putExtra("PlayerFlag", 6);
	    playerActivity.startActivity(intent);            
	}
}
