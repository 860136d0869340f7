/*
 * Sets up a guessing exercise on one game record, taken as an SGF string from the launching intent
 * or, failing that, a built-in game, and parsed into the board view. The parsed move string is
 * kept whole in stepInfo. The guess range in the shared settings is clamped to the game's length,
 * and the board's own move string is then rebuilt to end at the range's last move. adjustRange
 * must run before rebuildStepInfo, because the rebuild reads the clamped begin and step. Releasing
 * a touch on a board point passes the record, the rebuilt moves, the tapped point and checkStep to
 * GuessInputActivity and closes this screen.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

public class GameGuessActivity extends Activity {
	QipuView board;
	EditText beginInput = null;
	EditText stepInput = null;
	private Spinner colorSpinner = null;

	String sgfBuffer = "";
	/**
	 * Every parsed move in 4-character groups, with the color letter at offset 0 and the column
	 * and row letters at 1 and 2. It keeps the full game while board.board.moveString is cut down
	 * to the range.
	 */
	private String stepInfo = "";
	/**
	 * Read from the intent (0 if absent), added to guessBegin - 1 to pick the shown move, and
	 * passed on unchanged when the board is tapped.
	 */
	int checkStep = 0;
	
	boolean stepsLoaded = false;
	
	/**
	 * Accepts only decimal digits. Any other character, an empty string or more than six digits
	 * gives 0, so the result stays between 0 and 999999; "42" gives 42, "4a" gives 0 and "1234567"
	 * gives 0.
	 */
	public static int parseIntOrZero(String numString) {
		boolean success = true;
		int total = 0;
		int digits = 0;
		for (int i = 0; i < numString.length(); i++) {
			char c = numString.charAt(i);
			if (c < '0' || c > '9') {
				success = false;
				break;
			}
			total = total * 10 + c - '0';
			digits++;
		}
		if (!success)
			total = 0;
		if (digits == 0)
			total = 0;
		if (digits > 6)
			total = 0;
		return total;
	}

	/**
	 * Clamps guessBegin and guessStep in board.settings to the parsed game and, for a chosen
	 * color, moves the start past moves of the other color; the results are what rebuildStepInfo
	 * and onCreate use.
	 */
	public final void adjustRange() {
		int trunc = 0;
		// A saved begin of 0, or one at or past this game's last move, falls back to 1 first.
		if (board.settings.guessBegin == 0 || board.settings.guessBegin >= board.board.moveCount) {
			board.settings.guessBegin = 1;
		}
		// With color 1, leading 'W' moves at the start of the range are counted so the range can
		// start on the first move that is not 'W'; color 2 does the same for 'B'. For example,
		// with begin 5, move 5 'W' and move 6 'B', trunc is 1 and begin becomes 6.
		if (board.settings.guessColor == 1) {
			for (int i = 0; i < board.settings.guessStep; i++) {
				char c = stepInfo.charAt((board.settings.guessBegin + i - 1) * 4);
				if (c == 'W') {
					trunc++;
				} else {
					break;
				}
			}
		}
		if (board.settings.guessColor == 2) {
			for (int i = 0; i < board.settings.guessStep; i++) {
				char c = stepInfo.charAt((board.settings.guessBegin + i - 1) * 4);
				if (c == 'B') {
					trunc++;
				} else {
					break;
				}
			}
		}
		board.settings.guessBegin += trunc;

		// Checked again because skipping moves can push begin to or past the last move.
		if (board.settings.guessBegin == 0 || board.settings.guessBegin >= board.board.moveCount) {
			board.settings.guessBegin = 1;
		}
		// A step of 0, or a range whose end reaches moveCount, is set to run to the final move;
		// with 250 moves, begin 240 and step 20, 259 >= 250, so step becomes 11 and covers moves
		// 240 to 250.
		if (board.settings.guessStep == 0 || (board.settings.guessStep + board.settings.guessBegin - 1) >= board.board.moveCount) {
			board.settings.guessStep = board.board.moveCount - board.settings.guessBegin + 1;
		}
	}

	/**
	 * Writes the first guessBegin + guessStep - 1 moves of stepInfo into the board, so nothing
	 * after the range is kept. The fourth character of each group is 'A' before the range and a
	 * space inside it; with begin 3 and step 2, moves 1 and 2 get 'A' and moves 3 and 4 get a
	 * space.
	 */
	public final void rebuildStepInfo() {
		board.board.moveString = "";
		// each move takes 4 chars; moves before the guess range are flagged with 'A'
		for (int k = 0; k < board.settings.guessBegin + board.settings.guessStep - 1; k++) {
			board.board.moveString += stepInfo.charAt(k * 4);
			board.board.moveString += stepInfo.charAt(k * 4 + 1);
			board.board.moveString += stepInfo.charAt(k * 4 + 2);
			board.board.moveString += (k < board.settings.guessBegin - 1) ? 'A' : ' ';
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guess);
		
		board = (QipuView)findViewById(R.id.guess_qv);
		
		beginInput = (EditText)findViewById(R.id.guess_begin);
		stepInput = (EditText)findViewById(R.id.guess_step);
		
		colorSpinner = (Spinner)findViewById(R.id.guess_color);
		
		setTitle("围棋猜局");
		
		Intent intent = getIntent();
		sgfBuffer = intent.getStringExtra("SGFBuffer");
		checkStep = intent.getIntExtra("CheckStep", 0);
		// A missing extra, or one shorter than 10 characters, falls back to the built-in record.
		if (sgfBuffer == null || sgfBuffer.length() < 10) {
			sgfBuffer = "(;EV[第1届洛阳龙门杯中国棋圣战半决赛]DT[2013-03-25]PB[周睿羊]BR[九段]PW[彭立尧]WR[五段]RE[黑中盘胜];B[pd];W[dd];B[qp];W[dq];B[lq];W[qf];B[pi];W[nc];B[pf];W[qc];B[pc];W[qd];B[pe];W[qe];B[qg];W[pb];B[ob];W[qb];B[oc];W[jc];B[do];W[fq];B[cq];W[cr];B[cp];W[br];B[ck];W[rg];B[qh];W[oo];B[pn];W[on];B[om];W[pq];B[po];W[qq];B[op];W[rp];B[oq];W[pp];B[nn];W[qo];B[hc];W[je];B[he];W[cf];B[ig];W[fc];B[lc];W[nb];B[ch];W[ne];B[db];W[eb];B[dc];W[ec];B[cd];W[ce];B[bd];W[bb];B[cb];W[ee];B[ba];W[dh];B[di];W[eh];B[le];W[og];B[pg];W[jg];B[jb];W[kb];B[kc];W[jd];B[ib];W[lb];B[mc];W[mb];B[nd];W[md];B[me];W[od];B[ld];W[oa];B[if];W[lg];B[nd];W[jf];B[ih];W[md];B[mg];W[mh];B[nf];W[ji];B[ii];W[jj];B[ei];W[nj];B[nd];W[ab];B[mi];W[nh];B[li];W[ni];B[lh];W[lf];B[jh];W[md];B[of];W[mf];B[nd];W[kh];B[ki];W[kg];B[kj];W[md];B[jk];W[nd];B[ng];W[ql];B[pk];W[be];B[gp];W[gq];B[hp];W[hq];B[ip];W[bh];B[ci];W[jq];B[jp];W[kq];B[kp];W[lr];B[mq];W[bo];B[ep];W[bp];B[eq];W[er];B[cn];W[bn];B[bm];W[qj];B[qk];W[rk];B[pj];W[fh];B[fe];W[gd];B[hd];W[ge];B[gf];W[ff];B[gc];W[fd];B[iq];W[ir];B[gb];W[fb];B[rj];W[gi];B[fi];W[gg];B[gj];W[rl];B[dp];W[dr];B[bg];W[cg];B[hr];W[jr];B[bq];W[aq];B[bi];W[am];B[bl];W[rh];B[ri];W[or];B[nr];W[ps];B[ls];W[ms];B[mr];W[ks];B[ns];W[af];B[ah];W[ls];B[fr];W[gr];B[fp];W[hs];B[ka];W[pl];B[ol];W[ja];B[ia];W[hf];B[ie];W[hi];B[hj];W[ga];B[hg];W[gh];B[qm];W[pm];B[qn];W[rn];B[no];W[rm];B[rf];W[re];B[sh];W[sf];B[os];W[pr];B[ha];W[fa];B[ic];W[ap];B[an];W[ao];B[bf];W[ae];B[ag];W[al];B[ak];W[an];B[sk];W[sl];B[sj];W[ke];B[la];W[ma];B[ja];W[ar];B[co];W[kd];B[oe];W[hh];B[id];W[gf];B[qi];W[sg];B[si])";
		}
		
		board.moveNumberMode = 1;
		board.showLastMove = false;
		
		board.board.parseSgf(sgfBuffer);
		// Captured before rebuildStepInfo, which overwrites board.board.moveString using this
		// copy.
		stepInfo = board.board.moveString;
		
		adjustRange();
		rebuildStepInfo();
		
		// With checkStep 0 this is guessBegin - 1, the last move before the range.
		board.moveIndex = board.settings.guessBegin + checkStep - 1;

		beginInput.setText("" + board.settings.guessBegin);
		stepInput.setText("" + board.settings.guessStep);
		
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.guesscolor, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		colorSpinner.setAdapter(adapter);
		// The spinner position is the guessColor value itself, so the entries in
		// R.array.guesscolor follow the same order as the numbers checked in adjustRange.
		colorSpinner.setSelection(board.settings.guessColor);
		colorSpinner.setOnItemSelectedListener(new GameGuessItemSelectedListener(this));

		Button redoButton = (Button)findViewById(R.id.guess_redo);
		redoButton.setOnClickListener(new GameGuessResetClickListener(this));
		
		Button backButton = (Button)findViewById(R.id.guess_back);
		backButton.setOnClickListener(new GameGuessBackClickListener(this));
		
		Button figureButton = (Button)findViewById(R.id.guess_figure);
		figureButton.setOnClickListener(new GuessFigureOpenListener(this));

		Button freshButton = (Button)findViewById(R.id.guess_fresh);
		freshButton.setOnClickListener(new GuessRangeApplyListener(this));
		
		Button resultButton = (Button)findViewById(R.id.guess_result);
		resultButton.setOnClickListener(new GuessStepAdvanceListener(this));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Down, move and cancel are ignored, so only the end of a gesture selects a point.
		if (event.getAction() == MotionEvent.ACTION_CANCEL ||
				event.getAction() == MotionEvent.ACTION_DOWN ||
				event.getAction() == MotionEvent.ACTION_MOVE) {
			return false;
		}
		int touchX = (int)event.getX();
		int touchY = (int)event.getY();
		int gridX = board.toGridIndex(touchX);
		int gridY = board.toGridIndexWithOffset(touchY);
		// Grid indexes become SGF letters, and only 'a' to 's' (19 lines) count as a point on the
		// board.
		char colX = (char)('a' + gridX);
		char rowY = (char)('a' + gridY);
		if (colX >= 'a' && colX <= 's' && rowY >= 'a' && rowY <= 's') {
			Intent intent = new Intent();
			intent.setClass(this, GuessInputActivity.class);
			intent.putExtra("SGFBuffer", sgfBuffer);
			intent.putExtra("StepInfo", board.board.moveString);
			// Encoded as column * 19 + row; column 'd' (3) and row 'p' (15) give 3 * 19 + 15 = 72.
			intent.putExtra("Position", (colX - 'a') * 19 + (rowY - 'a'));
			intent.putExtra("CheckStep", checkStep);
			startActivity(intent);
			// The input screen replaces this one rather than stacking on top of it.
			finish();
		}
		return super.onTouchEvent(event);
	}
}
