/*
 * Shows the candidate next moves for a joseki position on a board view and lets the player pick
 * one. onCreate splits the incoming step string into black and white coordinates and sets the
 * branch and step limits from puduFlag. It then gets the candidate list either from an intent
 * extra or from a socket request, and loadMoves parses that list into parallel arrays and board
 * marks. In full-screen mode, a touch on a marked point sets selectedIndex and calls
 * openSelectedMove, which either opens the game-record list or restarts this activity one step
 * deeper. In other modes the touch hands the list and the path to PuduSelectActivity instead.
 */
package com.fendetro.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

public class PuduNoSlideWActivity extends Activity 
{
	QipuView board;
	private TextView statusText;
	/**
	 * Path so far as 4-character records: a side letter B or W, two coordinate letters and a
	 * trailing space, so "Bdd Wpp " holds two steps.
	 */
	String stepInfo = "";
	/**
	 * Coordinates only, two letters per stone with no separators; for the path "Bdd Wpp Bqd "
	 * blackMoves is "ddqd" and whiteMoves is "pp".
	 */
	String blackMoves = "";
	String whiteMoves = "";
	/**
	 * Raw candidate list made of newline-separated records turn,position,count,value, or a short
	 * error code from the server.
	 */
	String moveList = "";
	/**
	 * Never used here; it is only read from the intent and forwarded to the next activity.
	 */
	int beginStep = 1;
	int sideFlag = 1;
	/**
	 * Selects the command codes, the branch limit and the step limit for flags 1, 2 and 3; any
	 * other value falls to the 2108 request and an empty list command.
	 */
	int puduFlag = 0;
	int moveCount = 0;//moveList里的下法数目
	int selectedIndex = 0;//用户选中的走法
	int totalKifus = 0;
	/**
	 * Back-key target: it stays 1 unless the network branch copies settings.fullScreen into it,
	 * and only 0 sends Back to PuduActivity.
	 */
	int mode = 1;
	/**
	 * Indexes of the first and the last candidate found at a touched point, -1 when none; when
	 * both are set, a black move and a white move share that point.
	 */
	int firstMatch = -1;
	int secondMatch = -1;
	/**
	 * Parallel to moveLabels and filled by loadMoves up to moveCount: counts holds each
	 * candidate's game count and values holds its fourth field.
	 */
	private int counts[] = new int[100];
	String moveLabels[] = new String[100];
	private int[] values = new int[100];
	/**
	 * Defaults for a puduFlag outside 1..3; onCreate overrides both for flags 1, 2 and 3.
	 */
	private int maxBranch = 5;
	private int maxSteps = 26;
	
