/*
 * Lists one level of a joseki tree from the Joseki table of FendeTro.db and shows each entry as
 * its own JosekiTableView page in a ViewFlipper. onCreate picks the query from the length of the
 * JCode extra and fills parallel arrays, one slot per result row. It then adds the pages rotated
 * so that the first page shown is the entry named by the matching step extra. Horizontal flings,
 * routed through the GestureDetector, move the flipper and currentIndex together and rewrite the
 * caption, so currentIndex keeps naming the visible page. The four buttons get listeners built
 * with this activity.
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

public class JosekiActivity extends Activity implements GestureDetector.OnGestureListener {

	/**
	 * Index into the row arrays of the entry on the visible page, not the flipper's child index;
	 * the two differ by the rotation applied in onCreate.
	 */
	int currentIndex = 0;
	private TextView josekiText;
	private int rowCount = 0;
	/**
	 * Number of pages added to the flipper. It equals rowCount once onCreate ends and is the
	 * modulus for wrapping on a fling.
	 */
	int count;
	/**
	 * Saved positions at the first, second and third levels, taken from the Joseki01, Joseki02 and
	 * Joseki03 extras; the one for the current level becomes currentIndex.
	 */
	int firstStep = 0;
	int secondStep = 0;
	int thirdStep = 0;
	String josekiCode;
	/**
	 * Parallel arrays filled in cursor order. They hold the caption, the move string parsed by the
	 * page, the variation code (built only at the third level) and the next-level code (built at
	 * the first two levels).
	 */
	private String[] titles=new String[48];
	private String[] moveSequences=new String[48];
	String[] variationCodes = new String[48];
	String[] nextCodes = new String[48];
	/**
	 * Column 11 of each row; a positive value adds a reference-count line to the caption.
	 */
	private int[] referenceCounts = new int[64];

	private GestureDetector gestureDetector;

	private ViewFlipper flipper;

	// 覆写该方法，决定使用Activity中的哪个组件来接受拖动事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the gesture detector, which calls back onFling on this activity.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	// 单击
	public boolean onSingleTapUp(MotionEvent motionEvent) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// With no entries there is nothing to swipe to.
		if (count == 0)
			return false;
		if (e1.getX() - e2.getX() > 30) {
			// 点触屏幕时所在位置的X坐标比抬起时的X坐标大30
			this.flipper.setInAnimation(this, R.anim.inright);// 从右向左的进入动画
			this.flipper.setOutAnimation(this, R.anim.outleft);
			this.flipper.showNext();// 下一个view
			// Wraps forward: with count 5, index 4 goes to 0.
			currentIndex = (currentIndex + 1) % count;
			// Moving at a level resets the deeper positions, so another entry opens at its first.
			if (josekiCode.length() == 0) secondStep = 0;
			if (josekiCode.length() < 2) thirdStep = 0;
			String currentStr = "" + (currentIndex + 1);
			// Pads to two digits only when the total has two, so index 2 of 12 shows as ( 03 / 12
			// ).
			if ((currentIndex + 1) < 10 && count > 9)
				currentStr = "0" + currentStr;
			if (referenceCounts[currentIndex] > 0)
				josekiText.setText("( " + currentStr + " / " + count
						+ " ) -- " + titles[currentIndex] + "\n"
						+ getResources().getString(R.string.sys_refqipu)
						+ referenceCounts[currentIndex]);
			else
				josekiText.setText("( " + currentStr + " / " + count
						+ " ) -- " + titles[currentIndex]);
		}
		if (e2.getX() - e1.getX() > 30) {
			// 点触屏幕时所在位置的X坐标比抬起时的X坐标小30
			this.flipper.setInAnimation(this, android.R.anim.slide_in_left);
			this.flipper.setOutAnimation(this, android.R.anim.slide_out_right);
			this.flipper.showPrevious();// 上一个view
			// Adding count before subtracting keeps the operand non-negative, so with count 5
			// index 0 wraps to 4 rather than -1.
			currentIndex = (count + currentIndex - 1) % count;
			if (josekiCode.length() == 0) secondStep = 0;
			if (josekiCode.length() < 2) thirdStep = 0;
			String currentStr = "" + (currentIndex + 1);
			if ((currentIndex + 1) < 10 && count > 9)
				currentStr = "0" + currentStr;
			if (referenceCounts[currentIndex] > 0)
				josekiText.setText("( " + currentStr + " / " + count
						+ " ) -- " + titles[currentIndex] + "\n"
						+ getResources().getString(R.string.sys_refqipu)
						+ referenceCounts[currentIndex]);
			else
				josekiText.setText("( " + currentStr + " / " + count
						+ " ) -- " + titles[currentIndex]);
		}
		// Reports the fling as unhandled even when a page was turned.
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.joseki);

		Intent intent = getIntent();
		josekiCode = intent.getStringExtra("JCode");
		firstStep = intent.getIntExtra("Joseki01", 0);
		secondStep = intent.getIntExtra("Joseki02", 0);
		thirdStep = intent.getIntExtra("Joseki03", 0);

		// 围棋定式
		WeiqiDbHelper dbHelper = new WeiqiDbHelper(this,
				"FendeTro.db");
		// Left null, these make the query return every row in no set order, which is what happens
		// when the code has more than two characters.
		String where = null;
		String[] whereArgs = null;
		String orderby = null;
		// The length of josekiCode picks the level of the joseki tree. An empty code lists the
		// first moves, one character lists second-level entries for that first move, and two
		// characters list third-level entries ordered by reference count, highest first.
		if (josekiCode.length() == 0) {
			where = "Step2 = ''";
			orderby = "Code";
		} else if (josekiCode.length() == 1) {
			where = "Code1 = ? and Class = 2 ";
			whereArgs = new String[] { josekiCode };
			orderby = "Code2";
		} else if (josekiCode.length() == 2) {
			where = "Code = ? and Class = 3 ";
			whereArgs = new String[] { josekiCode };
			orderby = "QPNumber DESC";
		}
		dbHelper.database = dbHelper.getReadableDatabase();
		Cursor cursor = dbHelper.database.query("Joseki", null, where, whereArgs,
				null, null, orderby);

		setTitle(getResources().getString(R.string.joseki_title));

		this.flipper = (ViewFlipper) this.findViewById(R.id.vf_joseki);

		josekiText = (TextView) findViewById(R.id.joseki_text);

		rowCount = 0;
		// The swipe hint is shown only on the top level.
		if (josekiCode.length() == 0 && currentIndex == 0)
			Toast.makeText(this,
					getResources().getString(R.string.joseki_slide),
					Toast.LENGTH_SHORT).show();
		// Columns are read by position: 4 is the caption, 11 the reference count and 3 the first
		// stone; at deeper levels column 2 chooses how the stones are placed.
		while (cursor.moveToNext()) {
			titles[rowCount] = cursor.getString(4);
			referenceCounts[rowCount] = cursor.getInt(11);
			if (josekiCode.length() == 0) {
				moveSequences[rowCount] = ";B["+cursor.getString(3)+"]";
				nextCodes[rowCount] = cursor.getString(5);
				// Every row sets currentIndex to the same saved step, so with no rows it keeps its
				// earlier value.
				currentIndex = firstStep;
			} else if (josekiCode.length() == 1) {
				titles[rowCount] += " : " + cursor.getString(7);
				// Type 1 plays the two stones as a Black then White move sequence; any other type
				// sets both as added Black stones.
				if (cursor.getInt(2) == 1)
					moveSequences[rowCount] = ";B["+cursor.getString(3)+"];W["+cursor.getString(6)+"]";
				else
					moveSequences[rowCount] = "AB["+cursor.getString(3)+"]["
							+ cursor.getString(6)+"]";
				nextCodes[rowCount] = cursor.getString(5) + cursor.getString(8);
				currentIndex = secondStep;
			} else if (josekiCode.length() == 2) {
				titles[rowCount] += " : " + cursor.getString(7) + " : "
						+ cursor.getString(10);
				// Types 1 and 2 make column 9 or column 6 the White stone and the other two Black;
				// any other type sets all three Black. variationCodes records the same placement
				// with B, AB and AW prefixes and a closing A.
				if (cursor.getInt(2) == 1) {
					moveSequences[rowCount] = "AB["+cursor.getString(3)+"]["
							+ cursor.getString(9)+"]AW["+cursor.getString(6)+"]";
					variationCodes[rowCount] = "B" + cursor.getString(3)
							+ "AB" + cursor.getString(9) + "AW"
							+ cursor.getString(6) + "A";
				} else if (cursor.getInt(2) == 2) {
					moveSequences[rowCount] = "AB["+cursor.getString(3)+"]["
							+ cursor.getString(6)+"]AW["+cursor.getString(9)+"]";
					variationCodes[rowCount] = "B" + cursor.getString(3)
							+ "AB" + cursor.getString(6) + "AW"
							+ cursor.getString(9) + "A";
				} else {
					moveSequences[rowCount] = "AB["+cursor.getString(3)+"]["
							+ cursor.getString(6)+"]["+cursor.getString(9)+"]";
					variationCodes[rowCount] = "B" + cursor.getString(3)
							+ "AB" + cursor.getString(6) + "AB"
							+ cursor.getString(9) + "A";

				}
				// The third level has no deeper code.
				nextCodes[rowCount] = "";
				currentIndex = thirdStep;
			}
			rowCount++;
		}
		// The cursor is closed before the database and helper it was read from.
		cursor.close();
		if (dbHelper.database != null)
			dbHelper.database.close();
		dbHelper.close();
		
		count = 0;
		for(int i=0;i<rowCount;i++){
			JosekiTableView tableView = new JosekiTableView(this);
			// Page i shows entry (currentIndex+i) mod rowCount. With rowCount 5 and currentIndex 3
			// the pages hold entries 3, 4, 0, 1, 2, so showNext from the first page matches
			// currentIndex+1.
			tableView.board.parseSgf(moveSequences[(currentIndex+i)%rowCount]);
			// Position 2 makes the page draw the upper-right window of the board.
			tableView.cornerPosition = 2;
			this.flipper.addView(tableView);
			count++;
		}
		String currentStr = "" + (currentIndex + 1);
		if ((currentIndex + 1) < 10 && count > 9)
			currentStr = "0" + currentStr;
		if (referenceCounts[currentIndex] > 0)
			josekiText.setText("( " + currentStr + " / " + count + " ) -- "
					+ titles[currentIndex] + "\n"
					+ getResources().getString(R.string.sys_refqipu)
					+ referenceCounts[currentIndex]);
		else
			josekiText.setText("( " + currentStr + " / " + count + " ) -- "
					+ titles[currentIndex]);
		// This activity is both the gesture listener and the receiver of the callbacks above.
		gestureDetector = new GestureDetector(this);
		
		Button resetButton = (Button) findViewById(R.id.joseki_back);
		resetButton.setOnClickListener(new JosekiResetListener(this));
		Button beginButton = (Button) findViewById(R.id.joseki_rewind);
		beginButton.setOnClickListener(new JosekiBackPageListener(this));
		Button endButton = (Button) findViewById(R.id.joseki_fforward);
		endButton.setOnClickListener(new JosekiForwardPageListener(this));
		Button nextButton = (Button) findViewById(R.id.joseki_next);
		nextButton.setOnClickListener(new JosekiStepClickListener(this));
	}
}
