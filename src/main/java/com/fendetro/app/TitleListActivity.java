/*
 * Lists the titles of one category. The TitleFlag extra picks the category, sets the window title
 * and selects a thousand-wide block of Titles codes. Matching rows are read once, in code order,
 * into a two-line list, and their codes are kept in titleCodes at the same positions as the list
 * rows.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TitleListActivity extends Activity {

	private int titleFlag = 1;

	/**
	 * Entry i is the Code of list row i, and only the first titleCount entries are filled.
	 */
	int[] titleCodes = new int[128];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itemlist);

		Intent intent = getIntent();
		// A missing extra gives 0, and values of 12 or more are reset to 0. Values 7 to 11 keep
		// the default window title but still select their own code block.
		titleFlag = intent.getIntExtra("TitleFlag", 0);

		if (titleFlag >= 12) {
			titleFlag = 0;
		}
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();

		switch (titleFlag) {
		case 0:
			setTitle(getResources().getString(R.string.title_world)
					+ getResources().getString(R.string.sys_list));
			break;
		case 1:
			setTitle(getResources().getString(R.string.title_china)
					+ getResources().getString(R.string.sys_list));
			break;
		case 2:
			setTitle(getResources().getString(R.string.title_japan)
					+ getResources().getString(R.string.sys_list));
			break;
		case 3:
			setTitle(getResources().getString(R.string.title_korea)
					+ getResources().getString(R.string.sys_list));
			break;
		case 4:
			setTitle(getResources().getString(R.string.title_coldgame)
					+ getResources().getString(R.string.sys_list));
			break;
		case 5:
			setTitle(getResources().getString(R.string.title_joldgame)
					+ getResources().getString(R.string.sys_list));
			break;
		case 6:
			setTitle(getResources().getString(R.string.title_amateur)
					+ getResources().getString(R.string.sys_list));
			break;
		default:
			break;
		}

		String where;
		WeiqiDbHelper dbhelp;
		dbhelp = new WeiqiDbHelper(this, "FendeTro.db");
		where = "TotalQP > 0 and Code > " + (titleFlag + 1) * 1000
				+ " and Code < " + (titleFlag + 2) * 1000;
		dbhelp.database = dbhelp.getReadableDatabase();
		// With a null column list, the cursor returns every column in table order, so columns 0 to
		// 3 below are read by position.
		Cursor cursor = dbhelp.database.query("Titles", null, where, null, null, null, "Code");
		int titleCount = 0;
		while (cursor.moveToNext()) {
			// Column 0 is stored as the code. The first text line is column 1, and the second
			// joins column 2 with column 3, shown in brackets after the sys_refqipu string.
			if (cursor.getInt(0) > 0) {
				titleCodes[titleCount] = cursor.getInt(0);
				Map<String, String> item = new HashMap<String, String>();
				item.put("Name", cursor.getString(1));
				item.put(
						"Title",
						cursor.getString(2) + " ( "
								+ getResources().getString(R.string.sys_refqipu)
								+ cursor.getString(3) + " )");
				data.add(item);
				titleCount++;
			}
		}
		// The cursor, database and helper are all closed before the list is shown, because the
		// adapter reads only the maps built above.
		cursor.close();
		if (dbhelp.database != null) {
			dbhelp.database.close();
		}
		dbhelp.close();
		SimpleAdapter adapter = new SimpleAdapter(this, data,
				android.R.layout.simple_list_item_2, new String[] { "Name",
						"Title" },
				new int[] { android.R.id.text1, android.R.id.text2 });

		ListView itemListView = (ListView) this.findViewById(R.id.ItemListView);
		itemListView.setAdapter(adapter);
		itemListView.setOnItemClickListener(new TitleItemClickListener(this));

	}

}
