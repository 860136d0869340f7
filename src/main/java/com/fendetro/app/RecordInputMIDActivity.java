/*
 * Runs the screen for editing a game record. onCreate builds the shared boardView.board from
 * intent extras or from a default file. Taps on the board go through onTouchEvent to
 * boardView.handleTap, and refreshTitle and refreshInfoText keep the title and text area matched
 * to boardView.editMode and boardView.moveIndex. The options menu does three kinds of thing: it
 * passes the whole record to other screens using the same extra keys onCreate reads, it saves the
 * record under fileName, or it exchanges the record with a server over SocketClient and shows a
 * dialog for each reply code. The back key serializes marks and comments, saves, and closes the
 * screen.
 */
package com.fendetro.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

public class RecordInputMIDActivity extends Activity {
	/**
	 * eraserMode, markMode, stepNames and stepComments are not read in this class.
	 */
	boolean eraserMode = false;
	/**
	 * Read only in onTouchEvent. While it stays 0, a tap on an empty point at an earlier move goes
	 * straight to boardView.handleTap instead of showing the sys_gamerec91 notice.
	 */
	int stoneMode = 0;
	int markMode = 0;
	
	/**
	 * Starts empty and is replaced by the FileName extra. A non-empty value lets Save write in
	 * place, while an empty one sends Save to the file-name screen.
	 */
	String fileName = "";
	
	/**
	 * Holds the board model (board) and the cursor fields moveIndex and editMode that every method
	 * here reads or writes. It is bound in onCreate, and all later callbacks rely on that.
	 */
	QipuView boardView;
	private TextView infoView;

	private String[] stepNames = new String[128];
	private String[] stepComments = new String[128];



	/**
	 * Builds the text under the board from the current move's comment, with a header from gameInfo
	 * in front at some positions. comments is indexed by moveIndex, so it needs an entry for every
	 * index from 0 to moveCount.
	 */
	public final void refreshInfoText()
	{
		String infoString = "";
		// The game header is shown before the first move and at an uncommented last move
		if (
			(boardView.board.gameInfo.length() > 0) &&
			((boardView.moveIndex == 0) ||
			 ((boardView.moveIndex == boardView.board.moveCount) && (boardView.board.comments[ boardView.moveIndex ].length() == 0))))
		{
			// Header layout is EV on its own line, then DT, PB, the word VS, PW and RE on a second
			// line. For example, at moveIndex 0 with gameInfo set, the text is these two lines
			// followed by comments[0]. At the last move with a non-empty comment, only that
			// comment shows.
			infoString += WeiqiBoard.getProperty(boardView.board.gameInfo, "EV") + "\n";
			infoString += WeiqiBoard.getProperty(boardView.board.gameInfo, "DT") + " ";
			infoString += WeiqiBoard.getProperty(boardView.board.gameInfo, "PB") + " VS ";
			infoString += WeiqiBoard.getProperty(boardView.board.gameInfo, "PW") + " ";
			infoString += WeiqiBoard.getProperty(boardView.board.gameInfo, "RE") + "\n";
		}

		infoString += boardView.board.comments[ boardView.moveIndex ];
		infoView.setText(infoString);
	}

