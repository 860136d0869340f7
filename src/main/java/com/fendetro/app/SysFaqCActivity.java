/*
 * Lists a fixed set of Chinese FAQ questions and passes item clicks to SysFaqItemClickListener.
 * Each question becomes one row map, and the adapter binds it to a two-line system row layout.
 * Each row's position equals the question's index in the array.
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

/**
 * 常见问题之列表活动类。
 */
public class SysFaqCActivity extends Activity {
	
	private String[] questions = 
		{"软件不错，我怎样成为会员？",
		 "录入棋谱点不准，出现偏移？",
		 "做题经常提示无法连接网络？",
		 "无Wifi时如何使用掌上谱度？",
		 "做题如何直接定位到第几题？",
		 "谱度的棋谱怎么都没解说呢？",
		 "无法全屏显示整个围棋棋盘？"};

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itemlist);
		
		// Title is left empty, so text2 of each row stays blank and only the question shows.
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        for (int i = 0; i < questions.length; ++i) {        	
            Map<String, String> item = new HashMap<String, String>();
            item.put("Name", questions[i]);
            item.put("Title", "");
            result.add(item); 
        }
        
        SimpleAdapter adapter = new SimpleAdapter                 
                    (                    		
  					this, result, android.R.layout.simple_list_item_2,
  					new String[]{"Name", "Title"}, 
  					new int[]{android.R.id.text1, android.R.id.text2}
                    );		
      	        
        ListView itemListView = (ListView)findViewById(R.id.ItemListView);
        itemListView.setAdapter(adapter); 
        
		// The listener is built with this activity, and clicked positions run from 0 to
		// questions.length - 1 in array order.
		itemListView.setOnItemClickListener(
			   new SysFaqItemClickListener(this)
		);		
	}
}
