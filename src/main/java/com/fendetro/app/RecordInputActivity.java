/*
 * Edits a game record at a chosen point. It rebuilds the board from the same Intent extras that
 * RecordActivity sends, and each mode button gets a listener object built with this activity. A
 * tap on an empty point plays a move through inputBoardView.playMove. The view's moveCount holds
 * the Step index, and the note dialog and the text area read and write the comment at that index.
 * Back serializes comments and marks and sends the record back to RecordActivity, then finishes
 * this screen.
 */
package com.fendetro.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class RecordInputActivity extends Activity 
{
	/**
	 * Board view being edited. Its moveCount is the shown move index, separate from
	 * board.moveCount, which counts the moves in the record.
	 */
	RecordInputView inputBoardView;
	private TextView inputText;
	/**
	 * Passed through unchanged so RecordActivity can still save under the same name.
	 */
	String fileName = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recordinput);
        setTitle(getResources().getString(R.string.sys_gamerec01));
        inputBoardView = (RecordInputView) this.findViewById(R.id.riv);
        inputText=(TextView) this.findViewById(R.id.ri_text);
        
        Intent intent = this.getIntent(); 
        // position holds the packed x*19+y point that was tapped on the record screen.
        inputBoardView.position = intent.getIntExtra("Position", 0);
        // Step from RecordActivity becomes the move whose comment is edited and shown.
        inputBoardView.moveCount = intent.getIntExtra("Step", 0);
        fileName = intent.getStringExtra("FileName");
        
        inputBoardView.board.moveString = intent.getStringExtra("StepInfo");
        // Same rebuild as in RecordActivity: an empty move string clears the board, and otherwise
        // refreshBoard runs on the received moves.
        if (inputBoardView.board.moveString == null){
        	inputBoardView.board.moveString = "";
        	inputBoardView.board.clear();
        } else {
        	inputBoardView.board.refreshBoard();
        }

        inputBoardView.board.gameInfo = intent.getStringExtra("HeadInfo");

        String extra = intent.getStringExtra("Comments");
        if (extra != null && extra.length() > 0) {
        	inputBoardView.board.serializedComments = extra;
        	inputBoardView.board.deserializeComments();
        }
        
        extra = intent.getStringExtra("MarkInfo");
        if (extra != null && extra.length() > 0) {
        	inputBoardView.board.serializedMarks = extra;
        	inputBoardView.board.deserializeMarks();
        }

        // Starts with the comment at the Step index, which must be a valid index into comments.
        inputText.setText(inputBoardView.board.comments[inputBoardView.moveCount]);
        
        //按钮设置
        Button tempButton = (Button) this.findViewById(R.id.ri_back);
        tempButton.setOnClickListener(new RecordInputUndoListener(this));
        
        tempButton = (Button) this.findViewById(R.id.ri_move);
        tempButton.setOnClickListener(new RecordInputTitle01Listener(this));

        tempButton = (Button) this.findViewById(R.id.ri_wfirst);
        tempButton.setOnClickListener(new RecordInputEmptyCheckListener(this));
        
        tempButton = (Button) this.findViewById(R.id.ri_black);
        tempButton.setOnClickListener(new RecordInputTitle03Listener(this));

        tempButton = (Button) this.findViewById(R.id.ri_white);
        tempButton.setOnClickListener(new RecordInputTitle04Listener(this));

        tempButton = (Button) this.findViewById(R.id.ri_alphabet);
        tempButton.setOnClickListener(new RecordInputTitle21Listener(this));

        tempButton = (Button) this.findViewById(R.id.ri_mark);
        tempButton.setOnClickListener(new RecordInputCycleListener(this));

        tempButton = (Button) this.findViewById(R.id.ri_remove);
        tempButton.setOnClickListener(new RecordInputResetListener(this));

        tempButton = (Button) this.findViewById(R.id.ri_note);
        tempButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
        		AlertDialog.Builder sysAlertDialog=new AlertDialog.Builder(RecordInputActivity.this);
        		sysAlertDialog.setTitle(getResources().getString(R.string.sys_gamerec34));

        		final EditText txtInput = new EditText(RecordInputActivity.this);
	         	txtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
	         	txtInput.setText(inputBoardView.board.comments[inputBoardView.moveCount]);
	         	txtInput.setWidth(300);
	         	txtInput.setHeight(300);
	      		txtInput.setGravity(Gravity.TOP);
	      		sysAlertDialog.setView(txtInput);
	      		
	      		sysAlertDialog.setPositiveButton("Yes", 
						new DialogInterface.OnClickListener(){  
	      			public void onClick(DialogInterface dialog, int id) {  
	      				String cmt  = txtInput.getEditableText().toString();  
	      				// The confirmed text replaces the comment at the current index and is
	      				// shown at once. postInvalidate asks the board to redraw.
	      				inputBoardView.board.comments[inputBoardView.moveCount] = cmt;
	      				inputText.setText(cmt);
	      				inputBoardView.postInvalidate();
	      				return;
	      			}  
				});
	      		sysAlertDialog.setNegativeButton("No", 
	      				new DialogInterface.OnClickListener(){  
	      					public void onClick(DialogInterface dialog, int id) {  
	      						return;
	      					}  
	      				});
	      		sysAlertDialog.show();
			}
		});

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
    	boolean returnVal = true;
		
		if (keyCode==KeyEvent.KEYCODE_BACK){
			inputBoardView.board.serializeComments();
			inputBoardView.board.serializeMarks();
			
			Intent intent = new Intent();
	        intent.setClass(RecordInputActivity.this, RecordActivity.class);
	        intent.putExtra("Step", inputBoardView.moveCount);
	        intent.putExtra("FileName", fileName);
	        intent.putExtra("StepInfo", inputBoardView.board.moveString);
	        intent.putExtra("HeadInfo", inputBoardView.board.gameInfo);
	        intent.putExtra("MarkInfo", inputBoardView.board.serializedMarks);
	        intent.putExtra("Comments", inputBoardView.board.serializedComments);
	        startActivity(intent);
	        RecordInputActivity.this.finish();
			returnVal = super.onKeyDown(keyCode, event);
		}else{
			returnVal = super.onKeyDown(keyCode, event);
		}
        return returnVal;
    }
	
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	int action = event.getAction();
    	boolean returnVal = false;
    	
    	if (action == MotionEvent.ACTION_CANCEL || 
    			action == MotionEvent.ACTION_DOWN || 
    			action == MotionEvent.ACTION_MOVE) {
    		returnVal = false;
    	} else {
			int xPos = (int)event.getX();
			int yPos = (int)event.getY();
			char column = inputBoardView.xToColumnLetter(xPos);
	        char row = inputBoardView.yToRowLetter(yPos);
	        
	        if (column >= 'a' && column <= 's' && row >= 'a' && row <= 's')
	        {
	        	// the point is free when no stone lies on it after rebuilding the board
	        	inputBoardView.board.refreshBoard();
		    	boolean pointEmpty = inputBoardView.board.board[(column - 'a') * 19 + (row - 'a')] == 0;
	        	if (pointEmpty) {
		        	if (inputBoardView.moveCount < inputBoardView.board.moveCount && inputBoardView.placingStones) {
		        		AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputActivity.this);
		        		builder.setTitle(getResources().getString(R.string.sys_notice));
		        		builder.setMessage(getResources().getString(R.string.sys_gamerec91));
		        		builder.setPositiveButton("Yes", 
		        				new DialogInterface.OnClickListener(){  
		        					public void onClick(DialogInterface dialog, int id) {  
		        					} 
		        				});
		        		builder.show();
		        	} else {
		        		inputBoardView.playMove(column, row);
			        }
	        		inputBoardView.postInvalidate();
	        	}
	        }
	    	returnVal = super.onTouchEvent(event);
    	}
    	
        return returnVal;
    }

}
