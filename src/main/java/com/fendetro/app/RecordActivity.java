/*
 * Shows a game record on a QipuView and lets the user step through its moves, edit the comment at
 * the shown move, and hand the record to other screens. The record travels between screens as
 * Intent extras: Step, FileName, StepInfo (the move string), HeadInfo (the game info), MarkInfo
 * and Comments (both serialized). Most hand-offs serialize comments and marks first, start the
 * next activity and finish this one. onCreate rebuilds the board from those extras, or loads a
 * default file when they are all empty. Menu items upload or download through SocketClient, and a
 * two-character reply code picks the dialog shown. The navigation buttons keep boardView.moveIndex
 * within 0..board.moveCount, and showRecordInfo reads it to pick the text.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

public class RecordActivity extends Activity {
	/**
	 * Holds the board model and the index of the move being shown; every handler in this class
	 * reads and writes the record through it.
	 */
	QipuView boardView;
	/**
	 * Shows the game header and the comment of the move being shown, as built by showRecordInfo.
	 */
	TextView recordText;
	
	/**
	 * Name used by Save; it comes from the FileName extra and is passed on in each hand-off, so a
	 * record keeps its name across screens.
	 */
	String fileName = "";
	
	/**
	 * Builds the text below the board and shows it. When gameInfo is non-empty, a header made of
	 * the EV, DT, PB, PW and RE properties comes first: "event", a newline, then "date black VS
	 * white result" and a newline. The comment stored for moveIndex always follows. For example,
	 * at move 0 of a record with game info, the header lines are followed by comments[0].
	 * moveIndex must be a valid index into comments.
	 */
	public final void showRecordInfo()
	{
		String recTxt = "";
		
		if (boardView.board.gameInfo.length() > 0)
		{
			// The header appears at the first position. It also appears at the last position, but
			// only while that move has no comment, so a final comment replaces the header there.
			if (boardView.moveIndex == 0 || 
				(boardView.moveIndex == boardView.board.moveCount && 
				boardView.board.comments[boardView.moveIndex].length()==0))
			{
				recTxt += WeiqiBoard.getProperty(boardView.board.gameInfo, "EV") + "\n";
				recTxt += WeiqiBoard.getProperty(boardView.board.gameInfo, "DT") + " ";
				recTxt += WeiqiBoard.getProperty(boardView.board.gameInfo, "PB") + " VS ";
				recTxt += WeiqiBoard.getProperty(boardView.board.gameInfo, "PW") + " ";
				recTxt += WeiqiBoard.getProperty(boardView.board.gameInfo, "RE") + "\n";
			}
		}
		
		recTxt += boardView.board.comments[boardView.moveIndex];
		recordText.setText(recTxt);
	}
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record);
        setTitle(getResources().getString(R.string.name_gamerec));
        boardView = (QipuView) this.findViewById(R.id.record_view);
        recordText = (TextView) this.findViewById(R.id.record_text);
        
        Intent intent = this.getIntent(); 
        boardView.moveIndex = intent.getIntExtra("Step", 0);
        fileName = intent.getStringExtra("FileName");
        
        boardView.board.moveString = intent.getStringExtra("StepInfo");
        // With no StepInfo the move string is set to empty and the board is cleared. Otherwise
        // refreshBoard runs with the received moves already in place.
        if (boardView.board.moveString == null){
        	boardView.board.moveString = "";
        	boardView.board.clear();
        } else {
        	boardView.board.refreshBoard();
        }
        // The screen opens at the last move of the rebuilt record, which replaces the Step value
        // read above.
        boardView.moveIndex = boardView.board.moveCount;

        boardView.board.gameInfo = intent.getStringExtra("HeadInfo");
        
        String extra = intent.getStringExtra("Comments");
        // Comments and marks change only when their extra is non-empty. The serialized text is
        // stored on the board before the no-argument deserialize call.
        if (extra != null && extra.length() > 0) {
        	boardView.board.serializedComments = extra;
        	boardView.board.deserializeComments();
        }
        
        extra = intent.getStringExtra("MarkInfo");
        if (extra != null && extra.length() > 0) {
        	boardView.board.serializedMarks = extra;
        	boardView.board.deserializeMarks();
        }
        
        // If the joined fields are empty, nothing was handed in: the default file is loaded and
        // the view jumps to its last move. Otherwise the received record is written to the default
        // file, so it can be reloaded the next time this screen opens empty.
        extra = boardView.board.moveString + boardView.board.gameInfo 
        	+ boardView.board.serializedComments + boardView.board.serializedMarks;
        if (extra.length() == 0) {
        	boardView.board.loadDefaultFile();
        	boardView.board.refreshBoard();
            boardView.moveIndex = boardView.board.moveCount;
        } else {
        	boardView.board.saveDefaultFile();
        }
        
        // Fills the text area for the opening position before any button is pressed.
        showRecordInfo();
        
        Button tempButton = (Button) this.findViewById(R.id.record_clear);
        // Clear sets moveCount and moveIndex to 0 and empties the move string before refreshBoard.
        // This handler leaves comments, marks and gameInfo as they are.
        tempButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				boardView.moveIndex = boardView.board.moveCount = 0;
				boardView.board.moveString = "";
				boardView.board.refreshBoard();
				showRecordInfo();
			}
		});

        
        tempButton = (Button) this.findViewById(R.id.record_note);
        // Note opens a multi-line text box, about 300 by 300, with text aligned to the top.
        tempButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(RecordActivity.this);
				builder.setTitle(getResources().getString(R.string.sys_gamerec34));
				final EditText txtInput = new EditText(RecordActivity.this);
				txtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
				// Edits the comment of the move currently shown. Confirming overwrites that slot.
				txtInput.setText(boardView.board.comments[boardView.moveIndex]);
				txtInput.setWidth(300);
				txtInput.setHeight(300);
				txtInput.setGravity(Gravity.TOP);
				builder.setView(txtInput);
				builder.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								String cmt  = txtInput.getEditableText().toString();  
								boardView.board.comments[boardView.moveIndex] = cmt;
								// Refreshing at once shows the new comment. If the comment at the
								// last move becomes empty, the header comes back there.
								showRecordInfo();
								return;
							}
						});
				builder.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							      return;
							}
						});
				
				builder.show();
			}
		});
        
        tempButton = (Button) this.findViewById(R.id.record_number);
        tempButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// This only cycles the move-number display and redraws. It does not change moveIndex.
				boardView.moveNumberMode = (boardView.moveNumberMode + 1) % 3;
				// Refresh the board, then post a redraw so the new numbering mode is drawn.
				boardView.board.refreshBoard();
				boardView.postInvalidate();
			}
		});
        
        tempButton = (Button) this.findViewById(R.id.record_begin);
        // Jumping to move 0 also brings back the header, when the record has game info.
        tempButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				boardView.moveIndex = 0;
				showRecordInfo();
	   			boardView.postInvalidate();
			}
		});
        
        tempButton = (Button) this.findViewById(R.id.record_backfast);
        // Steps back at most 20 moves and stops at 0. From 45 it lands on 25; from 13 it stops at
        // 0 after 13 steps. The clamp after the loop only acts when moveIndex was already
        // negative, because the loop then never runs.
        tempButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				int i = 0;
				for (i = 0;i<20 && boardView.moveIndex>0;i++)
				{
					boardView.moveIndex--;
				}
				if (boardView.moveIndex < 0) boardView.moveIndex = 0;
				showRecordInfo();
	   			boardView.postInvalidate();
			}
		});
        
        tempButton = (Button) this.findViewById(R.id.record_backone);
        // Decrement, then clamp, so pressing this at move 0 leaves the view at 0.
        tempButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				boardView.moveIndex--;
				if (boardView.moveIndex < 0) boardView.moveIndex = 0;
				showRecordInfo();
	   			boardView.postInvalidate();
			}
		});
        
        tempButton = (Button) this.findViewById(R.id.record_nextone);
        // Increment, then clamp to board.moveCount, so pressing this at the last move changes
        // nothing.
        tempButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				boardView.moveIndex ++;
				if (boardView.moveIndex > boardView.board.moveCount) boardView.moveIndex = boardView.board.moveCount;
				showRecordInfo();
	   			boardView.postInvalidate();
			}
		});
        
        tempButton = (Button) this.findViewById(R.id.record_nextfast);
        // Steps forward at most 20 moves and stops at board.moveCount. With moveCount 12, a start
        // at 5 lands on 12, and a start at 40 of 100 lands on 60.
        tempButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				int i = 0;
				for (i = 0;i<20 && boardView.moveIndex<boardView.board.moveCount;i++)
				{
					boardView.moveIndex++;
				}
				if (boardView.moveIndex > boardView.board.moveCount) boardView.moveIndex = boardView.board.moveCount;
				showRecordInfo();
	   			boardView.postInvalidate();
			}
		});

        tempButton = (Button) this.findViewById(R.id.record_end);
        // Jumps to the last move, where the header shows only if that move has no comment.
        tempButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				boardView.moveIndex = boardView.board.moveCount;
				showRecordInfo();
	   			boardView.postInvalidate();
			}
		});
        
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		menu.add(0,1,0,getResources().getString(R.string.mygame_headinfo));
		menu.add(0,2,0,getResources().getString(R.string.mygame_loadkifu));
		menu.add(0,3,0,getResources().getString(R.string.mygame_savekifu));
		menu.add(0,4,0,getResources().getString(R.string.mygame_saveasqp));
		menu.add(0,5,0,getResources().getString(R.string.mygame_upload));
		menu.add(0,6,0,getResources().getString(R.string.mygame_download));
		return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
    	boolean returnVal = true;
		
		if (keyCode==KeyEvent.KEYCODE_BACK){
			boardView.board.saveDefaultFile();
			this.finish();
			returnVal = super.onKeyDown(keyCode, event);
		}else{
			returnVal = super.onKeyDown(keyCode, event);
		}
        return returnVal;
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int selectID = item.getItemId();
		// Head info: comments and marks are serialized first so the extras carry edits made on
		// this screen. The head input screen then receives the whole record and this screen
		// finishes.
		if (selectID == 1){
			boardView.board.serializeComments();
			boardView.board.serializeMarks();
			Intent intent = new Intent();
	        intent.setClass(RecordActivity.this, SysInputHeadActivity.class);
	        intent.putExtra("Step", boardView.moveIndex);
	        intent.putExtra("Source", 1);
	        intent.putExtra("FileName", fileName);
	        intent.putExtra("StepInfo", boardView.board.moveString);
	        intent.putExtra("HeadInfo", boardView.board.gameInfo);
	        intent.putExtra("MarkInfo", boardView.board.serializedMarks);
	        intent.putExtra("Comments", boardView.board.serializedComments);
	        startActivity(intent);
	        RecordActivity.this.finish();
		}
		// Load: unlike items 1 and 4, nothing is serialized here. The Comments and MarkInfo extras
		// carry the serialized fields as they currently stand.
		if (selectID == 2){
			Intent intent = new Intent();
	        intent.setClass(RecordActivity.this, SgfFileListActivity.class);
	        
			intent.putExtra("Step", boardView.moveIndex);
	        intent.putExtra("Source", 1);
	        intent.putExtra("FileName", fileName);
	        intent.putExtra("StepInfo", boardView.board.moveString);
	        intent.putExtra("HeadInfo", boardView.board.gameInfo);
	        intent.putExtra("MarkInfo", boardView.board.serializedMarks);
	        intent.putExtra("Comments", boardView.board.serializedComments);
	        startActivity(intent);
	        RecordActivity.this.finish();
		}
		if (selectID == 3){
			// A record that already has a name is saved under that name and a short toast confirms
			// it. Without a name, the check below sends it to the filename screen instead.
			if (fileName.length() > 0) {
				boardView.board.saveAs(fileName);
		        Toast.makeText(this, getResources().getString(R.string.mygame_savesucc),
		                Toast.LENGTH_SHORT).show();
			}
		}
		// Save As, or Save with no name yet, hands the serialized record to the filename input
		// screen and finishes.
		if (selectID == 4 || (selectID == 3 && fileName.length() == 0)){
			boardView.board.serializeComments();
			boardView.board.serializeMarks();
			Intent intent = new Intent();
	        intent.setClass(RecordActivity.this, SysInputFilenameActivity.class);
	        intent.putExtra("Step", boardView.moveIndex);
	        intent.putExtra("Source", 1);
	        intent.putExtra("FileName", fileName);
	        intent.putExtra("StepInfo", boardView.board.moveString);
	        intent.putExtra("HeadInfo", boardView.board.gameInfo);
	        intent.putExtra("MarkInfo", boardView.board.serializedMarks);
	        intent.putExtra("Comments", boardView.board.serializedComments);
	        startActivity(intent);
	        RecordActivity.this.finish();
		}
		// Upload requires a stored userId; without one, the user is offered the login screen. A
		// connect result of 1 proceeds. -3 shows nothing, and any other result shows the offline
		// notice.
		if (selectID == 5) {
			AppConfig appConfig = new AppConfig();
			appConfig.loadConfig();
			if (appConfig.userId.length() > 0) {
				SocketClient skClient = new SocketClient();
				int conResult = skClient.connect(appConfig.serverId);
				if (conResult == 1) { // ok
					Calendar calendar = Calendar.getInstance();
					// Calendar months are 0-based, hence the +1. Fields are not zero-padded, so
					// 9:05:07 is sent as 9:5:7.
					String timeString = calendar.get(Calendar.YEAR) + "-" +
									(calendar.get(Calendar.MONTH) + 1) + "-" +
									calendar.get(Calendar.DAY_OF_MONTH) + " " +
									calendar.get(Calendar.HOUR_OF_DAY) + ":" +
									calendar.get(Calendar.MINUTE) + ":" +
									calendar.get(Calendar.SECOND);
					// Comma-joined: the auth string for request code 1034, the timestamp, then the
					// board as SGF.
					String msgTxt = appConfig.buildAuthString(1034) + "," + timeString + "," + 
									boardView.board.toSgf();
					// The reply defaults to E5. It is reset to E5 when sending fails, nothing is
					// received, or the decoded text is shorter than two characters. Every failure
					// therefore ends in the exception dialog. This also guarantees two characters
					// for the charAt checks below. An encoding error leaves E5 in place, because
					// the assignment never runs.
					String recStr = "E5";
			
					if (skClient.send(msgTxt)) {
						byte[] recBuf = skClient.receive();
						if (recBuf != null) {
							try {
								recStr = new String(recBuf, "GB2312");
								if (recStr.length() < 2) {
									recStr = "E5";
								}
							} catch(UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						} else {
							recStr = "E5";
						}
					} else {
						recStr = "E5";
					}
					// The socket is closed once the reply is in hand, before any dialog is shown.
					skClient.disconnect();
					// Reply codes decide the dialog. E0 and E1 mean system error, E3 a full store,
					// and E4 a member error that leads to login. EA offers an upgrade, E5 is the
					// exception notice and XZ is lock status. X plus a digit is lock time, and any
					// other reply counts as success.
					if ("E0".equals(recStr) || "E1".equals(recStr)) {
			    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
			    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
			    		errBuilder.setMessage(getResources().getString(R.string.sys_errsystem));
			    		errBuilder.setPositiveButton("OK",
			    		        new DialogInterface.OnClickListener() {
			    		          public void onClick(DialogInterface dialog, int id) {
			    		          }
			    		        });
			    		errBuilder.show();
					} else if ("E3".equals(recStr)) {
			    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
			    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
			    		errBuilder.setMessage(getResources().getString(R.string.mygame_full));
			    		errBuilder.setPositiveButton("OK",
			    		        new DialogInterface.OnClickListener() {
			    		          public void onClick(DialogInterface dialog, int id) {
			    		          }
			    		        });
			    		errBuilder.show();
					} else if ("E4".equals(recStr)) {
			    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
			    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
			    		errBuilder.setMessage(getResources().getString(R.string.sys_errmember));
			    		errBuilder.setPositiveButton("OK",
			    		        new DialogInterface.OnClickListener() {
			    		          // Confirming the member error opens the login screen and closes
			    		          // this one.
			    		          public void onClick(DialogInterface dialog, int id) {
			        				Intent intent = new Intent();
			        				intent.setClass(RecordActivity.this, SysLoginActivity.class);
			        				startActivity(intent);
			        				RecordActivity.this.finish();
			    		          }
			    		        });
			    		errBuilder.show();
					} else if ("EA".equals(recStr)) {
			    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
			    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
			    		errBuilder.setMessage(getResources().getString(R.string.sys_newversion));
			    		errBuilder.setPositiveButton(getResources().getString(R.string.sys_upgrade),
			    		        new DialogInterface.OnClickListener() {
			    		          // Upgrade starts the update screen and finishes this one; Cancel
			    		          // only closes the dialog.
			    		          public void onClick(DialogInterface dialog, int id) {
				        				Intent intent = new Intent();
				        		        intent.setClass(RecordActivity.this, SysUpdateActivity.class);
				        		        startActivity(intent);
				        		        RecordActivity.this.finish();
			    		          }
			    		        });
			    		errBuilder.setNegativeButton(getResources().getString(R.string.sys_cancel),
			    				new DialogInterface.OnClickListener() {
 									public void onClick(DialogInterface dialog, int id) {
 									}
			    				});
			    		errBuilder.show();
					} else if ("E5".equals(recStr)) {
			    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
			    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
			    		errBuilder.setMessage(getResources().getString(R.string.sys_exception));
			    		errBuilder.setPositiveButton("OK",
			    		        new DialogInterface.OnClickListener() {
			    		          public void onClick(DialogInterface dialog, int id) {
			    		          }
			    		        });
			    		errBuilder.show();
					} else if ("XZ".equals(recStr)) {
			    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
			    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
			    		errBuilder.setMessage(getResources().getString(R.string.sys_lockstatus));
			    		errBuilder.setPositiveButton("OK",
			    		        new DialogInterface.OnClickListener() {
 									public void onClick(DialogInterface dialog, int id) {
 									}
			    		        });
			    		errBuilder.show();
					} else if (recStr.charAt(0) == 'X' && recStr.charAt(1) >= '0' && recStr.charAt(1) <= '9') {
						int lockLevel = recStr.charAt(1) - '0';
						int lockMinutes = LockTimeCalculator.minutesForLevel(lockLevel);
						
			    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
			    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
			    		errBuilder.setMessage(getResources().getString(R.string.sys_locktime1) + lockLevel +
			    				getResources().getString(R.string.sys_locktime2) + lockMinutes +
			    				getResources().getString(R.string.sys_locktime3));
			    		errBuilder.setPositiveButton("OK",
			    		        new DialogInterface.OnClickListener() {
 									public void onClick(DialogInterface dialog, int id) {
 									}
			    		        });
			    		errBuilder.show();
					} else {
			    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
			    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
			    		errBuilder.setMessage(getResources().getString(R.string.mygame_uploadsu));
			    		errBuilder.setPositiveButton("OK",
			    		        new DialogInterface.OnClickListener() {
 									public void onClick(DialogInterface dialog, int id) {
			        		        	RecordActivity.this.finish();
 									}
			    		        });
			    		errBuilder.show();
					}
				} else if ((conResult == -3)) {
					// no dialog for this connect result
				} else {
		    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
		    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
		    		errBuilder.setMessage(getResources().getString(R.string.sys_offline));
		    		errBuilder.setPositiveButton("OK",
		    		        new DialogInterface.OnClickListener() {
		    		          public void onClick(DialogInterface dialog, int id) {
		    		          }
		    		        });
		    		errBuilder.show();
				}
			} else {
	    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
	    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
	    		errBuilder.setMessage(getResources().getString(R.string.mygame_login1));
	    		errBuilder.setPositiveButton("OK",
	    		        new DialogInterface.OnClickListener() {
	    		          public void onClick(DialogInterface dialog, int id) {
	        				Intent intent = new Intent();
	        				intent.setClass(RecordActivity.this, SysLoginActivity.class);
	        				startActivity(intent);
	        				RecordActivity.this.finish();
	    		          }
	    		        });
	    		errBuilder.show();
			}
		}
		// Download sends only the auth string for request code 1030. Reply handling matches upload
		// with these differences: E3 means no record found, confirming a lock-time notice finishes
		// the screen, and any other reply is either an error or a list.
		if (selectID == 6) {
			AppConfig appConfig = new AppConfig();
			appConfig.loadConfig();
			if (appConfig.userId.length() > 0) {
				SocketClient skClient = new SocketClient();
				int conResult = skClient.connect(appConfig.serverId);
				if (conResult == 1) { // ok
					String msgTxt = appConfig.buildAuthString(1030);
					String recStr = "E5";
			
					if (skClient.send(msgTxt)) {
						byte[] recBuf = skClient.receive(); 
						if (recBuf != null) {
							try {
								recStr = new String(recBuf, "GB2312");
								if (recStr.length() < 2) {
									recStr = "E5";
								}
							} catch(UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						} else {
							recStr = "E5";
						}
					} else {
						recStr = "E5";
					}
					skClient.disconnect();
					if ("E0".equals(recStr) || "E1".equals(recStr)) {
			    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
			    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
			    		errBuilder.setMessage(getResources().getString(R.string.sys_errsystem));
			    		errBuilder.setPositiveButton("OK",
			    		        new DialogInterface.OnClickListener() {
			    		          public void onClick(DialogInterface dialog, int id) {
			    		          }
			    		        });
			    		errBuilder.show();
					} else if ("E3".equals(recStr)) {
			    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
			    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
			    		errBuilder.setMessage(getResources().getString(R.string.sys_noqpfound));
			    		errBuilder.setPositiveButton("OK",
			    		        new DialogInterface.OnClickListener() {
			    		          public void onClick(DialogInterface dialog, int id) {
			    		          }
			    		        });
			    		errBuilder.show();
					} else if ("E4".equals(recStr)) {
			    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
			    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
			    		errBuilder.setMessage(getResources().getString(R.string.sys_errmember));
			    		errBuilder.setPositiveButton("OK",
			    		        new DialogInterface.OnClickListener() {
			    		          public void onClick(DialogInterface dialog, int id) {
			        				Intent intent = new Intent();
			        				intent.setClass(RecordActivity.this, SysLoginActivity.class);
			        				startActivity(intent);
			        				RecordActivity.this.finish();
			    		          }
			    		        });
			    		errBuilder.show();
					} else if ("EA".equals(recStr)) {
			    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
			    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
			    		errBuilder.setMessage(getResources().getString(R.string.sys_newversion));
			    		errBuilder.setPositiveButton(getResources().getString(R.string.sys_upgrade),
			    		        new DialogInterface.OnClickListener() {
			    		          public void onClick(DialogInterface dialog, int id) {
		        		        	// Here finish is called before the update screen is started;
		        		        	// the upload branch starts it first.
		        		        	RecordActivity.this.finish();
 			        				Intent intent = new Intent();
			        		        intent.setClass(RecordActivity.this, SysUpdateActivity.class);
			        		        startActivity(intent);
			    		          }
			    		        });
			    		errBuilder.setNegativeButton(getResources().getString(R.string.sys_cancel),
			    				new DialogInterface.OnClickListener() {
 									public void onClick(DialogInterface dialog, int id) {
 									}
			    				});
			    		errBuilder.show();
					} else if ("XZ".equals(recStr)) {
			    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
			    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
			    		errBuilder.setMessage(getResources().getString(R.string.sys_lockstatus));
			    		errBuilder.setPositiveButton("OK",
			    		        new DialogInterface.OnClickListener() {
 									public void onClick(DialogInterface dialog, int id) {
 									}
			    		        });
			    		errBuilder.show();
					} else if (recStr.charAt(0) == 'X' && recStr.charAt(1) >= '0' && recStr.charAt(1) <= '9') {
						int lockLevel = recStr.charAt(1) - '0';
						int lockMinutes = LockTimeCalculator.minutesForLevel(lockLevel);
						
			    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
			    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
			    		errBuilder.setMessage(getResources().getString(R.string.sys_locktime1) + lockLevel +
			    				getResources().getString(R.string.sys_locktime2) + lockMinutes +
			    				getResources().getString(R.string.sys_locktime3));
			    		errBuilder.setPositiveButton("OK",
			    		        new DialogInterface.OnClickListener() {
 									public void onClick(DialogInterface dialog, int id) {
			        		        	RecordActivity.this.finish();
 									}
			    		        });
			    		errBuilder.show();
					} else {
						// An unrecognised reply of exactly two characters is treated as an error.
						// A longer reply is passed whole as ListString to the record list screen,
						// which replaces this one.
						if (recStr.length() <= 2) {
				    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
				    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
				    		errBuilder.setMessage(getResources().getString(R.string.sys_exception));
				    		errBuilder.setPositiveButton("OK",
				    		        new DialogInterface.OnClickListener() {
		 									public void onClick(DialogInterface dialog, int id) {
				        		        	RecordActivity.this.finish();
		 									}
				    		        });
				    		errBuilder.show();
						} else {
							Intent intent = new Intent();
					        intent.setClass(RecordActivity.this, RecordListActivity.class);
					        intent.putExtra("ListString", recStr);
					        intent.putExtra("Source", 1);
					        startActivity(intent);
			        		RecordActivity.this.finish();
						}
					}
				} else if ((conResult == -3)) {
					// no dialog for this connect result
				} else {
		    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
		    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
		    		errBuilder.setMessage(getResources().getString(R.string.sys_offline));
		    		errBuilder.setPositiveButton("OK",
		    		        new DialogInterface.OnClickListener() {
		    		          public void onClick(DialogInterface dialog, int id) {
		    		          }
		    		        });
		    		errBuilder.show();
				}
			} else {
	    		AlertDialog.Builder errBuilder = new AlertDialog.Builder(this);
	    		errBuilder.setTitle(getResources().getString(R.string.sys_notice));
	    		errBuilder.setMessage(getResources().getString(R.string.mygame_login2));
	    		errBuilder.setPositiveButton("OK",
	    		        new DialogInterface.OnClickListener() {
	    		          public void onClick(DialogInterface dialog, int id) {
	        				Intent intent = new Intent();
	        				intent.setClass(RecordActivity.this, SysLoginActivity.class);
	        				startActivity(intent);
	        				RecordActivity.this.finish();
	    		          }
	    		        });
	    		errBuilder.show();
			}
		}
		return true;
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
            int x = boardView.toGridIndex((int)event.getX());
            int y = boardView.toGridIndexWithOffset((int)event.getY());
            if (x>=0 && x<=18 && y>=0 && y<=18)
            {
    			// Serialize before building the Intent, so the extras hold the current comments
    			// and marks.
    			boardView.board.serializeComments();
    			boardView.board.serializeMarks();
    	        
				Intent intent = new Intent();
		        intent.setClass(RecordActivity.this, RecordInputActivity.class);
		        intent.putExtra("Position", x * 19 + y);
		        intent.putExtra("Step", boardView.moveIndex);
		        intent.putExtra("FileName", fileName);
		        intent.putExtra("StepInfo", boardView.board.moveString);
		        intent.putExtra("HeadInfo", boardView.board.gameInfo);
		        intent.putExtra("MarkInfo", boardView.board.serializedMarks);
		        intent.putExtra("Comments", boardView.board.serializedComments);
		        startActivity(intent);
		        RecordActivity.this.finish();
            }
            returnVal = super.onTouchEvent(event);
    	}
        return returnVal;
    }
	
}