	/**
	 * Sets the window title from editMode. Values 0 to 9 each pick one edit_ string, and any other
	 * value leaves the previous title in place.
	 */
	public final void refreshTitle()
	{
		switch (boardView.editMode)
		{
		case 0:
			setTitle(getResources().getString(R.string.edit_clearmoves));
			break;
		case 1:
			setTitle(getResources().getString(R.string.edit_blackfirst));
			break;
		case 2:
			setTitle(getResources().getString(R.string.edit_whitefirst));
			break;
		case 3:
			setTitle(getResources().getString(R.string.edit_blackplace));
			break;
		case 4:
			setTitle(getResources().getString(R.string.edit_whiteplace));
			break;
		case 5:
			setTitle(getResources().getString(R.string.edit_alphabet));
			break;
		case 6:
			setTitle(getResources().getString(R.string.edit_cross));
			break;
		case 7:
			setTitle(getResources().getString(R.string.edit_triangle));
			break;
		case 8:
			setTitle(getResources().getString(R.string.edit_circle));
			break;
		case 9:
			setTitle(getResources().getString(R.string.edit_square));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Restores the record from intent extras in a fixed order. Moves come first (clear or
	 * refreshBoard), then the header, comments and marks, then the empty-record fallback. Only
	 * after that are the title, info text and buttons set up, since they read the finished state.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recordinputmid);

		// Both views come from the recordinputmid layout. refreshInfoText, onTouchEvent and the
		// menu handlers all use boardView.
		boardView = (QipuView) findViewById(R.id.rv);
		infoView = (TextView) findViewById(R.id.ri_text);
		
    	Intent intent = this.getIntent();
    	
    	boardView.moveIndex = intent.getIntExtra("Step", 0);
    	fileName = intent.getStringExtra("FileName");
    	// A missing StepInfo extra gives an empty move string and a cleared board. Otherwise
    	// refreshBoard is run on the received moves.
    	boardView.board.moveString = intent.getStringExtra("StepInfo");
    	if (boardView.board.moveString == null)
    		{
    			boardView.board.moveString = "";
    			boardView.board.clear();
    		}
    	else
    		{
    			boardView.board.refreshBoard();
    		}
    	// This replaces the index read from Step, so the screen opens at moveCount, the last move
    	// of what was loaded.
    	boardView.moveIndex = boardView.board.moveCount;
    	
    	// gameInfo can be null here when the extra is absent, which would break the string
    	// concatenation and length checks below.
    	boardView.board.gameInfo = intent.getStringExtra("HeadInfo");
    	// Comments and marks are deserialized only from non-null, non-empty extras. Otherwise
    	// serializedComments and serializedMarks keep whatever the board already held.
    	String commentsString = intent.getStringExtra("Comments");
    	if (commentsString != null && (commentsString.length() > 0))
    		{
    			boardView.board.serializedComments = commentsString;
    			boardView.board.deserializeComments();
    		}
    	String markString = intent.getStringExtra("MarkInfo");
    	if (markString != null && (markString.length() > 0))
    		{
    			boardView.board.serializedMarks = markString;
    			boardView.board.deserializeMarks();
    		}
    	
    	// The four parts are joined only to test whether anything was received. For example, empty
    	// moves, header, comments and marks give length 0, so the default file is loaded and
    	// moveIndex moves to its last move. Any content is written out with saveDefaultFile
    	// instead.
    	String recordText = boardView.board.moveString + boardView.board.gameInfo ;
    	recordText += boardView.board.serializedComments + boardView.board.serializedMarks;
    	if (recordText.length() == 0)
    		{
    			boardView.board.loadDefaultFile();
    			boardView.board.refreshBoard();
    			boardView.moveIndex = boardView.board.moveCount;		
    		}
    	else
    		{
    			boardView.board.saveDefaultFile();
    		}
    	
    	// This screen always opens for editing, with edit mode 1, the black-first mode.
    	
    	boardView.editMode = 1;
		
    	refreshTitle();
		refreshInfoText();

		// Twelve buttons from the layout are wired here, each to a listener constructed with this
		// activity. The listener class decides what each button does.
		Button btn;
		btn = (Button) this.findViewById(R.id.mid_clear);
		btn.setOnClickListener(new RecordInputClearListener(this));
		btn = (Button) this.findViewById(R.id.mid_back);
		btn.setOnClickListener(new RecordInputRedoListener(this));

		btn = (Button) this.findViewById(R.id.mid_rubber);
		btn.setOnClickListener(new RecordInputToggleListener(this));
		btn = (Button) this.findViewById(R.id.mid_move);
		btn.setOnClickListener(new RecordInputCycleStepListener(this));

		btn = (Button) this.findViewById(R.id.mid_alphabet);
		btn.setOnClickListener(new RecordInputCycleListener2(this));
		btn = (Button) this.findViewById(R.id.mid_note);
		btn.setOnClickListener(new RecordInputSaveCommentsListener(this));
		
		btn = (Button) this.findViewById(R.id.mid_begin);
		btn.setOnClickListener(new RecordInputResetListener2(this));
		btn = (Button) this.findViewById(R.id.mid_end);
		btn.setOnClickListener(new RecordInputJumpToLastListener(this));

		btn = (Button) this.findViewById(R.id.mid_backone);
		btn.setOnClickListener(new RecordInputPrevListener(this));
		btn = (Button) this.findViewById(R.id.mid_nextone);
		btn.setOnClickListener(new RecordInputMIDStepForwardListener(this));

		btn = (Button) this.findViewById(R.id.mid_backfast);
		btn.setOnClickListener(new RecordInputMIDFastBackListener(this));
		btn = (Button) this.findViewById(R.id.mid_nextfast);
		btn.setOnClickListener(new RecordInputMIDFastForwardListener(this));

	}