	  /**
	   * Parses moveList into moveLabels, counts and values and sums the counts into totalKifus. It
	   * then loads the current path onto the board and attaches the letter marks to the board's
	   * latest move. It must run after stepInfo is set, because buildLabelString reads it.
	   */
	  private void loadMoves() 
	  {
		    moveCount = 0;
		    totalKifus = 0;
		    // One mark per distinct point, 4 characters each: L or Z, two coordinate letters and a
		    // label letter.
		    String labelStringQueue[] = new String[100];
		    
		    for(int i =0;i<100;i++)
		    {
		    	labelStringQueue[i] = "";
		    }
		    
		    int queueCount = 0;
		    
		    //取出接口返回的moveList字符串中的数据
		    int i = 0;
		    String turn="";
		    String position="";
		    String count="";
		    String value="";
		    int commaCount =0;
		    
		    // The bound of length minus 6 stops the scan before a tail too short to hold a record.
		    // When a newline is found within 20 characters, i jumps to it and i++ starts the next
		    // record; otherwise the scan restarts one character later.
		    for (i = 0; i < moveList.length() - 6 && moveCount < moveLabels.length; i++) 
		    {
		    	turn="";
			    position="";
			    count="";
			    value="";
			    commaCount = 0;
		      // Splits the record on commas: field 0 is the turn, 1 the position, 2 the count and
		      // 3 the value, and anything after a fourth comma is dropped.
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
		     
		      // Skips records without two coordinate letters, which also keeps the charAt(1) reads
		      // below in range.
		      if (position.length() < 2)
		      {
		    	  continue;
		      }
		      int parsedCount;
		      int parsedValue;
		      // A record whose count or value is not an integer is skipped without advancing
		      // moveCount, so the arrays stay packed.
		      try
		      {
		    	  parsedCount = Integer.parseInt(count);
		    	  parsedValue = Integer.parseInt(value);
		      }
		      catch (NumberFormatException e)
		      {
		    	  continue;
		      }
		      counts[moveCount] = parsedCount;
		      values[moveCount] = parsedValue;
		      
		      totalKifus += counts[moveCount];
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
		      
		      boolean labelFlag = false;
		    //求同,将L求同为Z
		    for(int s=0;s<queueCount;s++)
		    {
		    	if(labelStringQueue[s].charAt(1)==position.charAt(0) && labelStringQueue[s].charAt(2)==position.charAt(1))
		    	{
		    		labelStringQueue[s] = "Z" + labelStringQueue[s].charAt(1)+labelStringQueue[s].charAt(2)+labelStringQueue[s].charAt(3);
		    		labelFlag = true;
		    	}
		    }
		    if(!labelFlag)
		    {
		    	char labelCh;
			    // Letters run A to Z for the first 26 points and then go lowercase: the 28th
			    // point, with queueCount 27, gets (char)(97 + 1), which is 'b'.
			    if(queueCount < 26)
			    {
			    	labelCh = (char)(65 + queueCount);
			    }
			    else
			    {
			    	labelCh = (char)(97 + queueCount - 26);
			    }
			    labelStringQueue[queueCount] = "L" + position.charAt(0) + position.charAt(1) + labelCh;
			    queueCount++;
		    }
		    	
		      moveCount++;
		    }
		    
		    //为board加入已走的棋步
		    board.board.parseSgf(buildLabelString());
		    // Sets the view's move index to the board's moveString length divided by four.
		    board.moveIndex = (board.board.moveString.length() / 4);
		    
		    String markString = "";
		    for(int j=0;j<queueCount;j++)
		    {
		    	markString = markString + labelStringQueue[j];
		    }
		    
		    // The marks are stored at the board's current move count, so the letters show on the
		    // position reached after the path.
		    board.board.marks[board.board.moveCount] = markString;
		  }

		  /**
		   * Returns the two coordinate letters of every W record in stepInfo, in order; for "Bdd
		   * Wpp Wqc " that is "ppqc". A null or empty stepInfo gives an empty string, and the
		   * division by four ignores a trailing partial record.
		   */
		  private String collectWhiteCoords() 
		  {
		    String whiteString = "";
		    if (stepInfo == null || stepInfo.length() == 0) 
		    {
		      return whiteString;
		    }
		      for (int i = 0; i < stepInfo.length() / 4; i++) 
		      {
		        if (stepInfo.charAt(4 * i + 0) == 'W') 
		        {
		          String out = "";
		          out = out + stepInfo.charAt(4 * i + 1) + stepInfo.charAt(4 * i + 2);
		          whiteString = whiteString + out;
		        }
		      }
		    
		    return whiteString;
		  }

		  /**
		   * Turns each 4-character step into an add-stone property, with the side letter after A
		   * and the coordinates in brackets.
		   */
		  private String buildLabelString() 
		  {
		    String labelText = "";
		    for (int i = 0; i < stepInfo.length() / 4; i++) 
		    {
		      labelText = labelText + "A" + stepInfo.charAt(4 * i + 0);
		      labelText = labelText + "[" + stepInfo.charAt(4 * i + 1) + stepInfo.charAt(4 * i + 2) + "]";
		    }
		    return labelText;
		  }
	
