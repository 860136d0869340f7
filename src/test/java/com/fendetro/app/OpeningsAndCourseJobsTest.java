/*
 * Drives the opening (fuseki), corner-sequence (joseki) and beginner course screens through
 * Robolectric by tapping buttons and following each activity that a tap starts. The tests first
 * insert fixture rows straight into the app's FendeTro.db SQLite database, then check the text,
 * titles, extras and refusals that the screens produce. Every test calls Screens.mainMenu() before
 * rows(). rows() opens the file without the create flag, so the database must already exist when
 * it runs. Most navigation taps start a new activity, so the tests replace their screen references
 * with Screens.next() after each tap rather than reusing the old screen.
 */
package com.fendetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Android framework, the database path and the shadows used to inspect
 * started intents.
 */
@RunWith(RobolectricTestRunner.class)
public class OpeningsAndCourseJobsTest {

	/** Fuseki rows: CName, EName, Class, OpenFlag, SmallCode, BigCode, Branch, Number, Note, Qipu, QPNumber. */
	private static void fusekiRows() {
		// There are two top-level openings, "A" rows with BigCode AA and AB. Under AA, the C row
		// (Number 1001) and the B row (Number 1003) are the two families. The D rows with
		// SmallCode 1 and 2 and Number 1001 are the branches of the first family. The assertions
		// below show that the first family reports branches, while the B family goes straight to
		// its game list.
		rows("Fuseki",
				new Object[] { "星小目", "Star", "A", 1, 0, "AA", "", 0, "", ";B[pd];W[dp];B[qp]", 3 },
				new Object[] { "中国流", "Chinese", "A", 1, 0, "AB", "", 0, "", ";B[pd];W[dp];B[qp];W[dd];B[qj]", 1 },
				new Object[] { "", "", "C", 1, 0, "AA", "同形", 1001, "", ";B[pd];W[dd];B[pp];W[dp]", 0 },
				new Object[] { "", "", "B", 1, 0, "AA", "对角", 1003, "", ";B[pd];W[dp];B[pp];W[dd]", 2 },
				new Object[] { "", "", "D", 1, 1, "AA", "挂角", 1001, "", ";B[pd];W[dd];B[pp];W[dp];B[qf]", 2 },
				new Object[] { "", "", "D", 1, 2, "AA", "守角", 1001, "", ";B[pd];W[dd];B[pp];W[dp];B[qc]", 0 });
	}

	@Test
	public void fusekiLevelsPagesAndOpenToGameList() {
		// Each top-level page shows its position out of the total, the English name and the
		// QPNumber as the count of reference games, so "Star" with 3 becomes "( 1 / 2 ) --
		// Star\n参考棋谱：3".
		FendeTroActivity menu = Screens.mainMenu();
		fusekiRows();
		Screens.tap(menu, R.id.button_fuseki);
		Activity top = Screens.next(menu);
		assertEquals("( 1 / 2 ) -- Star\n参考棋谱：3", Screens.shown(top, R.id.fuseki_text));
		Screens.tap(top, R.id.fuseki_fforward);
		top = Screens.next(top);
		assertEquals("( 2 / 2 ) -- Chinese\n参考棋谱：1", Screens.shown(top, R.id.fuseki_text));
		// Rewind starts a fresh screen back on page 1, so the next tap opens the Star families
		// rather than Chinese.
		Screens.tap(top, R.id.fuseki_rewind);
		top = Screens.next(top);

		Screens.tap(top, R.id.fuseki_next);
		Activity family = Screens.next(top);
		assertEquals("Star 第 1 / 2 型，有分支\n左右滑动浏览更多布局", Screens.shown(family, R.id.fuseki_text));
		Screens.tap(family, R.id.fuseki_next);
		Activity branches = Screens.next(family);
		// The first branch is the D row with SmallCode 1. Its QPNumber of 2 is shown as the game
		// count, and its name is the family name plus "01型".
		assertEquals("Star01型 第 1 / 2 型\n参考棋谱：2", Screens.shown(branches, R.id.fuseki_text));
		Screens.tap(branches, R.id.fuseki_next);
		Activity list = Screens.next(branches);
		assertEquals("布局棋谱 第 1 页", list.getTitle().toString());
		assertEquals(Arrays.asList("2023-08-20 金成浩 vs 张明 (W+R)", "2023-05-12 张明 vs 李华 (B+R)"), games(list));

		// The tap goes to the branch screen, not the game list, so back climbs from the branches
		// to the family level.
		Screens.tap(branches, R.id.fuseki_back);
		family = Screens.next(branches);
		Screens.tap(family, R.id.fuseki_fforward);
		family = Screens.next(family);
		// The second family is the B row. It has no D rows of its own, so the screen shows its
		// game count instead of the branch hint, and next opens the game list directly.
		assertEquals("Star 第 2 / 2 型\n参考棋谱：2", Screens.shown(family, R.id.fuseki_text));
		Screens.tap(family, R.id.fuseki_next);
		list = Screens.next(family);
		assertEquals(Arrays.asList("2024-01-09 金成浩 vs 李华 (B+R)", "2023-04-02 李华 vs 金成浩 (W+R)"), games(list));
		// Back from the family level returns to the top level at its first page.
		Screens.tap(family, R.id.fuseki_back);
		top = Screens.next(family);
		assertEquals("( 1 / 2 ) -- Star\n参考棋谱：3", Screens.shown(top, R.id.fuseki_text));
	}

