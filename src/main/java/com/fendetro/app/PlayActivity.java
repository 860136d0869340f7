/*
 * Shows a read-only board built from the "StepInfo" move string, or an empty board, and turns a
 * finished touch into a grid point. On a hit it starts PlayInputActivity with that point and the
 * current moves, and then finishes itself. The buttons only get listener objects built with this
 * activity.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

public class PlayActivity extends Activity {
	private QipuView board;
	private TextView infoText;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play);
		setTitle("黑白天地（www.gostudy.example）谱度系统 ");
		board = (QipuView) findViewById(R.id.play_view);
		infoText = (TextView) findViewById(R.id.play_text);
		String moves = getIntent().getStringExtra("StepInfo");
		if (moves == null)
			board.board.clear();
		else
			board.board.setMoves(moves);
		infoText.setText(" Hello ! ");
		Button button = (Button) findViewById(R.id.play_pass);
		button.setOnClickListener(new PlayNoopClickListenerC(this));
		button = (Button) findViewById(R.id.play_back);
		button.setOnClickListener(new PlayNoopClickListenerD(this));
		button = (Button) findViewById(R.id.play_peace);
		button.setOnClickListener(new PlayNoopClickListenerE(this));
		button = (Button) findViewById(R.id.play_end);
		button.setOnClickListener(new PlayNoopClickListenerF(this));
		button = (Button) findViewById(R.id.play_study);
		button.setOnClickListener(new PlayNoopClickListenerB(this));
		button = (Button) findViewById(R.id.play_help);
		button.setOnClickListener(new PlayNoopClickListenerA(this));
		button = (Button) findViewById(R.id.play_return);
		button.setOnClickListener(new PlayFinishClickListener(this));
	}

	/**
	 * Down, move and cancel events are ignored, so only other actions such as a release pick a
	 * point. A column matches when x lies within stoneRadius of margin + cellSize * i.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			return false;
		default:
			int touchedCol = -1;
			int touchedRow = -1;
			int x = (int) event.getX();
			for (int i = 0; i < 19; i++) {
				int left = board.margin + board.cellSize * i
						- board.stoneRadius;
				int right = board.margin + board.cellSize * i
						+ board.stoneRadius;
				if (x >= left && x <= right) {
					touchedCol = i;
					break;
				}
			}
			int y = (int) event.getY();
			for (int i = 0; i < 19; i++) {
				// Rows are measured from offsetY plus this fixed 50-pixel shift, which columns do
				// not get.
				int offset = 50;
				int top = board.offsetY + offset + board.cellSize * i
						- board.stoneRadius;
				int bottom = board.offsetY + offset + board.cellSize * i
						+ board.stoneRadius;
				if (y >= top && y <= bottom) {
					touchedRow = i;
					break;
				}
			}
			// The loops only yield -1 or 0 to 18, so this test amounts to both a row and a column
			// being found.
			if (touchedCol >= 0 && touchedCol <= 18 && touchedRow >= 0
					&& touchedRow <= 18) {
				Intent intent = new Intent();
				intent.setClass(this, PlayInputActivity.class);
				// Encoded column-major as col * 19 + row; column 3, row 15 gives 72, which
				// PlayInputActivity splits back with / 19 and % 19.
				intent.putExtra("Position", touchedCol * 19 + touchedRow);
				intent.putExtra("Step", board.board.moveCount);
				intent.putExtra("StepInfo", board.board.moveString);
				startActivity(intent);
				finish();
			}
			return super.onTouchEvent(event);
		}
	}
}
