package com.fendetro.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

/**
 * This screen shows three buttons, each opening a listener bound to a fixed command number.
 */
public class QipuClassActivity extends Activity {
	
	/*Called when the activity is first created*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.qipuclass);
		setTitle( getResources().getString(R.string.main_newqipu) );	/*Go for the best chess manual*/
		
		TextView infotext;
		
		/*Update top information*/
		infotext = (TextView) findViewById(R.id.qipuclass);
		// The colour is set in code as black, overriding whatever the layout gives the header.
		infotext.setTextColor(Color.BLACK);
		infotext.setText( getResources().getString(R.string.main_newqipu) );		/*Go for the best chess manual*/
		
		Button tomlist = (Button) findViewById(R.id.tomlist);
        tomlist.setOnClickListener(new QipuClassCommand2021Listener(this));
         
		Button sinalist = (Button) findViewById(R.id.sinalist);
		sinalist.setOnClickListener(new QipuClassCommand2022Listener(this));
		
		Button weiqioklist = (Button) findViewById(R.id.weiqioklist);
		weiqioklist.setOnClickListener(new QipuClassCommand2018Listener(this));
		
	}	/* End of onCreate(Bundle savedInstanceState) */
	
}		/*End of public class QipuClassActivity extends Activity */