	/**
	 * With no fuseki or joseki rows inserted, a swipe and a next tap must not throw, and next must
	 * start no activity.
	 */
	@Test
	public void emptyFusekiAndJosekiListsTakeASwipeAndATap() {
		FendeTroActivity menu = Screens.mainMenu();
		Screens.tap(menu, R.id.button_fuseki);
		FusekiActivity fuseki = (FusekiActivity) Screens.next(menu);
		Screens.fling(fuseki);
		Screens.tap(fuseki, R.id.fuseki_next);
		// getNextStartedActivity() returning null is how the test proves the tap led nowhere.
		assertNull(shadowOf(fuseki).getNextStartedActivity());
		Screens.tap(menu, R.id.button_joseki);
		JosekiActivity joseki = (JosekiActivity) Screens.next(menu);
		Screens.fling(joseki);
		Screens.tap(joseki, R.id.joseki_next);
		assertNull(shadowOf(joseki).getNextStartedActivity());
	}

	@Test
	public void fusekiBeyondTheFreeFamilyIsRefusedWithoutPlan() {
		FendeTroActivity menu = Screens.mainMenu();
		fusekiRows();
		Screens.tap(menu, R.id.button_fuseki);
		Activity top = Screens.next(menu);
		Screens.tap(top, R.id.fuseki_fforward);
		top = Screens.next(top);
		Screens.tap(top, R.id.fuseki_next);
		Screens.refused(top, R.string.sys_nonfuseki);
	}

	/** Joseki rows: Code, Class, Type, Step1, Title, Code1, Step2, Title2, Code2, Step3, Title3, QPNumber. */
	private static void josekiRows() {
		// The Class 1 row is the single first-level entry, with 9 reference games. The two Class 3
		// rows under code AA sit at the third level, below step pd (code A) and then nc (code A).
		rows("Joseki", new Object[] { "", 1, 0, "pd", "星位", "A", "", "", "", "", "", 9 },
				new Object[] { "AA", 3, 1, "pd", "星位", "A", "nc", "小飞挂", "A", "qf", "小飞守", 2 },
				new Object[] { "AA", 3, 2, "pd", "星位", "A", "nc", "小飞挂", "A", "qf", "一间夹", 5 });
		// The string packs six two-letter board points, and row i takes characters 2i and 2i+1.
		// For example, i = 2 yields "qf", the title "挂2" and the code "C", since the code is 'A' +
		// 2.
		String seconds = "ncqcqfoccnpc";
		for (int i = 0; i < 6; i++) {
			rows("Joseki", new Object[] { "", 2, 1, "pd", "星位", "A", seconds.substring(2 * i, 2 * i + 2), "挂" + i, "" + (char) ('A' + i), "", "", 0 });
		}
	}

