/*
 * Lists fourteen courses, one row per course, each showing a course name above its book string,
 * both read from string resources. onCreate fills the name and book arrays slot by slot and wraps
 * each pair in a map. It binds the maps to the platform two-line list item through a
 * SimpleAdapter, and row taps go to a CourseItemClickListener built around this activity.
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

public class CourseActivity extends Activity {

	// 课程代号。
	String[] courseCodes = {
			"Beginner",
			"EGSkill",
			"33Skill",
			"CXXDaRu",
			"MoonWQCX",
			"MoonWQSJ",
			"MoonDRQX",
			"MoonTNZG",
			"MoonGFZH",
			"MoonGJJC",
			"WQY30",
			"SC21",
			"SC31",
			"SC32",
	};
	// 课程标题。
	String[] courseNames = new String[14];
	// 课程书籍。
	String[] courseNumbers = new String[14];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The itemlist layout has to be set before the findViewById call below, which looks up
		// ItemListView in it.
		setContentView(R.layout.itemlist);

		// 课程种类。
		courseNames[0] = getResources().getString(R.string.course_name01);
		courseNames[1] = getResources().getString(R.string.course_name02);
		courseNames[2] = getResources().getString(R.string.course_name03);
		courseNames[3] = getResources().getString(R.string.course_name04);
		courseNames[4] = getResources().getString(R.string.course_name05);
		courseNames[5] = getResources().getString(R.string.course_name06);
		courseNames[6] = getResources().getString(R.string.course_name07);
		courseNames[7] = getResources().getString(R.string.course_name08);
		courseNames[8] = getResources().getString(R.string.course_name09);
		courseNames[9] = getResources().getString(R.string.course_name10);
		courseNames[10] = getResources().getString(R.string.course_name11);
		courseNames[11] = getResources().getString(R.string.course_name12);
		courseNames[12] = getResources().getString(R.string.course_name13);
		courseNames[13] = getResources().getString(R.string.course_name14);
		// 课程书籍名字。
		courseNumbers[0] = getResources().getString(R.string.course_num01);
		courseNumbers[1] = getResources().getString(R.string.course_num02);
		courseNumbers[2] = getResources().getString(R.string.course_num03);
		courseNumbers[3] = getResources().getString(R.string.course_num04);
		courseNumbers[4] = getResources().getString(R.string.course_num05);
		courseNumbers[5] = getResources().getString(R.string.course_num06);
		courseNumbers[6] = getResources().getString(R.string.course_num07);
		courseNumbers[7] = getResources().getString(R.string.course_num08);
		courseNumbers[8] = getResources().getString(R.string.course_num09);
		courseNumbers[9] = getResources().getString(R.string.course_num10);
		courseNumbers[10] = getResources().getString(R.string.course_num11);
		courseNumbers[11] = getResources().getString(R.string.course_num12);
		courseNumbers[12] = getResources().getString(R.string.course_num13);
		courseNumbers[13] = getResources().getString(R.string.course_num14);

		// 生成课程列表。
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// The loop bound comes from courseCodes, while courseNames and courseNumbers are indexed
		// by the same i, so all three arrays must keep the same length; a fifteenth code without
		// enlarging the 14-slot arrays would throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < courseCodes.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			// The keys must match the from-array given to the adapter: Name feeds text1, and
			// Title, which holds the book string, feeds text2.
			map.put("Name", courseNames[i]);
			map.put("Title", courseNumbers[i]);
			list.add(map);
		}

		// 定义适配器。
		SimpleAdapter adapter = new SimpleAdapter(this, list, android.R.layout.simple_list_item_2,
				new String[] { "Name", "Title" },
				new int[] { android.R.id.text1, android.R.id.text2 });

		// 应用适配器。
		ListView listview = (ListView) findViewById(R.id.ItemListView);
		listview.setAdapter(adapter);
		// Rows are added in array order, so a clicked position equals the index of that course in
		// all three arrays.
		listview.setOnItemClickListener(new CourseItemClickListener(this));
	}

}
