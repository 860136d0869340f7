/*
 * Shows the membership plans with yearly prices and passes item clicks to
 * MemberPlanItemClickListener. The MemberData extra is parsed as "Key = number" lines that
 * overwrite the default prices held in fields. Nine of those prices are then listed next to
 * memberNames in matching order. The multi-year price fields (2, 5 and T) are parsed too but are
 * kept in package-visible fields rather than shown in the list.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务项目列表活动类。
 */
public class SysMemberCActivity extends Activity {
	
	/**
	 * These defaults apply when MemberData has no line for a key.
	 */
	private int priceVip = 300;
	private int priceProblem = 150;
	private int pricePudu = 150;
	private int priceCourse = 90;
	private int priceFuseki = 80;
	private int priceJoseki = 80;
	private int priceStudent = 120;
	private int priceTrail = 2;
	private int price800 = 12;
	private int price1000 = 20;	
	
	/**
	 * These are package-visible, unlike the yearly prices above, so code given this activity can
	 * read them.
	 */
	int price2Vip = 510;
	int price2Problem = 255;
	int price2Pudu = 255;
	int price2Course = 150;
	
	int price5Vip = 980;
	int price5Problem = 490;
	int price5Pudu = 490;
	int price5Course = 290;
	
	int priceTVip = 1600;
	int priceTProblem = 800;
	int priceTPudu = 800;
	int priceTCourse = 480;
	
	private String memberData = "";
	
	/**
	 * Row order here must match the priceValues array built below; for example, the fifth name is
	 * paired with priceStudent.
	 */
	String[] memberNames = {
			"VIP 会员", "题库会员", "谱度会员", 
			"教程会员", "作业会员", "800 会员",
			"千题会员", "布局会员", "定式会员",			
			};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itemlist);
		
		Intent intent = getIntent();
		memberData = intent.getStringExtra("MemberData");
		
		// 逐行解析 "名称=数值" 形式的价格数据，空格忽略
		int priceValue = 0, parseState = 0;
		String priceKey = "";
		char ch;
		// Characters before '=' build priceKey, and digits after it build priceValue, each digit
		// as value*10 + digit; a line break then applies the pair. For "PriceVIP = 360\n", the key
		// becomes PriceVIP, the value goes 3, 36, 360, and the newline sets priceVip to 360.
		for (int i = 0; i < memberData.length(); i++) {	
        	ch = memberData.charAt(i);
        	if (ch == '=') {
        		parseState = 1;
        	}
        	else if (ch == '\r' || ch == '\n') {
        		// A final line with no trailing break never reaches state 2, so its price is not
        		// applied. With "\r\n", the second break applies an empty key, which matches
        		// nothing and only resets.
        		parseState = 2;        		
        	}
        	else if (ch != ' ') {
        		if (parseState == 1) {
        		    priceValue = priceValue * 10 + (ch - '0');
        		}
        		else {
        			priceKey += ch;
        		}
        	}            		
        	
        	if (parseState == 2) {
        		
        		// Keys are compared exactly, case included, and an unknown key is ignored.
        		if ("PriceVIP".equals(priceKey)) {
        			priceVip = priceValue;        			
        		}
        		else if ("PricePudu".equals(priceKey)) {
        			pricePudu = priceValue;
        		}
        		else if ("PriceProblem".equals(priceKey)) {
        			priceProblem = priceValue;
        		}
        		else if ("PriceCourse".equals(priceKey)) {
        			priceCourse = priceValue;
        		}
        		else if ("PriceFuseki".equals(priceKey)) {
        			priceFuseki = priceValue;
        		}
        		else if ("PriceJoseki".equals(priceKey)) {
        			priceJoseki = priceValue;
        		}
        		else if ("PriceStudent".equals(priceKey)) {
        			priceStudent = priceValue;
        		}
        		else if ("PriceTrail".equals(priceKey)) {
        			priceTrail = priceValue;
        		}
        		else if ("Price800".equals(priceKey)) {
        			price800 = priceValue;
        		}
        		else if ("Price1000".equals(priceKey)) {
        			price1000 = priceValue;
        		}
        		else if ("Price2VIP".equals(priceKey)) {
        			price2Vip = priceValue;
        		}
        		
        		else if ("Price2Pudu".equals(priceKey)) {
        			price2Pudu = priceValue;
        		}
        		else if ("Price2Problem".equals(priceKey)) {
        			price2Problem = priceValue;
        		}
        		else if ("Price2Course".equals(priceKey)) {
        			price2Course = priceValue;
        		}
        		
        		else if ("Price5VIP".equals(priceKey)) {
        			price5Vip = priceValue;
        		}
        		
        		else if ("Price5Pudu".equals(priceKey)) {
        			price5Pudu = priceValue;
        		}
        		else if ("Price5Problem".equals(priceKey)) {
        			price5Problem = priceValue;
        		}
        		else if ("Price5Course".equals(priceKey)) {
        			price5Course = priceValue;
        		}
        		
        		else if ("PriceTVIP".equals(priceKey)) {
        			priceTVip = priceValue;
        		}
        		
        		else if ("PriceTPudu".equals(priceKey)) {
        			priceTPudu = priceValue;
        		}
        		else if ("PriceTProblem".equals(priceKey)) {
        			priceTProblem = priceValue;
        		}
        		else if ("PriceTCourse".equals(priceKey)) {
        			priceTCourse = priceValue;
        		}

        		// This reset makes the next line start with a fresh key and value.
        		priceValue = 0;
        		priceKey = "";
        		parseState = 0;
        	}	
		}
		
		
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		
		// Only these nine yearly prices are shown, and the array is indexed together with
		// memberNames in the loop below.
		int []priceValues = {				
				priceVip, priceProblem, pricePudu,
				priceCourse, priceStudent, price800, 
				price1000, priceFuseki, priceJoseki
				};
		
        for (int i = 0; i < memberNames.length; ++i) {        	
            Map<String, String> item = new HashMap<String, String>();
            item.put("Name", memberNames[i] + " ( " + 
            		priceValues[i] + " 元/年 )");
            item.put("Title", "");
            result.add(item); 
        }
        
        // simple_list_item_1 has no text2 view, so the Title mapping shows nothing. With the
        // default price, a row reads like "VIP 会员 ( 300 元/年 )".
        SimpleAdapter adapter = new SimpleAdapter                 
                    (                    		
  					this, result, android.R.layout.simple_list_item_1,
  					new String[]{"Name", "Title"}, 
  					new int[]{android.R.id.text1, android.R.id.text2}
                    );		
      	      	
        ListView itemListView = (ListView)findViewById(R.id.ItemListView);
        itemListView.setAdapter(adapter); 
        
		// The listener is built with this activity, and position i is the plan memberNames[i].
		itemListView.setOnItemClickListener(
			   new MemberPlanItemClickListener(this)
		);		
	}
}
