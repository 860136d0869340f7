/*
 * Shows a game record from the intent on a board without move numbers, positioned at the TotalStep
 * move. Pressing the back button or touching the screen closes it.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

public class GuessFigureActivity extends Activity {

	private String sgfBuffer = "";
	private int totalStep = 0;
	private QipuView board;
	private TextView figureText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guessfigure);
		setTitle("看实战图");
		
		Intent intent = getIntent();
		sgfBuffer = intent.getStringExtra("SGFBuffer");
		totalStep = intent.getIntExtra("TotalStep", 0);
		
		board = (QipuView)findViewById(R.id.figure_qv);
		figureText = (TextView)findViewById(R.id.figure_text);
		
		board.moveNumberMode = 0;
		board.showLastMove = false;

		// TotalStep defaults to 0 when the extra is missing.
		board.moveIndex = totalStep;
		board.board.parseSgf(sgfBuffer);
		
		Button backButton = (Button)findViewById(R.id.figure_back);
		backButton.setOnClickListener(new GuessFigureCloseListener(this));
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch event, even the first press, closes the screen.
		finish();
		return super.onTouchEvent(event);
	}
	
	

}
