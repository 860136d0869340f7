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

public class PuduWholeActivity extends Activity implements GestureDetector.OnGestureListener {

	private ViewFlipper flipper;
	private QipuView board;
	
	private TextView infoText;
	private GestureDetector gestureDetector;
	
	int beginStep = 1;						/*Begin move of dumu whole*/
	String stepInfo = "";					/*Step information of dumu whole*/
	String blackSteps = "";					/*Black step of dumu whole*/
	String whiteSteps = "";					/*White step of dumu whole*/
	
	private String resultCode = "";			/*Result code string*/
	private int kifuCount = 0;				/*Number of kifus*/
	int currentIndex = 0;					/*Current index*/
	private int totalGames = 0;				/*Total game number*/
	
	int playMode = 1;						/*Current play mode*/
	
	private int[] gameCounts = new int[100];	/*Game number of each change*/
	String[] stepLabels = new String[100];		/*Move label of each change*/ 
	private int[] winCounts = new int[100];	/*Black win number of each change*/

	/*Collect the white move data*/
	private String collectWhiteSteps() {
		String whiteText = "";
		if (stepInfo == null || stepInfo.length() == 0) {
			return "";
		}
		// stepInfo is read as 4-character records: colour letter, two coordinate characters, one
		// separator. A trailing part shorter than 4 characters is ignored.
		for (int i = 0; i < stepInfo.length()/4; i++) {
			if (stepInfo.charAt(i*4 + 0) == 'W') {
				String buffer = "";
				buffer += stepInfo.charAt(i*4 + 1);
				buffer += stepInfo.charAt(i*4 + 2);
				whiteText += buffer;
			}					/* end of if (stepInfo.charAt(i*4 + 0) == 'W') */
		}						/* end of for (int i = 0; i < stepInfo.length()/4; i++) */
		return whiteText;
	}	/* End of private String collectWhiteSteps() */
	
	/*Percentage of part in whole with two decimals, 0 when whole is empty*/
	private static double percentOf(int part, int whole) {
		if (whole <= 0) {
			return 0.0;
		}
		// Multiplies before dividing so two decimals are kept, then rounds half up.
		// Example: part 2, whole 3 gives 6666.67 + 0.5, so 66.67.
		return (int)(part * 10000.0 / whole + 0.5) / 100.0;
	}

