/*
 * Looks up the candidate next moves for a position on a server and shows each candidate as a
 * swipeable board. onCreate splits the intent's step string into black and white coordinate lists
 * and sends them with the side flag in a 2104 request through SocketClient. It then turns the
 * reply into a dialog for each error code, or parses it into parallel count, win and label arrays
 * with one QipuView per candidate added to the ViewFlipper. onFling moves the flipper and
 * currentIndex together and rebuilds the info text from the same arrays. The back key opens
 * PuduActivity or PuduMIDActivity depending on mode.
 */
package com.fendetro.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class PuduSideActivity extends Activity implements GestureDetector.OnGestureListener {

	private ViewFlipper flipper;
	
	private GestureDetector gestureDetector;
	
	private QipuView qipuView;
	
	private TextView infoText;
	
	// 中盘详解参数
	int beginStep = 1;
	int sideFlag = 1;
	/**
	 * Packed 4-character records: offset 0 is the colour letter and offsets 1–2 are the
	 * coordinate; offset 3 is never read here.
	 */
	String stepInfo = "";
	String blackMoves = "";
	String whiteMoves = "";
	
	private String resultCode = "";
	
	/**
	 * Number of candidate lines parsed, which is also the number of views added to the flipper and
	 * of filled slots in the arrays below.
	 */
	private int gameCount = 0;
	/**
	 * Zero-based index of the view the flipper is showing; onFling keeps it in step with
	 * showNext/showPrevious.
	 */
	int currentIndex = 0;
	
	/**
	 * Sum of every candidate's count, used as the denominator for each candidate's share.
	 */
	private int totalKifus = 0;

	/**
	 * Chooses the screen the back key returns to; it is replaced by config.fullScreen only when
	 * the connection succeeds.
	 */
	int mode = 1;
	
	/**
	 * The parse loop stops once gameCount reaches this length, so at most 100 candidates are kept.
	 */
	private int[] moveCounts = new int[100];
	String[] labels = new String[100];
	private int[] winCounts = new int[100];
	
	// 遍历白棋的变化
	private String collectWhiteMoves() {
		// Concatenates the 2-character coordinates of records whose colour letter is 'W'. Because
		// length/4 rounds down, a trailing partial record is ignored. For example, "BddxWppx"
		// gives "pp".
		String whiteMoveList = "";
		if ((stepInfo == null) || (stepInfo.length() == 0))
			return "";
		for (int i=0; i<stepInfo.length()/4; i++) {
			if (stepInfo.charAt(i*4+0) != 'W') continue;
			String thisMove = "";
			thisMove += stepInfo.charAt(i*4+1);
			thisMove += stepInfo.charAt(i*4+2);
			whiteMoveList += thisMove;
		}
		return whiteMoveList;
	}
	
	private String buildSetupString() {
		// Turns every record into a setup property, for example "BddxWppx" into "AB[dd]AW[pp]", so
		// parseSgf places all known stones before the candidate move.
		String setupStr = "";
		for (int i=0; i<stepInfo.length()/4; i++) {
			setupStr += "A";
			setupStr += stepInfo.charAt(i*4+0);
			setupStr += "[";
			setupStr += stepInfo.charAt(i*4+1);
			setupStr += stepInfo.charAt(i*4+2);
			setupStr += "]";
		}
		return setupStr;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puduslide);
		setTitle(this.getResources().getString(R.string.name_midgame));
		flipper = (ViewFlipper) findViewById(R.id.vf_puduslide);
		infoText = (TextView) findViewById(R.id.puduslide_text);
		
		// 加载黑子和白子的变化
		Intent it = getIntent();
		// Both extras default to 0 when absent.
		this.beginStep = it.getIntExtra("BeginStep", 0);
		this.sideFlag = it.getIntExtra("SideFlag", 0);
		this.stepInfo = it.getStringExtra("StepInfo");
		String blackMoveList = "";
		if ((this.stepInfo == null) || (this.stepInfo.length() == 0))
			blackMoveList = "";
		else {
		// Same scan as collectWhiteMoves but for 'B' records; a null or empty stepInfo leaves the
		// list empty.
		for (int i=0; i<this.stepInfo.length()/4; i++) {
			if (this.stepInfo.charAt(i*4+0) != 'B') continue;
			String thisMove = "";
			thisMove += this.stepInfo.charAt(i*4+1);
			thisMove += this.stepInfo.charAt(i*4+2);
			blackMoveList += thisMove;
		}}
		this.blackMoves = blackMoveList;
		this.whiteMoves = collectWhiteMoves();
		
		// 服务器搜索定势库
		// 读取服务器IP等配置参数
		AppConfig config = new AppConfig();
		config.loadConfig();
		
		// 调用搜索这个定式的走法 , 参数为 2104
		SocketClient client = new SocketClient();
		// A result of 1 means connected; -3 falls through with no dialog; any other value shows
		// the offline dialog.
		int connectResult = client.connect(config.serverId);

		if (connectResult == 1) {
			mode = config.fullScreen;
			String request = config.buildAuthString(2104);
			// Request layout: auth string for command 2104, then side flag, black coordinates and
			// white coordinates, comma-separated.
			request += "," + this.sideFlag + "," + blackMoves + "," + whiteMoves;

			// 向服务器发送字符串
			resultCode = "E5"; // 表示异常
			if (client.send(request) == true) {
				byte[] reply = client.receive();
				if (reply != null) {
					this.resultCode = new String(reply);
					if ((resultCode == null)||(resultCode.length()<2)) {
						resultCode = "E5";
					}
				}
			}
			client.disconnect();

			//------------显示搜索结果----------------//
			if ("E1".equals(this.resultCode)) {
				// 服务器还无此图形！
				AlertDialog.Builder ad = new AlertDialog.Builder(this);
				ad.setTitle(this.getResources().getString(R.string.sys_notice));
				ad.setMessage(this.getResources().getString(R.string.sys_nonpudu));
				ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						PuduSideActivity.this.finish();
					}
				});
				ad.show();
			} else if ("E2".equals(this.resultCode)) {
				// 系统出错
				AlertDialog.Builder ad = new AlertDialog.Builder(this);
				ad.setTitle(this.getResources().getString(R.string.sys_notice));
				ad.setMessage(this.getResources().getString(R.string.sys_errsystem));
				ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						PuduSideActivity.this.finish();
					}
				});
				ad.show();

			} else if ("E3".equals(this.resultCode)) {
				// 未找到棋谱
				AlertDialog.Builder ad = new AlertDialog.Builder(this);
				ad.setTitle(this.getResources().getString(R.string.sys_notice));
				ad.setMessage(this.getResources().getString(R.string.sys_noqpfound));
				ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						PuduSideActivity.this.finish();
					}
				});
				ad.show();

			} else if ("E4".equals(this.resultCode)) {
				// 提示会员登录或者注册
				AlertDialog.Builder ad = new AlertDialog.Builder(this);
				ad.setTitle(this.getResources().getString(R.string.sys_notice));
				ad.setMessage(this.getResources().getString(R.string.sys_errmember));
				ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						PuduSideActivity.this.finish();
					}
				});
				ad.show();
			} else if ("EA".equals(this.resultCode)) {
				// 提示需要升级
				AlertDialog.Builder ad = new AlertDialog.Builder(this);
				ad.setTitle(this.getResources().getString(R.string.sys_notice));
				ad.setMessage(this.getResources().getString(R.string.sys_newversion));
				ad.setPositiveButton(this.getResources().getString(R.string.sys_upgrade), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						PuduSideActivity.this.finish();
					}
				});
				ad.setNegativeButton(this.getResources().getString(R.string.sys_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						dialog.dismiss();
						PuduSideActivity.this.finish();
					}
				});
				ad.show();
			} else if ("XZ".equals(this.resultCode)) {
				// 提示不能用
				AlertDialog.Builder ad= new AlertDialog.Builder(this);
				ad.setTitle(this.getResources().getString(R.string.sys_notice));
				ad.setMessage(this.getResources().getString(R.string.sys_lockstatus));
				ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
					}
				});
				ad.show();
			} else if (('X' == this.resultCode.charAt(0))&&
				  ((resultCode.charAt(1) >= '0')&&(resultCode.charAt(1) <= '9'))) {
				// 提示不能用
				int iLockLevel = this.resultCode.charAt(1) - '0';
				// The digit after 'X' is the lock level; the message inserts the level and its
				// minutes between three string resources.
				int iLockTime = LockTimeCalculator.minutesForLevel(iLockLevel);
				AlertDialog.Builder ad= new AlertDialog.Builder(this);
				ad.setTitle(this.getResources().getString(R.string.sys_notice));
				String info = this.getResources().getString(R.string.sys_locktime1);
				info += iLockLevel;
				info += this.getResources().getString(R.string.sys_locktime2);
				info += iLockTime;
				info += this.getResources().getString(R.string.sys_locktime3);
				ad.setMessage(info);
				ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
					}
				});
				ad.show();
			} else if (resultCode.length() > 2) {
				// 如果resultCode的长度大于2，这表示成功执行
				gameCount = 0;
				totalKifus = 0;
				// 使用逗号分隔开来, 每行一个变化
				for (int t=0; (t<resultCode.length()-6)&&(gameCount<moveCounts.length); t++) {
					String move = "";
					String color = "";
					String count = "";
					String wins = "";
					int commaCount = 0;
					for (int i=t; (i<t+20)&&(i<resultCode.length()); i++) {
						// 逗号表示要切换到下一个标记
						if (',' == resultCode.charAt(i)) commaCount ++;
						// 如果是回车换行，则说明是结束了
						else if ('\n' == resultCode.charAt(i)) {
							t = i;
							break;
						} else {
							switch (commaCount) {
							case 0:
								color += resultCode.charAt(i);
								break;
							case 1:
								move += resultCode.charAt(i);
								break;
							case 2:
								count += resultCode.charAt(i);
								break;
							case 3:
								wins += resultCode.charAt(i);
								break;
							default:
								break;
							}
						}
					}

					int parsedCount;
					int parsedWins;
					// A line whose count or wins is not an integer is skipped with no view and no
					// increment; t has already moved past it.
					try {
						parsedCount = Integer.parseInt(count.trim());
						parsedWins = Integer.parseInt(wins.trim());
					} catch (NumberFormatException e) {
						continue;
					}
					moveCounts[gameCount] = parsedCount;
					winCounts[gameCount] = parsedWins;
					totalKifus += moveCounts[gameCount];
					
					// 加载图形
					qipuView = new QipuView(this);
					qipuView.showLastMove = true;
					// color "1" means a black candidate; anything else is drawn as white.
					if ("1".equals(color)) {
						qipuView.board.parseSgf(buildSetupString() + ";B[" + move + "]");
						qipuView.moveIndex = qipuView.board.moveCount;
						labels[gameCount] = "B"+move+" ";
					} else {
						qipuView.board.parseSgf(buildSetupString() + ";W[" + move + "]");
						qipuView.moveIndex = qipuView.board.moveCount;
						labels[gameCount] = "W"+move+" ";
					}
					flipper.addView(qipuView);
					
					// 标记加一
					gameCount ++;
				}
				
				// The summary dialog appears only when the number of records equals beginStep.
				if (stepInfo.length()/4 == this.beginStep) {
				AlertDialog.Builder ad = new AlertDialog.Builder(this);
				ad.setTitle(this.getResources().getString(R.string.sys_according1));
				ad.setMessage(this.getResources().getString(R.string.sys_found)+
						totalKifus + this.getResources().getString(R.string.sys_kifus)+"\n" +
						this.getResources().getString(R.string.sys_thereare) + 
						gameCount + this.getResources().getString(R.string.sys_changes) +
						this.getResources().getString(R.string.sys_slide));
				ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						dialog.dismiss();
					}
				});
				ad.show();}
				
				// 加载滑动功能
				gestureDetector = new GestureDetector(this);
				
				// 计算所占百分比 (整数除法)
				double freq = ratioOf(moveCounts[0], totalKifus);
				int ifreq = (int)(freq + 0.5);
				double percent = 1.0*ifreq/100;
				double winFreq = ratioOf(winCounts[0], moveCounts[0]);
				int iWinFreq = (int)(winFreq + 0.5);
				double winPercent = 1.0*iWinFreq/100;
				
				String orderNo = "";
				// Pads the first page number to "01" when there are ten or more candidates so it
				// matches the width of later numbers.
				if (gameCount > 9) orderNo = "0";
				
				infoText.setText(this.getResources().getString(R.string.sys_no01)+ orderNo +
						"1/" + gameCount + "    " +
						this.getResources().getString(R.string.sys_styles01) +
						moveCounts[0] + " / " + totalKifus + "\n" +
						this.getResources().getString(R.string.sys_percent1)+
						percent + this.getResources().getString(R.string.sys_percent2)+
						" , "+ this.getResources().getString(R.string.sys_blackwin) + winPercent +
						this.getResources().getString(R.string.sys_percent2) + " )");
			} else {
				// 系统出错！
				AlertDialog.Builder ad = new AlertDialog.Builder(this);
				ad.setTitle(this.getResources().getString(R.string.sys_notice));
				ad.setMessage(this.getResources().getString(R.string.sys_exception));
				ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						PuduSideActivity.this.finish();
					}
				});
				ad.show();
			}
		} else if (connectResult != -3) {
			// 提示无法连接服务器
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle(this.getResources().getString(R.string.sys_notice));
			ad.setMessage(this.getResources().getString(R.string.sys_offline));
			ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int i) {
					PuduSideActivity.this.finish();
				}
			});
			ad.show();
		}
		
		// The buttons are wired whatever the search outcome; each listener receives this activity.
		Button btn_nextone = (Button) findViewById(R.id.pudu1_nextone);
		btn_nextone.setOnClickListener(new PuduSideNextClickListener(this));

		Button btn_backone = (Button) findViewById(R.id.pudu1_backone);
		btn_backone.setOnClickListener(new PuduSideNextListener(this));

		Button btn_qipu = (Button) findViewById(R.id.pudu1_qipu);
		btn_qipu.setOnClickListener(new PuduSideQipuListClickListener(this));
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * Returns 0 for a zero whole to avoid division by zero; otherwise part×10000/whole in int
	 * arithmetic, truncated before widening to double.
	 */
	private static double ratioOf(int part, int whole) {
		if (whole == 0) return 0;
		return part*10000/whole;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// With no candidates the fling is ignored, which also prevents the modulo by zero below.
		if (gameCount <= 0) return false;
		// A leftward drag of more than 30 pixels goes to the next view and wraps; for example,
		// with 3 candidates, index 2 becomes 0.
		if (e1.getX() - e2.getX() > 30) {
			flipper.setInAnimation(this, R.anim.inright);
			flipper.setOutAnimation(this, R.anim.outleft);
			flipper.showNext();
			currentIndex = (currentIndex+1)%gameCount;
		} 
		if (e2.getX() - e1.getX() > 30) {
			flipper.setInAnimation(this, android.R.anim.slide_in_left);
			flipper.setOutAnimation(this, android.R.anim.slide_out_right);
			flipper.showPrevious();
			// Adding gameCount keeps the value non-negative: index 0 with 3 candidates gives
			// (3+0-1)%3 = 2.
			currentIndex = (gameCount+currentIndex-1)%gameCount;
		} 
		// currentIndex is zero-based; the displayed page number is one-based.
		int iPage = currentIndex + 1;
		double freq = ratioOf(moveCounts[currentIndex], totalKifus);
		int ifreq = (int)(freq + 0.5);
		double percent = 1.0*ifreq/100;
		double winFreq = ratioOf(winCounts[currentIndex], moveCounts[currentIndex]);
		int iWinFreq = (int)(winFreq + 0.5);
		double winPercent = 1.0*iWinFreq/100;
		
		String orderNo = "";
		// Pads single-digit pages only when the total has two digits, for example "05/12".
		if ((gameCount >= 10)&&(iPage < 10)) orderNo = "0";
		
		infoText.setText(this.getResources().getString(R.string.sys_no01)+ orderNo +
				iPage + "/" + gameCount + "    " +
				this.getResources().getString(R.string.sys_styles01) +
				moveCounts[currentIndex] + " / " + totalKifus + "\n" +
				this.getResources().getString(R.string.sys_percent1)+
				percent + this.getResources().getString(R.string.sys_percent2)+
				" , "+ this.getResources().getString(R.string.sys_blackwin) + winPercent +
				this.getResources().getString(R.string.sys_percent2) + " )");
		// Returns false whether or not a page change happened.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 搜索失败时没有滑动功能
		if (gestureDetector == null) {
			return super.onTouchEvent(event);
		}
		return gestureDetector.onTouchEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		{
			Intent it = new Intent();
			// A mode of 0 returns to PuduActivity; any other value, including the default 1,
			// returns to PuduMIDActivity.
			if (mode == 0) {
				it.setClass(PuduSideActivity.this, PuduActivity.class);
			} else {
				it.setClass(PuduSideActivity.this, PuduMIDActivity.class);
			}
			startActivity(it);
			
			// 关闭当前活动
			PuduSideActivity.this.finish();
		}
		}
		
		// Every key reaches the superclass, including back after the new activity has been started
		// and this one finished.
		return super.onKeyDown(keyCode, event);
	}


}
