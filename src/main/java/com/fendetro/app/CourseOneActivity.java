/*
 * Shows the lessons of one course on a single board view with a caption. onCreate queries the
 * Course table of FendeTro.db for rows whose Code equals the course code from the intent, ordered
 * by CNumber. It keeps each row's SGF text, id and extracted comment in parallel arrays indexed by
 * lesson position. It then shows lesson 0 and attaches seven button listeners, each given this
 * activity; showStep redraws board and caption for whatever currentIndex holds.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

/**
 * 课程显示
 * 
 * Course One
 * 
 */
public class CourseOneActivity extends Activity {
	int currentIndex = 0;
	int count = 0; // 一共几课
	String code = "";
	String name = "";
	private TextView textView;
	private QipuView qipuView;
	SocketClient socketClient;
	private String courseNote = "";
	// 谱号
	int[] id = new int[512];
	// 标题
	private String[] title = new String[512];
	// 谱型
	private String[] qipu = new String[512];

	/**
	 * Reads currentIndex without checking it against count, so it has to point at a loaded lesson
	 * before the call; postInvalidate queues the board redraw.
	 */
	public final void showStep()
	{
		this.qipuView.board.parseSgf(this.qipu[this.currentIndex]);
		this.qipuView.moveIndex = this.qipuView.board.moveCount;
		this.qipuView.postInvalidate();
		
		int index = this.currentIndex + 1;
		String number = "";
		// Zero padding only when there are more than nine lessons: currentIndex 0 reads "01" with
		// 12 lessons and "1" with 5.
		if (this.currentIndex < 9 && this.count > 9) {
			number = "0" + index;
		} else {
			number = "" + index;
		}

		this.textView.setText(this.getResources().getString(R.string.sys_lesson02) + " " 
				+ number + " " + this.getResources().getString(R.string.sys_lesson03) 
				+ " : " + this.title[this.currentIndex]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.courseone);

		Intent intent = this.getIntent();
		this.code = intent.getStringExtra("CourseCode");
		this.name = intent.getStringExtra("CourseName");
		this.courseNote = intent.getStringExtra("CourseNote");

		this.qipuView = (QipuView) findViewById(R.id.courseone_view);
		this.textView = (TextView) findViewById(R.id.courseone_text);
		// Set once on the shared board, so it also holds for every later parseSgf in showStep.
		this.qipuView.board.checkLegality = false;

		WeiqiDbHelper helper = new WeiqiDbHelper(this, "FendeTro.db");
		// 查询课程
		String where = "Code = ?";
		helper.database = helper.getReadableDatabase();
		// The null projection returns every column in table order, so the reads below take column
		// 5 as SGF text and column 1 as id by position.
		Cursor cursor = helper.database.query("Course", null, where, new String[] { String.valueOf(this.code) }, null, null,	"CNumber");
		this.count = 0;
		// Each row fills the next slot of the 512-entry arrays, so array position follows CNumber
		// order.
		while (cursor.moveToNext()) {
			this.qipu[this.count] = cursor.getString(5);
			this.id[this.count] = cursor.getInt(1);
			this.title[this.count] = WeiqiBoard.getComment(cursor.getString(5));
			this.count++;
		}

		cursor.close();
		if (helper.database != null) {
			helper.database.close();
		}
		helper.close();

		this.setTitle(this.name + " ( " + this.getResources().getString(R.string.sys_thereare1) + this.count + " " 
				+ this.getResources().getString(R.string.sys_lesson01) + " ) ");
		// Lesson 0 is shown here directly, with "01" written into the caption, rather than through
		// showStep.
		this.qipuView.board.parseSgf(this.qipu[0]);
		this.qipuView.moveIndex = this.qipuView.board.moveCount;
		this.textView.setText(this.getResources().getString(R.string.sys_lesson02) + " " 
				+ "01" + " " + this.getResources().getString(R.string.sys_lesson03) 
				+ " : " + this.title[0]);

		Button button = null;
		button = (Button) findViewById(R.id.courseone_confirm);
		button.setOnClickListener(new CourseBranchClickListener(this));
		// 第一篇
		button = (Button) findViewById(R.id.courseone_begin);
		button.setOnClickListener(new CourseFirstPageListener(this));
		// 最后一篇
		button = (Button) findViewById(R.id.courseone_end);
		button.setOnClickListener(new CourseLastPageListener(this));
		// 前一篇
		button = (Button) findViewById(R.id.courseone_backone);
		button.setOnClickListener(new CoursePrevPageListener(this));
		// 后一篇
		button = (Button) findViewById(R.id.courseone_nextone);
		button.setOnClickListener(new CourseNextPageListener(this));
		// 向前快速翻看
		button = (Button) findViewById(R.id.courseone_backfast);
		button.setOnClickListener(new CourseOnePrevTenListener(this));
		// 向后快速翻看
		button = (Button) findViewById(R.id.courseone_nextfast);
		button.setOnClickListener(new CourseOneNextTenListener(this));
	}
}
