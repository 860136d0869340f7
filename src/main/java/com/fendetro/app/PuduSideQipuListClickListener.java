/*
 * Opens the record list on page 1 with command 2106. It passes a query string built from the
 * current black and white moves plus the selected label, and also passes the side flag.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class PuduSideQipuListClickListener implements View.OnClickListener {
	private PuduSideActivity puduSideActivity;
	
	PuduSideQipuListClickListener(PuduSideActivity puduSideActivity) {
		this.puduSideActivity = puduSideActivity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.puduSideActivity, QipuListActivity.class);
		intent.putExtra("ListPage",1);
		intent.putExtra("Command","2106");
		String blackMoves = "" + this.puduSideActivity.blackMoves;
		String commandStr = "";
		// A label starting with 'B' puts its second and third characters after the black moves,
		// before the comma; any other label puts them after the white moves. For example, black
		// "pq", white "dd" and label "Bqc" give "pqqc,dd".
		if(this.puduSideActivity.labels[this.puduSideActivity.currentIndex].charAt(0) == 'B') {
			commandStr = blackMoves + this.puduSideActivity.labels[this.puduSideActivity.currentIndex].charAt(1) + this.puduSideActivity.labels[this.puduSideActivity.currentIndex].charAt(2)
					+ "," + this.puduSideActivity.whiteMoves;
		} else {
			commandStr = blackMoves + "," + this.puduSideActivity.whiteMoves + this.puduSideActivity.labels[this.puduSideActivity.currentIndex].charAt(1) + this.puduSideActivity.labels[this.puduSideActivity.currentIndex].charAt(2);
		}
		intent.putExtra("CommandStr",commandStr);
		intent.putExtra("SideFlag", this.puduSideActivity.sideFlag);
		this.puduSideActivity.startActivity(intent);
	}
}
