/*
 * Shows one page of a game-record list fetched from a server, choosing the request and window
 * title from the four-character command passed in the launching intent. onCreate reads the intent
 * extras, opens a SocketClient, sends a single comma-separated request, and closes the connection
 * after reading the reply. A two-character status reply opens a notice dialog. A longer reply is
 * parsed into rows for a two-line ListView while the record ids, statuses, counts and names are
 * kept in parallel 64-slot arrays. The four navigation buttons get their listeners after this,
 * whether or not the fetch succeeded.
 */
package com.fendetro.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QipuListActivity extends Activity {
	/**
	 * Holds the GB2312-decoded reply, or a two-character status code; onCreate keeps its length at
	 * two or more before inspecting it.
	 */
	private	String			responseText = "";
	int						page = 1;
	private int				maxQipu = 1;
	int						pageCount = 20;
	int						sideFlag = 1;
	String					command = "";
	String					commandStr = "";
	/**
	 * These four arrays are parallel, indexed by record position in the reply, so at most 64
	 * records are kept per page.
	 */
	String					names[] = new String[64];
	int						qipuIds[] = new int[64];
	int						qipuStatus[] = new int[64];
	int						qipuCounts[] = new int[64];
	SocketClient			client = null;
	AppConfig				config = null;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qipulist);
		Intent activityIntent = getIntent();
		// A missing ListPage or MaxQipu extra yields 0, replacing the field initialisers.
		page = activityIntent.getIntExtra("ListPage",0);
		maxQipu = activityIntent.getIntExtra("MaxQipu",0);
		command = activityIntent.getStringExtra("Command");
		commandStr = activityIntent.getStringExtra("CommandStr");
		sideFlag = activityIntent.getIntExtra("SideFlag",0);
		config = new AppConfig();
		config.loadConfig();
		// Any command that is null or not exactly four characters falls back to "2018". An
		// unlisted four-character command sets no title and sends an empty request string.
		if(command == null || command.length() != 4)
		{
			command = "2018";
		}
		if("2018".equals(command))
		{
			setTitle( getResources().getString(R.string.sys_qipulist01) + page + getResources().getString(R.string.sys_qipulist21));
		}
		else if("2021".equals(command))
		{
			setTitle( getResources().getString(R.string.tom_list) + page + getResources().getString(R.string.sys_qipulist22));
		}
		else if("2022".equals(command))
		{
			setTitle( getResources().getString(R.string.sina_list) + page + getResources().getString(R.string.sys_qipulist22));
		}
		else if("2002".equals(command))
		{
			setTitle( getResources().getString(R.string.sys_qipulist02) + page + getResources().getString(R.string.sys_qipulist22));
		}
		else if("2014".equals(command))
		{
			setTitle( getResources().getString(R.string.sys_qipulist03) + page + getResources().getString(R.string.sys_qipulist22));
		}
		else if("2016".equals(command))
		{
			setTitle( getResources().getString(R.string.sys_qipulist04) + page + getResources().getString(R.string.sys_qipulist22));
		}
		else if("2010".equals(command))
		{
			setTitle( getResources().getString(R.string.sys_qipulist05) + page + getResources().getString(R.string.sys_qipulist22));
		}
		else if("2102".equals(command))
		{
			setTitle( getResources().getString(R.string.sys_qipulist06) + page + getResources().getString(R.string.sys_qipulist22));
		}
		else if("2106".equals(command))
		{
			setTitle( getResources().getString(R.string.sys_qipulist07) + page + getResources().getString(R.string.sys_qipulist22));
		}
		else if("2110".equals(command))
		{
			setTitle( getResources().getString(R.string.sys_qipulist08) + page + getResources().getString(R.string.sys_qipulist22));
		}
		client = new SocketClient();
		int result = client.connect(config.serverId);
		if(result == 1)
		{
			String strCmd = "";
			if("2018".equals(command))
			{
				// Every request starts with the auth string for the command code, then the page.
				// 2010 and the later branches append commandStr, and 2106/2110 put sideFlag before
				// the page.
				strCmd = config.buildAuthString(2018) + "," + page;
				// These lists are treated as a fixed 400 entries, so pageCount is 400/20 = 20.
				maxQipu = 400;
				pageCount = 20;
			}
			else if("2021".equals(command))
			{
				strCmd = config.buildAuthString(2021) + "," + page;
				maxQipu = 400;
				pageCount = 20;
			}
			else if("2022".equals(command))
			{
				strCmd = config.buildAuthString(2022) + "," + page;
				maxQipu = 400;
				pageCount = 20;
			}
			else if("2010".equals(command))
			{
				// For 2010, pageCount can still be replaced later by the count prefix of the
				// reply.
				strCmd = config.buildAuthString(2010) + "," + page + "," + commandStr;
				maxQipu = 400;
				pageCount = 20;
			}
			else if("2002".equals(command))
			{
				strCmd = config.buildAuthString(2002) + "," + page + "," + commandStr;
				// This is a ceiling division of the total by 20 entries per page, so pageCount
				// holds a page count. For example, 45 entries gives (45+19)/20 = 3 pages, and 0
				// entries gives 0.
				pageCount = (maxQipu+19)/20;
			}
			else if("2014".equals(command))
			{
				strCmd = config.buildAuthString(2014) + "," + page + "," + commandStr;
				pageCount = (maxQipu+19)/20;
			}
			else if("2016".equals(command))
			{
				strCmd = config.buildAuthString(2016) + "," + page + "," + commandStr;
				pageCount = (maxQipu+19)/20;
			}
			else if("2102".equals(command))
			{
				strCmd = config.buildAuthString(2102) + "," + page + "," + commandStr;
				pageCount = (maxQipu+19)/20;
			}
			else if("2106".equals(command))
			{
				strCmd = config.buildAuthString(2106) + "," + sideFlag + "," + page + "," + commandStr;
				pageCount = (maxQipu+19)/20;
			}
			else if("2110".equals(command))
			{
				strCmd = config.buildAuthString(2110) + "," + sideFlag + "," + page + "," + commandStr;
				pageCount = (maxQipu+19)/20;
			}
			// "E5" stays in place if sending fails, no reply arrives, decoding throws, or the
			// decoded text is shorter than two characters, so those failures reach the generic
			// exception dialog.
			responseText = "E5";
			if(client.send(strCmd))
			{
				byte[] response = client.receive();
				if(response != null)
				{
					try 
					{
						responseText = new String(response,"GB2312");
						if(responseText == null || responseText.length() < 2)
						{
							responseText = "E5";
						}
					} 
					catch (UnsupportedEncodingException e) 
					{
						e.printStackTrace();
					}
				}
			}
			// The connection carries exactly one request and reply and is closed before any dialog
			// or list is built.
			client.disconnect();
			if("E0".equals(responseText) || "E1".equals(responseText))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(QipuListActivity.this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_errsystem));
				builder.setPositiveButton("OK", new QipuFinishListener(this));
				builder.show();		
			}
			else if("E2".equals(responseText))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(QipuListActivity.this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage( getResources().getString(R.string.sys_nonpudu) );
				builder.setPositiveButton("OK", new QipuFinishListener2(this));
				builder.show();		
			}
			else if("E3".equals(responseText))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(QipuListActivity.this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage( getResources().getString(R.string.sys_noqpfound) );
				builder.setPositiveButton("OK", new QipuNoOpListener(this));
				builder.show();		
			}
			else if("E4".equals(responseText))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(QipuListActivity.this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage( getResources().getString(R.string.sys_errmember) );
				builder.setPositiveButton("OK", new QipuDismissListenerD(this));
				builder.show();		
			}
			else if("XZ".equals(responseText))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(QipuListActivity.this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage( getResources().getString(R.string.sys_lockstatus) );
				builder.setPositiveButton("OK", new QipuDismissListenerE(this));
				builder.show();		
			}
			else if( (responseText.charAt(0) == 'X')&&
					 (responseText.charAt(1) >= '0')&&
					 (responseText.charAt(1) <= '9') )
			{
				// The digit after 'X' becomes the lock level, for example "X3" gives level 3, and
				// LockTimeCalculator turns it into the minutes shown in the message.
				int lockLevel = responseText.charAt(1) - '0';
				int lockMinutes = LockTimeCalculator.minutesForLevel(lockLevel);
				AlertDialog.Builder builder = new AlertDialog.Builder(QipuListActivity.this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage( getResources().getString(R.string.sys_locktime1) + lockLevel + getResources().getString(R.string.sys_locktime2) + lockMinutes + getResources().getString(R.string.sys_locktime3));
				builder.setPositiveButton("OK", new QipuDismissListenerC(this));
				builder.show();		
			}
			else if("EA".equals(responseText))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(QipuListActivity.this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage( getResources().getString(R.string.sys_newversion) );
				builder.setPositiveButton(getResources().getString(R.string.sys_upgrade), new QipuUpdateOpenListener(this));
				builder.setNegativeButton(getResources().getString(R.string.sys_cancel), new QipuDismissListenerA(this));
				builder.show();			
			}
			else if(responseText.length() > 2)
			{
		        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		        // The names slots are cleared because the parser builds each name by appending
		        // characters.
		        for(int i = 0; i < 64; i++)
		        	names[i] = "";
		        int startPos = 0;
		        int strLength = responseText.length();
		        // For these commands, the reply starts with up to eight digits giving the total
		        // entry count. For example, "45\n..." gives maxQipu 45, pageCount (45+19)/20 = 3,
		        // and parsing resumes at index 3, just past the newline.
		        if("2002".equals(command)||"2010".equals(command)||"2014".equals(command)||"2016".equals(command))
		        {
		        	String temp = "";
		        	for(int i = 0; i < 8 && i < strLength; i++)
		        	{
		        		if( (responseText.charAt(i) >= '0')&&
		        			(responseText.charAt(i) <= '9') )
		        			temp += responseText.charAt(i);
		        		else
		        		{
		        			startPos = i + 1;
		        			break;
		        		}
		        	}
		        	if(temp.length() > 0)
		        	{
		        		maxQipu = Integer.parseInt(temp);
		        		pageCount = (maxQipu+19)/20;
		        	}
		        }
		        int lineCount = 0;
		        // Parsing stops at the end of the reply or after 64 records, whichever comes
		        // first.
		        while(startPos < strLength && lineCount < names.length)
				{				
		        	String line = "";
		        	String qipuid = "";
		        	String status = "";
		        	String counts = "";
		        	String title = "";
					// Comma-separated fields map by position: 0 id, 1 status, 2 count, 3 stored
					// name, 4 display line, 5 title. Commas inside the title push commaCount past
					// 5, so those characters are dropped.
					int commaCount = 0;
					// a record is complete once a newline follows its fifth comma
					for(; startPos < strLength; startPos++)
					{
						if(responseText.charAt(startPos) == ',')
							commaCount++;
						else if(responseText.charAt(startPos) == '\n')
						{
							// A newline reached before the fifth comma is skipped without
							// resetting commaCount, so the next line's text continues the same
							// record.
							startPos++;
							if(commaCount == 5)
							{
					        	// For example, "123,1,40,abc,Foo,Bar\n" stores id 123, status 1,
					        	// count 40 and name "abc", and produces the row Name "Foo", Title
					        	// "Bar".
					        	qipuIds[lineCount] = Integer.parseInt(qipuid);
					        	qipuStatus[lineCount] = Integer.parseInt(status);
					        	qipuCounts[lineCount] = Integer.parseInt(counts);
								break;
							}
						}
						else if(commaCount == 3)
							names[lineCount] = names[lineCount] + responseText.charAt(startPos);
						else if(commaCount == 4)
							line = line + responseText.charAt(startPos);
						else if(commaCount == 5)
							title= title + responseText.charAt(startPos);
						else if(commaCount == 0)
							qipuid = qipuid + responseText.charAt(startPos);
						else if(commaCount == 1)
							status = status + responseText.charAt(startPos);
						else if(commaCount == 2)
							counts = counts + responseText.charAt(startPos);
					}
					// For 2102/2106/2110, the total count is read from the first record's display
					// line. Digits at indices 2 to 7 are collected and other characters are
					// skipped, so "No123 total" gives 123 and pageCount 7.
					if(lineCount == 0)
					{
						String temp = "";
			        	for(int i = 2; i < 8 && i < line.length(); i++)
			        	{
			        		if( (line.charAt(i) >= '0')&&
			        			(line.charAt(i) <= '9') )
			        			temp += line.charAt(i);
			        	}
			        	if(("2102".equals(command)||"2106".equals(command)||"2110".equals(command))&&(temp.length() > 0))
			        	{
			        		maxQipu = Integer.parseInt(temp);
			        		pageCount = (maxQipu+19)/20;
			        	}
					}
					// A record cut off by the end of the reply still gets a row, but its array
					// slots are not updated.
					Map<String, String> row = new HashMap<String, String>();
					row.put("Name",line);
					row.put("Title", title);
					data.add(row);
					lineCount++;
				}
		        
				// "Name" fills the first text line of each row and "Title" fills the second.
				SimpleAdapter adapter = new SimpleAdapter(this,data,android.R.layout.simple_list_item_2,
				                 new String[] {"Name", "Title" },
				                 new int[] { android.R.id.text1, android.R.id.text2 });
				final ListView listView = (ListView) findViewById(R.id.QipuListView);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener( new QipuItemClickListener(this));
			}
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(QipuListActivity.this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_exception));
				builder.setPositiveButton("OK", new QipuDismissListenerB(this));
				builder.show();		
			}
		}
		else if(result != -3)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(QipuListActivity.this);
			builder.setTitle(getResources().getString(R.string.sys_notice));
			builder.setMessage(getResources().getString(R.string.sys_offline));
			builder.setPositiveButton("OK", new QipuListNoopDialogListener(this));
			builder.show();		
		}
		// Navigation buttons are wired even after a failed fetch or an error dialog.
		Button button = (Button)findViewById(R.id.list_begin);
		button.setOnClickListener(new QipuListRefreshListener2(this));
		button = (Button)findViewById(R.id.list_end);
		button.setOnClickListener(new QipuListRefreshListener(this));
		button = (Button)findViewById(R.id.list_backone);
		button.setOnClickListener(new QipuListPrevPageListener(this));
		button = (Button)findViewById(R.id.list_nextone);
		button.setOnClickListener(new QipuListNextPageListener(this));
    }
}
