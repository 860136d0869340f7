/*
 * Opens QipuListActivity at page 1 for the player on the tapped row, sending Command "2016" and
 * that player's ID as text under CommandStr.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PlayerListItemListener implements AdapterView.OnItemClickListener{
	private PlayerListActivity activity;
	
	PlayerListItemListener(PlayerListActivity activity) {  
        this.activity = activity;
    }  
  
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, QipuListActivity.class);
		intent.putExtra("ListPage", 1);
        intent.putExtra("Command", "2016");
        // PlayerIDs must line up with the list rows by position.
        intent.putExtra("CommandStr", ""+ activity.PlayerIDs[position]);   
        // The player list is not finished, so Back from the record list returns to it.
        activity.startActivity(intent);
	}
}
