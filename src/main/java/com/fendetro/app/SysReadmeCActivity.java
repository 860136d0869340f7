/*
 * Lists twelve fixed Chinese question titles, one row each, and passes row clicks to
 * ShowTextItemClickListener.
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

public class SysReadmeCActivity extends Activity
{
	/**
	 * Row order follows this array, with one list row per entry.
	 */
	private String[] questions = {
			"掌上谱度是个什么样的软件？",
			"掌上谱度为什么还要收费呢？",
			"家长不懂棋，如何教孩子呢？",
			"购买什么样的会员最适合我？",
			"汇款后，不开通会员怎么办？",
			"银行汇款需要办理哪些手续？",
			"支付宝付款需办理哪些手续？",
			"台湾、海外用户如何付款呢？",
			"会员的有效期是如何计算的？",
			"会员升级或者续费有优惠吗？",
			"FTP 帐号有什么用？如何用？",
			"是不是任意机器都可以学习？",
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
			// The Title is empty, so the second line of the two-line row layout stays blank.
			map.put("Title", "");
			list.add(map);
		}

		SimpleAdapter listAdapter = new SimpleAdapter(this, list, android.R.layout.simple_list_item_2, new String[] { "Name", "Title" }, new int[] { android.R.id.text1,
				android.R.id.text2 });
		ListView itemListView = (ListView) findViewById(R.id.ItemListView);
		itemListView.setAdapter(listAdapter);

		itemListView.setOnItemClickListener(new ShowTextItemClickListener(this));
	}
}
