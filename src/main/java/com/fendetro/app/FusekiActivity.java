/*
 * Browses opening patterns in the Fuseki table of FendeTro.db at three depths picked by the length
 * of the intent's code. An empty code selects open class A rows by BigCode, two characters select
 * open class B and C rows under that BigCode by Number, and six characters select class D rows
 * whose Number equals the code's last four characters, by SmallCode. onCreate copies each row into
 * parallel 64-slot arrays, adds one board view per row to a ViewFlipper rotated so its first child
 * is the row at currentIndex, and writes a caption. Swipes move flipper and currentIndex together
 * and rewrite that caption, and four buttons receive this activity through their listeners.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

public class FusekiActivity extends Activity implements GestureDetector.OnGestureListener
{	
	// 标识号。
	String code;

	String name;
	
	/**
	 * Row index of the board on screen; onCreate sets it from the intent value for the current
	 * depth, and onFling keeps it in step with the flipper.
	 */
	int currentIndex = 0;
	
	/**
	 * Number of boards added to the flipper; it ends equal to rowCount and is the modulus for
	 * swipe wrapping.
	 */
	int qipuCount = 0;
	
	private ViewFlipper flipper;
	
	private TextView textView;
	
	private GestureDetector detector;

	private int rowCount = 0;
	
	/**
	 * fuseki01, fuseki02 and fuseki03 hold the starting row for the top, middle and deep depth,
	 * read from the intent with default 0; a swipe zeroes fuseki03 at any depth and also fuseki02
	 * at the top depth.
	 */
	int fuseki01 = 0;
	
	int fuseki02 = 0;
	
	int fuseki03 = 0;

	// 标题。
	String[] titles = new String[64];
	
	// 谱型。
	private String[] sgfTexts = new String[64];
	
	// 布局代号。
	String[] positionCodes = new String[64];
	
	// 分枝名字。
	String[] branchNames = new String[64];
	
	/**
	 * Set only for middle-depth rows whose column 2 reads "C"; their captions add the
	 * sys_morebranch text.
	 */
	boolean[] hasBranches = new boolean[64];
	
	/**
	 * Per-row count from column 10; a positive value adds a sys_refqipu line with the count,
	 * otherwise deeper captions end with the fuseki_slide1 hint.
	 */
	private int[] refCounts = new int[64];
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuseki);
		
		Intent intent = this.getIntent();
		this.code = intent.getStringExtra("FCode");
		this.name = intent.getStringExtra("FName");
		this.fuseki01 = intent.getIntExtra("Fuseki01", 0);
		this.fuseki02 = intent.getIntExtra("Fuseki02", 0);
		this.fuseki03 = intent.getIntExtra("Fuseki03", 0);
		
		for (int i = 0; i < 64; i++)
		{
			this.hasBranches[i] = false;
		}
		
		this.flipper = (ViewFlipper)findViewById(R.id.vf_fuseki);
		this.textView = (TextView)findViewById(R.id.fuseki_text);
		
		this.setTitle(this.getResources().getString(R.string.fuseki_title));
		
		// 初始化配置数据。
		AppConfig settings = new AppConfig();
		settings.loadConfig();
		// settings.language 0 takes titles from column 0 and any other value from column 1; only
		// top-depth titles use this column.
		int column = 1;
		if (settings.language == 0)
		{
			column = 0;
		}
		else
		{
			column = 1;
		}
		
		WeiqiDbHelper helper = new WeiqiDbHelper(this, "FendeTro.db");
		
		// 查询条件
		String where = null;
		String[] whereArgs = null;
		String orderBy = null;
		
		// Any other code length leaves where, whereArgs and orderBy null, so the query returns
		// every row unordered and the loop below treats them as the six-character case.
		if (this.code.length() == 0)
		{
			where = "OpenFlag = 1 and Class = 'A'";
			orderBy = "BigCode";
		}
		else if (this.code.length() == 2)
		{
			where = "OpenFlag = 1 and ( Class = 'B' or Class = 'C' ) and BigCode = ?";
			whereArgs = new String[] { this.code };
			orderBy = "Number";
		}
		else if (this.code.length() == 6)
		{
			where = "Class = 'D' and Number = " + this.code.substring(2, 6);
			// The Number filter above takes characters 2 to 5 of the code, since substring's end
			// index is exclusive; the first two characters are not part of that query.
			orderBy = "SmallCode";
		}
		
		helper.database = helper.getReadableDatabase();
		Cursor cursor = helper.database.query("Fuseki", null, where, whereArgs, null, null, orderBy);

		// The loop has not run yet, so currentIndex is still 0 here and the toast shows whenever
		// the code is empty.
		if (this.code.length() == 0 && this.currentIndex == 0)
		{
			// 显示提示信息。
			Toast.makeText(this, this.getResources().getString(R.string.fuseki_slide), Toast.LENGTH_SHORT).show();
		}
		
		this.rowCount = 0;
		
		while (cursor.moveToNext())
		{
	        // Column 9 is wrapped in parentheses before being stored, and that wrapped text is
	        // what parseSgf receives.
	        this.sgfTexts[this.rowCount] = "(" + cursor.getString(9) + ")";
	        this.refCounts[this.rowCount] = cursor.getInt(10);
			if (this.code.length() == 0)
			{
				this.positionCodes[this.rowCount] = cursor.getString(5);
				// Assigned on every row with the same remembered value; it is not compared with
				// rowCount.
				this.currentIndex = this.fuseki01;
				
				this.titles[this.rowCount] = cursor.getString(column);
			}
			else if (this.code.length() == 2)
			{
				// The position code is the parent code followed by the integer in column 7, e.g.
				// code "xy" and 5 give "xy5".
				this.positionCodes[this.rowCount] = this.code + cursor.getInt(7);
				this.branchNames[this.rowCount] = cursor.getString(6);
				this.currentIndex = this.fuseki02;
				
				this.titles[this.rowCount] = this.name;
				
				if ("C".equals(cursor.getString(2)))
				{
					this.hasBranches[this.rowCount] = true;
				}
			}	
			else
			{
				this.positionCodes[this.rowCount] = this.code;
				this.branchNames[this.rowCount] = cursor.getString(6);
				this.currentIndex = this.fuseki03;
				
				int index = this.fuseki03 + 1;
				String number = "";
				// Here padding depends only on the index, not on the total: fuseki03 0 gives "01",
				// while fuseki03 8 gives index 9 and "9".
				if (index < 9)
				{
					number = "0" + index;
				}
				else
				{
					number = "" + index;
				}

				// Every row at this depth gets the same title, built from name, that number and
				// sys_styles03.
				this.titles[this.rowCount] = this.name + number + this.getResources().getString(R.string.sys_styles03);
			}
			
			this.rowCount++;
		}

		cursor.close();
		if (helper.database != null)
		{
			helper.database.close();
		}
		helper.close();
				
		this.qipuCount = 0;
		for(int i = 0; i < this.rowCount; i++)
		{
			// View i shows row (currentIndex + i) % rowCount: with 5 rows and currentIndex 3 the
			// children hold rows 3, 4, 0, 1, 2, so the flipper's first child is row currentIndex
			// and showNext reaches row currentIndex + 1.
			QipuView qview = new QipuView(this);
			// With no rows rowCount is 0 and this loop is skipped, but the caption below still
			// reads index currentIndex.
			qview.board.parseSgf(this.sgfTexts[(this.currentIndex + i) % this.rowCount]);
			qview.moveIndex = qview.board.moveCount;

			this.flipper.addView(qview);
			
			this.qipuCount++;
		}
				
		int index = this.currentIndex + 1;
		// 序号，总数超过9时补零为两位。
		String number = "";
		// Zero padding only when there are more than nine boards: currentIndex 2 reads "03" out of
		// 12 and "3" out of 5.
		if (this.currentIndex < 9 && this.qipuCount > 9) {
			number = "0" + index;
		} else {
			number = index + "";
		}
				
		// The top depth shows "( n / total ) -- title" plus an optional reference line; deeper
		// depths show title, sys_no02, n / total and sys_styles02, then sys_morebranch for flagged
		// rows, then either the reference line or the fuseki_slide1 hint.
		if (this.code.length() == 0)
		{
			if (this.refCounts[this.currentIndex] > 0)
			{
				this.textView.setText("( " + number + " / " + this.qipuCount + " ) -- " 
					+ this.titles[this.currentIndex] + "\n" + this.getResources().getString(R.string.sys_refqipu) + this.refCounts[this.currentIndex]);
			}
			else
			{
				this.textView.setText("( " + number + " / " + this.qipuCount + " ) -- " 
					+ this.titles[this.currentIndex]); 
			}
		}
		else 
		{
			if (this.hasBranches[this.currentIndex])
			{
				if (this.refCounts[this.currentIndex] > 0)
				{
					this.textView.setText(this.titles[this.currentIndex] + "\n" 
						+ this.getResources().getString(R.string.sys_no02) + number 
						+ " / " + this.qipuCount + this.getResources().getString(R.string.sys_styles02) 
						+ this.getResources().getString(R.string.sys_morebranch) + "\n" + this.getResources().getString(R.string.sys_refqipu) + this.refCounts[this.currentIndex]);
				}
				else
				{
					this.textView.setText(this.titles[this.currentIndex] + this.getResources().getString(R.string.sys_no02) + number 
						+ " / " + this.qipuCount + this.getResources().getString(R.string.sys_styles02) 
						+ this.getResources().getString(R.string.sys_morebranch) + "\n" + this.getResources().getString(R.string.fuseki_slide1));
				}
				
			}
			else
			{
				if (this.refCounts[this.currentIndex] > 0)
				{
					this.textView.setText(this.titles[this.currentIndex] + this.getResources().getString(R.string.sys_no02) + number 
						+ " / " + this.qipuCount + this.getResources().getString(R.string.sys_styles02) + "\n" 
						+ this.getResources().getString(R.string.sys_refqipu) + this.refCounts[this.currentIndex]);
				}
				else
				{
					this.textView.setText(this.titles[this.currentIndex] + this.getResources().getString(R.string.sys_no02) + number 
						+ " / " + this.qipuCount + this.getResources().getString(R.string.sys_styles02) + "\n" 
						+ this.getResources().getString(R.string.fuseki_slide1));
				}
			}
		}
		
		this.detector = new GestureDetector(this);

		Button button = null;
		
		// 返回编号。
		button = (Button)findViewById(R.id.fuseki_back);
		// The four button listeners each receive this activity, through which they can reach its
		// package-visible fields such as code, currentIndex and the fuseki indices.
		button.setOnClickListener(new FusekiCodeListener(this));
		
		// 前一盘棋。
		button = (Button)findViewById(R.id.fuseki_rewind);
		button.setOnClickListener(new FusekiPrevPageListener(this));
		
		// 后一盘棋。
		button = (Button)findViewById(R.id.fuseki_fforward);
		button.setOnClickListener(new FusekiNextPageListener(this));
		
		// 详细列表。
		button = (Button)findViewById(R.id.fuseki_next);
		button.setOnClickListener(new FusekiOpenListener(this));	
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        // The detector receives only touches that reach the activity, those no child view
        // consumed, and of its callbacks only onFling acts.
        return this.detector.onTouchEvent(event);
    }

	/* ++++++++++++++ 手势识别 ++++++++++++++ */
	@Override
	public boolean onDown(MotionEvent e)
	{
		return false;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, 
			float velocityX, float velocityY) 
	{
		// With no boards there is nothing to swipe to.
		if (this.qipuCount == 0)
		{
			return false;
		}
        // 向左滑动
        if (e1.getX() - e2.getX() > 30) 
        {
            // Leftward when the fling ends more than 30 pixels left of its start; velocity and
            // vertical travel are ignored.
            this.flipper.setInAnimation(this, R.anim.inright);
            this.flipper.setOutAnimation(this, R.anim.outleft);
            this.flipper.showNext();

            // Wraps past the last board to the first.
            this.currentIndex = (this.currentIndex + 1) % this.qipuCount;
            int index = this.currentIndex + 1;
			String number = "";
			if (this.currentIndex < 9 && this.qipuCount > 9)
			{
				number = "0" + index;
			}
			else
			{
				number = "" + index;
			}
				
			if (this.code.length() == 0)
			{
				// At the top depth a swipe zeroes both deeper start indices; at the other depths
				// only fuseki03 is zeroed, and swiping never updates fuseki01.
				this.fuseki02 = 0;
				this.fuseki03 = 0;

				if (this.refCounts[this.currentIndex] > 0)
				{
					this.textView.setText("( " + number + " / " + this.qipuCount + " ) -- " 
						+ this.titles[this.currentIndex] + "\n" + this.getResources().getString(R.string.sys_refqipu) + this.refCounts[this.currentIndex]);
				}
				else
				{
					this.textView.setText("( " + number + " / " + this.qipuCount + " ) -- " 
						+ this.titles[this.currentIndex]);
				}
			}	
			else 
			{
				this.fuseki03 = 0;

				if (this.hasBranches[this.currentIndex])
				{
					if (this.refCounts[this.currentIndex] > 0)
					{
						this.textView.setText(this.titles[this.currentIndex] 
							+ this.getResources().getString(R.string.sys_no02) + number + " / " + this.qipuCount 
							+ this.getResources().getString(R.string.sys_styles02) + this.getResources().getString(R.string.sys_morebranch) 
							+ "\n" + this.getResources().getString(R.string.sys_refqipu) + this.refCounts[this.currentIndex]);
					}
					else
					{
						this.textView.setText(this.titles[this.currentIndex] 
							+ this.getResources().getString(R.string.sys_no02) + number + " / " + this.qipuCount 
							+ this.getResources().getString(R.string.sys_styles02) + this.getResources().getString(R.string.sys_morebranch) 
							+ "\n" + this.getResources().getString(R.string.fuseki_slide1));
					}
				}
				else
				{
					if (this.refCounts[this.currentIndex] > 0)
					{
						this.textView.setText(this.titles[this.currentIndex] 
							+ this.getResources().getString(R.string.sys_no02) + number + " / " + this.qipuCount 
							+ this.getResources().getString(R.string.sys_styles02) 
							+ "\n" + this.getResources().getString(R.string.sys_refqipu) + this.refCounts[this.currentIndex]);
					}
					else
					{
						this.textView.setText(this.titles[this.currentIndex] 
							+ this.getResources().getString(R.string.sys_no02) + number + " / " + this.qipuCount 
							+ this.getResources().getString(R.string.sys_styles02) 
							+ "\n" + this.getResources().getString(R.string.fuseki_slide1));
					}
				}
			}
        }
        
        // 向右滑动
        if (e2.getX() - e1.getX() > 30) 
        {
            this.flipper.setInAnimation(this, android.R.anim.slide_in_left);
            this.flipper.setOutAnimation(this, android.R.anim.slide_out_right);
            this.flipper.showPrevious();
            
            // Adding qipuCount first keeps the operand non-negative: with 4 boards and
            // currentIndex 0, (4 + 0 - 1) % 4 = 3, the last board.
            this.currentIndex = (this.qipuCount + this.currentIndex - 1) % this.qipuCount;
            int index = this.currentIndex + 1;
			String number = "";
			if (this.currentIndex < 9 && this.qipuCount > 9)
			{
				number = "0" + index;
			}
			else
			{
				number = "" + index;
			}
			
			if (this.code.length() == 0)
			{
				this.fuseki02 = 0;
				this.fuseki03 = 0;
				
				if (this.refCounts[this.currentIndex] > 0)
				{
					this.textView.setText("( " + number + " / " + this.qipuCount + " ) -- " 
						+ this.titles[this.currentIndex] + "\n" + this.getResources().getString(R.string.sys_refqipu) + this.refCounts[this.currentIndex]);
				}
				else
				{
					this.textView.setText("( " + number + " / " + this.qipuCount + " ) -- " 
						+ this.titles[this.currentIndex] + "\n" + this.getResources().getString(R.string.fuseki_slide1));
				}
			}
			else 
			{
				this.fuseki03 = 0;
							
				if (this.hasBranches[this.currentIndex])
				{
					if (this.refCounts[this.currentIndex] > 0)
					{
						this.textView.setText(this.titles[this.currentIndex] 
							+ this.getResources().getString(R.string.sys_no02) + number 
							+ " / " + this.qipuCount + this.getResources().getString(R.string.sys_styles02) 
							+ this.getResources().getString(R.string.sys_morebranch) + "\n"
							+ this.getResources().getString(R.string.sys_refqipu) + this.refCounts[this.currentIndex]);
					}
					else
					{
						this.textView.setText(this.titles[this.currentIndex] 
							+ this.getResources().getString(R.string.sys_no02) + number 
							+ " / " + this.qipuCount + this.getResources().getString(R.string.sys_styles02) 
							+ this.getResources().getString(R.string.sys_morebranch) + "\n"
							+ this.getResources().getString(R.string.fuseki_slide1));
					}
				}
				else
				{
					if (this.refCounts[this.currentIndex] > 0)
					{
						this.textView.setText(this.titles[this.currentIndex] 
							+ this.getResources().getString(R.string.sys_no02) + number + " / " + this.qipuCount 
							+ this.getResources().getString(R.string.sys_styles02) 
							+ "\n" + this.getResources().getString(R.string.sys_refqipu) + this.refCounts[this.currentIndex]);
					}
					else
					{
						this.textView.setText(this.titles[this.currentIndex] 
							+ this.getResources().getString(R.string.sys_no02) + number + " / " + this.qipuCount 
							+ this.getResources().getString(R.string.sys_styles02) 
							+ "\n" + this.getResources().getString(R.string.fuseki_slide1));
					}
				}
			}
        }

		// Returns false in every case, including after handling a swipe.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{
		
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, 
			float distanceX, float distanceY)
	{
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{
		
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{

		return false;
	}
	/* -------------- 手势识别 -------------- */
}