  /**
   * Acts on moveLabels[selectedIndex]. With two or fewer games it opens the game-record list for
   * the path plus this move. Otherwise it restarts this activity one step deeper when membership
   * or the branch limit allows it and the step limit is not reached; in every other case it shows
   * a notice.
   */
  public final void openSelectedMove() 
  {
    // Refreshes the membership flags that the else branch below reads.
    board.settings.decodeMemberFlags();
    
    if(counts[selectedIndex] <= 2)
    {
    	
        Intent intent;
        String listCommand = "";
        
        // List command by puduFlag: 1 gives "2102", 3 gives "2106" and 2 gives "2110"; any other
        // flag sends an empty command.
        if(puduFlag == 1)
        	listCommand = "2102";
        else if(puduFlag == 3)
        	listCommand = "2106";
        if(puduFlag == 2)
        {
        	listCommand = "2110";
        }
        //进入棋谱列表页面
        String sendString = "";
        // Builds "blacks,whites" with the chosen move added to its own side; with blackMoves "dd",
        // whiteMoves "pp" and label "Bqd " this is "ddqd,pp", and with "Wqd " it is "dd,ppqd".
        sendString = sendString + blackMoves;
        
        if(moveLabels[selectedIndex].charAt(0)=='B')
          {
            sendString = sendString + moveLabels[selectedIndex].charAt(1);
            sendString = sendString + moveLabels[selectedIndex].charAt(2);
            sendString = sendString + ",";
            sendString = sendString + whiteMoves; 
          }
          else
          {
            sendString = sendString + ",";
            sendString = sendString + whiteMoves; 
            sendString = sendString + moveLabels[selectedIndex].charAt(1);
            sendString = sendString + moveLabels[selectedIndex].charAt(2);
          }

          intent = new Intent();
          intent.setClass(PuduNoSlideWActivity.this, QipuListActivity.class);
          intent.putExtra("ListPage", 1);
          intent.putExtra("Command", listCommand);
          intent.putExtra("SideFlag", sideFlag);
          intent.putExtra("CommandStr", sendString);
          startActivity(intent);
    }
    else
    {
    	//未到分支层数上限时才请求下一层分支，否则不准请求
    	boolean principalFlag = false;
    	// Any of the four member flags lifts the branch limit; other users may go deeper only
    	// while the path holds fewer than maxBranch - 1 steps, so at most 3 steps when maxBranch
    	// is 5.
    	if(board.settings.allAccessMember || board.settings.scoreMember || board.settings.experienceMember || board.settings.fixedFormatMember)
    	{
    		principalFlag = true;
    	}
    	else if(stepInfo.length() / 4 < (maxBranch - 1))
		{
    		principalFlag = true;
		}
    	
        if(principalFlag == true)
        {
        	// Each step takes 4 characters, so with maxSteps at 26 the path may grow only while it
        	// is shorter than 104 characters.
        	if(stepInfo.length() < (maxSteps * 4))
            {
        		// The new instance gets no listString, so its onCreate requests the candidates for
        		// the longer path from the server; finish() keeps a single copy of this screen on
        		// the stack.
        		String nextStep = stepInfo + moveLabels[selectedIndex];
                Intent intent = new Intent();
                intent.setClass(PuduNoSlideWActivity.this, PuduNoSlideWActivity.class);
                intent.putExtra("StepInfo", nextStep);
                intent.putExtra("BeginStep", beginStep);
                intent.putExtra("SideFlag", sideFlag);
                intent.putExtra("PuduFlag", puduFlag);
                startActivity(intent);
                finish();
            }
            else
            {
            	AlertDialog.Builder dialog = new AlertDialog.Builder(PuduNoSlideWActivity.this);
                dialog.setTitle(getResources().getString(R.string.sys_notice));
                dialog.setMessage(getResources().getString(R.string.sys_maxstep) + maxSteps + getResources().getString(R.string.sys_step));
                dialog.setPositiveButton("OK",new PuduNoSlideDialogListener(PuduNoSlideWActivity.this));
                dialog.show();
            }
        }
        else
        {
        	AlertDialog.Builder dialog = new AlertDialog.Builder(PuduNoSlideWActivity.this);
            dialog.setTitle(getResources().getString(R.string.sys_notice));
            dialog.setMessage(getResources().getString(R.string.sys_nonjoseki));
            dialog.setPositiveButton("OK", new PuduDismissListener(PuduNoSlideWActivity.this));
            dialog.show();
        }
    }
  }
	
