/*
 * Tests the Go problem screens: picking a problem source, answering on the board, undo and study
 * mode, the answer-line screens, jumping by number, the wrong-answer book, shape search and
 * refusals for locked problems. Helpers write sources and problems into FendeTro.db. They read the
 * book back from the Problems table of Local.db as a "SourFlag SubCode GPNumber SuccNum ErrorNum;"
 * string, so a test can check what an answer recorded. Moves are played by touching the board at
 * the coordinates that the problem view gives for a point, and the board replies on its own.
 */
package com.fendetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The tests run on Robolectric, so toasts, dialogs, menu clicks and started intents can be
 * inspected.
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemJobsTest {

	/** Black to kill: ra then sa (or qa) is right, qa or sa first is wrong. */
	static final String KILL = "(;AB[oa][ob][pc][qc][rc][sc]AW[pa][pb][qb][rb][sb]C[黑先杀白。]"
			+ "(;B[ra];W[qa];B[sa]C[RIGHT])(;B[ra];W[sa];B[qa]C[RIGHT])(;B[qa];W[ra]C[白棋做活。])(;B[sa];W[ra]C[白棋做活。]))";
	/** The stand-in's problems with the shape drawn in the search (stubs/data/problems.txt). */
	static final String FOUND1 = "(;AB[qb][qc][qd][ra][sb]AW[rb]C[黑先吃子。](;B[rc]C[RIGHT])(;B[sc];W[rc]C[白棋逃出。]))";
	/**
	 * This is the same capture shape as FOUND1, two columns further left.
	 */
	static final String FOUND2 = "(;AB[ob][oc][od][pa][qb]AW[pb]C[黑先吃子。](;B[pc]C[RIGHT])(;B[qc];W[pc]C[白棋逃出。]))";
	/** The third, under a Chinese sub code. */
	static final String FOUND3 = "(;AB[nb][nc][nd][oa][pb]AW[ob]C[黑先吃子。](;B[oc]C[RIGHT])(;B[pc];W[oc]C[白棋逃出。]))";
	/**
	 * Black captures two stones: rb is the right move, while sb lets White escape by playing rb.
	 */
	static final String CAPTURE = "(;AB[pc][qb][qd][rd][sc]AW[qc][rc]C[黑先吃白两子。](;B[rb]C[RIGHT])(;B[sb];W[rb]C[白棋长出。]))";

	@Test
	public void sourceListOpensLocalProblemsAndResumesWhereLeft() {
		FendeTroActivity menu = Screens.mainMenu();
		// The source row carries problem 1 itself. Problem 2 comes from the local Problems table.
		source(menu, 1, "800Basic", 800, KILL);
		local(menu, "800Basic", 2, CAPTURE);
		ProblemSourceActivity list = sources(menu, R.id.psource);
		assertEquals("800Basic ( 800,免费  50 题 )", row(list, "Name"));
		ProblemOneActivity one = pick(list);
		assertEquals("题库【800Basic】( 800 - 1 )", one.getTitle().toString());
		assertEquals(KILL, one.problemData);

		Screens.tap(one, R.id.problem_nextone);
		ProblemOneActivity two = (ProblemOneActivity) Screens.next(one);
		// Moving to the next problem finishes the current screen instead of stacking it.
		assertTrue(one.isFinishing());
		assertEquals("题库【800Basic】( 800 - 2 )", two.getTitle().toString());
		assertEquals(CAPTURE, two.problemData);
		// Reopening the source starts at problem 2, so the last position reached is remembered.
		assertEquals(CAPTURE, pick(sources(menu, R.id.psource)).problemData);
		Screens.tap(two, R.id.problem_backone);
		assertEquals(KILL, ((ProblemOneActivity) Screens.next(two)).problemData);
	}

	@Test
	public void rightAnswerGoesOnAndWrongOneIsKeptInTheBook() {
		FendeTroActivity menu = Screens.mainMenu();
		source(menu, 1, "Basic1KA", 1000, KILL);
		ProblemOneActivity one = pick(sources(menu, R.id.psource));
		// After Black plays ra, White's reply qa is added automatically. The move string holds
		// both moves after the board's own setup prefix.
		play(one, "ra");
		assertEquals(one.boardPrefix + "Bra Wqa ", one.problemView.game.moveString);
		play(one, "sa");
		assertEquals(Screens.text(one, R.string.sys_great), ShadowToast.getTextOfLatestToast());
		// A right answer leaves no entry in the wrong-answer book.
		assertEquals("", book(menu));

		one = pick(sources(menu, R.id.psource));
		play(one, "qa");
		assertEquals(one.boardPrefix + "Bqa Wra ", one.problemView.game.moveString);
		assertEquals(Screens.text(one, R.string.sys_thinking), ShadowToast.getTextOfLatestToast());
		// The wrong first move qa gets the reply ra and the thinking toast. The book then holds
		// source flag 1, problem 1, 0 successes and 1 error.
		assertEquals("1 Basic1KA 1 0 1;", book(menu));
	}

	@Test
	public void undoRedoAndStudyModeOnTheBoard() {
		FendeTroActivity menu = Screens.mainMenu();
		source(menu, 1, "Basic1KA", 1000, KILL);
		ProblemOneActivity one = pick(sources(menu, R.id.psource));
		String start = one.problemView.game.moveString;
		play(one, "ra");
		assertEquals("悔棋", Screens.shown(one, R.id.problem_back));
		Screens.tap(one, R.id.problem_back);
		assertEquals(start, one.problemView.game.moveString);
		// The test expects undoing a move to count as a wrong attempt in the book.
		assertEquals("1 Basic1KA 1 0 1;", book(menu));

		solve(one);
		// Redo after a solved problem restores the starting position.
		Screens.tap(one, R.id.problem_redo);
		assertEquals(start, one.problemView.game.moveString);

		Screens.tap(one, R.id.problem_study);
		assertEquals(Screens.text(one, R.string.sys_modestudy), Screens.message(Screens.dialog()));
		// In study mode, moves are placed without automatic replies, so the two stones are simply
		// appended to the move string.
		play(one, "pd");
		play(one, "qd");
		assertEquals(start + "Bpd Wqd ", one.problemView.game.moveString);
		Screens.tap(one, R.id.problem_study);
		AlertDialog leave = Screens.dialog();
		assertEquals(Screens.text(one, R.string.sys_modemove), Screens.message(leave));
		// Confirming the leave dialog drops the study moves and restores the starting position.
		Screens.press(leave, DialogInterface.BUTTON_POSITIVE);
		assertEquals(start, one.problemView.game.moveString);
	}

	@Test
	public void answerScreenShowsEachRightLineOnTheLastProblem() {
		FendeTroActivity menu = Screens.mainMenu();
		// Total is 1, so this source's first problem is also its last.
		source(menu, 1, "Basic1KA", 1, KILL);
		ProblemOneActivity one = pick(sources(menu, R.id.psource));
		Screens.tap(one, R.id.problem_result);
		ProblemRIGHTActivity answer = (ProblemRIGHTActivity) Screens.next(one);
		TextView text = answer.findViewById(R.id.right_text);
		// KILL has two lines ending in RIGHT, so the answer screen counts 2 and starts on the
		// first.
		assertEquals("\n\n共有 2 种正解，当前第 1 种", text.getText().toString());
		// The fling goes from x 200 to x 100 with a negative x velocity, a leftward swipe that
		// advances to the next right line.
		answer.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0), MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0), -500, 0);
		assertEquals("\n\n共有 2 种正解，当前第 2 种", text.getText().toString());
		// Opening the answer screen counts as an error in the book.
		assertEquals("1 Basic1KA 1 0 1;", book(menu));
	}

	@Test
	public void answerScreenOfAProblemWithoutARightLineTakesASwipe() {
		FendeTroActivity menu = Screens.mainMenu();
		source(menu, 1, "Basic1KA", 1, "(;AB[pc]AW[qc]C[黑先。](;B[rc];W[rb]C[白棋逃出。]))");
		ProblemOneActivity one = pick(sources(menu, R.id.psource));
		Screens.tap(one, R.id.problem_result);
		ProblemRIGHTActivity answer = (ProblemRIGHTActivity) Screens.next(one);
		TextView text = answer.findViewById(R.id.right_text);
		String shown = text.getText().toString();
		answer.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0), MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0), -500, 0);
		// A problem with no RIGHT line must survive the swipe without changing the text.
		assertEquals(shown, text.getText().toString());
	}

	@Test
	public void goToNumberAndTwentyOnOrBack() {
		FendeTroActivity menu = Screens.mainMenu();
		source(menu, 1, "800Basic", 800, KILL);
		local(menu, "800Basic", 30, CAPTURE);
		ProblemOneActivity one = pick(sources(menu, R.id.psource));
		// Menu item FIRST + 1 jumps twenty problems ahead, so problem 1 becomes problem 21.
		shadowOf(one).clickMenuItem(Menu.FIRST + 1);
		ProblemOneActivity on20 = (ProblemOneActivity) Screens.next(one);
		assertEquals("题库【800Basic】( 800 - 21 )", on20.getTitle().toString());

		shadowOf(on20).clickMenuItem(Menu.FIRST + 2);
		SysInputGPNumberActivity input = (SysInputGPNumberActivity) Screens.next(on20);
		// "3a" is not a number and raises the sys_numerror dialog. "30" opens problem 30, the
		// CAPTURE row stored locally.
		type(input, "3a");
		assertEquals(Screens.text(input, R.string.sys_numerror), Screens.message(Screens.dialog()));
		type(input, "30");
		ProblemOneActivity thirty = (ProblemOneActivity) Screens.next(input);
		assertEquals("题库【800Basic】( 800 - 30 )", thirty.getTitle().toString());
		assertEquals(CAPTURE, thirty.problemData);

		// Menu item FIRST goes back twenty, so problem 30 becomes problem 10.
		shadowOf(thirty).clickMenuItem(Menu.FIRST);
		assertEquals("题库【800Basic】( 800 - 10 )", Screens.next(thirty).getTitle().toString());
	}

	@Test
	public void bookKeepsAProblemUntilRedoTimesRightAnswers() {
		FendeTroActivity menu = Screens.mainMenu();
		source(menu, 1, "Basic1KA", 1000, KILL);
		Activity problems = problems(menu);
		Screens.tap(problems, R.id.perror);
		AlertDialog empty = Screens.dialog();
		// With nothing wrong yet, opening the book only shows the redotimes_null dialog.
		assertEquals(Screens.text(menu, R.string.redotimes_null), Screens.message(empty));
		Screens.press(empty, DialogInterface.BUTTON_POSITIVE);

		play(pick(sources(menu, R.id.psource)), "qa");
		ProblemOneActivity book = openBook(problems);
		assertEquals("题库【错题集】( 1 - 1 )", book.getTitle().toString());
		// A problem enters the book needing three right answers.
		assertTrue(status(book).startsWith("已做对 ( 0 / 3 ) 次"));
		shadowOf(book).clickMenuItem(Menu.FIRST + 3);
		SysRedoTimesActivity redo = (SysRedoTimesActivity) Screens.next(book);
		((Spinner) redo.findViewById(R.id.redotimesspinner)).setSelection(1);
		// Pending main-looper work is run so the selection is handled before the button is tapped.
		Screens.idle(0);
		Screens.tap(redo, R.id.redotime_button);
		assertTrue(redo.isFinishing());

		solve(book);
		// A right answer in the book raises SuccNum to 1 and keeps the row, since 1 is below the 2
		// required.
		assertEquals("1 Basic1KA 1 1 1;", book(menu));
		book = openBook(problems);
		assertTrue(status(book).startsWith("已做对 ( 1 / 2 ) 次"));
		// The second right answer reaches the required count. The row is removed and the book is
		// empty again.
		solve(book);
		Screens.tap(problems, R.id.perror);
		assertTrue(Screens.dialog().isShowing());
		assertEquals("", book(menu));
	}

	@Test
	public void shapeSearchFindsServerProblemsAndMovesThroughThem() {
		FendeTroActivity menu = Screens.mainMenu();
		Screens.tap(menu, R.id.button_pudu);
		PuduActivity pudu = (PuduActivity) Screens.next(menu);
		// Touching ko on the empty board opens the table input used to draw a shape.
		Screens.touch(pudu, pudu.pudu, "ko");
		TableInputActivity input = (TableInputActivity) Screens.next(pudu);
		Screens.tap(input, R.id.input_black);
		// Five black stones are drawn, and back returns the drawn shape to the board screen.
		for (String point : new String[] {"ko", "kn", "lm", "mn", "kp"}) {
			Screens.touch(input, input.inputView, point);
		}
		Screens.back(input);
		PuduActivity drawn = (PuduActivity) Screens.next(input);
		Screens.tap(drawn, R.id.pudu0_begin);

		ProblemOneActivity first = (ProblemOneActivity) Screens.next(drawn);
		// The search yields three problems, shown as "3 - n".
		assertEquals("谱度题目 ( 3 - 1 )", first.getTitle().toString());
		assertEquals(FOUND1, first.problemData);
		play(first, "rc");
		assertEquals(Screens.text(first, R.string.sys_great), ShadowToast.getTextOfLatestToast());
		// Solving a search result records nothing in the book.
		assertEquals("", book(menu));
		Screens.tap(first, R.id.problem_nextone);
		ProblemOneActivity second = (ProblemOneActivity) Screens.next(first);
		assertEquals("谱度题目 ( 3 - 2 )", second.getTitle().toString());
		assertEquals(FOUND2, second.problemData);
		Screens.tap(second, R.id.problem_nextone);
		assertEquals(FOUND3, ((ProblemOneActivity) Screens.next(second)).problemData);
		// Backing from the second result gives the first, so backone and nextone both work from
		// the same screen.
		Screens.tap(second, R.id.problem_backone);
		assertEquals(FOUND1, ((ProblemOneActivity) Screens.next(second)).problemData);
	}

	@Test
	public void membersOnlyProblemsAndHomeworkAreRefused() {
		FendeTroActivity menu = Screens.mainMenu();
		source(menu, 1, "Basic1KA", 1000, KILL);
		ProblemOneActivity one = pick(sources(menu, R.id.psource));
		Screens.tap(one, R.id.problem_nextone);
		ProblemOneActivity two = (ProblemOneActivity) Screens.next(one);
		// Problem 2 of this source is not available, so the screen opens with empty problem data
		// and a sys_nonproblem dialog.
		assertEquals("", two.problemData);
		AlertDialog refused = Screens.dialog();
		assertEquals(Screens.text(one, R.string.sys_nonproblem), Screens.message(refused));
		Screens.press(refused, DialogInterface.BUTTON_POSITIVE);
		assertTrue(two.isFinishing());
		// The refused problem is not remembered as the resume point, so the source still opens on
		// problem 1.
		assertEquals(KILL, pick(sources(menu, R.id.psource)).problemData);

		Activity problems = problems(menu);
		Screens.tap(problems, R.id.phomework);
		// Homework first asks for a login. After an account exists, it shows the sys_nonhomework
		// dialog and opens a homework screen that is then refused as well.
		assertEquals(Screens.text(menu, R.string.hw_login), Screens.message(Screens.dialog()));
		Screens.newAccount(menu);
		Screens.tap(problems, R.id.phomework);
		assertEquals(Screens.text(menu, R.string.sys_nonhomework), Screens.message(Screens.dialog()));
		ProblemOneActivity homework = (ProblemOneActivity) Screens.next(problems);
		assertTrue(status(homework).startsWith("【示例老师】老师的作业 ( 1 - 1 )"));
		refused = Screens.dialog();
		assertEquals(Screens.text(menu, R.string.sys_nonproblem), Screens.message(refused));
		Screens.press(refused, DialogInterface.BUTTON_POSITIVE);
		assertTrue(homework.isFinishing());
		assertNull(shadowOf(homework).getNextStartedActivity());
	}

	@Test
	public void solutionLineScreenStepsThroughItsMoves() {
		Screens.mainMenu();
		// Step −1 with a three-move StepInfo opens the line at its end, moveIndex 3.
		Intent intent = new Intent().putExtra("Step", -1).putExtra("StepInfo", "Bra Wqa Bsa ");
		ProblemRIGHTOneActivity line = Screens.start(ProblemRIGHTOneActivity.class, intent);
		assertEquals(3, line.qipuView.moveIndex);
		// Each pair holds a button and the move index expected after it. Fast steps stay within 0
		// to 3, so nextfast from 1 stops at 3 and backfast from 2 stops at 0.
		int[][] steps = {{R.id.qipu_begin, 0}, {R.id.qipu_nextone, 1}, {R.id.qipu_nextfast, 3}, {R.id.qipu_backone, 2},
				{R.id.qipu_backfast, 0}, {R.id.qipu_end, 3}};
		for (int[] step : steps) {
			Screens.tap(line, step[0]);
			assertEquals(step[1], line.qipuView.moveIndex);
		}
	}

	private static SQLiteDatabase open(Activity screen, String name) {
		return SQLiteDatabase.openDatabase(screen.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Number is always 1. CName is the sub code with a Chinese prefix, and the Problem column
	 * holds the first problem of the source.
	 */
	private static void source(Activity screen, int bigClass, String subCode, int total, String problem) {
		SQLiteDatabase db = open(screen, "FendeTro.db");
		ContentValues row = new ContentValues();
		row.put("BigClass", bigClass);
		row.put("Number", 1);
		row.put("SubCode", subCode);
		row.put("CName", "中文" + subCode);
		row.put("EName", subCode);
		row.put("Total", total);
		row.put("Problem", problem);
		db.insert("PSource", null, row);
		db.close();
	}

	/**
	 * Stores one problem under a sub code and number. The problem screens read it when moving to
	 * that number.
	 */
	private static void local(Activity screen, String subCode, int number, String problem) {
		SQLiteDatabase db = open(screen, "FendeTro.db");
		ContentValues row = new ContentValues();
		row.put("SubCode", subCode);
		row.put("GPNumber", number);
		row.put("Problem", problem);
		db.insert("Problems", null, row);
		db.close();
	}

	/** The wrong-answer book: "SourFlag SubCode GPNumber SuccNum ErrorNum;" per row. */
	private static String book(Activity screen) {
		// The book lives in Local.db, not in FendeTro.db. An empty table gives an empty string.
		SQLiteDatabase db = open(screen, "Local.db");
		Cursor c = db.rawQuery("select SourFlag, SubCode, GPNumber, SuccNum, ErrorNum from Problems", null);
		String rows = "";
		while (c.moveToNext()) {
			rows += c.getInt(0) + " " + c.getString(1) + " " + c.getInt(2) + " " + c.getInt(3) + " " + c.getInt(4) + ";";
		}
		c.close();
		db.close();
		return rows;
	}

	private static Activity problems(FendeTroActivity menu) {
		Screens.tap(menu, R.id.button_problems);
		return Screens.next(menu);
	}

	private static ProblemSourceActivity sources(FendeTroActivity menu, int button) {
		Activity problems = problems(menu);
		Screens.tap(problems, button);
		return (ProblemSourceActivity) Screens.next(problems);
	}

	private static String row(ProblemSourceActivity list, String key) {
		// Only the first list item is read, and its map value for key is turned into text.
		return ((Map<?, ?>) ((ListView) list.findViewById(R.id.ItemListView)).getAdapter().getItem(0)).get(key).toString();
	}

	private static ProblemOneActivity pick(ProblemSourceActivity list) {
		// The shadow's item click on position 0 starts the problem screen for that source.
		shadowOf((ListView) list.findViewById(R.id.ItemListView)).performItemClick(0);
		return (ProblemOneActivity) Screens.next(list);
	}

	private static ProblemOneActivity openBook(Activity problems) {
		Screens.tap(problems, R.id.perror);
		return (ProblemOneActivity) Screens.next(problems);
	}

	private static String status(ProblemOneActivity screen) {
		return Screens.shown(screen, R.id.problem_text);
	}

	private static void solve(ProblemOneActivity screen) {
		// These are the first two Black moves of KILL's first RIGHT line, so the call solves only
		// KILL.
		play(screen, "ra");
		play(screen, "sa");
	}

	private static void type(SysInputGPNumberActivity input, String number) {
		Screens.type(input, R.id.gpnumber, number);
		Screens.tap(input, R.id.inputnumber_button);
	}

	private static void play(ProblemOneActivity screen, String point) {
		// The problem view turns the point into touch coordinates through its columnAt and rowAt
		// methods.
		Screens.touch(screen, point, screen.problemView::columnAt, screen.problemView::rowAt);
	}
}
