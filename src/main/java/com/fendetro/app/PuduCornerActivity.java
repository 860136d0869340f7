/*
 * Fetches and shows the candidate next moves for a corner position from a server. onCreate splits
 * the incoming StepInfo into black and white coordinate strings and sends them, with an auth
 * string and SideFlag, over a SocketClient. It then either shows a dialog for a coded reply or
 * parses each reply record into a small board view added to the ViewFlipper. The arrays
 * blackCounts and whiteCounts, plus totalNumber, totalQpNumber and currentIndex, are filled once
 * in onCreate and then read by onFling, which flips between boards and rewrites the info text. The
 * back key opens one of two activities, chosen from nextActivityFlag.
 */
package com.fendetro.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class PuduCornerActivity extends Activity implements GestureDetector.OnGestureListener {
	int beginStep=1;
	/**
	 * Selects the board corner. Values 1 to 4 each pick a centerPoint for every board view, and
	 * the value is also sent to the server in the request.
	 */
	int sideFlag=1;
	/**
	 * Four chars per move: char 0 is 'B' or 'W', chars 1 and 2 are the coordinate pair, and char 3
	 * is never read here.
	 */
	String stepInfo="";
	/**
	 * Two-char coordinates of the black moves in stepInfo, joined in order; sent to the server
	 * together with whiteStr.
	 */
	String blackStr="";
	String whiteStr="";
	private ViewFlipper flipper;
	private TextView infoView;
    private GestureDetector gestureDetector;
    /**
     * Server response. It stays "E5" when sending or receiving fails or the reply is under two
     * chars, which routes it to the exception dialog.
     */
    private String reply="";
    private String listString="";
    /**
     * Number of parsed reply records, which is also the number of boards added to the flipper;
     * onFling wraps currentIndex modulo this value.
     */
    private int totalNumber=0;
    int currentIndex=0;
    /**
     * Sum of the third field of every record; it is the denominator of each record's share in the
     * info text.
     */
    private int totalQpNumber=0;
    /**
     * Chooses the back-key target: 0 opens PuduActivity and anything else opens PuduMIDActivity.
     * It keeps 1 unless the server connect succeeds, in which case it takes settings.fullScreen.
     */
    int nextActivityFlag=1;
    /**
     * Third and fourth reply fields of each record, indexed in reply order. whiteCounts[i] over
     * blackCounts[i] gives the second percentage in the info text.
     */
    private int blackCounts[]=new int[100];
    /**
     * Label for each record: the side letter, the two-char move and a trailing space, for example
     * "Bxy ".
     */
    String moveLabels[]=new String[100];
    private int whiteCounts[]=new int[100];
    
    /**
     * Walks stepInfo in 4-char steps and keeps chars 1 and 2 of each step whose char 0 is 'W'. For
     * 8 chars with 'B' at 0 and 'W' at 4, it returns chars 5 and 6. A trailing partial group is
     * skipped because of the length/4 bound.
     */
    private String extractWhiteMoves() {
    	String result="";
    	
    	if (stepInfo==null || stepInfo.length()==0) return result;
    	
    	for (int i=0;i<stepInfo.length()/4;i++) {
    		if (stepInfo.charAt(i*4+0)=='W') 
    			result=result+stepInfo.charAt(i*4+1)+stepInfo.charAt(i*4+2);
    	}
    	
    	return result;
    }
    
    /**
     * Turns every step of stepInfo into an SGF setup property: "A", then the side char, then the
     * bracketed coordinates, so a step starting 'B','p','d' becomes "AB[pd]". It needs a non-null
     * stepInfo and is only called while reply records are parsed.
     */
    private String buildMoveFilter() {
    	String result="";
    	
    	for (int i=0;i<stepInfo.length()/4;i++) {
    		result=result+"A"+stepInfo.charAt(i*4+0);
    		result=result+"["+stepInfo.charAt(i*4+1)+stepInfo.charAt(i*4+2)+"]";
    	}
    	
    	return result;
    }
    
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puduslide);
        setTitle(getResources().getString(R.string.name_joseki));
        
        flipper=(ViewFlipper)findViewById(R.id.vf_puduslide);
        infoView=(TextView)findViewById(R.id.puduslide_text);
        
        Intent intent=this.getIntent();
		// Missing int extras default to 0 and a missing StepInfo is null; the null or empty case
		// yields empty black and white strings.
		beginStep=intent.getIntExtra("BeginStep",0);
        sideFlag=intent.getIntExtra("SideFlag",0);
    	stepInfo=intent.getStringExtra("StepInfo");
    	
    	if (stepInfo==null || stepInfo.length()==0) 
    		blackStr="";
    	else {
    		blackStr="";
    		// Same 4-char walk as extractWhiteMoves, but keeping the black steps.
    		for (int i=0;i<stepInfo.length()/4;i++) {
        		if (stepInfo.charAt(i*4+0)=='B') 
        			blackStr=blackStr+stepInfo.charAt(i*4+1)+stepInfo.charAt(i*4+2);
        	}
    	}
    	
    	whiteStr=extractWhiteMoves();

    	// The loaded config supplies the server id for connect, the fullScreen value for
    	// nextActivityFlag and the auth prefix of the request.
    	AppConfig settings=new AppConfig();
		settings.loadConfig();
		
        SocketClient socket=new SocketClient();
        // Only a result of 1 goes on to send the request. A result of -3 shows nothing, and every
        // other value shows the offline dialog.
        int result=socket.connect(settings.serverId);
        
        if (result==1) {
        	nextActivityFlag=settings.fullScreen;
            
        	String message="";
        	
        	message=settings.buildAuthString(2108);
        	// Request layout: the auth string, then sideFlag, the black coordinates and the white
        	// coordinates, comma-separated. An empty move list leaves two adjacent commas.
        	message=message+","+sideFlag+","+blackStr+","+whiteStr;
        	
        	reply="E5";
        	if (socket.send(message)) {
        		byte[] data=socket.receive();
            	if (data!=null) {
            		reply=new String(data);
            		if (reply==null || reply.length()<2) reply="E5";
            	}
        	}
        	
        	// The connection is closed before any reply handling, so each branch below works only
        	// on the reply string.
        	socket.disconnect();

        	// The fixed codes are checked before the generic branches, so each code gets its own
        	// notice dialog and listener. Among these code dialogs, only EA also offers a cancel
        	// button.
        	if ("E1".equals(reply)) {
        		AlertDialog.Builder callDialog=new AlertDialog.Builder(this);
    			
        		callDialog.setTitle(getResources().getString(R.string.sys_notice));
        		callDialog.setMessage(getResources().getString(R.string.sys_nonjoseki));
    			
        		callDialog.setPositiveButton("OK",new PuduRouteRetryListener(this));
        		
        		callDialog.show();
        	} else if ("E2".equals(reply)) {
        		AlertDialog.Builder callDialog=new AlertDialog.Builder(this);
    			
        		callDialog.setTitle(getResources().getString(R.string.sys_notice));
        		callDialog.setMessage(getResources().getString(R.string.sys_errsystem));
    			
        		callDialog.setPositiveButton("OK",new PuduRouteContinueListener(this));
        		
        		callDialog.show();
        	} else if ("E3".equals(reply)) {
        		AlertDialog.Builder callDialog=new AlertDialog.Builder(this);
    			
        		callDialog.setTitle(getResources().getString(R.string.sys_notice));
        		callDialog.setMessage(getResources().getString(R.string.sys_noqpfound));
    			
        		callDialog.setPositiveButton("OK",new PuduRouteProceedListener(this));
        		
        		callDialog.show();
        	} else if ("E4".equals(reply)) {
        		AlertDialog.Builder callDialog=new AlertDialog.Builder(this);
    			
        		callDialog.setTitle(getResources().getString(R.string.sys_notice));
        		callDialog.setMessage(getResources().getString(R.string.sys_errmember));
    			
        		callDialog.setPositiveButton("OK",new PuduRouteConfirmListener(this));
    			
        		callDialog.show();
        	} else if ("EA".equals(reply)) {
        		AlertDialog.Builder callDialog=new AlertDialog.Builder(this);
    			
        		callDialog.setTitle(getResources().getString(R.string.sys_notice));
        		callDialog.setMessage(getResources().getString(R.string.sys_newversion));
    			
        		callDialog.setPositiveButton(getResources().getString(R.string.sys_upgrade),new OpenSysUpdateListener(this));
        		
        		callDialog.setNegativeButton(getResources().getString(R.string.sys_cancel),new CornerDismissListener(this));
        		
        		callDialog.show();
        	} else if ("XZ".equals(reply)) {
        		AlertDialog.Builder callDialog=new AlertDialog.Builder(this);
    			
        		callDialog.setTitle(getResources().getString(R.string.sys_notice));
        		callDialog.setMessage(getResources().getString(R.string.sys_lockstatus));
    			
        		callDialog.setPositiveButton("OK",new CornerCancelListener(this));
        		
        		callDialog.show();
        	} else if (reply.charAt(0)=='X' && reply.charAt(1)>='0' && reply.charAt(1)<='9') {
        		int lockMinutes=0;
        		int lockLevel=reply.charAt(1)-'0';
        		
        		lockMinutes=LockTimeCalculator.minutesForLevel(lockLevel);
        		
        		AlertDialog.Builder callDialog=new AlertDialog.Builder(this);
    			
        		callDialog.setTitle(getResources().getString(R.string.sys_notice));
        		
        		String lockText=getResources().getString(R.string.sys_locktime1)+lockLevel;
        		lockText=lockText+getResources().getString(R.string.sys_locktime2);
        		String minutesText=lockMinutes+getResources().getString(R.string.sys_locktime3);
        		
        		callDialog.setMessage(lockText+minutesText);
    			
        		callDialog.setPositiveButton("OK",new NoopCornerClickListener(this));

        		callDialog.show();
        	} else if (reply.length()>2) {
        		totalNumber=0;
        		totalQpNumber=0;
        		
        		// Holds up to 100 four-char point entries, built below and later joined into
        		// listString.
        		String pointLabels[]=new String[100];
        		for (int i=0;i<100;i++) pointLabels[i]="";

        		String moveStr="";

        		int labelCount=0;
        		
        		// The length-6 bound stops the scan near the end of the reply. Each pass reads one
        		// record starting at i; on its newline, i is set to that newline so that the
        		// loop's i++ starts the next record right after it.
        		for (int i=0;i<reply.length()-6;i++) {
        			moveStr="";
        			String gameFlag="";
        			
        			// A record is read for at most 20 chars. Commas are counted but not stored, so
        			// commaCount selects the field each char goes into.
        			int loopLength=20;

        			int commaCount=0;

        			String strBlackCount="";
        			String strWhiteCount="";
        			
        			// If no '\n' lies in the last 20-char window, charAt throws because j can pass
        			// the end of reply.
        			for (int j=i;j<i+loopLength;j++) {
        				if (reply.charAt(j)==',') {
        					commaCount++;
        					continue;
        				}
        				
        				if (reply.charAt(j)=='\n') {
        					i=j;
            				
        					break;
        				}
            			
        				// Chars after a fourth comma are dropped, because there is no case past 3.
        				switch (commaCount) {
        					case 0:
        						gameFlag=gameFlag+reply.charAt(j);
        						break;
        					case 1:
        						moveStr=moveStr+reply.charAt(j);
        						break;
        					case 2:
        						strBlackCount=strBlackCount+reply.charAt(j);
        						break;
        					case 3:
            					strWhiteCount=strWhiteCount+reply.charAt(j);
        						break;
        				}
        			}

        			// parseInt throws on an empty or non-numeric field, so every record needs
        			// digits in its third and fourth fields.
        			blackCounts[totalNumber]=Integer.parseInt(strBlackCount);
        			whiteCounts[totalNumber]=Integer.parseInt(strWhiteCount);
        			
        			totalQpNumber+=blackCounts[totalNumber];
        			
        			// One small board per record, added to the flipper in reply order so that the
        			// flipper position matches the array index.
        			TableInputView boardView=new TableInputView(this);
        			boardView.smallBoard=true;
        			
        			// centerPoint is set from sideFlag 1 to 4; any other value leaves the view's
        			// default.
        			if (sideFlag==1) 
        				boardView.centerPoint=20;
        			else if (sideFlag==2) 
        				boardView.centerPoint=343;
        			else if (sideFlag==3) 
        				boardView.centerPoint=37;
        			else if (sideFlag==4) 
        				boardView.centerPoint=360;
        			
        			if ("1".equals(gameFlag)) {
        				// The board gets the existing steps as setup stones plus the candidate as
        				// a B or W move; the side depends on whether the first field is exactly
        				// "1". moveCount assumes 4 chars per move in moveString.
        				boardView.board.parseSgf(buildMoveFilter()+";B["+moveStr+"]");
        				boardView.moveCount=boardView.board.moveString.length()/4;
    					moveLabels[totalNumber]="B"+moveStr+" ";
        			} else {
            			boardView.board.parseSgf(buildMoveFilter()+";W["+moveStr+"]");
            			boardView.moveCount=boardView.board.moveString.length()/4;
            			moveLabels[totalNumber]="W"+moveStr+" ";
        			}
        			
        			flipper.addView(boardView);

        			boolean found=false;
        			
        			// pointLabels entries are four chars: "L" or "Z", the two coordinate chars and a
        			// label letter; a repeated coordinate turns the entry into "Z" and adds no new
        			// label.
        			for (int j=0;j<labelCount;j++) {
        				if (pointLabels[j].charAt(1)==moveStr.charAt(0) && pointLabels[j].charAt(2)==moveStr.charAt(1)) {
        					found=true;

        					pointLabels[j]="Z"+pointLabels[j].charAt(1)+pointLabels[j].charAt(2)+pointLabels[j].charAt(3);
        				}
        			}
        			
        			// A new coordinate gets the next label letter: A to Z for the first 26
        			// distinct points, then a, b and so on. For example, the 28th distinct point
        			// has labelCount 27 and gets 'b'.
        			if (!found) {
        				char labelChar;
        				
        				if (labelCount<26) 
        					labelChar=(char)('A'+labelCount);
        				else 
        					labelChar=(char)('a'+labelCount-26);
        				
        				pointLabels[labelCount++]="L"+moveStr.charAt(0)+moveStr.charAt(1)+labelChar;
        			}
        			
        			totalNumber++;
        		}
        		
        		//拼搭地名与分布列表
        		listString="";
        		for (int i=0;i<labelCount;i++) 
        			listString+=pointLabels[i];
        		
        		// The summary dialog appears only when the number of 4-char steps equals the
        		// BeginStep extra; it reports totalQpNumber and totalNumber.
        		if (stepInfo.length()/4==beginStep) {
        			AlertDialog.Builder callDialog=new AlertDialog.Builder(this);
        			
            		callDialog.setTitle(getResources().getString(R.string.sys_according1));
            		
            		String summary=getResources().getString(R.string.sys_found)+totalQpNumber;
            		summary+=getResources().getString(R.string.sys_kifus)+"\n";
                    summary+=getResources().getString(R.string.sys_thereare);
            		summary+=totalNumber+getResources().getString(R.string.sys_changes)+getResources().getString(R.string.sys_slide);

            		callDialog.setMessage(summary);
            		
            		callDialog.setPositiveButton("OK",new PuduCornerCancelListener(this));
            		
            		callDialog.show();
            	}
        		
        	    // The detector exists only after a reply has been parsed into records, which is
        	    // what onTouchEvent checks for.
        	    this.gestureDetector=new GestureDetector(this);
        			
        	    // The integer arithmetic runs before the double conversion. For example,
        	    // 37*10000/120 is 3083, the +0.5 and cast keep 3083, and /100 gives 30.83, a
        	    // percent with two decimals. whitePercent is computed the same way from the
        	    // record's fourth field over its third.
        	    double blackPercent=blackCounts[0]*10000/totalQpNumber;
        	    blackPercent=(int)(blackPercent+0.5);
        	    blackPercent/=100;
            	double whitePercent=whiteCounts[0]*10000/blackCounts[0];
            	whitePercent=(int)(whitePercent+0.5);
            	whitePercent/=100;
            	String indexPad="";
         	    // With ten or more records, the first index is shown as "01", matching the padding
         	    // onFling uses for indices below 10.
         	    if (totalNumber>9) indexPad="0";
         	    String infoStr=getResources().getString(R.string.sys_no01)+indexPad+"1"+"/"+totalNumber+"    ";
         	    infoStr+=getResources().getString(R.string.sys_styles01)+blackCounts[0]+" / "+totalQpNumber+"\n";
         	    infoStr+=getResources().getString(R.string.sys_percent1)+blackPercent+getResources().getString(R.string.sys_percent2)+" , ";
         	    infoStr+=getResources().getString(R.string.sys_blackwin)+whitePercent+getResources().getString(R.string.sys_percent2)+" )";
         		
         	    infoView.setText(infoStr);
        	} else {
    			AlertDialog.Builder callDialog=new AlertDialog.Builder(this);
    			
    			callDialog.setTitle(getResources().getString(R.string.sys_notice));
    			callDialog.setMessage(getResources().getString(R.string.sys_exception));
    			
    			callDialog.setPositiveButton("OK",new PuduRouteOkListener(this));
    			
    			callDialog.show();
        	}
        } else if (result!=-3) {
			AlertDialog.Builder callDialog=new AlertDialog.Builder(this);
			
    		callDialog.setTitle(getResources().getString(R.string.sys_notice));
    		callDialog.setMessage(getResources().getString(R.string.sys_offline));
			
			callDialog.setPositiveButton("OK",new PuduCornerDismissListener(this));
			
			callDialog.show();
        }

        // The buttons are wired in every case, including after an error dialog or a failed
        // connect; each listener is given this activity.
        Button MoveBackButton=(Button)findViewById(R.id.pudu1_backone);
        
        MoveBackButton.setOnClickListener(new PuduCornerNextClickListener(this));

        Button MoveNextButton=(Button)findViewById(R.id.pudu1_nextone);
        
        MoveNextButton.setOnClickListener(new AddJosekiStepListener(this));

        Button MoveListButton=(Button)findViewById(R.id.pudu1_qipu);
        
        MoveListButton.setOnClickListener(new OpenQipuListListener(this));
    }

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Back opens the activity picked by nextActivityFlag and finishes this one before letting
		// the default handling run.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			Intent intent=new Intent();
			
			if (nextActivityFlag==0) 
				intent.setClass(this,PuduActivity.class);
			else 
				intent.setClass(this,PuduMIDActivity.class);

			startActivity(intent);
			
			PuduCornerActivity.this.finish();
			
			return super.onKeyDown(keyCode,event);
    	}
    	
    	return super.onKeyDown(keyCode,event);
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
        return false;
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// no detector when the lookup failed
		if (gestureDetector==null) return super.onTouchEvent(me);
        return gestureDetector.onTouchEvent(me);
    }

	@Override
	public boolean onFling(MotionEvent e1,MotionEvent e2,float velocityX,float velocityY) {
        // A swipe counts only after more than 30 pixels of horizontal travel. A leftward swipe
        // goes to the next board and a rightward one to the previous, and both wrap: with 5
        // boards, next from index 4 gives 0, and previous from 0 gives (5+0-1)%5 = 4.
        if (e1.getX()-e2.getX()>30) {
            flipper.setInAnimation(this,R.anim.inright);
            flipper.setOutAnimation(this,R.anim.outleft);
            flipper.showNext();
           	currentIndex=(currentIndex+1)%totalNumber;
        }    

        if (e2.getX()-e1.getX()>30) {
            flipper.setInAnimation(this,android.R.anim.slide_in_left);
            flipper.setOutAnimation(this,android.R.anim.slide_out_right);
            flipper.showPrevious();
           	currentIndex=(totalNumber+currentIndex-1)%totalNumber;
        }
        
        // The info text is rebuilt on every fling, even one too short to flip, from the record at
        // currentIndex; shownNumber is 1-based.
        int shownNumber=currentIndex+1;            
	    double blackPercent=blackCounts[currentIndex]*10000/totalQpNumber;
	    blackPercent=(int)(blackPercent+0.5);
	    blackPercent/=100;
		double whitePercent=whiteCounts[currentIndex]*10000/blackCounts[currentIndex];
		whitePercent=(int)(whitePercent+0.5);
		whitePercent/=100;
		String indexPad="";
		// Pads to two digits only when there are ten or more records, so record 3 of 12 shows as
		// "03/12".
		if (totalNumber>=10 && shownNumber<10) indexPad="0";
	    String infoStr=getResources().getString(R.string.sys_no01)+indexPad+shownNumber+"/"+totalNumber+"    ";
	    infoStr+=getResources().getString(R.string.sys_styles01)+blackCounts[currentIndex]+" / "+totalQpNumber+"\n";
	    infoStr+=getResources().getString(R.string.sys_percent1)+blackPercent+getResources().getString(R.string.sys_percent2)+" , ";
	    infoStr+=getResources().getString(R.string.sys_blackwin)+whitePercent+getResources().getString(R.string.sys_percent2)+" )";

	    infoView.setText(infoStr);
        
        return false;
    }

	@Override
	public boolean onScroll(MotionEvent e1,MotionEvent e2,float distanceX,float distanceY) {
        return false;
    }

    @Override
	public void onLongPress(MotionEvent e) {
        
    }
    
	@Override
	public void onShowPress(MotionEvent e)
    {
    }

    @Override
	public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
