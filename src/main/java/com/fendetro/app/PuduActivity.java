/*
 * Lets the user enter moves on a QipuView board. The move string comes from the StepInfo extra or,
 * when that is absent or empty, from the saved puduString. It is saved back to settings by
 * reloadBoard and on the back key. A tap on a board point hands the position, move count, moves
 * and flag to TableInputActivity and closes this activity, so move entry continues there.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

public class PuduActivity extends Activity {
QipuView pudu;
private TextView helpText;
String stepHistory = "";
String stepString = "";
int stepLimit = 9;
/**
 * Read from the BooleanFlag extra and passed on unchanged to TableInputActivity.
 */
private int booleanMask = 0;

/**
 * Re-parses moveString, shows it up to its last move, saves it as puduString and requests a
 * redraw; call this after changing pudu.board.moveString.
 */
public final void reloadBoard(){
	pudu.board.loadMoves(pudu.board.moveString);
	pudu.moveIndex = pudu.board.moveCount;
	pudu.settings.puduString = pudu.board.moveString;
	pudu.settings.saveConfig();
	pudu.postInvalidate();
}

@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);

setContentView(R.layout.pudu);
setTitle(getResources().getString(R.string.name_pudu));

pudu = (QipuView)findViewById(R.id.pudu_view);
helpText = (TextView)findViewById(R.id.pudu_text);

Intent intent = getIntent();
pudu.board.moveString = intent.getStringExtra("StepInfo");
booleanMask = intent.getIntExtra("BooleanFlag",0);

// Settings must be loaded before puduString can serve as the fallback below.
pudu.settings.loadConfig();
pudu.settings.decodeMemberFlags();

if(pudu.board.moveString==null||pudu.board.moveString.length()==0) 
	pudu.board.moveString = pudu.settings.puduString;
pudu.board.loadMoves(pudu.board.moveString);
pudu.moveIndex = pudu.board.moveCount;

helpText.setText(getResources().getString(R.string.sys_puduhelp));

Button clearButton = (Button)findViewById(R.id.pudu0_clear);
clearButton.setOnClickListener(new StepClearClickListener(this));

Button backButton = (Button)findViewById(R.id.pudu0_backone);
backButton.setOnClickListener(new StepUndoClickListener(this));

Button beginButton = (Button)findViewById(R.id.pudu0_begin);  
beginButton.setOnClickListener(new PuduStartClickListener(this));

Button example1Button = (Button)findViewById(R.id.pudu0_example1);
example1Button.setOnClickListener(new FusekiEmptyAlertListener(this));

Button example2Button = (Button)findViewById(R.id.pudu0_example2);
example2Button.setOnClickListener(new JosekiEmptyAlertListener(this));

Button example3Button = (Button)findViewById(R.id.pudu0_example3);
example3Button.setOnClickListener(new MidgameEmptyAlertListener(this));

Button example4Button = (Button)findViewById(R.id.pudu0_example4);
example4Button.setOnClickListener(new PuduEmptySummaryClickListener(this));
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
boolean bRet = false;
if(keyCode == KeyEvent.KEYCODE_BACK) {
// Saves the moves before the default back handling closes the activity.
pudu.settings.puduString = pudu.board.moveString;
pudu.settings.saveConfig();
bRet = super.onKeyDown(keyCode, event);
}
else {
bRet = super.onKeyDown(keyCode, event);
}
return bRet;
}

@Override
public boolean onTouchEvent(MotionEvent event) {
boolean bRet = false;
switch(event.getAction()){
// Any action other than down, move or cancel, such as lifting the finger, is handled as a tap.
case MotionEvent.ACTION_MOVE:
case MotionEvent.ACTION_DOWN:
case MotionEvent.ACTION_CANCEL:
	break;
	default:
		int x = pudu.toGridIndex((int)event.getX());
		int y = pudu.toGridIndexWithOffset((int)event.getY());
		if(x>=0&&x<=18&&y>=0&&y<=18) {
			Intent intent = new Intent();
			intent.setClass(this, TableInputActivity.class);
		 	// Position flattens the point as x*19+y, so column 3, row 15 becomes 72.
		 	intent.putExtra("Position",x*19+y);
		 	intent.putExtra("Step",pudu.board.moveCount);
		 	intent.putExtra("StepInfo",pudu.board.moveString);
			intent.putExtra("BooleanFlag",booleanMask);
		 	startActivity(intent);
		 	// Because this activity closes, the moves reach the next screen only through StepInfo.
		 	finish();
		}			
		bRet = super.onTouchEvent(event);
}
return bRet;
}
}
