package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class QipuActivity extends Activity {

    QipuView board;
    private TextView infoText;
    private int blackCode;		/*Black player code*/
    private int whiteCode;		/*White player code*/
    private int titleCode;		/*Title code*/
    private String sgfBuffer;
    private String header;
    private MediaPlayer player = null;
    
    public QipuActivity() {
    	sgfBuffer = "";
    	header = "";
    }
    
    /**
     * Move 1 plays move.wav and anything else plays comm.wav, both from the external storage sound
     * folder. A missing file or a bad player state is only logged.
     */
    private void playSound(int move) {
        String name;
        
        // When problem sound is off, no player is ever created.
        if (board.settings.problemSound == 0) {
            return;
        } else if (player == null) {
            player = new MediaPlayer();
        }

        if (move == 1) {
            name = "move.wav";
        } else {
            name = "comm.wav";
        }

        try {
            player.reset();
            player.setDataSource(Environment.getExternalStorageDirectory() + "/FendeTro/Sound/" + name);
            player.prepare();
            player.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /*Refresh Move Count and comments text display*/
    public final void refreshInfo() {
    	String text;
    	
        // The comments array is indexed by moveIndex, so moveIndex must stay within the parsed
        // move count.
        text = board.board.comments[board.moveIndex];
        if (board.moveIndex > 0) {
            // A move with no comment shows the game header and the move sound. A commented move
            // shows its comment and the comment sound. Position 0 plays nothing.
            if (text.length() == 0) {
            	text = header;
                playSound(1);
            } else {
                playSound(2);
            }
        }
        infoText.setText(text);			/*Current comments*/
        board.postInvalidate();
    }
    
    /*Show the message for user*/
	public final void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();		
	}

    public void onCreate(Bundle savedInstanceState) {
        String blackName;
        String whiteName;
        String date;
        String result;
        String eventName;
        
        super.onCreate(savedInstanceState);

        /*Set as new view file*/
        setContentView (R.layout.qipu);

        /*Get the GUI component based on layout xml file*/
        board = (QipuView) findViewById(R.id.qipu_view);
        infoText = (TextView) findViewById(R.id.qipu_text);

        setTitle(getResources().getString(R.string.qp_title));/*Chess manual is playing for you*/
        
        Intent intent = getIntent();
        // A negative Step extra means "show the final position". That is resolved once the SGF has
        // been parsed.
        board.moveIndex = intent.getIntExtra("Step", 0);
        sgfBuffer = intent.getStringExtra("SgfBuffer");
        
        this.blackCode = intent.getIntExtra("BlackCode", 0);
        this.whiteCode = intent.getIntExtra("WhiteCode", 0);
        this.titleCode = intent.getIntExtra("TitleCode", 0);
        
        /*Build the renew name*/
        eventName = WeiqiBoard.getProperty(sgfBuffer, "EV");
        // Falls back to TE when there is no EV. Likewise the date falls back from DT to RD. An
        // empty value is kept as empty.
        if (eventName.length() == 0) {
        	eventName = WeiqiBoard.getProperty(sgfBuffer, "TE");
        }
        
        date = WeiqiBoard.getProperty(sgfBuffer, "DT");
        if (date.length() == 0) {
            date = WeiqiBoard.getProperty(sgfBuffer, "RD");
        }
        
        blackName = WeiqiBoard.getProperty(sgfBuffer, "PB");
        whiteName = WeiqiBoard.getProperty(sgfBuffer, "PW");
        result = WeiqiBoard.getProperty(sgfBuffer, "RE");
        /*Chess manual info header*/
        board.board.parseSgf(sgfBuffer);
        if (board.moveIndex < 0) {
        	board.moveIndex = board.board.moveCount;	/*Show the board of last move*/
        }
        header = eventName + "\n" + date + " " + blackName + "  VS  " + whiteName + "  " + result;
        infoText.setText(header + "\n" + board.board.comments[0]);
        
        /*Add listener for buttons: auto play button - qipu_auto*/
        Button m_auto = (Button)findViewById(R.id.qipu_auto);
        m_auto.setOnClickListener(new QipuModeToggleListener(this));
        
        /*Add listener for buttons: move number button - qipu_number*/
        Button m_number = (Button)findViewById(R.id.qipu_number);
        m_number.setOnClickListener(new CycleQipuModeListener(this));

        /*Add listener for buttons: begin button - qipu_begin*/
        Button m_begin = (Button)findViewById(R.id.qipu_begin);
        m_begin.setOnClickListener(new QipuSleepResetListener(this));

        /*Add listener for buttons: fast back button - qipu_backfast*/
        Button m_backfast = (Button)findViewById(R.id.qipu_backfast);
        m_backfast.setOnClickListener(new QipuSleepLongerListener(this));
        
        /*Add listener for buttons: back one button - qipu_backone*/
        Button m_backone = (Button)findViewById(R.id.qipu_backone);
        m_backone.setOnClickListener(new QipuSleepShorterListener(this));

        /*Add listener for buttons: next one button - qipu_nextone*/
        Button m_nextone = (Button)findViewById(R.id.qipu_nextone);
        m_nextone.setOnClickListener(new QipuSpeedUpListener(this));

        /*Add listener for buttons: fast next button - qipu_nextfast*/
        Button m_nextfast = (Button)findViewById(R.id.qipu_nextfast);
        m_nextfast.setOnClickListener(new QipuSlowDownListener(this));

        /*Add listener for buttons: end button - qipu_end*/
        Button m_end = (Button)findViewById(R.id.qipu_end);
        m_end.setOnClickListener(new QipuSleepFastListener(this));
   }

    public boolean onCreateOptionsMenu(Menu menu) {
        
    	/*Games of the black player*/
    	menu.add( 0, 1, 0, getResources().getString(R.string.menu_qipu01) );
    	/*Games of the white player*/
    	menu.add( 0, 2, 0, getResources().getString(R.string.menu_qipu02) );
    	/*This tournament*/
    	menu.add( 0, 3, 0, getResources().getString(R.string.menu_qipu03) );
    	/*PK of two players*/
    	menu.add( 0, 4, 0, getResources().getString(R.string.menu_qipu04) );
    	
    	/*Guess Move*/
    	menu.add( 0, 5, 0, getResources().getString(R.string.guess_name) );
    	/*System Setting*/
    	menu.add( 0, 6, 0, getResources().getString(R.string.system_setting) );
    	
        return true;
    }
    
    public boolean onOptionsItemSelected(MenuItem item) {
    	Intent intent;
    	
    	/*Player of black*/
        if (item.getItemId() == 1) {
        	// A code of 0 is the intent default, meaning absent, so the menu entry does nothing.
        	if (blackCode > 0) {
        		intent = new Intent();
            
        		intent.setClass(QipuActivity.this, QipuListActivity.class);
            	intent.putExtra("ListPage", 1);											//List function page no.1
            	intent.putExtra("Command", "2016");										//2016 - Chess of the player
            	intent.putExtra("CommandStr", blackCode + "");		//String for command

            	startActivity(intent);
        	}
        }
        /*Player of white*/
        if (item.getItemId() == 2) {
        	if (whiteCode > 0) {
	            intent = new Intent();
	            
	            intent.setClass(QipuActivity.this, QipuListActivity.class);
            	intent.putExtra("ListPage", 1);											//List function page no.1
            	intent.putExtra("Command", "2016");										//2016 - Chess of the player
            	intent.putExtra("CommandStr", whiteCode + "" );		//String for command

            	startActivity(intent);
        	}
        }
        /*Other games of this tournament*/
        if (item.getItemId() == 3) {
        	if (titleCode > 0) {
	            intent = new Intent();
	            intent.setClass(QipuActivity.this, QipuListActivity.class);
            	intent.putExtra("ListPage", 1);											//List function page no.1
            	intent.putExtra("Command", "2014");										//2014 - Chess for this tournament
            	intent.putExtra("CommandStr", titleCode + "" );		//String for command

            	startActivity(intent);
        	}
        }
        /*Games between these two players*/
        if (item.getItemId() == 4) {
        	if (blackCode > 0 && whiteCode > 0) {
	            intent = new Intent();
	            intent.setClass(QipuActivity.this, QipuListActivity.class);
            	intent.putExtra("ListPage", 1);											//List function page no.1
            	intent.putExtra("Command", "2002");										//2002 - PK chess result
            	intent.putExtra("CommandStr", blackCode + "," + whiteCode);		//String for command

            	startActivity(intent);
        	}
        }
        /*Guess chess manual*/
        if (item.getItemId() == 5) {
        	intent = new Intent();
        	
        	// These exact screen sizes pick the HD guess screen. Any other size, even a larger
        	// one, gets the normal screen.
        	if (
        		(board.settings.screenHeight == 976 && board.settings.screenWidth == 768) ||
				(board.settings.screenHeight == 1024 && board.settings.screenWidth == 768) ||
				(board.settings.screenHeight == 1205 && board.settings.screenWidth == 800) ||
				(board.settings.screenHeight == 1232 && board.settings.screenWidth == 768) ||
				(board.settings.screenHeight == 1776 && board.settings.screenWidth == 1080) || 
				(board.settings.screenHeight == 1848 && board.settings.screenWidth == 1200) || 
				(board.settings.screenHeight == 1920 && board.settings.screenWidth == 1080) || 
				(board.settings.screenHeight == 1952 && board.settings.screenWidth == 1536) 
			){
        		intent.setClass(QipuActivity.this, GameGuessHDActivity.class);			//Guess game HD activity
        	} else {
        		intent.setClass(QipuActivity.this, GameGuessActivity.class);			//Guess game activity
        	}
        	intent.putExtra("SGFBuffer", sgfBuffer);						//Parameter of SGF buffer
        	intent.putExtra("CheckStep", 0);								//Parameter of begin position
        	
            startActivity(intent);
        }
        /*System settings*/
        if (item.getItemId() == 6) {
            intent = new Intent();
            intent.setClass(QipuActivity.this, SysSettingActivity.class);
            startActivity(intent);
        }
        
        return true;
    }
    
    public boolean onTouchEvent (MotionEvent event) {
    	int x;
    	int y;
    	int i;
    	int j;
    	
        // Taps open the big board only while auto play is stopped. Down, move and cancel are
        // swallowed, so only the release is acted on.
        if (!board.running) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE: {
                    return false;
                }

                default: {
                	/*Get the x coordinate*/
                	x = (int)event.getX();
                	/*Get the y coordinate*/
                    y = (int)event.getY();
                    i = board.toGridIndex(x);
                    j = board.toGridIndexWithOffset(y);
                    // This keeps only points on the 19x19 grid. The non-short-circuit | is
                    // harmless here because each side is a plain comparison.
                    if (i < 0 | i > 18 | j < 0 | j > 18) {
                        break;
                    } else {					/*Open the big board at the touched point*/
                    	Intent intent = new Intent();
                    	intent.setClass(QipuActivity.this, ShowBigQipuActivity.class);
                    	// The position is encoded as i * 19 + j, for example (3, 15) becomes 72.
                    	intent.putExtra("Position", i * 19 + j );						//Parameter of position
                    	intent.putExtra("Step", board.moveIndex);										//Parameter of step
                        
                    	intent.putExtra("StepInfo", board.board.moveString);							//Parameter of step information
                    	
                    	intent.putExtra("SgfBuffer", sgfBuffer);										//Parameter of chess manual
                    	startActivity(intent);
                    }
                }
            }
        }
        
        return super.onTouchEvent(event);
    }
}				/* End of public class QipuActivity extends Activity */
