/*
 * Edits a move string on a QipuView board and keeps it saved in config. onCreate loads the
 * StepInfo extra into the board, or the saved puduString when that extra is empty, and gives this
 * activity to each button's listener. Taps are turned into coordinate letters and passed to the
 * view. Both reloadBoard and the back key write the current moveString back to settings.puduString
 * before saving.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

public class PuduMIDActivity extends Activity {
	QipuView qipuView;
	private TextView helpText;
	String blackStr="";
	String whiteStr="";
	int boardSize=9;
	private int booleanFlag=0;
	
	/**
	 * Rebuilds the board from its own moveString, moves the view's index to the last move, saves
	 * the string to config and schedules a redraw.
	 */
	public final void reloadBoard() {
		qipuView.board.loadMoves(qipuView.board.moveString);
	    qipuView.moveIndex=qipuView.board.moveCount;
	    
	    qipuView.settings.puduString=qipuView.board.moveString;
	    qipuView.settings.saveConfig();
	    
		qipuView.postInvalidate();
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pudumid);
        setTitle(getResources().getString(R.string.name_pudu));
        
        qipuView=(QipuView)findViewById(R.id.pudumid_view);
        helpText=(TextView)findViewById(R.id.pudu_text);
        
        Intent intent=this.getIntent();
        
    	qipuView.board.moveString=intent.getStringExtra("StepInfo");
    	booleanFlag=intent.getIntExtra("BooleanFlag",0);
	
        // The config must be loaded before the fallback below reads puduString.
        qipuView.settings.loadConfig();
		qipuView.settings.decodeMemberFlags();

		if (qipuView.board.moveString==null || qipuView.board.moveString.length()==0) qipuView.board.moveString=qipuView.settings.puduString;
	    qipuView.board.loadMoves(qipuView.board.moveString);
	    // Starting at moveCount shows the position after every loaded move.
	    qipuView.moveIndex=qipuView.board.moveCount;
	    
	    helpText.setText(getResources().getString(R.string.sys_puduhelp));
	    
    	Button ClearButton=(Button)findViewById(R.id.pudumid0_clear);
    	
    	ClearButton.setOnClickListener(new ClearStepClickListener(this));

    	Button BackButton=(Button)findViewById(R.id.pudumid0_backone);
    	
    	BackButton.setOnClickListener(new DeleteLastStepClickListener(this));
    	
    	Button MoveButton=(Button)findViewById(R.id.pudumid0_move);
    	
    	MoveButton.setOnClickListener(new SetModeOneClickListener(this));

    	Button BlackButton=(Button)findViewById(R.id.pudumid0_black);
    	
    	BlackButton.setOnClickListener(new SetModeThreeClickListener(this));

    	Button WhiteButton=(Button)findViewById(R.id.pudumid0_white);
    	
    	WhiteButton.setOnClickListener(new SetModeFourClickListener(this));

    	Button BeginButton=(Button)findViewById(R.id.pudumid0_begin);
    	
    	BeginButton.setOnClickListener(new ValidateMoveClickListener(this));

    	Button Example1Button=(Button)findViewById(R.id.pudumid0_example1);
    	
    	Example1Button.setOnClickListener(new EmptyFusekiAlertClickListener(this));

    	Button Example2Button=(Button)findViewById(R.id.pudumid0_example2);
    	
    	Example2Button.setOnClickListener(new EmptyJosekiAlertClickListener(this));

    	Button Example3Button=(Button)findViewById(R.id.pudumid0_example3);
    	
    	Example3Button.setOnClickListener(new EmptyMidGameAlertClickListener(this));
    	
    	Button Example4Button=(Button)findViewById(R.id.pudumid0_example4);
    	
    	Example4Button.setOnClickListener(new PuduMIDEmptySumListener(this));
    }

	@Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
    	if (keyCode==KeyEvent.KEYCODE_BACK) {
    		// Saves the current moves so that the next launch without a StepInfo resumes from
    		// them.
    		qipuView.settings.puduString=qipuView.board.moveString;
    		qipuView.settings.saveConfig();
            
            return super.onKeyDown(keyCode,event);
    	}
    	
    	return super.onKeyDown(keyCode,event);
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action=event.getAction();
		
		// Down, move and cancel events are left unconsumed; any other action, such as the finger
		// lifting, is treated as a tap.
		if (action==MotionEvent.ACTION_CANCEL || action==MotionEvent.ACTION_DOWN || action==MotionEvent.ACTION_MOVE) {
			return false;
		} else {
	    	int x=(int)event.getX();
	    	int y=(int)event.getY();
	    	
	    	// Grid indices become letters counted from 'a': index 0 gives 'a' and 18 gives 's'.
	    	// Values outside a to s, including negative indices, are rejected below, and so are
	    	// occupied points.
	    	char cx=(char)(qipuView.toGridIndex(x)+'a');
	    	char cy=(char)(qipuView.toGridIndexWithOffset(y)+'a');
	    	
	    	if (cx>='a' && cx<='s' && cy>='a' && cy<='s' && qipuView.isEmpty(cx,cy)) {
	    		qipuView.handleTap(cx,cy);
	    		
	    		qipuView.postInvalidate();
	    	}
	    	
	        return super.onTouchEvent(event);
		}
    }
}