	@Test
	public void fusekiDeeperLevelsOpenAtTheirOwnPositions() {
		FendeTroActivity menu = Screens.mainMenu();
		fusekiRows();
		// These rows add a third family (Number 1005) with two branches of its own. The first
		// branch has 4 reference games and the second has 0.
		rows("Fuseki", new Object[] { "", "", "C", 1, 0, "AA", "星无忧", 1005, "", ";B[pd];W[dd];B[pp];W[dq]", 0 },
				new Object[] { "", "", "D", 1, 1, "AA", "拆边", 1005, "", ";B[pd];W[dd];B[pp];W[dq];B[jp]", 4 },
				new Object[] { "", "", "D", 1, 2, "AA", "挂角", 1005, "", ";B[pd];W[dd];B[pp];W[dq];B[cf]", 0 });
		Screens.tap(menu, R.id.button_fuseki);
		Activity top = Screens.next(menu);
		Screens.tap(top, R.id.fuseki_next);
		Activity family = Screens.next(top);
		Screens.tap(family, R.id.fuseki_fforward);
		family = Screens.next(family);
		assertEquals("Star 第 3 / 3 型，有分支\n左右滑动浏览更多布局", Screens.shown(family, R.id.fuseki_text));
		Screens.tap(family, R.id.fuseki_next);
		Activity branches = Screens.next(family);
		assertEquals("Star01型 第 1 / 2 型\n参考棋谱：4", Screens.shown(branches, R.id.fuseki_text));
		// Flinging moves the branch screen to its second page before backing out. The later
		// assertions check that this page, and the family's third page, are reopened after leaving
		// and coming back.
		Screens.fling((FusekiActivity) branches);
		Screens.tap(branches, R.id.fuseki_back);
		family = Screens.next(branches);
		Screens.tap(family, R.id.fuseki_back);
		top = Screens.next(family);
		Screens.tap(top, R.id.fuseki_next);
		family = Screens.next(top);
		assertEquals("Star 第 3 / 3 型，有分支\n左右滑动浏览更多布局", Screens.shown(family, R.id.fuseki_text));
		Screens.tap(family, R.id.fuseki_next);
		branches = Screens.next(family);
		// A branch whose QPNumber is 0 shows the swipe hint instead of a game count.
		assertEquals("Star02型 第 2 / 2 型\n左右滑动浏览更多布局", Screens.shown(branches, R.id.fuseki_text));
	}

	@Test
	public void josekiLevelsPagesResetAndLeafToCornerPudu() {
		FendeTroActivity menu = Screens.mainMenu();
		josekiRows();
		Screens.tap(menu, R.id.button_joseki);
		Activity first = Screens.next(menu);
		// Only one first-level row exists, so the top screen reads 1 / 1 with that row's 9
		// reference games.
		assertEquals("( 1 / 1 ) -- 星位\n参考棋谱：9", Screens.shown(first, R.id.joseki_text));
		Screens.tap(first, R.id.joseki_next);
		Activity second = Screens.next(first);
		assertEquals("( 1 / 6 ) -- 星位 : 挂0", Screens.shown(second, R.id.joseki_text));
		Screens.tap(second, R.id.joseki_fforward);
		second = Screens.next(second);
		assertEquals("( 6 / 6 ) -- 星位 : 挂5", Screens.shown(second, R.id.joseki_text));
		Screens.tap(second, R.id.joseki_rewind);
		second = Screens.next(second);
		assertEquals("( 1 / 6 ) -- 星位 : 挂0", Screens.shown(second, R.id.joseki_text));

		Screens.tap(second, R.id.joseki_next);
		Activity third = Screens.next(second);
		// The test expects the 一间夹 row (QPNumber 5) on page 1 and the 小飞守 row (QPNumber 2) on page
		// 2.
		assertEquals("( 1 / 2 ) -- 星位 : 小飞挂 : 一间夹\n参考棋谱：5", Screens.shown(third, R.id.joseki_text));
		Screens.tap(third, R.id.joseki_back);
		second = Screens.next(third);
		// josekiCode is read directly from the activity, which checks that backing out restores
		// the code of the first second-level row ("A", the nc row).
		assertEquals("A", ((JosekiActivity) second).josekiCode);
		Screens.tap(second, R.id.joseki_next);
		third = Screens.next(second);
		Screens.tap(third, R.id.joseki_fforward);
		third = Screens.next(third);
		assertEquals("( 2 / 2 ) -- 星位 : 小飞挂 : 小飞守\n参考棋谱：2", Screens.shown(third, R.id.joseki_text));

		// The third level has no deeper rows, so next leaves the joseki tree. It opens the corner
		// board with moves encoded as colour, point and "A". Here the two black moves come before
		// the white one, BeginStep is 3 and SideFlag is 2.
		Screens.tap(third, R.id.joseki_next);
		Intent corner = shadowOf(third).getNextStartedActivity();
		assertEquals(PuduNoSlideCActivity.class.getName(), corner.getComponent().getClassName());
		assertEquals("BpdABqfAWncA", corner.getStringExtra("StepInfo"));
		assertEquals(3, corner.getIntExtra("BeginStep", 0));
		assertEquals(2, corner.getIntExtra("SideFlag", 0));
	}

