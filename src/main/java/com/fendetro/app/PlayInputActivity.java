/*
 * Zoomed input screen for placing one stone near the point chosen on the full board. It receives
 * the point, the move count and the move string through extras and hands them to the view. A
 * finished touch is converted to letters 'a' to 's', and the stone is appended if the point is
 * empty and the move is legal. The back key returns to PlayActivity with the updated moves.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

public class PlayInputActivity extends Activity {
	PlayInputView board;
	private TextView positionText;
	boolean moved;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playinput);
		setTitle("黑白天地（www.gostudy.example）谱度系统 ");
		board = (PlayInputView) findViewById(R.id.piv);
		positionText = (TextView) findViewById(R.id.playtext);
		moved = false;
		Intent intent = getIntent();
		board.currentPosition = intent.getIntExtra("Position", 0);
		board.moveCount = intent.getIntExtra("Step", 0);
		String moves = intent.getStringExtra("StepInfo");
		if (moves == null)
			board.board.clear();
		else
			board.board.setMoves(moves);
		positionText.setText("[" + (board.currentPosition / 19) + ","
				+ (board.currentPosition % 19) + "]");
		Button button = (Button) findViewById(R.id.pi_back);
		button.setOnClickListener(new PlayInputUndoClickListener(this));
		button = (Button) findViewById(R.id.pi_send);
		button.setOnClickListener(new PlayInputStartPlayClickListener(this));
	}

	/**
	 * Passes back the move string and the view's own moveCount, which counts only moves accepted
	 * on this screen plus the received "Step".
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(this, PlayActivity.class);
			intent.putExtra("StepInfo", board.board.moveString);
			intent.putExtra("Step", board.moveCount);
			startActivity(intent);
			finish();
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			return false;
		default:
			int x = (int) event.getX();
			int y = (int) event.getY();

			char col = board.columnAt(x);
			char row = board.rowAt(y);
			if (col >= 'a' && col <= 's' && row >= 'a' && row <= 's') {
				board.board.refreshBoard();
				// 只能落在空点上
				if (board.board.board[(col - 'a') * 19 + (row - 'a')] == 0) {
					// Each move takes 4 characters with the colour first, so the last move's
					// colour is at (moveCount - 1) * 4. In "Bdd Wpp " with 2 moves, index 4 is
					// 'W', so black plays next; an empty game starts with black.
					if (board.board.moveCount == 0)
						board.blackTurn = true;
					else if (board.board.moveString.charAt((board.board.moveCount - 1) * 4) == 'W')
						board.blackTurn = true;
					else
						board.blackTurn = false;

					char color = 'W';
					if (board.blackTurn)
						color = 'B';
					if (!board.board.isIllegalMove(color, col, row))// 正常落子
					{
						board.moveCount++;
						board.board.appendMove(color, col, row, ' ');
					}
					// Set whenever an empty point was touched, even if the move was rejected as
					// illegal.
					moved = true;
					board.postInvalidate();
				}
			}
			return super.onTouchEvent(event);
		}
	}
}
