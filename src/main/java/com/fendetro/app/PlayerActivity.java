package com.fendetro.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class PlayerActivity extends Activity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);
		setTitle(getResources().getString(R.string.name_players));
		TextView viewInfo = (TextView) findViewById(R.id.playertext);
		viewInfo.setTextColor(Color.BLACK);
		viewInfo.setText(getResources().getString(R.string.name_players));
		Button btn1 = (Button) findViewById(R.id.pchina);
		btn1.setOnClickListener(new PlayerListAllListener(this));
		btn1 = (Button) findViewById(R.id.pkorea);
		btn1.setOnClickListener(new PlayerListFlag3Listener(this));
		btn1 = (Button) findViewById(R.id.pjapan);
		btn1.setOnClickListener(new PlayerListFlag6Listener(this));
		btn1 = (Button) findViewById(R.id.pother);
		btn1.setOnClickListener(new PlayerListFlag9Listener(this));
	}
}
