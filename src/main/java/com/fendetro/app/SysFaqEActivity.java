/*
 * Follows the same flow as the Chinese FAQ list, but with English questions and
 * SysFaqItemClickListener2 as the click handler. Rows are built in array order, so a click on
 * position 0 is the row "What is Palm Weiqi?".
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
 * 英文常见问题之列表活动类。
 */
public class SysFaqEActivity extends Activity {
	
	/**
	 * Row order follows this array, so reordering it changes the position at which each question
	 * is clicked.
	 */
	private String[] questions = 
		{"What is Palm Weiqi?",
		 "After the remittance, how to guarantee the upgrading membership?",
		 "How to calculate the validity of membership?",
		 "Membership renewal has preferential?"};

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itemlist);
		
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        for (int i = 0; i < questions.length; ++i) {        	
            Map<String, String> item = new HashMap<String, String>();
            item.put("Name", questions[i]);
            // An empty Title leaves the second text line of the two-line row blank.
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
        
		itemListView.setOnItemClickListener(
			   new SysFaqItemClickListener2(this)
		);		
	}
}
