/*
 * Shows the players of one region from the Players table of FendeTro.db, in one of twelve views
 * chosen by the "PlayerFlag" intent extra. The flag divided by 3 picks the region title and Code
 * range. The flag modulo 3 picks the order: TotalQP descending, NameC, or NameE. Each kept row's
 * code is stored in PlayerIDs at the same index as its list row. Rows open through
 * PlayerListItemListener, and three buttons get tab listeners that are each built with this
 * activity.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerListActivity extends Activity {
	/**
	 * Ranges 0..11 once onCreate has run; the initial 1 is always overwritten by the intent extra.
	 */
	int PlayerFlag = 1;
	/**
	 * Holds one player code per list row, so the query may return at most 2048 rows with a
	 * positive code.
	 */
	int[] PlayerIDs = new int[2048];	
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playerlist);        

        /*--------------------------------------------------------------------*/
        /*获取从上级 Acitivity 传递来的 PlayerFlag                            */
        /*--------------------------------------------------------------------*/
        Intent intent = getIntent();
        // A missing extra gives 0, the China list ordered by TotalQP.
        PlayerFlag = intent.getIntExtra("PlayerFlag",0);
        // Only values of 12 and above are reset. A negative flag such as -1 passes through: -1/3
        // is 0 in Java, so it gets the China title and the switch default.
        if(PlayerFlag>=12)
        	PlayerFlag = 0;
        
    	/*--------------------------------------------------------------------*/
        /*准备棋手信息                                                        */
        /*--------------------------------------------------------------------*/
        List<Map<String,String>> list = new ArrayList<Map<String,String>>(); 
        
        // Integer division groups the flags in threes; for example flag 7 gives 7/3 = 2, so the
        // Japan title.
        if(PlayerFlag/3==0){
           	setTitle(this.getResources().getString(R.string.player_china));	        	
        }else if(PlayerFlag/3==1){
           	setTitle(this.getResources().getString(R.string.player_korea));	        	
        }else if(PlayerFlag/3==2){
           	setTitle(this.getResources().getString(R.string.player_japan));	        	
        }else{
           	setTitle(this.getResources().getString(R.string.player_other));	        	
        }
        
        
        /*--------------------------------------------------------------------*/
        /*第零步：取数据准备                                                  */
        /*--------------------------------------------------------------------*/
        String selection = "Code >     0 and Code <  4000";
        String orderBy = "TotalQP DESC";
        // Each group of three shares one Code range: Codes below 4000, 4000..5999, 6000..8999 and
        // above 9000. The two name-ordered cases also drop rows whose sort column is null.
        switch (PlayerFlag) {
        // Matches case 0. Only a negative flag reaches it, because onCreate caps the flag at 11.
        default:
			selection = "Code >     0 and Code <  4000";
			orderBy = "TotalQP DESC";
			break;
        // 0 china
        case 0:
			selection = "Code > 0 and Code <  4000";
			orderBy = "TotalQP DESC";
			break;
		case 1:
			selection = "Code > 0 and Code <  4000 and not NameC is null";
			orderBy = "NameC";
			break;			
		case 2:
			selection = "Code > 0 and Code <  4000 and not NameE is null";
			orderBy = "NameE";
			break;
		// 3 korea	
		case 3:
			selection = "Code >= 4000 and Code < 6000";
			orderBy = "TotalQP DESC";
			break;
		case 4:
			selection = "Code >= 4000 and Code < 6000 and not NameC is null";
			orderBy = "NameC";
			break;			
		case 5:
			selection = "Code >= 4000 and Code < 6000 and not NameE is null";
			orderBy = "NameE";
			break;	
		// 6 japan		
		case 6:
			selection = "Code >= 6000 and Code < 9000";
			orderBy = "TotalQP DESC";
			break;
		case 7:
			selection = "Code >= 6000 and Code < 9000 and not NameC is null";
			orderBy = "NameC";
			break;			
		case 8:
			selection = "Code >= 6000 and Code < 9000 and not NameE is null";
			orderBy = "NameE";
			break;
		// 9 other
		case 9:
			selection = "Code >  9000";
			orderBy = "TotalQP DESC";
			break;
		case 10:
			selection = "Code >  9000 and not NameC is null";
			orderBy = "NameC";
			break;			
		case 11:
			selection = "Code >  9000 and not NameE is null";
			orderBy = "NameE";
			break;					
		}
        
        /*--------------------------------------------------------------------*/
        /*第一步：从 数据库 中取符合条件的棋手                                */
        /*--------------------------------------------------------------------*/
        WeiqiDbHelper sqlHelper = new WeiqiDbHelper(this,"FendeTro.db");
        
        // Stored in the helper's database field so it can be closed at the end, before the helper
        // itself.
        sqlHelper.database = sqlHelper.getReadableDatabase();
        // A null column list returns every column. The loop reads them by position: 0 is the code,
        // 1 and 2 are the two names, 3 is the count shown after sys_collect.
        Cursor c = sqlHelper.database.query("Players", null, selection, null, null, null, orderBy);
        
        int PlayerCount = 0;
        while(c.moveToNext()){        	
        	// Rows with a code of 0 or less are skipped without advancing PlayerCount, which keeps
        	// PlayerIDs aligned with the list rows.
        	if(c.getInt(0)>0){        		
        		PlayerIDs[PlayerCount] = c.getInt(0);  	        				        			        		        		
                
                Map<String,String> map = new HashMap<String,String>();                        
                // Remainders 0 and 1 (TotalQP or NameC order) put column 1 in the Name line and
                // fall back to column 2 when it is empty. Remainder 2 (NameE order) swaps the two
                // columns; for example flag 5 gives 5%3 = 2.
                if(PlayerFlag%3<2){
                    if(c.getString(1)==null || c.getString(1).length()==0)
                    	map.put("Name", c.getInt(0) + " - " + c.getString(2));
                    else
                    	map.put("Name", c.getInt(0) + " - " + c.getString(1));                
                    // The Title line shows the other name plus the count in parentheses. A null
                    // name is concatenated as the text "null".
                    map.put("Title", c.getString(2)+" ( "+this.getResources().getString(R.string.sys_collect)+" : "+c.getString(3)+" )"); 
                }else{
                    if(c.getString(2)==null || c.getString(2).length()==0)
                    	map.put("Name", c.getInt(0) + " - " + c.getString(1));
                    else          	        	
                    	map.put("Name", c.getInt(0) + " - " + c.getString(2));
                    map.put("Title", c.getString(1)+" ( "+this.getResources().getString(R.string.sys_collect)+" : "+c.getString(3)+" )"); 
                }        		
                list.add(map);
                PlayerCount++;
        	}
        }
        // The cursor is closed before its database, and the database before the helper.
        c.close();        
        if(sqlHelper.database != null){
        	sqlHelper.database.close();
        }
        sqlHelper.close();
                
        // The Name and Title keys fill text1 and text2 of the platform's two-line list item.
        SimpleAdapter listAdapter = new SimpleAdapter(this,
        											  list,
        											  android.R.layout.simple_list_item_2,
        											  new String[]{"Name","Title"},
        											  new int[]{android.R.id.text1,android.R.id.text2});

        ListView listView = (ListView)findViewById(R.id.PlayerListView); 
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new PlayerListItemListener(this));              
        
        Button btnOrderbyQiPu = (Button) this.findViewById(R.id.orderbyqipu);
        btnOrderbyQiPu.setOnClickListener(new PlayerTabZeroListener(this));

        Button btnOrderbyCname = (Button) this.findViewById(R.id.orderbycname);
        btnOrderbyCname.setOnClickListener(new PlayerTabOneListener(this));
        
        Button btnOrderbyEname = (Button) this.findViewById(R.id.orderbyename);
        btnOrderbyEname.setOnClickListener(new PlayerTabTwoListener(this));
    }    
}
