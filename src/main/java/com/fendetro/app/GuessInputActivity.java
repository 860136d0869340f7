package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.util.Random;

public class GuessInputActivity extends Activity {
	
	String sgfBuffer = "";
	int checkStep;
	private int position;
	private TableInputView inputView;
	private TextView infoText;
	private String stepInfo = "";
	private MediaPlayer mediaPlayer = null;
	private void playSound(int index){
		// A problemSound of 0 turns all sound off, and no player is created in that case.
		if(inputView.settings.problemSound==0)return;
		if(mediaPlayer == null)mediaPlayer = new MediaPlayer();
		String fileName = "";
		if(index==1)fileName = "move.wav";
		else if(index==2)fileName = "eat.wav";
		else if(index==3)fileName = "good"+new Random().nextInt(7)+".wav";
		else if(index==4)fileName = "fail"+new Random().nextInt(6)+".wav";
		else if(index==5)fileName = "comm.wav";
		try{
			// The player is reused, so it must be reset before each new data source or
			// setDataSource throws an IllegalStateException.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(Environment.getExternalStorageDirectory()+"/FendeTro/Sound/"+fileName);
			mediaPlayer.prepare();
			mediaPlayer.start();
		}catch(IllegalArgumentException e) {
			e.printStackTrace();
		}catch(IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guessinput);
        setTitle("围棋猜局");
        
        Intent i = getIntent();
        sgfBuffer=i.getStringExtra("SGFBuffer");
        stepInfo = i.getStringExtra("StepInfo");
        position = i.getIntExtra("Position", 0);
        checkStep = i.getIntExtra("CheckStep", 0);
        
        inputView = (TableInputView)findViewById(R.id.ginput_tiv);
    	infoText = (TextView)findViewById(R.id.ginput_text);
        
        inputView.centerPoint = position;
        // The board is shown up to the move before the first one to guess, counted from guessBegin.
        inputView.moveCount = checkStep+inputView.settings.guessBegin-1;
        inputView.showCoords = true;
        inputView.board.loadMoves(stepInfo);
        
        Button resetButton = (Button)findViewById(R.id.ginput_back);
        resetButton.setOnClickListener(new GuessStartListener(this));
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns to the guessing screen with the current step so progress is kept.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			System.out.println("=========="+checkStep);
			Intent i = new Intent();
			i.setClass(this, GameGuessActivity.class);
			i.putExtra("SGFBuffer", sgfBuffer);
			i.putExtra("CheckStep", checkStep);
			startActivity(i);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
    public boolean onTouchEvent(MotionEvent event){
    	// Only the finger-up action is checked against the board; down, move and cancel events are
    	// ignored, so one tap is judged once.
    	if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE){
    		return false;
    	}
    	int x = (int)event.getX();
    	int y = (int)event.getY();
    	char bx = inputView.columnForX(x);
    	char by = inputView.rowForY(y);
    	// Only taps landing on a 19x19 point, columns and rows 'a' to 's', are judged; taps
    	// outside the board play no sound.
    	if(bx>='a' && bx<='s' && by>='a' && by<='s'){
    		// Moves in stepInfo are stored as four characters each, colour then column then row,
    		// so the expected move is at 4*(guessBegin+checkStep-1); the column is at offset +1 and
    		// the row at +2. The checkStep<guessStep test comes first so the index is never read
    		// past the last guessed move.
    		if(checkStep<inputView.settings.guessStep && bx==stepInfo.charAt(4*(inputView.settings.guessBegin+checkStep-1)+1) && by==stepInfo.charAt(4*(inputView.settings.guessBegin+checkStep-1)+2)){
    			if(inputView.settings.guessColor==0){
        			if(checkStep == inputView.settings.guessStep-1)playSound(3);
    				else playSound(1);
    				checkStep++;
    				// Keep moveCount in step with checkStep so the board redraws up to the move
    				// just guessed.
    				inputView.moveCount = inputView.settings.guessBegin+checkStep-1;
    				inputView.postInvalidate();
    			}else{
    				// In the second guess mode each correct tap advances two moves, so the final
    				// reward sound plays when either of the last two positions is reached.
    				if(checkStep == inputView.settings.guessStep-1 || checkStep == inputView.settings.guessStep-2)playSound(3);
    				else playSound(1);
    				checkStep = checkStep+2;
    				inputView.moveCount = inputView.settings.guessBegin+checkStep-1;
    				inputView.postInvalidate();
    			}
    		}else{
    			playSound(5);
    		}
    	}
    	return super.onTouchEvent(event);
    }
    
}
