/*
 * Runs the guessing exercise on a large board with a small preview beside it. The same record is
 * parsed into both views, the guess range is clamped, and the large board's move string is rebuilt
 * from the small board's full one so that it ends at the range's last move. The small board is set
 * to the range's end and the large board to the move before the range. Each released touch on a
 * board point is compared with the next expected move: a match advances the large board and plays
 * a move or success sound, and anything else plays a separate sound. movesDone records how far
 * into the range the player has got.
 */
package com.fendetro.app;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.util.Random;

public class GameGuessHDActivity extends Activity {
	QipuView hdBoard;
	QipuView smallBoard;
	EditText beginInput = null;
	EditText stepInput = null;
	
	private TextView eventText;
	private TextView playersText;
	private TextView resultText;

	private String sgfBuffer = "";

	/**
	 * Count of range moves already revealed on hdBoard; the next expected move is number
	 * guessBegin + movesDone.
	 */
	int movesDone = 0;

	/**
	 * Same rule as in GameGuessActivity: digits only, at most six of them, otherwise 0; "007"
	 * gives 7 and "" gives 0.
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
	 * One player is created on first use and reused for every later sound.
	 */
	private MediaPlayer soundPlayer = null;
	/**
	 * Does nothing when problemSound is 0. Index 1 plays move.wav, 2 plays eat.wav, 3 plays a
	 * random good0-good6, 4 plays a random fail0-fail5 and 5 plays comm.wav. Files are read from
	 * FendeTro/Sound on external storage.
	 */
	private void playSound(int index) {
		if (hdBoard.settings.problemSound == 0)
			return;
		if (soundPlayer == null)
			soundPlayer = new MediaPlayer();
		String audioName = "";
		if (index == 1) {
			audioName = "move.wav";
		} else if (index == 2) {
			audioName = "eat.wav";
		} else if (index == 3) {
			Random r = new Random();
			int k = r.nextInt(7);
			audioName = "good" + k + ".wav";
		} else if (index == 4) {
			Random r = new Random();
			int k = r.nextInt(6);
			audioName = "fail" + k + ".wav";
		} else if (index == 5) {
			audioName = "comm.wav";
		}
		try {
			// reset returns the reused player to the idle state, which setDataSource requires
			// after an earlier sound.
			soundPlayer.reset();
			soundPlayer.setDataSource(Environment.getExternalStorageDirectory() + "/FendeTro/Sound/" + audioName);
			soundPlayer.prepare();
			soundPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the first guessBegin + guessStep - 1 moves from smallBoard, which still holds the
	 * full parsed game, flagging moves before the range with 'A' and the rest with a space.
	 */
	public final void copyStepInfo() {
		hdBoard.board.moveString = "";
		for (int i = 0; i < hdBoard.settings.guessBegin + hdBoard.settings.guessStep - 1; i++) {
			hdBoard.board.moveString += smallBoard.board.moveString.charAt(i * 4);
			hdBoard.board.moveString += smallBoard.board.moveString.charAt(i * 4 + 1);
			hdBoard.board.moveString += smallBoard.board.moveString.charAt(i * 4 + 2);
			hdBoard.board.moveString += (i < hdBoard.settings.guessBegin - 1)? 'A' : ' ';
		}
	}
	
	/**
	 * Works like GameGuessActivity.adjustRange, but reads colors from hdBoard.board.moveString
	 * instead of a separate saved copy.
	 */
	public final void adjustRange() {
		int trunc = 0;
		// A saved begin of 0, or one at or past this game's last move, falls back to 1 first.
		if (hdBoard.settings.guessBegin == 0 || hdBoard.settings.guessBegin >= hdBoard.board.moveCount) {
			hdBoard.settings.guessBegin = 1;
		}
		// Color 1 skips leading 'W' moves and color 2 skips leading 'B' moves, so the range can
		// start on the first move not of the skipped color.
		if (hdBoard.settings.guessColor == 1) {
			for (int i = 0; i < hdBoard.settings.guessStep; i++) {
				char c = hdBoard.board.moveString.charAt((hdBoard.settings.guessBegin + i - 1) * 4);
				if (c == 'W') {
					trunc++;
				} else {
					break;
				}
			}
		}
		if (hdBoard.settings.guessColor == 2) {
			for (int i = 0; i < hdBoard.settings.guessStep; i++) {
				char c = hdBoard.board.moveString.charAt((hdBoard.settings.guessBegin + i - 1) * 4);
				if (c == 'B') {
					trunc++;
				} else {
					break;
				}
			}
		}
		hdBoard.settings.guessBegin += trunc;

		if (hdBoard.settings.guessBegin == 0 || hdBoard.settings.guessBegin >= hdBoard.board.moveCount) {
			hdBoard.settings.guessBegin = 1;
		}
		// A step of 0, or one whose end reaches moveCount, is stretched or cut to end at the final
		// move.
		if (hdBoard.settings.guessStep == 0 || (hdBoard.settings.guessStep + hdBoard.settings.guessBegin - 1) >= hdBoard.board.moveCount) {
			hdBoard.settings.guessStep = hdBoard.board.moveCount - hdBoard.settings.guessBegin + 1;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guesshd);
		
		String title = getResources().getString(R.string.guess_name);
		setTitle(title);
		hdBoard = (QipuView)findViewById(R.id.guess_hdqv);
		smallBoard = (QipuView)findViewById(R.id.guess_small);
		eventText = (TextView)findViewById(R.id.guess_text1);
		playersText = (TextView)findViewById(R.id.guess_text2);
		resultText = (TextView)findViewById(R.id.guess_text3);
		
		sgfBuffer = getIntent().getStringExtra("SGFBuffer");
		// A null extra or one under 10 characters falls back to the built-in record.
		if (sgfBuffer == null || sgfBuffer.length() < 10) {
			sgfBuffer = "(;EV[第1届洛阳龙门杯中国棋圣战半决赛]DT[2013-03-25]PB[周睿羊]BR[九段]PW[彭立尧]WR[五段]RE[黑中盘胜];B[pd];W[dd];B[qp];W[dq];B[lq];W[qf];B[pi];W[nc];B[pf];W[qc];B[pc];W[qd];B[pe];W[qe];B[qg];W[pb];B[ob];W[qb];B[oc];W[jc];B[do];W[fq];B[cq];W[cr];B[cp];W[br];B[ck];W[rg];B[qh];W[oo];B[pn];W[on];B[om];W[pq];B[po];W[qq];B[op];W[rp];B[oq];W[pp];B[nn];W[qo];B[hc];W[je];B[he];W[cf];B[ig];W[fc];B[lc];W[nb];B[ch];W[ne];B[db];W[eb];B[dc];W[ec];B[cd];W[ce];B[bd];W[bb];B[cb];W[ee];B[ba];W[dh];B[di];W[eh];B[le];W[og];B[pg];W[jg];B[jb];W[kb];B[kc];W[jd];B[ib];W[lb];B[mc];W[mb];B[nd];W[md];B[me];W[od];B[ld];W[oa];B[if];W[lg];B[nd];W[jf];B[ih];W[md];B[mg];W[mh];B[nf];W[ji];B[ii];W[jj];B[ei];W[nj];B[nd];W[ab];B[mi];W[nh];B[li];W[ni];B[lh];W[lf];B[jh];W[md];B[of];W[mf];B[nd];W[kh];B[ki];W[kg];B[kj];W[md];B[jk];W[nd];B[ng];W[ql];B[pk];W[be];B[gp];W[gq];B[hp];W[hq];B[ip];W[bh];B[ci];W[jq];B[jp];W[kq];B[kp];W[lr];B[mq];W[bo];B[ep];W[bp];B[eq];W[er];B[cn];W[bn];B[bm];W[qj];B[qk];W[rk];B[pj];W[fh];B[fe];W[gd];B[hd];W[ge];B[gf];W[ff];B[gc];W[fd];B[iq];W[ir];B[gb];W[fb];B[rj];W[gi];B[fi];W[gg];B[gj];W[rl];B[dp];W[dr];B[bg];W[cg];B[hr];W[jr];B[bq];W[aq];B[bi];W[am];B[bl];W[rh];B[ri];W[or];B[nr];W[ps];B[ls];W[ms];B[mr];W[ks];B[ns];W[af];B[ah];W[ls];B[fr];W[gr];B[fp];W[hs];B[ka];W[pl];B[ol];W[ja];B[ia];W[hf];B[ie];W[hi];B[hj];W[ga];B[hg];W[gh];B[qm];W[pm];B[qn];W[rn];B[no];W[rm];B[rf];W[re];B[sh];W[sf];B[os];W[pr];B[ha];W[fa];B[ic];W[ap];B[an];W[ao];B[bf];W[ae];B[ag];W[al];B[ak];W[an];B[sk];W[sl];B[sj];W[ke];B[la];W[ma];B[ja];W[ar];B[co];W[kd];B[oe];W[hh];B[id];W[gf];B[qi];W[sg];B[si])";
		}
		
		// The small board draws without move numbers at a fixed small scale.
		smallBoard.moveNumberMode = 0;
		smallBoard.showLastMove = false;
		smallBoard.stoneRadius = 6;
		smallBoard.cellSize = 13;
		smallBoard.margin = 10;
		smallBoard.offsetY = 10;
		
		hdBoard.moveNumberMode = 1;
		hdBoard.showLastMove = false;
		// Only a screen exactly 976 high and 768 wide gets these larger sizes and a wider
		// small-board margin; other screens keep the values the views already had.
		if (hdBoard.settings.screenHeight == 976) {
			if (hdBoard.settings.screenWidth == 768) {
				hdBoard.stoneRadius = 16;
				hdBoard.cellSize = 33;
				hdBoard.margin = 87;
				hdBoard.offsetY = 22;
				smallBoard.margin = 20;
			}
		}
		
		// Both boards parse the record, but smallBoard's move string is never rebuilt here, so it
		// remains the full source for copyStepInfo.
		smallBoard.board.parseSgf(sgfBuffer);
		hdBoard.board.parseSgf(sgfBuffer);
		
		adjustRange();
		copyStepInfo();

		// Set between the two passes, so both indexes use the range from the first pass: the
		// preview shows the position up to the range's end, and the large board shows the position
		// before the range.
		smallBoard.moveIndex = hdBoard.settings.guessBegin + hdBoard.settings.guessStep - 1;
		hdBoard.moveIndex = hdBoard.settings.guessBegin - 1;
		
		// A second pass runs on the rebuilt hdBoard string, whose color letters sit at the same
		// offsets, and the copy is redone with the result.
		adjustRange();
		copyStepInfo();

		String event = WeiqiBoard.getProperty(sgfBuffer, "EV");
		String date = WeiqiBoard.getProperty(sgfBuffer, "DT");
		String black = WeiqiBoard.getProperty(sgfBuffer, "PB");
		String white = WeiqiBoard.getProperty(sgfBuffer, "PW");
		String result = WeiqiBoard.getProperty(sgfBuffer, "RE");
		
		eventText.setText(event);
		playersText.setText(date + "  " + black + " VS " + white);
		// The move count is appended after the result, e.g. "( 共 250 手 )" for a 250-move game.
		resultText.setText(result + "( 共 " + hdBoard.board.moveCount + " 手" + " )");
		
		beginInput = (EditText)findViewById(R.id.guess_begin);
		beginInput.setText("" + hdBoard.settings.guessBegin);

		stepInput = (EditText)findViewById(R.id.guess_step);
		stepInput.setText("" + hdBoard.settings.guessStep);

		Spinner colorSpinner = (Spinner)findViewById(R.id.guess_color);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.guesscolor, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		colorSpinner.setAdapter(adapter);
		// The spinner position equals guessColor, matching the numbers used in adjustRange and
		// onTouchEvent.
		colorSpinner.setSelection(hdBoard.settings.guessColor);
		colorSpinner.setOnItemSelectedListener(new GuessItemSelectedListener(this));

		Button redoButton = (Button)findViewById(R.id.guess_redo);
		redoButton.setOnClickListener(new GuessResetListener(this));
		
		Button backButton = (Button)findViewById(R.id.guess_back);
		backButton.setOnClickListener(new GuessPrevListener(this));
		
		Button freshButton = (Button)findViewById(R.id.guess_fresh);
		freshButton.setOnClickListener(new GuessRangeApplyListener2(this));

		Button resultButton = (Button)findViewById(R.id.guess_result);
		resultButton.setOnClickListener(new GuessRangeEndListener(this));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the end of a gesture is judged; down, move and cancel return false.
		if (event.getAction() == MotionEvent.ACTION_CANCEL ||
				event.getAction() == MotionEvent.ACTION_DOWN ||
				event.getAction() == MotionEvent.ACTION_MOVE) {
			return false;
		}
		int touchX = (int)event.getX();
		int touchY = (int)event.getY();
		int gridX = hdBoard.toGridIndex(touchX);
		int gridY = hdBoard.toGridIndexWithOffset(touchY);
		char colX = (char)('a' + gridX);
		char rowY = (char)('a' + gridY);
		if (colX >= 'a' && colX <= 's' && rowY >= 'a' && rowY <= 's') {
			// Sound 5 plays when the range is already finished or when the tapped column or row
			// differs from the move at offset (guessBegin + movesDone - 1) * 4.
			if (movesDone >= hdBoard.settings.guessStep || colX != hdBoard.board.moveString.charAt((hdBoard.settings.guessBegin + movesDone - 1) * 4 + 1) || rowY != hdBoard.board.moveString.charAt((hdBoard.settings.guessBegin + movesDone - 1) * 4 + 2)) {
				playSound(5);
			} else {
				// Color 0 means every move is guessed, so a hit reveals one move and plays the
				// success sound on the last one.
				if (hdBoard.settings.guessColor == 0) {
					if (movesDone == hdBoard.settings.guessStep - 1) {
						playSound(3);
					} else {
						playSound(1);
					}
					movesDone++;
					hdBoard.moveIndex = hdBoard.settings.guessBegin + movesDone - 1;
					hdBoard.postInvalidate();
				} else {
					// Otherwise each hit reveals the guessed move and the reply after it. With
					// step 6, hits come at movesDone 0, 2 and 4, and at 4 (step - 2) the success
					// sound plays and movesDone becomes 6, which ends the range.
					if (movesDone == hdBoard.settings.guessStep - 1 || movesDone == hdBoard.settings.guessStep - 2) {
						playSound(3);
					} else {
						playSound(1);
					}
					movesDone += 2;
					// moveIndex tracks movesDone; with begin 10 and movesDone 2 it is 11.
					hdBoard.moveIndex = hdBoard.settings.guessBegin + movesDone - 1;
					hdBoard.postInvalidate();
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
