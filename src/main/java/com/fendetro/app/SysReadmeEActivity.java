/*
 * Lists four fixed English question titles, one row each, and passes row clicks to
 * SysReadmeItemClickListener.
 */
package com.fendetro.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysReadmeEActivity extends Activity
{
	/**
	 * Row order follows this array, with one list row per entry.
	 */
	private String[] questions = {
			"What is Palm Weiqi?",
			"After the remittance, how to guarantee the upgrading membership?",
			"How to calculate the validity of membership?",
			"Membership renewal has preferential?",
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itemlist);

		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < questions.length; i++)
		{
			Map<String, String> map = new HashMap<String, String>();
			map.put("Name", questions[i]);
			// The empty Title leaves the second line of simple_list_item_2 blank.
			map.put("Title", "");
			list.add(map);
		}

		SimpleAdapter listAdapter = new SimpleAdapter(this, list, android.R.layout.simple_list_item_2, new String[] { "Name", "Title" }, new int[] { android.R.id.text1,
				android.R.id.text2 });
		ListView itemListView = (ListView) findViewById(R.id.ItemListView);
		itemListView.setAdapter(listAdapter);

		itemListView.setOnItemClickListener(new SysReadmeItemClickListener(this));
	}
}
