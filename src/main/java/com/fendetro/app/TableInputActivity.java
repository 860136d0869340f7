/*
 * Screen for entering a pattern on a 19×19 board shown by TableInputView. onCreate restores the
 * centre point, step count, seven packed boolean modes and the move string from the intent.
 * Touches place or add stones on empty points. Back packs the same state into a new intent for
 * PuduActivity, then finishes, so the bit layout must match in onCreate and onKeyDown.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

public class TableInputActivity extends Activity
{
	TableInputView inputView;
	private TextView inputText;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tableinput);
		this.setTitle(getResources().getString(R.string.name_pattern));

		inputView = (TableInputView) findViewById(R.id.tableinput);
		inputText = (TextView) findViewById(R.id.inputtext);

		Intent intent = this.getIntent();
		inputView.centerPoint = intent.getIntExtra("Position", 0);
		inputView.moveCount = intent.getIntExtra("Step", 0);
		// Bits: 1 placingStones, 2 nextBlack, 4 showFrame, 8 addBlack, 16 addWhite, 32
		// showMoveNumbers, 64 smallBoard. Each modulo test isolates one bit, e.g. 74 = 64+8+2 sets
		// smallBoard, addBlack and nextBlack.
		int booleanMask = intent.getIntExtra("BooleanFlag", 0);
		// A mask of 0, which is also the result when the extra is missing, leaves the view's own
		// defaults instead of clearing every flag.
		if (booleanMask > 0)
		{
			inputView.smallBoard = ((booleanMask % 128) >= 64);
			inputView.showMoveNumbers = ((booleanMask % 64) >= 32);
			inputView.addWhite = ((booleanMask % 32) >= 16);
			inputView.addBlack = ((booleanMask % 16) >= 8);
			inputView.showFrame = ((booleanMask % 8) >= 4);
			inputView.nextBlack = ((booleanMask % 4) >= 2);
			inputView.placingStones = ((booleanMask % 2) > 0);
		}

		String stepInfo = intent.getStringExtra("StepInfo");
		// A missing extra becomes an empty string so that loadMoves and the length test get a
		// non-null value.
		if (stepInfo == null)
		{
			stepInfo = "";
		}
		inputView.board.loadMoves(stepInfo);
		// When the move string ends in a space, the character four places from its end decides who
		// moves next, and this overrides the mask. For "Bpd ", 'B' there means white moves next.
		if (stepInfo.length() >= 4)
		{
			if (stepInfo.charAt(stepInfo.length() - 1) == ' ')
			{
				inputView.nextBlack = (stepInfo.charAt(stepInfo.length() - 4) != 'B');
			}
		}

		inputText.setText(getResources().getString(R.string.sys_inppattern));

		Button moveButton = (Button) findViewById(R.id.input_move);
		moveButton.setOnClickListener(new TableInputResetListener(this));

		Button blackButton = (Button) findViewById(R.id.input_black);
		blackButton.setOnClickListener(new TableInputModeOnListener(this));

		Button whiteButton = (Button) findViewById(R.id.input_white);
		whiteButton.setOnClickListener(new TableInputModeOffListener(this));

		Button backButton = (Button) findViewById(R.id.input_back);
		backButton.setOnClickListener(new TableInputUndoListener(this));

		Button whitefirstButton = (Button) findViewById(R.id.input_wfirst);
		whitefirstButton.setOnClickListener(new TableInputModeNormalListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent i = new Intent();
			i.setClass(this, PuduActivity.class);
			i.putExtra("StepInfo", inputView.board.moveString);
			i.putExtra("Step", inputView.moveCount);

			// Uses the same bits as the decoding in onCreate, e.g. all seven flags true gives 127.
			int booleanMask = (inputView.placingStones ? 1 : 0) + (inputView.nextBlack ? 2 : 0) + (inputView.showFrame ? 4 : 0) + (inputView.addBlack ? 8 : 0)
					+ (inputView.addWhite ? 16 : 0) + (inputView.showMoveNumbers ? 32 : 0) + (inputView.smallBoard ? 64 : 0);
			i.putExtra("BooleanFlag", booleanMask);

			this.startActivity(i);
			// Finishing removes this screen so that PuduActivity takes its place.
			this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		// Down, move and cancel return false without acting, so only other actions, such as the
		// release, go on to place stones.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
		{
			return false;
		}

		int x = (int) event.getX();
		int y = (int) event.getY();

		char column = inputView.columnForX(x);
		char row = inputView.rowForY(y);

		// 'a' to 's' covers the 19 lines in each direction. Points outside the board are ignored.
		if (column >= 'a' && column <= 's' && row >= 'a' && row <= 's')
		{
			inputView.board.refreshBoard();

			// Points are stored column-major, e.g. column 'c', row 'b' gives 2*19+1 = 39. A value
			// of 0 means the point is empty.
			boolean isEmpty = inputView.board.board[(column - 'a') * 19 + (row - 'a')] == 0;

			if (isEmpty)
			{
				// The colour is read from nextBlack before that flag is flipped, so alternate
				// placements swap colour.
				if (inputView.placingStones)
				{
					char stone = (inputView.nextBlack ? 'B' : 'W');
					inputView.nextBlack = !inputView.nextBlack;
					inputView.addMove(stone, column, row, ' ');
				}

				// These are separate checks, so on one tap placement and additions of both colours
				// can all run at the same point.
				if (inputView.addBlack)
				{
					inputView.addMove('B', column, row, 'A');
				}
				if (inputView.addWhite)
				{
					inputView.addMove('W', column, row, 'A');
				}

				// The view is redrawn only after a tap on an empty board point.
				inputView.postInvalidate();
			}
		}

		return super.onTouchEvent(event);
	}
}