	/**
	 * Turns every 4-character record into an SGF setup property, for example "Bdd?" becomes
	 * "AB[dd]", so the earlier moves are placed as stones rather than numbered moves.
	 */
	private String buildAnnotatedSteps() {
		String sgfMoves = "";
		// This has no null check. It is only reached after the server returned data, and stepInfo
		// was non-null when that request was built.
		for (int i = 0; i < stepInfo.length()/4; i++) {
			sgfMoves += "A" + stepInfo.charAt(i*4 + 0);
			sgfMoves += "[" + stepInfo.charAt(i*4 + 1) + stepInfo.charAt(i*4 + 2) + "]";
		}
		return sgfMoves;
	}	/* End of private String buildAnnotatedSteps() */

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.puduslide);
		setTitle(getResources().getString(R.string.name_fuseki));		/*Fuseki playing*/
		
		/*Initialize all GUI components*/
        this.flipper = (ViewFlipper)findViewById(R.id.vf_puduslide);
        this.infoText = (TextView)findViewById(R.id.puduslide_text);
		
        /*Read the pudu step information from the intent*/
		Intent intent = getIntent();
		// With no extra, beginStep is 0. The summary dialog then shows only when stepInfo holds
		// fewer than 4 characters.
		beginStep = intent.getIntExtra("BeginStep", 0);
		stepInfo = intent.getStringExtra("StepInfo");
		
		/*Collect step information*/
		if (stepInfo == null || stepInfo.length() == 0) {
			blackSteps = "";
		} else {
			blackSteps = "";
			// This is the same 4-character record walk as collectWhiteSteps, keeping only the
			// black coordinates.
			for (int i = 0; i < stepInfo.length()/4; i++) {
				if (stepInfo.charAt(i*4 + 0) == 'B') {
					String buffer = "";
					buffer += stepInfo.charAt(i*4 + 1);
					buffer += stepInfo.charAt(i*4 + 2);
					blackSteps += buffer;
				}			/*End of if (stepInfo.charAt(i*4 + 0) == 'B')*/
				
			}				/*End of for (int i = 0; i < stepInfo.length()/4; i++)*/
		}					/*End of if (stepInfo == null || stepInfo.length() == 0)*/		
		whiteSteps = collectWhiteSteps();
		
		/*Initialize app setting info*/
		AppConfig appSettings = new AppConfig();
		appSettings.loadConfig();
		
		/*Connect to server for dumu whole requirement*/
		SocketClient serverClient = new SocketClient();
		int connectResult = serverClient.connect(appSettings.serverId);
		
		// A connect result of 1 means connected. A result of -3 shows no dialog at all. Any other
		// value shows the offline notice.
		if (connectResult == 1) {
			/*Connect to the server ok*/
			playMode = appSettings.fullScreen;
			
			/*Get kifu according to step position*/
			String sendData = "";
			// The request is the auth string, then a comma, the concatenated black coordinates, a
			// comma, and the concatenated white coordinates. Either coordinate list may be empty.
			sendData = appSettings.buildAuthString(2100);
			sendData = sendData + "," + blackSteps + "," + whiteSteps;
	        
	        // E5 is kept when the send fails, nothing is received, or the reply is shorter than
	        // two characters. It falls through to the generic exception dialog.
	        resultCode = "E5";
	        boolean sendResult = serverClient.send(sendData);
	        if (sendResult == true) {
	            byte[] readData = serverClient.receive();
	            if (readData != null) {
		            resultCode = new String (readData);
		            if (resultCode == null || resultCode.length() < "E1".length()) {
		            	resultCode = "E5";
		            }
	            }
	        }
            serverClient.disconnect();
            
            if ("E1".equals(resultCode) == true) {				/*Non Fuseki kifu found*/
            	AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_nonfuseki));
				builder.setPositiveButton("OK", new PuduWholeNavigateDefaultListener(this));
				builder.show();
		
            } else if ("E2".equals(resultCode) == true) {		/*App server system error*/
            	AlertDialog.Builder builder = new AlertDialog.Builder(PuduWholeActivity.this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_errsystem));	//"App server system exception."
				builder.setPositiveButton("OK", new PuduWholeNavigateListener(PuduWholeActivity.this));
				builder.show();
            	
            } else if ("E3".equals(resultCode) == true) {		/*No quick play information*/
            	AlertDialog.Builder builder = new AlertDialog.Builder(PuduWholeActivity.this);
            	builder.setTitle(getResources().getString(R.string.sys_notice));
            	builder.setMessage(getResources().getString(R.string.sys_noqpfound));
            	builder.setPositiveButton("OK", new PuduWholeNavigateFallbackListener(PuduWholeActivity.this));
            	builder.show();
            		
            } else if ("E4".equals(resultCode) == true) {		/*Member error*/
            	AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_errmember));
				builder.setPositiveButton("OK", new PuduWholeOpenListener(this));
				builder.show();

			} else if ("EA".equals(resultCode) == true) {		/*Please update the app*/
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_newversion));
				
				builder.setPositiveButton(getResources().getString(R.string.sys_upgrade),
						new PuduWholeSysUpdateListener(this));
				builder.setNegativeButton(getResources().getString(R.string.sys_cancel),
						new PuduWholeCancelListener(this));
				builder.show();

			} else if ("XZ".equals(resultCode) == true) {		/*Account locked*/
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_lockstatus));
				
				builder.setPositiveButton("OK", new PuduWholeDismissListener(this));
				builder.show();
			
			} else if ((resultCode.charAt(0) == 'X') && (resultCode.charAt(1) >= '0' && resultCode.charAt(1) <= '9')) {		/*Account locked for a time*/
				int lockLevel = resultCode.charAt(1) - '0';
				int lockTime = LockTimeCalculator.minutesForLevel(lockLevel);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				
				String syswords1 = getResources().getString(R.string.sys_locktime1);
				String syswords2 = getResources().getString(R.string.sys_locktime2);
				String syswords3 = getResources().getString(R.string.sys_locktime3);
				
				String messWords = syswords1 + lockLevel + syswords2 + lockTime + syswords3;
				builder.setMessage(messWords);
				
				builder.setPositiveButton("OK", new PuduWholeDismissListener2(this));
				builder.show();	
	
			} else if (resultCode.length() > "E1".length()) {	/*Actual result string*/
            	int commaCount = 0;
            	
            	kifuCount = 0;
            	totalGames = 0;
                	
            	/*Build the view page*/
            	/*Each line: color,move,game number,black win number*/
            	for (int i = 0; i < (resultCode.length() - 6) && kifuCount < gameCounts.length; i++) {
            		commaCount = 0;
            		String buffer;
            		String colorTurn = "";	/*Next turn - Black ~ 1, white ~ 2*/
            		String move = "";	/*Next move coordinates*/
	           	    String blackWins = "";	/*Black win number*/
	           	    String gameNum = "";	/*Game number*/
            		
            		// A field scan reads at most 20 characters or up to the newline. A longer line
            		// is cut off, and the outer loop resumes one character further on instead of
            		// at the next line.
            		for (int j = i; j < (i + 20) && j < resultCode.length(); j++) {
            			if (resultCode.charAt(j) == ',') {
	        				commaCount++;
	        				continue;
            			}
	        			if (resultCode.charAt(j) == '\n') {
	        				// Setting i to the newline position makes the outer i++ start the next
	        				// record just past it.
	        				i = j;
	        				break;
	        			}
	        			
						switch (commaCount) {
						case 0:
							colorTurn += resultCode.charAt(j);
							break;
						case 1:
							move += resultCode.charAt(j);
							break;
						case 2:
							gameNum += resultCode.charAt(j);
							break;
						case 3:
							blackWins += resultCode.charAt(j);
							break;
						}
            		}
	           		
	           		// A malformed or empty count skips the whole record. The slot is reused for
	           		// the next line, and kifuCount and totalGames stay unchanged.
	           		try {
	           			gameCounts[kifuCount] = Integer.parseInt(gameNum);
	           			winCounts[kifuCount] = Integer.parseInt(blackWins);
	           		} catch (NumberFormatException e) {
	           			continue;
	           		}
	        		totalGames += gameCounts[kifuCount];
	        		
	        		// Each result line gets its own board page: the shared prefix as setup stones,
	        		// plus the candidate move as the one numbered move. Any colour value other
	        		// than "1" is treated as white.
	        		board = new QipuView(PuduWholeActivity.this);
	        		board.showLastMove = true;
	        		if ("1".equals(colorTurn) == true) {	/*Black turn*/
	        			buffer = buildAnnotatedSteps();
	        			buffer += ";B[" + move + "]";
	        			board.board.parseSgf(buffer);
	        			// Setting moveIndex to the move count shows the board after the candidate
	        			// move.
	        			board.moveIndex = board.board.moveCount;
	        			stepLabels[kifuCount] = "B" + move + " ";
	        			
	        		} else {	/*Turn White*/
	        			buffer = buildAnnotatedSteps();
	        			buffer += ";W[" + move + "]";
	        			board.board.parseSgf(buffer);
	        			board.moveIndex = board.board.moveCount;
	        			stepLabels[kifuCount] = "W" + move + " ";
	        		}
	        		flipper.addView(board);
	        		kifuCount++;
            	}
            	
            	/*Notice of the loaded information*/
        		if ((stepInfo.length()/4) == beginStep) {
	            	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	            	
	            	builder.setTitle(getResources().getString(R.string.sys_according1) );
	            	
	            	String syswords1 = getResources().getString(R.string.sys_found);	/*Found*/
	            	String syswords2 = getResources().getString(R.string.sys_kifus);		/*kifus*/
	            	String syswords3 = getResources().getString(R.string.sys_thereare);	/*There are*/
	            	String syswords4 = getResources().getString(R.string.sys_changes);		/*changes*/
	            	String syswords5 = getResources().getString(R.string.sys_slide);		/*Slide to view*/
	            	
	            	String messWords = syswords1 + totalGames + syswords2 + "\n" + syswords3 + kifuCount + syswords4 + syswords5;		
	            	builder.setMessage( messWords );
	            	
	            	builder.setPositiveButton("OK", new PuduWholeDismissListenerTwo(this));
	            	builder.show();
        		}
            	// The detector is created only on this branch. Until then, onTouchEvent falls back
            	// to the default handling.
            	gestureDetector = new GestureDetector(this);
            	
            	/*Show the first game information*/
	            double percent = percentOf(gameCounts[0], totalGames);	//保留两位小数位
	            double blackWinRate = percentOf(winCounts[0], gameCounts[0]);	//保留两位小数位
	            
	            String syswords1 = getResources().getString(R.string.sys_no01);		/*No.*/
	            String syswords2 = getResources().getString(R.string.sys_styles01); /*style appeared*/
	           	String syswords3 = getResources().getString(R.string.sys_percent1); /*Local optimal*/	
	           	String syswords4 = getResources().getString(R.string.sys_percent2); /*%*/
	           	String syswords5 = getResources().getString(R.string.sys_blackwin);	/*black win*/
	            	
				String orderNo = "";
				// Pads the first index to "01" when there are ten or more entries, matching the
				// padding used in onFling.
				if (kifuCount > 9) {
					orderNo += "0";
				}
					
				infoText.setText(syswords1 + orderNo + 1 + 
						"/" + kifuCount + "    " + syswords2 + gameCounts[0] + " / " 
						+ totalGames + "\n" + syswords3 + percent + syswords4 + " , " 
						+ syswords5 + blackWinRate + syswords4 + " )" );
            
            } else {	/*Other error will be returned from app server*/
            	AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				
				builder.setMessage(getResources().getString(R.string.sys_exception));	//"System exception."
				builder.setPositiveButton("OK", new PuduWholeNavigateRetryListener(this));
				builder.show();
            }
		} else if (connectResult != -3) {	/*Network disconnected*/
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setTitle(getResources().getString(R.string.sys_notice));
        	builder.setMessage(getResources().getString(R.string.sys_offline));
        	builder.setPositiveButton("OK", new PuduWholeDismissListenerThree(this));
        	builder.show();
		}

		/*Add listener for buttons: back button - pudu1_backone*/
		Button backButton = (Button)findViewById(R.id.pudu1_backone);
		backButton.setOnClickListener(new PuduWholeBackListener(this));

		/*Add listener for buttons: next button - pudu1_nextone*/
		Button nextButton = (Button)findViewById(R.id.pudu1_nextone);
		nextButton.setOnClickListener(new PuduWholeNextListener(this));
		
		/*Add listener for buttons: kifu button - pudu1_qipu*/
		Button qipuButton = (Button)findViewById(R.id.pudu1_qipu);
		qipuButton.setOnClickListener(new PuduWholeCommandListener(this));
	}	/* End of onCreate(Bundle savedInstanceState) */

	/**
	 * Touches are routed to the gesture detector so that horizontal flings page through the
	 * boards.
	 */
	public boolean onTouchEvent (MotionEvent event) {
		/*The detector only exists once kifus were loaded*/
		if (gestureDetector == null) {
			return super.onTouchEvent(event);
		}
		return gestureDetector.onTouchEvent(event);
	}

	/*Listener for slide view*/
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		
		if (kifuCount <= 0) {
			return false;
		}
		// A horizontal drag of more than 30 pixels pages the flipper. currentIndex wraps with
		// modulo so it stays in step with the flipper's own wrap-around.
		if (e1.getX() - e2.getX() > 30) {
			flipper.setInAnimation(this, R.anim.inright);
			flipper.setOutAnimation(this, R.anim.outleft);
			flipper.showNext();

			/*Update current kifu index*/
			currentIndex = (currentIndex + 1) % kifuCount;
		}
		if (e2.getX() - e1.getX() > 30) {
			flipper.setInAnimation(this, android.R.anim.slide_in_left);
			flipper.setOutAnimation(this, android.R.anim.slide_out_right);
			flipper.showPrevious();
			
			/*Update current kifu index*/
			currentIndex = (kifuCount + currentIndex - 1) % kifuCount;
		}
		
		int no = currentIndex + 1;
		double percent = percentOf(gameCounts[currentIndex], totalGames);	//保留两位小数位
		double blackWinRate = percentOf(winCounts[currentIndex], gameCounts[currentIndex]);	//保留两位小数位
		
		String syswords1 = getResources().getString(R.string.sys_no01);		/*No.*/
        String syswords2 = getResources().getString(R.string.sys_styles01); /*style appeared*/
       	String syswords3 = getResources().getString(R.string.sys_percent1); /*Local optimal*/	
       	String syswords4 = getResources().getString(R.string.sys_percent2); /*%*/
       	String syswords5 = getResources().getString(R.string.sys_blackwin); /*black win*/
        	
		String orderNo = "";
		if (kifuCount < 10) {
			// do nothing
		} else if (no < 10) {
			orderNo += "0";
		}
			
		infoText.setText(syswords1 + orderNo + no + "/" + kifuCount + "    " 
				+ syswords2 + gameCounts[currentIndex] + " / " + totalGames + "\n" + syswords3 
				+ percent + syswords4 + " , " + syswords5 
				+ blackWinRate + syswords4 + " )" );
		
		// Returning false leaves the event unconsumed, even after a page change.
		return false;
	}	/* End of public boolean onFling(MotionEvent e1, MotionEvent e2,*/

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			// The back target depends on the full-screen setting read at connect time. If the
			// connect failed, it keeps the default of 1.
			if (playMode == 0) {
				intent.setClass(PuduWholeActivity.this, PuduActivity.class);
			} else {
				intent.setClass(PuduWholeActivity.this, PuduMIDActivity.class);
			}
			
			startActivity(intent);
			// The new screen is started before this one finishes, so back never leaves the task
			// empty. The key is still passed to the superclass afterwards.
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/*Not used Listener*/
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/*Not used Listener*/
	public void onLongPress(MotionEvent e) {
	}

	/*Not used Listener*/
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	/*Not used Listener*/
	public void onShowPress(MotionEvent e) {
	}

	/*Not used Listener*/
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}				/* End of public class PuduWholeActivity extends Activity implements GestureDetector.OnGestureListener */
