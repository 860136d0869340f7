/*
 * Shows the title-category menu. It sets both the window title and the heading to the same titles
 * string and binds each of the seven category buttons to its own listener; it keeps no other
 * state.
 */
package com.fendetro.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class TitleActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title);
		setTitle(getResources().getString(R.string.name_titles));

		TextView maintext = (TextView) findViewById(R.id.titletext);
		maintext.setTextColor(Color.BLACK);
		maintext.setText(getResources().getString(R.string.name_titles));

		Button titleworld = (Button) findViewById(R.id.titleworld);
		titleworld.setOnClickListener(new WorldTitleClickListener(this));

		Button titlechina = (Button) findViewById(R.id.titlechina);
		titlechina.setOnClickListener(new ChinaTitleClickListener(this));

		Button titlejapan = (Button) findViewById(R.id.titlejapan);
		titlejapan.setOnClickListener(new TitleListFlag2Listener(this));

		Button titlekorea = (Button) findViewById(R.id.titlekorea);
		titlekorea.setOnClickListener(new TitleListFlag3Listener(this));

		// The old-game buttons pair titlejoldgame with TitleListFlag5Listener and titlecoldgame
		// with TitleListFlag4Listener, the reverse of their order here. Keep that pairing when
		// editing.
		Button titlejoldgame = (Button) findViewById(R.id.titlejoldgame);
		titlejoldgame.setOnClickListener(new TitleListFlag5Listener(this));

		Button titlecoldgame = (Button) findViewById(R.id.titlecoldgame);
		titlecoldgame.setOnClickListener(new TitleListFlag4Listener(this));

		Button titleamateur = (Button) findViewById(R.id.titleamateur);
		titleamateur.setOnClickListener(new TitleListFlag6Listener(this));

	}

}
