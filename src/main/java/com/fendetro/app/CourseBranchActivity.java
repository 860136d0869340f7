/*
 * Shows the branch diagrams of one lesson in a ViewFlipper that the user swipes through. onCreate
 * reads the branch text, course name and lesson number from the launching intent and cuts the text
 * at each '~' into SGF fragments. It adds one board view per fragment, opened at its last move,
 * and keeps each fragment's comment at the same index. Touches go to a GestureDetector, and
 * onFling moves the flipper and currentIndex in step, wrapping at both ends, and rewrites the
 * caption with the figure number and that comment.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * 课程显示
 * 
 * Course Branch
 * 
 */
public class CourseBranchActivity extends Activity implements GestureDetector.OnGestureListener {

	private int count = 0; // 一共几个分枝
	private int currentIndex = 0; // 当前显示的分枝
	private String branchText = "";
	private String courseName = "";
	/**
	 * Indexed by branch number in step with the flipper's children, with room for 512 branches.
	 */
	private String[] comment = new String[512];
	private int lessonNumber = 0;
	private ViewFlipper flipper;
	private TextView textView;
	private GestureDetector detector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursebranch);
		setTitle(getResources().getString(R.string.name_course));

		Intent intent = this.getIntent();
		this.branchText = intent.getStringExtra("CourseBranch");
		this.courseName = intent.getStringExtra("CourseName");
		this.lessonNumber = intent.getIntExtra("CourseNumber", 0);

		this.flipper = (ViewFlipper) findViewById(R.id.vf_coursebranch);
		this.textView = (TextView) findViewById(R.id.coursebranch_text);

		this.count = 0;
		String branch = "";
		int i = 0;
		// Splits branchText on '~'; each segment ends only at a '~', so text after the last '~' is
		// dropped and "a~b~" yields two branches.
		while (i < this.branchText.length()) {
			if (this.branchText.charAt(i) != '~') {
				branch += this.branchText.charAt(i);
			} else {
				QipuView qv = new QipuView(this);
				qv.board.checkLegality = false;
				qv.board.parseSgf(branch);
				// Setting moveIndex to moveCount makes each diagram open on the final position of
				// its fragment.
				qv.moveIndex = qv.board.moveCount;
				flipper.addView(qv);

				// Stored at the same index as the view just added, so currentIndex addresses both.
				comment[count] = WeiqiBoard.getComment(branch);
				branch = "";
				count++;
			}
			i++;
		}

		// 设置标题和内容。
		setTitle(this.courseName + getResources().getString(R.string.sys_no01)
				+ " " + lessonNumber + " " + getResources().getString(R.string.sys_lesson01) + " , "
				+ getResources().getString(R.string.sys_thereare) + " " + count
				+ " " + getResources().getString(R.string.sys_figure02));
		// The first caption fixes "01" and comment[0] because the flipper starts on its first
		// child.
		textView.setText(getResources().getString(R.string.sys_figure01) + " "
				+ "01" + " : " + comment[0]);

		this.detector = new GestureDetector(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.detector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// 向左滑动
		if (e1.getX() - e2.getX() > 30) {
			// A fling counts as leftward when it ends more than 30 pixels left of where it began;
			// velocity and vertical travel are not checked.
			this.flipper.setInAnimation(this, R.anim.inright);
			this.flipper.setOutAnimation(this, R.anim.outleft);
			this.flipper.showNext();

			this.currentIndex = (this.currentIndex + 1) % this.count;
			int index = this.currentIndex + 1;
			String number;
			// Zero padding applies only when there are more than nine figures: with count 12,
			// currentIndex 4 shows "05" and currentIndex 9 shows "10"; with count 5, currentIndex
			// 4 shows "5".
			if (this.currentIndex < 9 && this.count > 9) {
				number = "0" + index;
			} else {
				number = index + "";
			}

			this.textView.setText(getResources().getString(
					R.string.sys_figure01)
					+ " " + number + " ：" + comment[this.currentIndex]);
		}

		// 向右滑动
		if (e2.getX() - e1.getX() > 30) {
			this.flipper.setInAnimation(this,
					android.R.anim.slide_in_left);
			this.flipper.setOutAnimation(this,
					android.R.anim.slide_out_right);
			this.flipper.showPrevious();

			// Adding count before subtracting keeps the left operand non-negative: with count 3
			// and currentIndex 0 it gives (3 + 0 - 1) % 3 = 2, the last figure, matching
			// showPrevious wrapping to the last child.
			this.currentIndex = (this.count + this.currentIndex - 1) % this.count;
			int index = this.currentIndex + 1;
			String number;
			if (this.currentIndex < 9 && this.count > 9) {
				number = "0" + index;
			} else {
				number = index + "";
			}

			this.textView.setText(getResources().getString(
					R.string.sys_figure01)
					+ " " + number + " ：" + comment[this.currentIndex]);
		}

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

}
