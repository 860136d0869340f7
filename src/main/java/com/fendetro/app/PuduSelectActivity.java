/*
 * Shows a closer board for picking the next move, centered on the point the user touched in
 * PuduNoSlideWActivity. onCreate parses the passed candidate list into moveLabels and letter
 * marks, loads the path into the board and clears the view's stone-placing flags. A tap on a point
 * with one candidate extends the path by that move and restarts PuduNoSlideWActivity, which then
 * requests the next candidates. When two candidates share the point, a dialog asks for black or
 * white instead.
 */
package com.fendetro.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

public class PuduSelectActivity extends Activity 
{
	private TableInputView board;
	private TextView inputText;
	String moveList;
	String stepInfo;
	/**
	 * Number of parsed candidates; only moveLabels below this index are valid.
	 */
	private int moveCount ;//moveList里的下法数目
	String moveLabels[] = new String[100];
	int firstMatch,secondMatch,selectedIndex, puduFlag, sideFlag, beginStep;
	
	/**
	 * Appends the chosen 4-character label to the path and restarts PuduNoSlideWActivity without a
	 * list, so that screen requests the candidates again; finish() closes this picker.
	 */
	public final void openSelectedMove() 
	{
    
		String nextStep;
    	nextStep = stepInfo;
	    nextStep = nextStep + moveLabels[selectedIndex];
	    
	    Intent intent = new Intent();
	    intent.setClass(PuduSelectActivity.this, PuduNoSlideWActivity.class);
	    intent.putExtra("StepInfo", nextStep);
	    intent.putExtra("BeginStep", beginStep);
	    intent.putExtra("SideFlag", sideFlag);
	    intent.putExtra("PuduFlag", puduFlag);
	    startActivity(intent);
	    finish(); 
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.puduselect);
	  Intent intent = getIntent();
	  
	  board = (TableInputView) findViewById(R.id.tiv);
	  inputText = (TextView) findViewById(R.id.inputtext);
	  
	  // Cell index packed by the caller as x * 19 + y.
	  board.centerPoint = intent.getIntExtra("Position", 0);
	  moveList = intent.getStringExtra("ListString");
	  stepInfo =intent.getStringExtra("StepInfo");
	  
	  puduFlag = intent.getIntExtra("PuduFlag", 0);
	  sideFlag = intent.getIntExtra("SideFlag", 0);
	  beginStep = intent.getIntExtra("BeginStep", 0);
 
	  moveCount = 0;//moveList里的下法数目
	  String pointLabels[] = new String[100];
	    
	    for(int i =0;i<100;i++)
	    {
	    	pointLabels[i] = "";
	    }
	    
	    int labelCount = 0;
	    
	    //取出接口返回的moveList字符串中的数据
	    int i = 0;
	    String turn="";
	    String position="";
	    String count="";
	    String value="";
	    int commaCount =0;
	    
	    // Uses the same record parse as PuduNoSlideWActivity.loadMoves, but count and value are
	    // never read, so a record is kept even when they are not numbers.
	    for (i = 0; i < moveList.length() - 6 && moveCount < moveLabels.length; i++) 
	    {
	    	turn="";
		    position="";
		    count="";
		    value="";
		    commaCount = 0;
	      for (int j = i; j < i + 20 && j < moveList.length(); j++) 
	      {
	    	  if (moveList.charAt(j)==',')
	    	  {
	    		  commaCount++;
	    	  }
	    	  else if(moveList.charAt(j)=='\n')
	    	  {
	    		  i = j;
	              break;
	    	  }
	    	  else
	    	  {
	    		switch(commaCount)
	    		{
	    		case 0:
	    			turn =turn + moveList.charAt(j);
	    			break;
	    		case 1:
	    			position =position + moveList.charAt(j);
	    			break;
	    		case 2:
	    			count =count + moveList.charAt(j);
	    			break;
	    		case 3:
	    			value =value + moveList.charAt(j);
	    			break;
	    		}
	    	  }
	      }
	      
	      if (position.length() < 2)
	      {
	    	  continue;
	      }
	      //下在黑方
	      if("1".equals(turn)) 
	      {
	        moveLabels[moveCount] = "B" + position + " ";
	      //下在白方
	      } 
	      else 
	      {
	        moveLabels[moveCount] = "W" + position + " ";
	      }
	      
	      boolean found = false;
	    //求同,将L求同为Z
	    for(int s=0;s<labelCount;s++)
	    {
	    	if(pointLabels[s].charAt(1)==position.charAt(0) && pointLabels[s].charAt(2)==position.charAt(1))
	    	{
	    		pointLabels[s] = "Z" + pointLabels[s].charAt(1)+pointLabels[s].charAt(2)+pointLabels[s].charAt(3);
	    		found = true;
	    	}
	    }
	    if(!found)
	    {
	    	char labelCh;
		    if(labelCount < 26)
		    {
		    	labelCh = (char)(65 + labelCount);
		    }
		    else
		    {
		    	labelCh = (char)(97 + labelCount - 26);
		    }
		    pointLabels[labelCount] = "L" + position.charAt(0) + position.charAt(1) + labelCh;
		    labelCount++;
	    }
	    	
	      moveCount++;
	    }
	    
