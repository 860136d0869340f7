/*
 * Shows, for one corner of the board, the statistics of the next joseki moves that follow the move
 * sequence passed in the "StepInfo" extra, without board sliding. onCreate splits the sequence
 * into black and white coordinate strings and sends them to the server with SocketClient. It
 * parses the reply into the parallel arrays moveCodes, moveValues and moveFlags, then draws the
 * sequence and the lettered candidate points on tableView. A touch on a candidate point calls
 * advanceStep, which either restarts this activity with the move appended or opens
 * QipuListActivity for the game records. The "Qipu" button opens that list for the currently
 * selected candidate.
 */
package com.fendetro.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

// 无滑屏的定势比率
public class PuduNoSlideCActivity extends Activity
{
	/**
	 * Board view from the layout; its settings hold the membership flags, server id and screen
	 * mode, and its board receives the parsed moves and marks.
	 */
	TableInputView tableView;
	
	private TextView cornerText;
	
	/**
	 * Read from the "BeginStep" extra and only passed on unchanged when the activity restarts
	 * itself in advanceStep.
	 */
	int beginStep=1;
	/**
	 * Corner selector sent to the server and to QipuListActivity; values 1 to 4 also choose
	 * tableView.centerPoint.
	 */
	int sideFlag=1;
	/**
	 * Forced to 2 in onCreate, so stepLimit becomes 4, maxSteps 30 and the list command "2110".
	 */
	private int josekiType=0;
	
	/**
	 * Sequence of 4-character records: colour 'B' or 'W', two coordinate letters, then a pad
	 * character, e.g. "Bdd Wpd ".
	 */
	String stepInfo="";
	/**
	 * Concatenated 2-letter coordinates of the black moves in stepInfo, e.g. "dd" for the example
	 * above; whiteMoves holds the white ones, e.g. "pd".
	 */
	String blackMoves="";
	String whiteMoves="";
	
	/**
	 * Raw server reply; "E5" is kept when sending or receiving fails or the reply is shorter than
	 * 2 characters.
	 */
	String response="";
	
	/**
	 * moveCount is the number of parsed candidate lines, selectedIndex the candidate chosen by
	 * touch, and totalCount the sum of all their game counts.
	 */
	int moveCount=0;
	int selectedIndex=0;
	int totalCount=0;
	
	/**
	 * Copied from settings.fullScreen only after a successful connection; onKeyDown returns to
	 * PuduActivity when it is 0 and to PuduMIDActivity otherwise.
	 */
	int mode=1;
	
	/**
	 * stepLimit bounds how deep a non-member may go; maxSteps bounds the record length to
	 * maxSteps*4 characters.
	 */
	private int stepLimit=5;
	private int maxSteps=26; 

	/**
	 * Indexes into moveCodes of the first and last candidate found at the touched point; -1 means
	 * none.
	 */
	int firstTouchIndex=-1;
	int secondTouchIndex=-1;
	
	/**
	 * Parallel arrays indexed by candidate: moveValues holds the game count, moveCodes the
	 * 4-character record such as "Bcc ", and moveFlags the fourth reply field.
	 */
	private int moveValues[]=new int[100];
    String moveCodes[]=new String[100];
	private int moveFlags[]=new int[100];
	
	/**
	 * Walks stepInfo record by record and keeps the two coordinate letters of each 'W' record;
	 * null or empty input gives "".
	 */
	private String extractWhiteMoves(){
    	if(stepInfo==null||stepInfo.length()==0){
    		return "";
    	}
    	
    	String result="";
    	    	
    	// Integer division drops a trailing partial record, so "Bdd Wpd Bq" is read as two
    	// records.
    	for(int i=0;i<stepInfo.length()/4;i++){
    		if(stepInfo.charAt(i*4+0)=='W'){
    			String code="";
    			code+=stepInfo.charAt(i*4+1);
    			code+=stepInfo.charAt(i*4+2);
    			result+=code;
    		}  		
    	}
    	
    	return result;  	
    }
	
