package com.fendetro.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * When a title row is tapped, opens page 1 of QipuListActivity with command "2014", passing that
 * row's title code as the command string.
 */
final class TitleItemClickListener implements AdapterView.OnItemClickListener
{
	private TitleListActivity activity;

	TitleItemClickListener(TitleListActivity titleListActivity)
	{
		activity = titleListActivity;
		return;
	} // TitleItemClickListener

	public final void onItemClick(AdapterView parent, View view,
	        int position, long id)
	{
		Intent intent = new Intent();

		intent.setClass(activity, QipuListActivity.class);
		intent.putExtra("ListPage", 1);
		intent.putExtra("Command", "2014");
		// position indexes titleCodes directly, so the array must follow the adapter's row order;
		// the empty-string prefix makes the extra a String.
		intent.putExtra("CommandStr", "" + activity.titleCodes[position]);
		activity.startActivity(intent);
		return;
	} // onItemClick

} // class TitleItemClickListener
