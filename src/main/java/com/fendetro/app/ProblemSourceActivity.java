/*
 * Builds a two-line list of problem sources in one category, read through querySourcesByBigClass.
 * AppConfig's language setting decides which of columns 3 and 4 is the main line. GetPBPos looks
 * up a source by a name column chosen from a data type. It turns that source's first two columns
 * into a "PS" key and reads the key's number from POffset.txt on external storage.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Lists the problem sources of one category (SourceFlag 1..5) and records their names and totals by
 * list row for the click listener.
 */
public class ProblemSourceActivity extends Activity {
    /**
     * Kept in 1..5 by onCreate.
     */
    int    SourceFlag = 1;
    /**
     * Filled by list position, so at most 128 sources can be listed.
     */
    String[] SourceNames = new String[128];
    int[] SourceTotals = new int[128];
    
    public final int GetPBPos(int DataType, String checkItem)
    {
    	int i = 0;
    	String PBId = "";
    	// Returned unchanged when no key matches or the file cannot be read.
    	int PBPos = 1;
    	/*--------------------------------------------------------------------*/
        /*第一步：从 数据库 中依次取各源 Code                                 */
        /*--------------------------------------------------------------------*/
        WeiqiDbHelper Problems = new WeiqiDbHelper(this,"FendeTro.db");
        Cursor c = Problems.queryAllSources();
        
        while(c.moveToNext()){   	      	   
        	// The column depends only on DataType: 1 gives column 2, 5 gives column 1, and
        	// anything else gives column 3. This is the same rule onCreate uses for SourceNames.
        	if(DataType==1)
        	   i=2;
        	else if(DataType==5)
               i=1;
            else 
               i=3;

        	// Every row is checked, so the last matching row sets PBId. The two integers are
        	// joined with no separator; for example, 2 and 15 give "PS215".
        	if(checkItem.equals(c.getString(i)))
        		PBId = "PS"+c.getInt(0)+c.getInt(1);
        }
        c.close();        
        if(Problems.database != null)
        	Problems.database.close();
        Problems.close();
        
        /*--------------------------------------------------------------------*/
        /*第二步：从 POffset 中依次取各源的 PBPos                             */
        /*--------------------------------------------------------------------*/  
        String filename = Environment.getExternalStorageDirectory() + "/FendeTro/Data/POffset.txt";
        Properties prop = new Properties();
        try {
        	// If the load fails, the stack trace is printed and prop stays empty, so PBPos stays
        	// 1.
        	prop.load(new FileInputStream(filename));   	        
        } catch (IOException e) {
        	e.printStackTrace();
        }
		Enumeration enu = prop.propertyNames();

		// Scanning every name gives the same result as a direct lookup of PBId. A value that is
		// not an integer makes parseInt throw NumberFormatException.
		while(enu.hasMoreElements()){
			String ky = (String) enu.nextElement();	
			   
			if(ky.equals(PBId))
			   PBPos = Integer.parseInt(prop.getProperty(ky));}
		return   PBPos;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itemlist);
        
        setTitle(this.getResources().getString(R.string.name_prob_src));
        /*--------------------------------------------------------------------*/
        /*获取从上级 Acitivity 传递来的 SourceFlag                            */
        /*--------------------------------------------------------------------*/
        Intent intent = getIntent();
        // A missing extra gives 0, which the check below turns into 1.
        SourceFlag = intent.getIntExtra("SourceFlag",0);
        
        /*--------------------------------------------------------------------*/
        /*防止 SourceFlag 的错误                                              */
        /*--------------------------------------------------------------------*/
        if(SourceFlag<=0 || SourceFlag>5)
        	SourceFlag = 1;
        
    	/*--------------------------------------------------------------------*/
        /*第零步：准备 itemList                                               */
        /*--------------------------------------------------------------------*/
        List<Map<String,String>> list = new ArrayList<Map<String,String>>(); 
        
        /*--------------------------------------------------------------------*/
        /*第一步：从 数据库 中依次取各源信息，并填充 itemList                 */
        /*--------------------------------------------------------------------*/
        WeiqiDbHelper Problems = new WeiqiDbHelper(this,"FendeTro.db");
        Cursor c = Problems.querySourcesByBigClass(SourceFlag);
        
        /*-----------------------------------------------------------------*/
        /*调取字库类型                                                     */
        /*-----------------------------------------------------------------*/   
        AppConfig settings = new AppConfig();
        settings.loadConfig();
		int i = 0;
		int j = 0;
        // Language 0 shows column 3 as the name and column 4 as the title; any other value swaps
        // them.
        if(settings.language==0)
        	i = 3;        	
        else        	
        	i = 4;
        
        if(settings.language==0)
        	j = 4;        	
        else        	
        	j = 3;
        
        int SourceCount = 0;
        while(c.moveToNext()){        	
            // Uses the same column rule as GetPBPos applies to DataType.
            if(SourceFlag==1)
            	SourceNames[SourceCount] = c.getString(2);
            else if(SourceFlag==5)
               SourceNames[SourceCount] = c.getString(1);
            else 
               SourceNames[SourceCount] = c.getString(3);
            
            // Column 5 is the problem total, also shown in the row label.
            SourceTotals[SourceCount] = c.getInt(5);
            
            Map<String,String> map = new HashMap<String,String>();            
            // Sources whose column 2 is "800Basic" or "Simple" add a free count of 50 or 100 to
            // the label, giving for example "name ( 800,<free>  50 <ti> )". Other sources show
            // just the total.
            if("800Basic".equals(c.getString(2)))
               	map.put("Name", c.getString(i)+" ( "+c.getInt(5)+","+this.getResources().getString(R.string.sys_free)+"  50 "+this.getResources().getString(R.string.sys_ti)+" )");
            else 
            	if("Simple".equals(c.getString(2)))
            	    map.put("Name", c.getString(i)+" ( "+c.getInt(5)+","+this.getResources().getString(R.string.sys_free)+"  100 "+this.getResources().getString(R.string.sys_ti)+" )");
                else
      	           map.put("Name", c.getString(i)+" ( "+c.getInt(5)+this.getResources().getString(R.string.sys_ti)+" )");
            
            map.put("Title", c.getString(j));   
            list.add(map);
            SourceCount++;
        }
        c.close();        
        if(Problems.database != null)
        	Problems.database.close();
        Problems.close();
                
        SimpleAdapter listAdapter = new SimpleAdapter(this,
        											  list,
        											  android.R.layout.simple_list_item_2,
        											  new String[]{"Name","Title"},
        											  new int[]{android.R.id.text1,android.R.id.text2});
 
        ListView listView = (ListView)findViewById(R.id.ItemListView); 
        listView.setAdapter(listAdapter);
        // The listener gets this activity, whose SourceNames and SourceTotals entries line up with
        // list positions.
        listView.setOnItemClickListener(new ProblemSourceItemListener(this));        
    }    
}
