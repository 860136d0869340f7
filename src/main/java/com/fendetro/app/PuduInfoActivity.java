/*
 * Lists every candidate record as a two-line row. onCreate reads the intent extras, then
 * parseListString re-reads the ListString records into per-record counts and side-plus-move
 * labels, replacing the TotalNumber and TotalQPNumber values taken from the intent. Each distinct
 * coordinate is given a letter label. Each row shows that label, an optional side, the record
 * count with its share of the total, and the fourth-field percentage; taps go to
 * InfoItemClickListener.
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

public class PuduInfoActivity extends Activity {
	private String stepInfo="";
	String blackStr="";
	String whiteStr="";
	private String listString="";
	private int blackCounts[]=new int[100];
    private int whiteCounts[]=new int[100];
    String moveLabels[]=new String[100];
    private int totalNumber=0;
    private int totalQpNumber=0;
    int sideFlag=0;
    int puduFlag=0;
    int dispFlag=0;
    
    /**
     * Reads the same newline-ended "flag,move,blackCount,whiteCount" records as the reply parser
     * of the corner screen. It reads up to 20 chars per record and lets the commas pick the field;
     * at a newline, i jumps to it so the next pass starts after it. It needs a non-null listString
     * and numeric third and fourth fields.
     */
    private void parseListString() {
        totalNumber=0;
        totalQpNumber=0;
        
        for (int i=0;i<listString.length()-6;i++) {
			String moveStr="";
			String gameFlag="";
			
			int loopLength=20;

			int commaCount=0;

			String strBlackCount="";
			String strWhiteCount="";
			
			for (int j=i;j<i+loopLength;j++) {
				if (listString.charAt(j)==',') {
					commaCount++;
					continue;
				}
				
				if (listString.charAt(j)=='\n') {
					i=j;
    				
					break;
				}
    			
				switch (commaCount) {
					case 0:
						gameFlag=gameFlag+listString.charAt(j);
						break;
					case 1:
						moveStr=moveStr+listString.charAt(j);
						break;
					case 2:
						strBlackCount=strBlackCount+listString.charAt(j);
						break;
					case 3:
    					strWhiteCount=strWhiteCount+listString.charAt(j);
						break;
				}
			}

			blackCounts[totalNumber]=Integer.parseInt(strBlackCount);
			whiteCounts[totalNumber]=Integer.parseInt(strWhiteCount);
			totalQpNumber+=blackCounts[totalNumber];

			// Only a first field of exactly "1" marks a black move; any other value is labelled
			// white.
			if ("1".equals(gameFlag)) 
					moveLabels[totalNumber]="B"+moveStr+" ";
			else 
				moveLabels[totalNumber]="W"+moveStr+" ";
			
			totalNumber++;
        }
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itemlist);
        
        Intent intent=this.getIntent();
        
		// These two extras are reset and recounted by parseListString below, so the list uses the
		// parsed values.
		totalNumber=intent.getIntExtra("TotalNumber",0);
        totalQpNumber=intent.getIntExtra("TotalQPNumber",0);
        
        dispFlag=intent.getIntExtra("DispFlag",0);
		puduFlag=intent.getIntExtra("PuduFlag",0);
        
		sideFlag=intent.getIntExtra("SideFlag",0);
    	stepInfo=intent.getStringExtra("StepInfo");
    	blackStr=intent.getStringExtra("BlackStr");
    	whiteStr=intent.getStringExtra("WhiteStr");
    	listString=intent.getStringExtra("ListString");
        
        List<Map<String,String>> listItems=new ArrayList<Map<String,String>>();
        Map<String,String> itemMap;
        
        parseListString();
        
        int labelCount=0;
        char labelChars[]=new char[100];
        
        // A coordinate already seen reuses the letter of that earlier record; a new one takes the
        // next letter, A to Z and then a onward. Records on points xy, uv and xy are therefore
        // labelled A, B and A.
        for (int i=0;i<totalNumber;i++) {
        	boolean found=false;
        	
        	for (int j=0;j<i;j++) {
        		if (moveLabels[j].charAt(1)==moveLabels[i].charAt(1) && moveLabels[j].charAt(2)==moveLabels[i].charAt(2)) {
        			found=true;
        			labelChars[i]=labelChars[j];
        			break;
        		}
        	}
        	
			if (!found) {
				char labelChar;
				
				if (labelCount<26) 
					labelChar=(char)('A'+labelCount);
				else 
					labelChar=(char)('a'+labelCount-26);
				
				labelChars[i]=labelChar;
				
				labelCount++;
			}
        	
    	    // Integer division runs first: 5*10000/40 is 1250, which gives 12.5 percent.
    	    // whitePercent divides the fourth field by the third in the same way.
    	    double blackPercent=blackCounts[i]*10000/totalQpNumber;
    	    blackPercent=(int)(blackPercent+0.5);
    	    blackPercent/=100;
    	    double whitePercent=whiteCounts[i]*10000/blackCounts[i];
    		whitePercent=(int)(whitePercent+0.5);
    		whitePercent/=100;
            
    		String sideTag="";
    		
    		// A PuduFlag of 1 drops the side tag; otherwise char 0 of the label picks black or
    		// white.
    		if (puduFlag==1) {
    			sideTag="";
    		} else {
        		if (moveLabels[i].charAt(0)=='B') 
        			sideTag="("+getResources().getString(R.string.sys_black)+")";
        		else 
        			sideTag="("+getResources().getString(R.string.sys_white)+")";
    		}
    		String titleText=labelChars[i]+getResources().getString(R.string.sys_point)+sideTag+" : "+getResources().getString(R.string.sys_found1)+" "+blackCounts[i]+" "+getResources().getString(R.string.sys_kifu1)+" ( "+blackPercent+getResources().getString(R.string.sys_percent2)+" )";
    		String subtitleText=getResources().getString(R.string.sys_blackwin)+whitePercent+getResources().getString(R.string.sys_percent2);
    		
    		itemMap=new HashMap<String,String>();
    		itemMap.put("Name",titleText);
    		itemMap.put("Title",subtitleText);

            listItems.add(itemMap);
        }
        
        // The keys Name and Title map, in that order, to the two text lines of the built-in
        // two-line list item.
        SimpleAdapter adapter=new SimpleAdapter(this,listItems,android.R.layout.simple_list_item_2,new String[]{"Name","Title"},new int[]{android.R.id.text1,android.R.id.text2});
        ListView listView=(ListView)findViewById(R.id.ItemListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new InfoItemClickListener(this));
	}
}