	@Test
	public void josekiAnswersOpenAtTheirOwnPositions() {
		FendeTroActivity menu = Screens.mainMenu();
		josekiRows();
		for (int i = 0; i < 3; i++) {
			// This loop adds three answers under the third second-level entry (step qf, code C),
			// with reference counts 3, 2 and 1 in insertion order.
			rows("Joseki", new Object[] { "AC", 3, 1, "pd", "星位", "A", "qf", "挂2", "C", "nd", "答" + i, 3 - i });
		}
		// These rows add a second first-level point (qd, code B) with two second-level approaches
		// and one answer under the first of them.
		rows("Joseki", new Object[] { "B", 1, 0, "qd", "小目", "B", "", "", "", "", "", 4 },
				new Object[] { "", 2, 1, "qd", "小目", "B", "oc", "高挂", "A", "", "", 0 },
				new Object[] { "", 2, 1, "qd", "小目", "B", "pe", "小飞挂", "B", "", "", 0 },
				new Object[] { "BA", 3, 1, "qd", "小目", "B", "oc", "高挂", "A", "pc", "托", 1 });
		Screens.tap(menu, R.id.button_joseki);
		Activity first = Screens.next(menu);
		Screens.tap(first, R.id.joseki_next);
		Activity second = Screens.next(first);
		// Two swipes move from page 1 to page 3, the 挂2 entry, so next lists its three answers.
		Screens.fling((JosekiActivity) second);
		Screens.fling((JosekiActivity) second);
		Screens.tap(second, R.id.joseki_next);
		Activity third = Screens.next(second);
		assertEquals("( 1 / 3 ) -- 星位 : 挂2 : 答0\n参考棋谱：3", Screens.shown(third, R.id.joseki_text));

		Screens.tap(third, R.id.joseki_back);
		second = Screens.next(third);
		// Back restores the second level at page 3 rather than resetting it to page 1.
		assertEquals("( 3 / 6 ) -- 星位 : 挂2", Screens.shown(second, R.id.joseki_text));
		Screens.tap(second, R.id.joseki_back);
		first = Screens.next(second);
		// One swipe moves the first level to its second entry, the 小目 row.
		Screens.fling((JosekiActivity) first);
		Screens.tap(first, R.id.joseki_next);
		second = Screens.next(first);
		assertEquals("( 1 / 2 ) -- 小目 : 高挂", Screens.shown(second, R.id.joseki_text));
		Screens.tap(second, R.id.joseki_next);
		third = Screens.next(second);
		assertEquals("( 1 / 1 ) -- 小目 : 高挂 : 托\n参考棋谱：1", Screens.shown(third, R.id.joseki_text));
	}

	@Test
	public void josekiStepBeyondThreeIsRefusedWithoutPlan() {
		FendeTroActivity menu = Screens.mainMenu();
		AppConfig config = new AppConfig();
		config.loadConfig();
		config.puduSlide = 1;
		config.puduString = "Bpd Bqf Wnc ";
		config.saveConfig();
		Screens.tap(menu, R.id.button_pudu);
		Activity pudu = Screens.next(menu);
		Screens.tap(pudu, R.id.pudu0_begin);
		Activity corner = Screens.next(pudu);
		assertEquals(PuduCornerActivity.class, corner.getClass());
		Screens.tap(corner, R.id.pudu1_nextone);
		Screens.refused(corner, R.string.sys_nonjoseki);
	}