	/**
	 * Adds six items with ids Menu.FIRST through Menu.FIRST + 5, all with order 0.
	 * onOptionsItemSelected tells them apart only by these ids, so the offsets in both methods
	 * have to match.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST + 0, 0, getResources().getString(R.string.mygame_headinfo));
		menu.add(Menu.NONE, Menu.FIRST + 1, 0, getResources().getString(R.string.mygame_loadkifu));
		menu.add(Menu.NONE, Menu.FIRST + 2, 0, getResources().getString(R.string.mygame_savekifu));
		menu.add(Menu.NONE, Menu.FIRST + 3, 0, getResources().getString(R.string.mygame_saveasqp));
		menu.add(Menu.NONE, Menu.FIRST + 4, 0, getResources().getString(R.string.mygame_upload));
		menu.add(Menu.NONE, Menu.FIRST + 5, 0, getResources().getString(R.string.mygame_download));


		return true;
	}

	/**
	 * Each menu id has its own if block, and the blocks are not chained with else. This lets Save
	 * with an empty fileName reach the Save As block further down. The method returns true for
	 * every id.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		if (id == Menu.FIRST + 0)
		{
			// Marks and comments are serialized before the extras are filled, so MarkInfo and
			// Comments carry the current state. The extras are the six keys onCreate reads plus
			// Source set to 3, and finish closes this screen after the next one is started.
			boardView.board.serializeMarks();
			boardView.board.serializeComments();
			Intent intent = new Intent();
			intent.setClass(RecordInputMIDActivity.this, SysInputHeadActivity.class);
			intent.putExtra("Step", boardView.moveIndex);
			intent.putExtra("Source", 3);
			intent.putExtra("FileName", fileName);
			intent.putExtra("StepInfo", boardView.board.moveString);
			
			intent.putExtra("HeadInfo", boardView.board.gameInfo);
			intent.putExtra("MarkInfo", boardView.board.serializedMarks);
			intent.putExtra("Comments", boardView.board.serializedComments);
			
	 		startActivity(intent);
	 		finish();
		}

		if (id == Menu.FIRST + 1)
		{
			// Unlike the header item, this one does not serialize first, so MarkInfo and Comments
			// carry whatever serializedMarks and serializedComments last held.
			Intent intent = new Intent();
			intent.setClass(RecordInputMIDActivity.this, SgfFileListActivity.class);
			intent.putExtra("Step", boardView.moveIndex);
			intent.putExtra("Source", 3);
			intent.putExtra("FileName", fileName);
			intent.putExtra("StepInfo", boardView.board.moveString);
			
			intent.putExtra("HeadInfo", boardView.board.gameInfo);
			intent.putExtra("MarkInfo", boardView.board.serializedMarks);
			intent.putExtra("Comments", boardView.board.serializedComments);
			
	 		startActivity(intent);
	 		finish();
		}

		if (id == Menu.FIRST + 2)
		{
			// Saving to an existing name writes at once and does not call serializeMarks or
			// serializeComments first, unlike the other exits.
			if (fileName.length() > 0)
				{
					boardView.board.saveAs(fileName);
					
					Toast.makeText(RecordInputMIDActivity.this, getResources().getString(R.string.mygame_savesucc),
							Toast.LENGTH_LONG).show();
				}
		}
		// Runs for Save As, and for Save when fileName is empty. For example, Save with fileName
		// "" skips the write above and opens SysInputFilenameActivity with the serialized record
		// instead.
		if (id == Menu.FIRST + 3 || (id == Menu.FIRST + 2 && fileName.length() == 0))
		{
			boardView.board.serializeMarks();
			boardView.board.serializeComments();
			Intent intent = new Intent();
			intent.setClass(RecordInputMIDActivity.this, SysInputFilenameActivity.class);
			intent.putExtra("Step", boardView.moveIndex);
			intent.putExtra("Source", 3);
			intent.putExtra("FileName", fileName);
			intent.putExtra("StepInfo", boardView.board.moveString);
			
			intent.putExtra("HeadInfo", boardView.board.gameInfo);
			intent.putExtra("MarkInfo", boardView.board.serializedMarks);
			intent.putExtra("Comments", boardView.board.serializedComments);
			
	 		startActivity(intent);
	 		finish();
		}
		// Upload needs a stored userId. With one, it connects to config.serverId, sends one
		// request, reads one reply, disconnects, and maps the reply code to a dialog. All of this
		// socket work runs inside this handler before any dialog appears.
		if (id == Menu.FIRST + 4)
		{
			AppConfig config = new AppConfig();
			config.loadConfig();
			if ((config.userId).length() > 0)
			{
				SocketClient client = new SocketClient();
				int connStatus = client.connect(config.serverId);

				if (connStatus == 1)
				{
					// Calendar.MONTH counts from 0, hence the + 1. No field is zero-padded, so
					// minute 5 is written as 5, not 05.
					Calendar now = Calendar.getInstance();
					String nowString = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH) + " " + now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE) + ":" + now.get(Calendar.SECOND);
					// Request layout is the auth string from buildAuthString with code 1034, a
					// comma, the local time, a comma, then the whole record from toSgf.
					String queryStr = config.buildAuthString(1034);
					queryStr += "," + nowString + "," + boardView.board.toSgf();
					byte[] dataReceived = null;
					// Starts as E5 and stays E5 in four cases: sending fails, nothing is received,
					// the reply is shorter than two characters, or GB2312 decoding throws. So
					// response always has at least two characters, which the charAt(1) test below
					// relies on.
					String response = "E5";
					
					if (client.send(queryStr))
					{
						dataReceived = client.receive();
						if (dataReceived != null)
						{
							try {
								response = new String(dataReceived, "GB2312");
								if (response.length() < 2)
									response = "E5";
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
						else
							response = "E5";
					}
					else
						response = "E5";
					
					// The connection is closed before any dialog is built, whichever way the send
					// and receive went.
					client.disconnect();
					
	    	    		// Codes are compared in this order: E0 or E1, E3, E4, EA, E5, XZ, then X
	    	    		// followed by a digit. Anything else, including other two-character codes,
	    	    		// shows the mygame_uploadsu message.
	    	    		if (response.equals("E0") || response.equals("E1"))
	    	    		{
							AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
							builder.setTitle(getResources().getString(R.string.sys_notice));
							builder.setMessage(getResources().getString(R.string.sys_errsystem));
							builder.setPositiveButton("OK", new RecordInputMIDCloseListener(RecordInputMIDActivity.this));
							builder.show();
	    	    		}
	    	    		else if (response.equals("E3"))
	    	    		{
							AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
							builder.setTitle(getResources().getString(R.string.sys_notice));

							builder.setMessage(getResources().getString(R.string.mygame_full));
							builder.setPositiveButton("OK", new RecordInputMIDRetryDialogNoOpListener(RecordInputMIDActivity.this));
							builder.show();
	    	    		}
	    	    		else if (response.equals("E4"))
	    	    		{
							AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
							builder.setTitle(getResources().getString(R.string.sys_notice));

							builder.setMessage(getResources().getString(R.string.sys_errmember));
							builder.setPositiveButton("OK", new RecordInputMIDDialogNoOpListener(RecordInputMIDActivity.this));
							builder.show();
	    	    		}
	    	    		else if (response.equals("EA"))
	    	    		{
							AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
							builder.setTitle(getResources().getString(R.string.sys_notice));

							builder.setMessage(getResources().getString(R.string.sys_newversion));
							// EA is the only upload reply whose dialog has two buttons,
							// sys_upgrade and sys_cancel.
							builder.setPositiveButton(getResources().getString(R.string.sys_upgrade), new UpgradeListener(RecordInputMIDActivity.this));
							builder.setNegativeButton(getResources().getString(R.string.sys_cancel), new CancelUpgradeListener(RecordInputMIDActivity.this));
							builder.show();
	    	    		}
	    	    		else if (response.equals("E5"))
	    	    		{
							AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
							builder.setTitle(getResources().getString(R.string.sys_notice));

							builder.setMessage(getResources().getString(R.string.sys_exception));
							builder.setPositiveButton("OK", new ExceptionOkListener(RecordInputMIDActivity.this));
							builder.show();
	    	    		}
	    	    		else if (response.equals("XZ"))
	    	    		{
							AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
							builder.setTitle(getResources().getString(R.string.sys_notice));

							builder.setMessage(getResources().getString(R.string.sys_lockstatus));
							builder.setPositiveButton("OK", new RecordMidSkipListener(RecordInputMIDActivity.this));
							builder.show();
	    	    		}
	    	    		else if (response.charAt(0) == 'X' && (response.charAt(1) >= '0' && response.charAt(1) <= '9'))
	    	    		{
	    	    			// The second character becomes a number. For example, reply X7 gives
	    	    			// lockLevel 7, and the message joins sys_locktime1, 7, sys_locktime2,
	    	    			// the minutes from LockTimeCalculator and sys_locktime3.
	    	    			int lockLevel = response.charAt(1) - '0';
	    	    			int lockMinutes = LockTimeCalculator.minutesForLevel(lockLevel);
							AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
							builder.setTitle(getResources().getString(R.string.sys_notice));

							builder.setMessage(getResources().getString(R.string.sys_locktime1) + lockLevel + getResources().getString(R.string.sys_locktime2) + lockMinutes + getResources().getString(R.string.sys_locktime3));
							builder.setPositiveButton("OK", new RecordMidConfirmListener(RecordInputMIDActivity.this));
							builder.show();
	    	    		}
	    	    		else
	    	    		{
							AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
							builder.setTitle(getResources().getString(R.string.sys_notice));

							builder.setMessage(getResources().getString(R.string.mygame_uploadsu));
							builder.setPositiveButton("OK", new RecordMidDismissListener(RecordInputMIDActivity.this));
							builder.show();
	    	    		}
				}
				else if (connStatus == -3)
				{
					/* no dialog for this status */
				}
				else
				{
	    	    		/* 网络故障 */
					
						AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
						// Any connection status other than 1 or -3 shows sys_offline. Status -3
						// returns without any dialog.
						builder.setTitle(getResources().getString(R.string.sys_notice));

						builder.setMessage(getResources().getString(R.string.sys_offline));
						builder.setPositiveButton("OK", new RecordMidRetryListener(RecordInputMIDActivity.this));
						builder.show();
				}
			}
			else
    	    		{
					// Without a stored userId no connection is tried, and mygame_login1 is shown
					// instead.
					AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
					builder.setTitle(getResources().getString(R.string.sys_notice));
					builder.setMessage(getResources().getString(R.string.mygame_login1));
					builder.setPositiveButton("OK", new RecordMidIgnoreListener(RecordInputMIDActivity.this));
					builder.show();

    	    		}
		}
		// Download follows the same connect, send, receive and disconnect sequence as upload. The
		// difference is that the request is only the auth string built with code 1030.
		if (id == Menu.FIRST + 5)
        	{
			AppConfig config = new AppConfig();
			config.loadConfig();
			if ((config.userId).length() > 0)
			{
				SocketClient client = new SocketClient();
				int connStatus = client.connect(config.serverId);

				if (connStatus == 1)
				{
					String queryStr = config.buildAuthString(1030);
					String response = "E5";
					byte[] dataReceived = null;
					
					if (client.send(queryStr))
					{
						dataReceived = client.receive();
						if (dataReceived != null)
						{
							try {
								response = new String(dataReceived, "GB2312");
								if (response.length() < 2)
									response = "E5";
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
						else
							response = "E5";
					}
					else
						response = "E5";
					
					client.disconnect();
					
    	    		// Same code order as upload, except E5 has no branch of its own here. It falls
    	    		// to the final else, where its length of two sends it to the sys_exception
    	    		// dialog.
    	    		if (response.equals("E0") || response.equals("E1"))
    	    		{
						AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
						builder.setTitle(getResources().getString(R.string.sys_notice));
						builder.setMessage(getResources().getString(R.string.sys_errsystem));
						builder.setPositiveButton("OK", new RecordMidExitListener(RecordInputMIDActivity.this));
						builder.show();
    	    		}
    	    		else if (response.equals("E3"))
    	    		{
						AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
						builder.setTitle(getResources().getString(R.string.sys_notice));

						builder.setMessage(getResources().getString(R.string.sys_noqpfound));
						builder.setPositiveButton("OK", new RecordMidCancelListener(RecordInputMIDActivity.this));
						builder.show();
    	    		}
    	    		else if (response.equals("E4"))
    	    		{
						AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
						builder.setTitle(getResources().getString(R.string.sys_notice));

						builder.setMessage(getResources().getString(R.string.sys_errmember));
						builder.setPositiveButton("OK", new RecordMidNeutralListener(RecordInputMIDActivity.this));
						builder.show();
    	    		}
    	    		else if (response.equals("EA"))
    	    		{
						AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
						builder.setTitle(getResources().getString(R.string.sys_notice));

						builder.setMessage(getResources().getString(R.string.sys_newversion));
						builder.setPositiveButton(getResources().getString(R.string.sys_upgrade), new RecordInputUpdateListener(RecordInputMIDActivity.this));
						builder.setNegativeButton(getResources().getString(R.string.sys_cancel), new RecordInputNoOpListener(RecordInputMIDActivity.this));
						builder.show();
    	    		}
    	    		else if (response.equals("XZ"))
    	    		{
						AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
						builder.setTitle(getResources().getString(R.string.sys_notice));

						builder.setMessage(getResources().getString(R.string.sys_lockstatus));
						builder.setPositiveButton("OK", new RecordInputMidNoopListener(RecordInputMIDActivity.this));
						builder.show();
    	    		}
    	    		else if (response.charAt(0) == 'X' && (response.charAt(1) >= '0' && response.charAt(1) <= '9'))
    	    		{
    	    			int lockLevel = response.charAt(1) - '0';
    	    			int lockMinutes = LockTimeCalculator.minutesForLevel(lockLevel);
						AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
						builder.setTitle(getResources().getString(R.string.sys_notice));

						builder.setMessage(getResources().getString(R.string.sys_locktime1) + lockLevel + getResources().getString(R.string.sys_locktime2) + lockMinutes + getResources().getString(R.string.sys_locktime3));
						builder.setPositiveButton("OK", new RecordInputMidNoopListenerB(RecordInputMIDActivity.this));
						builder.show();
    	    		}
    	    		else
    	    		{
    	    			// A reply longer than two characters that matched no code is passed whole
    	    			// as ListString to RecordListActivity, with Source 3. For example, E2,
    	    			// which has exactly two characters, shows sys_exception instead.
    	    			if (response.length() > 2)
    	    			{
    	    				Intent intent = new Intent();
    	    				intent.putExtra("ListString", response);
    	    				intent.putExtra("Source", 3);

    	    				intent.setClass(RecordInputMIDActivity.this, RecordListActivity.class);

    	    		 		startActivity(intent);
    	    		 		
	    					finish();
    	    			}
    	    			else
    	    			{
							AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
							builder.setTitle(getResources().getString(R.string.sys_notice));

							builder.setMessage(getResources().getString(R.string.sys_exception));
							builder.setPositiveButton("OK", new RecordInputMidNoopListenerD(RecordInputMIDActivity.this));
							builder.show();
    	    			}
    	    		}
				}
				else if (connStatus == -3)
				{
					/* no dialog for this status */
				}
				else
				{
	    	    		/* 网络故障 */
					
						AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
						// As in upload, sys_offline covers every connection status except 1 and
						// -3.
						builder.setTitle(getResources().getString(R.string.sys_notice));

						builder.setMessage(getResources().getString(R.string.sys_offline));
						builder.setPositiveButton("OK", new RecordInputMidNoopListenerE(RecordInputMIDActivity.this));
						builder.show();
				}
			}
			else
    	    		{
					AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
					builder.setTitle(getResources().getString(R.string.sys_notice));
					// Download without a stored userId shows mygame_login2 and makes no
					// connection.
					builder.setMessage(getResources().getString(R.string.mygame_login2));
					builder.setPositiveButton("OK", new RecordInputMidNoopListenerC(RecordInputMIDActivity.this));
					builder.show();

    	    		}
        	}

		return true;
	}

	/**
	 * Handles only actions other than CANCEL, DOWN and MOVE, such as ACTION_UP. Those three return
	 * false at once without reaching the superclass.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		
		if ((action == MotionEvent.ACTION_CANCEL) || (action == MotionEvent.ACTION_DOWN) || (action == MotionEvent.ACTION_MOVE))
			return false;
		else
			{
				boolean status = true;
			   	
				int x = (int) ev.getX();
				int y = (int) ev.getY();
		    		// Screen coordinates become letters by adding the grid index to 'a'. For
		    		// example, toGridIndex(x) of 3 gives column d, and the row uses the offset
		    		// variant on y. isEmpty and handleTap both take this column,row pair.
		    		char column = (char) (boardView.toGridIndex(x) + 'a');
		    		char row = (char) (boardView.toGridIndexWithOffset(y) + 'a');
		    		// Out-of-range coordinates leave status true and fall through to the
		    		// superclass; only a-s pairs (19 values each) are tested with isEmpty.
		    		if ((column < 'a') || (column > 's') || (row < 'a') || (row > 's'))
		    			status = true;
		    		else {
		    			// A tap on an occupied point changes nothing here and goes on to
		    			// super.onTouchEvent.
		    			status = boardView.isEmpty(column, row);
		    		
		    			if (status)
		    			{
		    				// Placing before the last step is refused with a notice while
		    				// stoneMode is above zero; otherwise the stone goes at column,row.
		    				if (boardView.moveIndex < boardView.board.moveCount && stoneMode > 0)
		                		{		    	
		                			AlertDialog.Builder builder = new AlertDialog.Builder(RecordInputMIDActivity.this);
		                			builder.setTitle(getResources().getString(R.string.sys_notice));
		                			builder.setMessage(getResources().getString(R.string.sys_gamerec91));
		                			builder.setPositiveButton("Yes", new RecordInputMIDExitDialogNoOpListener(RecordInputMIDActivity.this));
		                			builder.show();
		                		}
		                		else
		                		boardView.handleTap(column, row);
		    				
			                	// The board is redrawn and the info text refreshed whenever
			                	// isEmpty allowed the point, even when the notice was shown
			                	// instead of placing.
			                	boardView.postInvalidate();
			    			refreshInfoText();
		    			}
		    		}
		    		
				// Every handled action returns the superclass result, so whether a stone was
				// placed does not change the return value.
				return super.onTouchEvent(ev);
			}
	}
	
	/**
	 * The back key serializes marks and comments, saves under whatever fileName holds, and
	 * finishes. Every other key goes straight to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				boardView.board.serializeMarks();
				boardView.board.serializeComments();
				boardView.board.saveAs(fileName);
				finish();
				// super.onKeyDown still runs after finish, and its result is what this method
				// returns.
				result = super.onKeyDown(keyCode, event);
			}
				else
	      result = super.onKeyDown(keyCode, event);
	
	      return result;
	}
}