  @Override
  public void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.puduwhole);
    
    setTitle(getResources().getString(R.string.name_joseki));
    board = (QipuView)findViewById(R.id.whole_qv);
    statusText = (TextView)findViewById(R.id.whole_text);
    
    board.settings.loadConfig();

    // When listString is absent, moveList stays null and the candidates are fetched over the
    // socket below.
    Intent intent  = getIntent();
    moveList = intent.getStringExtra("listString");
    beginStep = intent.getIntExtra("BeginStep", 0);
    sideFlag = intent.getIntExtra("SideFlag", 0);
    puduFlag = intent.getIntExtra("PuduFlag", 0);
    stepInfo = intent.getStringExtra("StepInfo");  
    //取得黑子坐标
    String blackString = "";
    if (stepInfo != null && stepInfo.length() != 0) 
    {
      for (int i = 0; i < stepInfo.length() / 4; i++) 
      {
        if (stepInfo.charAt(4 * i + 0) == 'B') 
        {
          String out = "";
          out = out + stepInfo.charAt(4 * i + 1) + stepInfo.charAt(4 * i + 2);
          blackString = blackString + out;
        }
      }
    }
    blackMoves = blackString;
    //取得白子坐标
    whiteMoves = collectWhiteCoords();
      
    
    //得到maxBranch
    if(puduFlag==1)
    {
    	maxBranch = 5;
    }
    if(puduFlag==2)
    {
    	maxBranch = 4;
    }
    if(puduFlag==3)
    {
    	maxBranch = 5;  
    }
    
    //得到最大步数
    if(puduFlag==1)
    {
    	maxSteps = 26; 
    }
    if(puduFlag==2)
    {
    	maxSteps = 30;   
    }
    if(puduFlag==3)
    {
    	maxSteps = 26; 
    }
    
		// A supplied list is shown directly with no network call, and mode keeps its default of 1.
		if(moveList!=null)
		{
		    loadMoves();
		    //显示棋谱总数
		    statusText.setText(getResources().getString(R.string.sys_thereare) + totalKifus + getResources().getString(R.string.sys_kifus) + getResources().getString(R.string.sys_puduslide1));
		    
		    board.postInvalidate();
		}
		else
		{
			 SocketClient client = new SocketClient();
		    	// A result of 1 means connected; -3 ends with no message, and any other result
		    	// shows the offline notice.
		    	int connectResult = client.connect(board.settings.serverId);
		    	if(connectResult == 1)
		    	{
		    		//向Socket发送请求的命令
			    	String sendString = "";
			    	// The request is the auth prefix for command 2100, 2104 or 2108 followed by
			    	// comma-separated fields; every flag except 1 also sends sideFlag before the
			    	// coordinates.
			    	if(puduFlag==1)
			    	{
			    		sendString = sendString + board.settings.buildAuthString(2100);
			    		sendString = sendString + "," + blackMoves + "," + whiteMoves;
			    	}
			    	else if(puduFlag==3)
			    	{
			    		sendString = sendString + board.settings.buildAuthString(2104);
			    		sendString = sendString + "," + sideFlag + "," + blackMoves + "," +whiteMoves;
			    	}
			    	else
			    	{
			    		sendString = sendString + board.settings.buildAuthString(2108);
			    		sendString = sendString + "," + sideFlag + "," + blackMoves + "," +whiteMoves;
			    	}

			    	mode = board.settings.fullScreen;
			        //默认返回码为E5
			    	moveList = "E5";
			    	// If sending fails or nothing comes back, moveList stays "E5". That code
			    	// matches none of the named codes, so it falls through to the short-reply
			    	// exception notice.
			    	if(client.send(sendString))
			    	{
			    		
			    		byte[] echoBytes = client.receive();
			    		if (echoBytes != null) 
			    		{
			    			// The reply is decoded with the platform default charset, and a reply
			    			// of fewer than 2 characters is replaced by E5 as well.
			    			moveList = new String(echoBytes);

			    			if(moveList == null || moveList.length() < 2)
			    			{
			    				moveList = "E5";
			    			}
			    		}    		
			    	}
		    
		    	//断开接口，并解析返回码
		    	client.disconnect();
		    		// Each named code picks its own notice and button listener: E1 no joseki, E2
		    		// system error, E3 no records, E4 membership error, EA new version and XZ
		    		// locked.
		    		if ("E1".equals(moveList)) 
		    		{
		    			AlertDialog.Builder message = new AlertDialog.Builder(PuduNoSlideWActivity.this);
		                  message.setTitle(getResources().getString(R.string.sys_notice));
		                  message.setMessage(getResources().getString(R.string.sys_nonjoseki));
		                  message.setPositiveButton("OK", new PuduNoSlideWNavigateListenerThree(PuduNoSlideWActivity.this));
		                  message.show();
		    		}
		    		else if ("E2".equals(moveList)) 
		    		{
		    			AlertDialog.Builder message = new AlertDialog.Builder(PuduNoSlideWActivity.this);
		                  message.setTitle(getResources().getString(R.string.sys_notice));
		                  message.setMessage(getResources().getString(R.string.sys_errsystem));
		                  message.setPositiveButton("OK", new PuduNoSlideWNavigateListenerTwo(PuduNoSlideWActivity.this));
		                  message.show();
		    		}
		    		else if ("E3".equals(moveList)) 
		    		{
		    			AlertDialog.Builder message = new AlertDialog.Builder(PuduNoSlideWActivity.this);
		                  message.setTitle(getResources().getString(R.string.sys_notice));
		                  message.setMessage(getResources().getString(R.string.sys_noqpfound));
		                  message.setPositiveButton("OK", new PuduNoSlideWNavigateListener(PuduNoSlideWActivity.this));
		                  message.show();
		    		}
		    		else if ("E4".equals(moveList)) 
		    		{
		    			AlertDialog.Builder message = new AlertDialog.Builder(PuduNoSlideWActivity.this);
		                  message.setTitle(getResources().getString(R.string.sys_notice));
		                  message.setMessage(getResources().getString(R.string.sys_errmember));
		                  message.setPositiveButton("OK", new OpenPuduFinishClickListener(PuduNoSlideWActivity.this));
		                  message.show();
		    		}
		    		else if("EA".equals(moveList))
		    		{
		    			AlertDialog.Builder message = new AlertDialog.Builder(PuduNoSlideWActivity.this);
		    			message.setTitle(getResources().getString(R.string.sys_notice));
		    			message.setMessage(getResources().getString(R.string.sys_newversion));
		    			message.setPositiveButton(getResources().getString(R.string.sys_upgrade), new OpenUpdateClickListener(PuduNoSlideWActivity.this));
		    			message.setNegativeButton(getResources().getString(R.string.sys_cancel), new NoopActivityClickListener(PuduNoSlideWActivity.this));
		    			message.show();

		    		}
		    		else if("XZ".equals(moveList))
		    		{
		    			AlertDialog.Builder message = new AlertDialog.Builder(PuduNoSlideWActivity.this);
		    			message.setTitle(getResources().getString(R.string.sys_notice));
		    			message.setMessage(getResources().getString(R.string.sys_lockstatus));
		    			message.setPositiveButton("OK", new PuduNoSlideWDismissListener(PuduNoSlideWActivity.this));
		    			message.show();
		    		}
		    		else if(moveList.charAt(0)=='X' && moveList.charAt(1)>='0' && moveList.charAt(1)<='9')
		    		{
		    			//按锁定级别查得时长
		    			int level = moveList.charAt(1) - 48;
		    			int minutes = LockTimeCalculator.minutesForLevel(level);
		    			
		    			AlertDialog.Builder message = new AlertDialog.Builder(PuduNoSlideWActivity.this);
		    			message.setTitle(getResources().getString(R.string.sys_notice));
		    			message.setMessage(getResources().getString(R.string.sys_locktime1) + level + getResources().getString(R.string.sys_locktime2) + minutes + getResources().getString(R.string.sys_locktime3));
		    			message.setPositiveButton("OK", new NoopPuduClickListener(PuduNoSlideWActivity.this));
		    			message.show();
		    			
		    		}
		    		else if(moveList.length()<=2)
		    		{
		    			AlertDialog.Builder message = new AlertDialog.Builder(PuduNoSlideWActivity.this);
		    			message.setTitle(getResources().getString(R.string.sys_notice));
		    			message.setMessage(getResources().getString(R.string.sys_exception));
		    			message.setPositiveButton("OK", new OpenPuduSideClickListener(PuduNoSlideWActivity.this));
		    			message.show();
		    		}
		    		else
		    		{
		    			// Longer replies are the candidate list itself.
		    			loadMoves();
		    			  //显示棋谱总数
				        statusText.setText(getResources().getString(R.string.sys_thereare) + totalKifus + getResources().getString(R.string.sys_kifus) + getResources().getString(R.string.sys_puduslide1));
				        
				        board.postInvalidate();
		    		}
		    	}
		    	else if(connectResult != -3)
		    	{
		    		AlertDialog.Builder message = new AlertDialog.Builder(PuduNoSlideWActivity.this);
					message.setTitle(getResources().getString(R.string.sys_notice));
					message.setMessage(getResources().getString(R.string.sys_offline));
					message.setPositiveButton("OK", new PuduNoSlideDismissListener(PuduNoSlideWActivity.this));
					message.show();
		    	}
		}
		
		// The buttons are wired on every path, including after an error dialog has been shown.
		OnClickListener backListener = new PuduNoSlideNextListener(PuduNoSlideWActivity.this);
		  ((Button)findViewById(R.id.pudu3_backone)).setOnClickListener(backListener);
		
		
		
		  OnClickListener statisticsListener = new PuduNoSlideInfoListener(PuduNoSlideWActivity.this);
		  ((Button)findViewById(R.id.pudu3_statistics)).setOnClickListener(statisticsListener);
		  
		  OnClickListener qipuListener = new PuduNoSlideReviewListener(PuduNoSlideWActivity.this);
		  ((Button)findViewById(R.id.pudu3_qipu)).setOnClickListener(qipuListener);
		

	  
  }
  
  
  
  /**
   * Back opens PuduActivity when mode is 0 and PuduMIDActivity otherwise, then finishes this
   * screen before the default handling runs.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) 
  {
    if (keyCode == KeyEvent.KEYCODE_BACK) 
    {
	  Intent intent = new Intent();
	  if(mode==0)
	  {
		  intent.setClass(PuduNoSlideWActivity.this, PuduActivity.class);
	  }
	  else
	  {
		  intent.setClass(PuduNoSlideWActivity.this, PuduMIDActivity.class);
	  }
	  
	  startActivity(intent);
   	  finish();
   	  return super.onKeyDown(keyCode, event);
    } 
    else 
    {
      return super.onKeyDown(keyCode, event);
    }
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) 
  {
	  // Acts only on events other than down, move and cancel, such as the finger lifting. The
	  // touched grid cell becomes letters as 'a' plus its index, and anything outside a to s, that
	  // is outside the 19 points, is ignored.
	  int action = event.getAction();
	    if (action == MotionEvent.ACTION_CANCEL
	    		|| action == MotionEvent.ACTION_DOWN
	    		|| action == MotionEvent.ACTION_MOVE) {
	    	return false;
	    }
	    else
	    {
			
		    int downIndexX = board.toGridIndex((int)event.getX());
		    int downIndexY = board.toGridIndexWithOffset((int)event.getY());
		  
		    char charX, charY;
		    charX = (char)(97 + board.toGridIndex((int)event.getX()));
		    charY = (char) (97 + board.toGridIndexWithOffset((int)event.getY()));
		    if(charX >= 'a' && charX <= 's' && charY >= 'a' && charY <= 's')
			{
		    	// In full-screen mode the touch picks a marked candidate here; otherwise it opens
		    	// PuduSelectActivity for a closer pick.
		    	if(board.settings.fullScreen==1)
		    	{
			    	//落子在有线型的点上
			    	firstMatch = -1;
			    	secondMatch = -1;
			    	
			    	if(charX >= 'a' && charX <= 's' && charY >= 'a' && charY <= 's' )
			    	{
			            // firstMatch keeps the earliest label at the point and secondMatch the
			            // last later one; when both are set, black and white moves share the point
			            // and the user is asked which to take.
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
			          
			        	AlertDialog.Builder dialog = new AlertDialog.Builder(PuduNoSlideWActivity.this);
			            dialog.setTitle(getResources().getString(R.string.sys_notice));
			            dialog.setTitle(getResources().getString(R.string.sys_notice));
			            
			            dialog.setMessage(getResources().getString(R.string.sys_selectbw));
			            dialog.setPositiveButton(getResources().getString(R.string.sys_black),new PuduBChoiceListener(PuduNoSlideWActivity.this));
			            dialog.setNegativeButton(getResources().getString(R.string.sys_white),new PuduWChoiceListener(PuduNoSlideWActivity.this));
			            dialog.show();
			            
			          //selectedIndex表示当前点击的路线
			        } 
			        else if (firstMatch >= 0)
			        {
			          // A single match is opened at once, and a point without a candidate does
			          // nothing.
			          selectedIndex = firstMatch;
			          openSelectedMove();
			        }
		    	}
		    	else
		    	{
		    		Intent intent = new Intent();
					intent.setClass(PuduNoSlideWActivity.this, PuduSelectActivity.class);
					
					// Position packs the cell as x * 19 + y, so column 3, row 15 gives 72.
					intent.putExtra("Position", (downIndexX * 19 + downIndexY));
					intent.putExtra("PuduFlag",puduFlag);
					intent.putExtra("BeginStep",beginStep);
					intent.putExtra("SideFlag",sideFlag);
					// The list and the path travel along so PuduSelectActivity can rebuild the
					// marks without a new request.
					intent.putExtra("ListString",moveList);
					intent.putExtra("StepInfo", stepInfo);

					startActivity(intent);
					finish();
		    	}
			}

	    }

	    return super.onTouchEvent(event);
  }
}