	    //为board加入已走的棋步
	    board.board.loadMoves(stepInfo);
	    board.moveCount = board.board.moveCount;
	    
	    
	    String markString = "";
	    for(int j=0;j<labelCount;j++)
	    {
	    	markString = markString + pointLabels[j];
	    }
	    
	    board.board.marks[board.board.moveCount] = markString;
	  
	  // All three placing flags are cleared before any touch arrives.
	  board.placingStones = false;
	  board.addBlack = false;
	  board.addWhite=false;
	  
	  
	  // Flag 1 gets a plain prompt; other flags also say that a white mark means both colors can
	  // play at that point.
	  if(puduFlag==1)
	  {
		  inputText.setText("请在图中选择下一步的点");
	  }
	  else
	  {
		  inputText.setText("请选点（白色代表该点有黑白两种情况）");
	  }
	  
	  //返回键
	  OnClickListener returnListener = new PuduStartClickListener2(PuduSelectActivity.this);
	  ((Button)findViewById(R.id.btn_return)).setOnClickListener(returnListener);
	  
	  
	}
	
	@Override
	  public boolean onTouchEvent(MotionEvent event) 
	  {
		  int action = event.getAction();
		    if (action == MotionEvent.ACTION_CANCEL
		    		|| action == MotionEvent.ACTION_DOWN
		    		|| action == MotionEvent.ACTION_MOVE) {
		    	return false;
		    }
		    else
		    {
				
			    char charX, charY;
			    // The view maps the touch straight to coordinate letters, and letters outside a to
			    // s match nothing.
			    charX = board.columnForX((int)event.getX());
			    charY = board.rowForY((int)event.getY());
			    
			    firstMatch = -1;
			    secondMatch = -1;
			    
			    if(charX >= 'a' && charX <= 's' && charY >= 'a' && charY <= 's' )
			    {
			        // Keeps the first and the last matching labels; two matches open the
			        // black/white dialog, and one match opens the move directly.
			        for (int i = 0; i < moveCount; i++) 
			        {
			          if (charX == moveLabels[i].charAt(1) && charY == moveLabels[i].charAt(2)) 
			          {
			            if (firstMatch < 0) 
			            {
			              firstMatch = i;
			            } 
			            else 
			            {
			              secondMatch = i;
			            }
			          }
			        }
			      }
		        if (firstMatch >= 0 && secondMatch >= 0) 
		        {
		          
		          AlertDialog.Builder dialog = new AlertDialog.Builder(PuduSelectActivity.this);
		          dialog.setTitle(getResources().getString(R.string.sys_notice));
		          
		          dialog.setMessage(getResources().getString(R.string.sys_selectbw));
		          dialog.setPositiveButton(getResources().getString(R.string.sys_black),new PuduBlackSelectListener(PuduSelectActivity.this));
		          dialog.setNegativeButton(getResources().getString(R.string.sys_white),new PuduWhiteSelectListener(PuduSelectActivity.this));
		          dialog.show();
		          
		          //selectedIndex表示当前点击的路线
		          
		        } 
		        else if (firstMatch >= 0)
		        {
		          selectedIndex = firstMatch;
		          openSelectedMove();
		        }
				
		        
		    }

		    return super.onTouchEvent(event);
	  }
}
