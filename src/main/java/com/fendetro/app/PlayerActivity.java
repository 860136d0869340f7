/*
 * Shows the player category screen and attaches a listener object, built with this activity, to
 * each of the four region buttons. The title and the text view both show the name_players string,
 * in black.
 */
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
		// Each button gets a separate listener class; what they open depends on those classes.
		Button button = (Button) findViewById(R.id.pchina);
		button.setOnClickListener(new PlayerListAllListener(this));
		button = (Button) findViewById(R.id.pkorea);
		button.setOnClickListener(new PlayerListFlag3Listener(this));
		button = (Button) findViewById(R.id.pjapan);
		button.setOnClickListener(new PlayerListFlag6Listener(this));
		button = (Button) findViewById(R.id.pother);
		button.setOnClickListener(new PlayerListFlag9Listener(this));
	}
}
