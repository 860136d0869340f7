/*
 * Handles taps on an info list row. When the activity's dispFlag is 1, it opens QipuListActivity
 * with a command code chosen by puduFlag and a query built from the tapped move label; otherwise
 * it finishes the activity.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class InfoItemClickListener implements AdapterView.OnItemClickListener {
	
	private PuduInfoActivity activity;
	
	InfoItemClickListener(PuduInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		if( activity.dispFlag == 1 )
		{
			String commandStr = "";
			// puduFlag values 1, 3 and 2 map to 2102, 2106 and 2110; any other value sends an
			// empty Command extra.
			if( activity.puduFlag == 1 )
				commandStr = "2102";
			if( activity.puduFlag == 3 )
				commandStr = "2106";
			if( activity.puduFlag == 2 )
				commandStr = "2110";

			Intent intent = new Intent();
			intent.setClass( activity, QipuListActivity.class);
			intent.putExtra( "ListPage", 1 );
			intent.putExtra( "Command", commandStr );
			intent.putExtra( "SideFlag", activity.sideFlag );
			commandStr = "" + activity.blackStr;
			// Char 0 of the label is a colour letter and chars 1–2 a point, so each label needs at
			// least three characters. For example, "Bdd" gives blackStr+"dd,"+whiteStr, while
			// "Wdd" gives blackStr+","+whiteStr+"dd".
			if( activity.moveLabels[pos].charAt( 0 ) == 'B' )
			{
				commandStr += activity.moveLabels[pos].charAt( 1 );
				commandStr += activity.moveLabels[pos].charAt( 2 );
				commandStr += ",";
				commandStr += activity.whiteStr;
			}
			else
			{
				commandStr += ",";
				commandStr += activity.whiteStr;
				commandStr += activity.moveLabels[pos].charAt( 1 );
				commandStr += activity.moveLabels[pos].charAt( 2 );
			}
			intent.putExtra( "CommandStr", commandStr );
			activity.startActivity( intent );
		}
		else
			activity.finish();
	}
}