	/** Beginner lessons 1..12 in the Course table: Code, CNumber, CName, EName, Note, Qipu. */
	private static Activity beginnerCourse() {
		FendeTroActivity menu = Screens.mainMenu();
		for (int n = 1; n <= 12; n++) {
			rows("Course", new Object[] { "Beginner", n, "", "", "", "(;AB[jj]C[课" + n + "])" });
		}
		Screens.tap(menu, R.id.button_course);
		Activity courses = Screens.next(menu);
		ListView list = courses.findViewById(R.id.ItemListView);
		// performItemClick needs a child view, so one is built from the adapter for position 0
		// before firing the click.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		return Screens.next(courses);
	}

	@Test
	public void courseLessonPagesAndBranchPiecesFromServer() {
		Activity lessons = beginnerCourse();
		assertEquals("围棋入门 ( 共 12 课 ) ", lessons.getTitle().toString());
		assertEquals("第 01 课 : 课1", Screens.shown(lessons, R.id.courseone_text));
		// The lesson record holds only a setup stone, and the board reports a moveCount of 1 for
		// it.
		assertEquals(1, ((QipuView) lessons.findViewById(R.id.courseone_view)).board.moveCount);
		// Each pair holds a button and the lesson number expected after tapping it. Fast steps
		// move by ten but stay within 1 to 12, so 1 goes to 11, then 11 goes to 12, and 11 goes
		// back to 1.
		int[][] steps = { { R.id.courseone_nextfast, 11 }, { R.id.courseone_nextfast, 12 }, { R.id.courseone_backone, 11 },
				{ R.id.courseone_backfast, 1 }, { R.id.courseone_end, 12 }, { R.id.courseone_begin, 1 }, { R.id.courseone_nextone, 2 } };
		for (int[] step : steps) {
			Screens.tap(lessons, step[0]);
			assertEquals(String.format("第 %02d 课 : 课%d", step[1], step[1]), Screens.shown(lessons, R.id.courseone_text));
		}
		// Confirming on lesson 2 opens its figures. Their captions and boards do not come from the
		// inserted Course rows, which only hold "课n" comments.
		Screens.tap(lessons, R.id.courseone_confirm);
		Activity branch = Screens.next(lessons);
		assertEquals("围棋入门第 2 课 , 共有  2 张图", branch.getTitle().toString());
		assertEquals("图 01 : 第二课：提子。黑子只剩下一口气。白棋下在最后一口气上，提掉黑子。", Screens.shown(branch, R.id.coursebranch_text));
		ViewGroup boards = branch.findViewById(R.id.vf_coursebranch);
		assertEquals(2, boards.getChildCount());
		// Swiping the branch screen shows the second figure, whose board holds 4 moves.
		Screens.fling((CourseBranchActivity) branch);
		assertEquals("图 2 ：边上的黑子也只剩一口气。白棋提子。", Screens.shown(branch, R.id.coursebranch_text));
		assertEquals(4, ((QipuView) boards.getChildAt(1)).board.moveCount);
	}

	@Test
	public void courseLessonAfterTheSecondIsRefusedWithoutPlan() {
		Activity lessons = beginnerCourse();
		// Two single steps move from lesson 1 to lesson 3, the first lesson expected to be refused
		// without a plan.
		Screens.tap(lessons, R.id.courseone_nextone);
		Screens.tap(lessons, R.id.courseone_nextone);
		Screens.tap(lessons, R.id.courseone_confirm);
		Screens.refused(lessons, R.string.sys_noncourse);
	}

	/**
	 * Each adapter item is a map, and its "Name" entry is the text of one game line on the list
	 * screen.
	 */
	private static List<String> games(Activity list) {
		ListView view = list.findViewById(R.id.QipuListView);
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			lines.add(((Map<?, ?>) view.getAdapter().getItem(i)).get("Name").toString());
		}
		return lines;
	}

	/**
	 * The insert names no columns, so each row must give one value per table column, in the
	 * table's column order.
	 */
	private static void rows(String table, Object[]... rows) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("FendeTro.db").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		for (Object[] row : rows) {
			// The statement gets one "?" plus row.length − 1 copies of ",?". An 11-value fuseki
			// row therefore gets 11 placeholders, and execSQL binds the row's values to them in
			// order.
			db.execSQL("INSERT INTO " + table + " VALUES (?" + ",?".repeat(row.length - 1) + ")", row);
		}
		db.close();
	}
}