	/**
	 * Turns each record into a setup property, e.g. "Bdd Wpd " becomes "AB[dd]AW[pd]", which
	 * onCreate hands to board.parseSgf.
	 */
	private String formatMoves(){
    	String setupText="";
    	
    	for(int i=0;i<stepInfo.length()/4;i++){
    		setupText+="A"+stepInfo.charAt(i*4+0);
    		setupText+="["+stepInfo.charAt(i*4+1)+stepInfo.charAt(i*4+2)+"]";
    	}
    	
    	return setupText;
    }
    	
    /**
     * Acts on the candidate at selectedIndex: rare candidates open the game list, others extend
     * the sequence by restarting this activity, subject to the membership step limit and the
     * maxSteps cap.
     */
    public final void advanceStep(){
    	// Refreshes the member flags read just below, so the limit check sees the current
    	// settings.
    	tableView.settings.decodeMemberFlags();
    	
		// A candidate played in at most 2 games is not explored further; its games are listed
		// instead.
		if(moveValues[selectedIndex]<=2){
			// Enter a new page - QiPu List
			
   			String commandStr="";
   			String listCommand="";   			
   			
   			// Only the branch for josekiType 2 is taken, giving "2110"; any other value would send
   			// an empty command.
   			if(josekiType==1){
				listCommand="2102";
			}
			else if(josekiType==3){
				listCommand="2106";
			}
			else if(josekiType==2){
				listCommand="2110";
			}
   			
			Intent intent = new Intent();
   			intent.setClass(PuduNoSlideCActivity.this,QipuListActivity.class);
   			intent.putExtra("ListPage",1);
			intent.putExtra("Command",listCommand);
			intent.putExtra("SideFlag",sideFlag);				
   			
   			// The selected move is appended to its own colour's list, e.g. blackMoves "dd",
   			// whiteMoves "pd" and "Bcc " give "ddcc,pd", while "Wqq " gives "dd,pdqq".
   			commandStr+=blackMoves;
			if(moveCodes[selectedIndex].charAt(0)=='B'){
				commandStr+=moveCodes[selectedIndex].charAt(1);
				commandStr+=moveCodes[selectedIndex].charAt(2);
				commandStr+=",";
				commandStr+=whiteMoves;
			}
			else{
				commandStr+=",";
				commandStr+=whiteMoves;
				commandStr+=moveCodes[selectedIndex].charAt(1);
				commandStr+=moveCodes[selectedIndex].charAt(2);
			}
			intent.putExtra("CommandStr",commandStr);
				
   			startActivity(intent);
		}
		else{
			// Check step count; any of these settings lifts the step limit
			boolean noStepLimit=false;
			// Any one of the four member flags removes the step limit.
			if(tableView.settings.allAccessMember||tableView.settings.experienceMember||tableView.settings.scoreMember||tableView.settings.fixedFormatMember){
				noStepLimit=true;
			}
			int stepsCount=stepInfo.length()/4;
			// With stepLimit 4, a non-member who already has 3 or more records in stepInfo gets
			// the non-joseki notice instead of a further step.
			if(!noStepLimit&&stepsCount>=(stepLimit-1)){
				AlertDialog.Builder builder = new AlertDialog.Builder(PuduNoSlideCActivity.this);    			
	    		builder.setTitle(getResources().getString(R.string.sys_notice));
	    		builder.setMessage(getResources().getString(R.string.sys_nonjoseki));				    		
	    		builder.setPositiveButton("OK",new DialogInterface.OnClickListener(){
		    		public void onClick(DialogInterface dialog,int which){
		    		}
		    	});
	    		builder.show();				
			}
			else{
				// With maxSteps 30 the record may grow while it is shorter than 120 characters,
				// i.e. up to 29 records before the append.
				if(stepInfo.length()<maxSteps*4){
					// Add move to the steps record
					String stepInfoNew=stepInfo+moveCodes[selectedIndex];
					
					// Restarting the same activity with the longer sequence and finishing this one
					// makes each step a fresh server query, and the back stack does not grow.
					Intent intent=new Intent();
	        		intent.setClass(PuduNoSlideCActivity.this,PuduNoSlideCActivity.class);
	           		intent.putExtra("StepInfo", stepInfoNew);
	           		intent.putExtra("BeginStep",beginStep);
	           		intent.putExtra("SideFlag",sideFlag);
		    		startActivity(intent);		    		
	           		PuduNoSlideCActivity.this.finish();
			    }   
				else{
					AlertDialog.Builder builder = new AlertDialog.Builder(PuduNoSlideCActivity.this);
					builder.setTitle(getResources().getString(R.string.sys_notice));
					builder.setMessage(getResources().getString(R.string.sys_maxstep)+maxSteps+getResources().getString(R.string.sys_step));
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog,int which){	    			
						}
					});
					builder.show();	
				}
			}
		}
		
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puducorner);			
		setTitle(getResources().getString(R.string.name_joseki));		
			
		tableView=(TableInputView)findViewById(R.id.tiv);	
		cornerText=(TextView)findViewById(R.id.corner_text);
			
		tableView.settings.loadConfig();
		
		// Missing extras default to 0, so an intent without "SideFlag" matches none of the
		// centerPoint cases.
		Intent intent=this.getIntent();
		beginStep=intent.getIntExtra("BeginStep",0);
		sideFlag=intent.getIntExtra("SideFlag",0);
		josekiType=2;
		    			    
		// May be null on the first step; the extraction loops below then leave both move strings
		// empty.
		stepInfo=intent.getStringExtra("StepInfo");
   			
		String blackTemp="";
		if(stepInfo!=null&&stepInfo.length()!=0){
			for(int k=0;k<stepInfo.length()/4;k++){
				if(stepInfo.charAt(k*4+0)=='B'){
					String code="";
					code+=stepInfo.charAt(k*4+1);
					code+=stepInfo.charAt(k*4+2);
					blackTemp+=code;
				}
			}
		}
    	blackMoves=blackTemp;	
    	whiteMoves=extractWhiteMoves();
    	
    	// These two chains depend only on josekiType, which was just set to 2, so stepLimit
    	// becomes 4 and maxSteps 30.
    	if(josekiType==1){
   			stepLimit=5;
   		}
   		if(josekiType==2){
   			stepLimit=4;
   		}
   		if(josekiType==3){
   			stepLimit=5;
   		}
   			
   		if(josekiType==1){
   			maxSteps=26;
   		}
   		if(josekiType==2){
   			maxSteps=30;
   		}
   		if(josekiType==3){
   			maxSteps=26;
   		}
   			
    	String commandStr="";	
   				
   		// connect returns 1 on success; -3 suppresses the offline dialog further down, and any
   		// other value shows it.
   		SocketClient client=new SocketClient();
		int reply=client.connect(tableView.settings.serverId);
		// If server connected succeeded
		if(reply==1){	
			if(josekiType==1){
				commandStr=tableView.settings.buildAuthString(2100)+","+blackMoves+","+whiteMoves;
			}
			else if(josekiType==3){
				commandStr=tableView.settings.buildAuthString(2104)+","+sideFlag+","+blackMoves+","+whiteMoves;
			}
			else{
				// The request is the auth string for code 2108, then sideFlag, blackMoves and
				// whiteMoves, comma separated, e.g. "<auth>,1,dd,pd".
				commandStr=tableView.settings.buildAuthString(2108)+","+sideFlag+","+blackMoves+","+whiteMoves;
			}
  			
			// Captured here so the back key later picks the matching list activity.
			mode=tableView.settings.fullScreen;
			// Send command
			boolean isSucc=false;
    		isSucc=client.send(commandStr);
    		// Preset so a failed send or an empty receive falls through every branch below to the
    		// unexpected-response dialog, because "E5" has length 2.
    		response="E5";
    		if(isSucc){
    			byte[] buff;
    			buff=client.receive();
    			if(buff!=null){
    				response=new String(buff);
    				// A short reply is replaced with "E5" so that the charAt(0) and charAt(1)
    				// checks below cannot go past its end.
    				if(response==null||response.length()<2){
						response="E5";
					}
    			}
    		}      				
    		client.disconnect();
    		
    		// Error replies are exact two-character codes, each mapped to a notice dialog; the
    		// candidate list is parsed only when none of them matches.
    		if("E1".equals(response)){	    			
				// Not a joseki
    			AlertDialog.Builder builder = new AlertDialog.Builder(PuduNoSlideCActivity.this);
    			builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_nonjoseki));				    		
				builder.setPositiveButton("OK",new DialogInterface.OnClickListener(){
    				public void onClick(DialogInterface dialog,int which){
    				}
	    		});
				builder.show();
	    	}
	    	else if("E2".equals(response)){ 	    			
				// System error
	    		AlertDialog.Builder builder = new AlertDialog.Builder(PuduNoSlideCActivity.this);
	    		builder.setTitle(getResources().getString(R.string.sys_notice));
	    		builder.setMessage(getResources().getString(R.string.sys_errsystem));			    		
	    		builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
	    			public void onClick(DialogInterface dialog,int which){
	    			}
	    		});
	    				    		
	    		builder.show();	
			}
			else if("E3".equals(response)){	    			
				// No such qipu found
				AlertDialog.Builder builder = new AlertDialog.Builder(PuduNoSlideCActivity.this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_noqpfound));				    		
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog,int which){
					}
				});
				builder.show();	
			}
			else if("E4".equals(response)){	    			
				// Player information error
				AlertDialog.Builder builder = new AlertDialog.Builder(PuduNoSlideCActivity.this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_errmember));			    		
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog,int which){
					}
				});
	    				    		
				builder.show();	
			}
			else if("EA".equals(response)){	    			
				// New upgrade
				AlertDialog.Builder builder = new AlertDialog.Builder(PuduNoSlideCActivity.this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_newversion));		
				builder.setPositiveButton(getResources().getString(R.string.sys_upgrade), new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog,int which){
						// Go to launcher activity
						Intent i=new Intent(PuduNoSlideCActivity.this,WelcomeActivity.class);
						PuduNoSlideCActivity.this.startActivityForResult(i,1000);
					}
				});
				builder.setNegativeButton(getResources().getString(R.string.sys_cancel), new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog,int which){
					}
				});
	    		
				builder.show();
			}	 
			else if("XZ".equals(response)){	    			
				// User account locked temporarily
				AlertDialog.Builder builder = new AlertDialog.Builder(PuduNoSlideCActivity.this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_lockstatus));			    			    		
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog,int which){
					}
				});
	    		
				builder.show();	
			}
			else if(response.charAt(0)=='X'&&response.charAt(1)>='0'&&response.charAt(1)<='9'){
				int level=response.charAt(1)-48;
				int minutes=LockTimeCalculator.minutesForLevel(level);
						
				// User account locked temporarily
				AlertDialog.Builder builder = new AlertDialog.Builder(PuduNoSlideCActivity.this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_locktime1)+level+getResources().getString(R.string.sys_locktime2)+minutes+getResources().getString(R.string.sys_locktime3));	    			    		
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog,int which){
					}
				});
	 	    		
				builder.show();	
			}
			else{
	    	    // A successful reply is a series of lines "colour,code,value,flag\n", e.g.
	    	    // "1,dd,35,0\n2,pd,12,1\n".
	    	    if(response.length()>2){
	    	    	// Send and receive successfully
	    	    	int p=0;
	    	    	int i;
	    	    	moveCount=0;
	    	    	totalCount=0;
	    	    	    	    	        	    	    	    	    
	    	        // Marks of the moves - displayed
	    	        String markStones[]=new String[100];
	    	        // Each mark is "L" or "Z", two coordinate letters and a label letter, and the
	    	        // entries are concatenated into the board's mark string.
	    	        for(int j=0;j<100;j++){
	    	            markStones[j]="";
	    	        }
	    	    	int markCount=0;
	    	        
	    	        // p starts each line; when the inner scan meets '\n' it sets p to that index
	    	        // and the outer p++ moves past it. For the 20-character example, p runs 0,
	    	        // then 10, then stops at 20.
	    	        for(p=0;p<(response.length()-6);p++){
	    	        	String codeS="";
	    	        	String colorS="";
	    	        	String valueS="";
	    	        	String flagS="";
	    	            int divNum=0;
	    	            // At most 20 characters of a line are scanned, and the comma count routes
	    	            // each character into colour, code, value or flag.
	    	            for(i=p;i<p+20;i++){
	    	                if(response.charAt(i)==','){
	    	                    divNum++;
	    	                }
	    	                else{
	    	                    if(response.charAt(i)=='\n'){
	    	                        p=i;
	    	                        break;
	    	                    }
	    	                    else{
	    	                        switch(divNum){
		    	                        case 0:
		    	                            colorS+=response.charAt(i);
		    	                            break;
		    	                        case 1:
		    	                            codeS+=response.charAt(i);
		    	                            break;											
		    	                        case 2:
		    	                            valueS+=response.charAt(i);
		    	                            break;
		    	                        case 3:
		    	                            flagS+=response.charAt(i);
		    	                            break;
		    	                        default:
		    	                        	break;
	    	                        }
	    	                    }
	    	                }
	    	            }
	    	           
	    	            // In the example, the first line gives moveValues 35 and the second 12, so
	    	            // totalCount becomes 47.
	    	            moveValues[moveCount]=Integer.parseInt(valueS);
	    	            moveFlags[moveCount]=Integer.parseInt(flagS);
	    	            totalCount+=moveValues[moveCount];
	    	            
	    	            // Colour field "1" means black; any other value is stored as white, so the
	    	            // records look like "Bdd " and "Wpd ", the same shape as stepInfo records.
	    	            if("1".equals(colorS)){
	    	                moveCodes[moveCount]="B"+codeS+" ";
	    	            }
	    	            else{
	    	                moveCodes[moveCount]="W"+codeS+" ";
	    	            }	            
	    	            
	    	            // A point that already has a mark, reached again by the other colour, has
	    	            // its mark prefix changed from 'L' to 'Z' and keeps its letter, so the
	    	            // board shows one label per point.
	    	            boolean hasMark=false;
	    	            for(int j=0;j<markCount;j++){
	    	                if(markStones[j].charAt(1)==codeS.charAt(0)&&markStones[j].charAt(2)==codeS.charAt(1)){
	    	                    markStones[j]="Z"+markStones[j].charAt(1)+markStones[j].charAt(2)+markStones[j].charAt(3);
	    	                    hasMark=true;
	    	                }
	    	            }
	    	            if(hasMark==false){
	    	                char markCh=' ';
	    	                // Labels run 'A' to 'Z' for the first 26 distinct points, then 'a',
	    	                // 'b' and so on, e.g. markCount 26 gives 'a'.
	    	                if(markCount<26){
	    	                    markCh=(char)(markCount+'A');
	    	                }
	    	                else{
	    	                    markCh=(char)(markCount+'a'-26);
	    	                }
	    	                markStones[markCount]="L"+codeS.charAt(0)+codeS.charAt(1)+markCh;
	    	                markCount++;
	    	            }
	    	                	            
	    	            moveCount++;
	    	        }
	    	        
	    	        // The board region depends on sideFlag. Any value other than 1 to 4 leaves
	    	        // centerPoint unchanged.
	    	        tableView.smallBoard=true;
		    		if(sideFlag==1){
		    			tableView.centerPoint=20;
		    		}
		    		else if(sideFlag==2){
		    			tableView.centerPoint=343;
		    		}
		    		else if(sideFlag==3){
		    			tableView.centerPoint=37;
		    		}
		    		else if(sideFlag==4){
		    			tableView.centerPoint=360;
		    		}
		    			    	        	    	        	    	        
	    	        // Finally parse all codes
	    	        tableView.board.parseSgf(formatMoves());
	    	        // The board's moveString uses the same 4-character records, so dividing by 4
	    	        // gives the number of stones placed.
	    	        tableView.moveCount=(tableView.board.moveString.length())/4;
	    	        	    	        
	    	        String markText="";
	    	        for(i=0;i<markCount;i++){
	    	            markText+=markStones[i];
	    	        }
	    	        // The whole mark string is stored at the board's current move index so it is
	    	        // shown with the latest position.
	    	        tableView.board.marks[tableView.board.moveCount]=markText;
	    	    	    
	    	        // Shows the summed game count of all candidates, e.g. 47 for the example
	    	        // reply.
	    	        cornerText.setText(getResources().getString(R.string.sys_thereare)+totalCount+getResources().getString(R.string.sys_kifus)+getResources().getString(R.string.sys_puduslide1));
	    	        tableView.postInvalidate();
	    	    }
				else{
					// Unexpected response
					AlertDialog.Builder builder = new AlertDialog.Builder(PuduNoSlideCActivity.this);
					builder.setTitle(getResources().getString(R.string.sys_notice));
					builder.setMessage(getResources().getString(R.string.sys_exception));			    			    		
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog,int which){
						}
					});
	    				    		
					builder.show();	
				}        	        
			}
		}
		else if(reply!=-3){
    		// Shown for every failed connection except result -3.
    		AlertDialog.Builder builder = new AlertDialog.Builder(PuduNoSlideCActivity.this);
    		builder.setTitle(getResources().getString(R.string.sys_notice));
    		builder.setMessage(getResources().getString(R.string.sys_offline));						    		
    		builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
    			public void onClick(DialogInterface dialog,int which){
    			}
    		});
    		builder.show();
        }   
		
		// These two buttons delegate to listener classes that receive this activity.
		Button buttonBackOne=(Button)findViewById(R.id.pudu2_backone);
   		buttonBackOne.setOnClickListener(new PuduNextStepListener(this));
   		
   		Button buttonStat=(Button)findViewById(R.id.pudu2_statistics);
   		buttonStat.setOnClickListener(new OpenPuduInfoListener(this));
   			
   		// Opens the game list for the candidate at selectedIndex, which is 0 until a touch selects
   		// another; the portrait and landscape branches build the same intent.
   		Button buttonQipu=(Button)findViewById(R.id.pudu2_qipu);
   		buttonQipu.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// Compares the default display's width and height to tell portrait from landscape.
				Display mydisplay=PuduNoSlideCActivity.this.getWindowManager().getDefaultDisplay();
		    	int displayWidth=mydisplay.getWidth();
		    	int displayHeight=mydisplay.getHeight();
		    	if(displayWidth<displayHeight){
		    		// Portrait
	    			if(selectedIndex>=0){
	    				firstTouchIndex=selectedIndex;
		    			
		    			String commandStr="";
		    			String listCommand="";
		    			
		    			if(josekiType==1){
							listCommand="2102";
						}
						else if(josekiType==3){
							listCommand="2106";
						}
						else if(josekiType==2){
							listCommand="2110";
						}
		   			
						Intent intent = new Intent();
		   	   			intent.setClass(PuduNoSlideCActivity.this,QipuListActivity.class);
		   	   			intent.putExtra("ListPage",1);
						intent.putExtra("Command",listCommand);
						intent.putExtra("SideFlag",sideFlag);				
		   	   			
		   	   			commandStr+=blackMoves;
						// Same command layout as in advanceStep: the selected coordinates are
						// appended to black's part or white's part depending on the record's
						// colour letter.
						if(moveCodes[selectedIndex].charAt(0)=='B'){
							commandStr+=moveCodes[selectedIndex].charAt(1);
							commandStr+=moveCodes[selectedIndex].charAt(2);
							commandStr+=",";
							commandStr+=whiteMoves;
						}
						else{
							commandStr+=",";
							commandStr+=whiteMoves;
							commandStr+=moveCodes[selectedIndex].charAt(1);
							commandStr+=moveCodes[selectedIndex].charAt(2);
						}
						intent.putExtra("CommandStr",commandStr);
							
		   	   			startActivity(intent);
					}
		    	}
		    	else{
		    		// Landscape
		    		if(selectedIndex>=0){
		    			// Same as the portrait branch: firstTouchIndex is set to the selection
		    			// before the list is opened.
		    			firstTouchIndex=selectedIndex;
		    					    			
		    			String commandStr="";
		    			String listCommand="";
		    			
		    			if(josekiType==1){
							listCommand="2102";
						}
						else if(josekiType==3){
							listCommand="2106";
						}
						else if(josekiType==2){
							listCommand="2110";
						}
		   			
						Intent intent = new Intent();
		   	   			intent.setClass(PuduNoSlideCActivity.this,QipuListActivity.class);
		   	   			intent.putExtra("ListPage",1);
						intent.putExtra("Command",listCommand);
						intent.putExtra("SideFlag",sideFlag);				
		   	   			
		   	   			commandStr+=blackMoves;
						if(moveCodes[selectedIndex].charAt(0)=='B'){
							commandStr+=moveCodes[selectedIndex].charAt(1);
							commandStr+=moveCodes[selectedIndex].charAt(2);
							commandStr+=",";
							commandStr+=whiteMoves;
						}
						else{
							commandStr+=",";
							commandStr+=whiteMoves;
							commandStr+=moveCodes[selectedIndex].charAt(1);
							commandStr+=moveCodes[selectedIndex].charAt(2);
						}
						intent.putExtra("CommandStr",commandStr);
							
		   	   			startActivity(intent);
					}
		    	}		    		
			}
   		});
	}
   	
	// Override back key process
   	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
    	boolean handled =false;
        // The back key opens the corner selection activity chosen by mode and finishes this one,
        // instead of returning to the previous joseki step left on the stack.
        if(keyCode==KeyEvent.KEYCODE_BACK){
        	Intent intent=new Intent();
    		if(mode==0){
    			intent.setClass(PuduNoSlideCActivity.this,PuduActivity.class);
    		}
    		else{
    			intent.setClass(PuduNoSlideCActivity.this,PuduMIDActivity.class);
    		}
    		startActivity(intent);
    		PuduNoSlideCActivity.this.finish();
    		
        	// The default handling still runs after the manual navigation, and its result is
        	// returned.
        	handled=super.onKeyDown(keyCode,event);    		
        }
        else{
        	handled=super.onKeyDown(keyCode,event);
        }
       	return handled;               
    }
 
   @Override
   public boolean onTouchEvent(MotionEvent event){
	    boolean result=false;
	    
	    // Down, move and cancel are consumed here, returning false without calling super, so only
	    // other actions such as the finger lifting select a point.
	    switch (event.getAction()) {			  
		    case MotionEvent.ACTION_MOVE:		    
		    	return false;
		    case MotionEvent.ACTION_DOWN:
		    	return false;
		    case MotionEvent.ACTION_CANCEL:
		    	return false;
		    default:	    	
		    	int xi=(int)(event.getX());
		    	int yi=(int)(event.getY());
		    	// tableView maps the pixel position to board letters; only results from 'a' to
		    	// 's', the 19 lines of the board, are matched against candidates.
		    	char ptX=tableView.columnForX(xi);
		  	    char ptY=tableView.rowForY(yi);
		  	    	  	   	  
		  	    firstTouchIndex=-1;
		  	    secondTouchIndex=-1;
		  	    
		  	    if(ptX>='a'&&ptX<='s'&&ptY>='a'&&ptY<='s'){
		  	        for(int i=0;i<moveCount;i++){
		  	            if(ptX==moveCodes[i].charAt(1)&&ptY==moveCodes[i].charAt(2)){
		  	                // When more than two candidates share a point, secondTouchIndex ends
		  	                // on the last one found.
		  	                if(firstTouchIndex<0){
		  	                    firstTouchIndex=i;
		  	                }
		  	                else{
		  	                    secondTouchIndex=i;
		  	                }
		  	            }
		  	        }	        
		  	    }
		  	    
		  	    // Two candidates share the point, so the user picks one by colour.
		  	    if(firstTouchIndex>=0&&secondTouchIndex>=0){
		  	    	// Choose Black side or White side
		  	    	AlertDialog.Builder builder = new AlertDialog.Builder(PuduNoSlideCActivity.this);
		  			builder.setTitle(getResources().getString(R.string.sys_notice));
		  			builder.setTitle(getResources().getString(R.string.sys_notice));
		  			builder.setMessage(getResources().getString(R.string.sys_selectbw));
		  			builder.setPositiveButton(getResources().getString(R.string.sys_black), new PuduSetBlackListener(PuduNoSlideCActivity.this));
		  			builder.setNegativeButton(getResources().getString(R.string.sys_white), new PuduSetWhiteListener(PuduNoSlideCActivity.this));
		  			builder.show();		  				
		  	    }
		  	    else if(firstTouchIndex>=0){
		  	    	// Has only one stone
		  	    	selectedIndex=firstTouchIndex;
		  			// A single candidate at the point is acted on at once, without a dialog.
		  			advanceStep();
		  	    }
		    }
	    
	  	// Reached for every action not returned above, whether or not a candidate was hit.
	  	result=super.onTouchEvent(event);
	  	return result;
   }
}
