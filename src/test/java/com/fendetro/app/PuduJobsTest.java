/*
 * Drives the pudu screens end to end through Screens and checks what each one shows and which
 * screen or intent it opens next. A test reaches a board from the main menu, places stones by
 * touching points written as two letters, column then row, and taps a begin button. It then
 * follows each started activity with Screens.next. Results are read from stepInfo move strings,
 * from marks (the candidate-letter string the board keeps for its current move) and from the Name
 * and Title columns of statistics rows. The settings ticked first decide which screen classes
 * appear: none, "Full", or "Full" plus "PuduSlide".
 */
package com.fendetro.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PuduJobsTest {

	@Test
	public void smallScreenInputOpensSideSearchAndTheSelectBoardGoesDeeper() {
		// With no setting ticked, button_pudu opens PuduActivity instead of the PuduMIDActivity
		// that midBoard expects after "Full".
		FendeTroActivity menu = Screens.mainMenu();
		Screens.tap(menu, R.id.button_pudu);
		PuduActivity pudu = (PuduActivity) Screens.next(menu);
		Screens.touch(pudu, pudu.pudu, "dd");
		TableInputActivity input = (TableInputActivity) Screens.next(pudu);
		// input_wfirst is tapped before any touch, so dd is recorded as White and fc as Black,
		// giving the "Wdd Bfc" start checked below.
		Screens.tap(input, R.id.input_wfirst);
		Screens.touch(input, input.inputView, "dd");
		Screens.touch(input, input.inputView, "fc");
		// Back returns through a newly started PuduActivity, and the moves entered on the input
		// screen are still on its board.
		Screens.back(input);
		pudu = (PuduActivity) Screens.next(input);
		Screens.touch(pudu, pudu.pudu, "dp");
		input = (TableInputActivity) Screens.next(pudu);
		Screens.touch(input, input.inputView, "dp");
		Screens.back(input);
		pudu = (PuduActivity) Screens.next(input);
		// Each move takes four characters: colour letter, two-letter point and a space.
		assertEquals("Wdd Bfc Wdp ", pudu.pudu.board.moveString);

		Screens.tap(pudu, R.id.pudu0_begin);
		PuduNoSlideWActivity side = (PuduNoSlideWActivity) Screens.next(pudu);
		assertEquals(5, side.sideFlag);
		assertEquals("共有 3 局棋谱，点击棋盘上的字母继续谱度", Screens.shown(side, R.id.whole_text));
		// The side screen's only candidate is cf, labelled A.
		assertEquals("LcfA", marks(side.board.board));
		Screens.touch(side, side.board, "cf");
		PuduSelectActivity select = (PuduSelectActivity) Screens.next(side);
		// Returning from the select screen leaves the side screen's candidate marks unchanged, so
		// cf can be touched again.
		Screens.tap(select, R.id.btn_return);
		side = (PuduNoSlideWActivity) Screens.next(select);
		assertEquals("LcfA", marks(side.board.board));
		Screens.touch(side, side.board, "cf");
		select = (PuduSelectActivity) Screens.next(side);
		TableInputView selectBoard = select.findViewById(R.id.tiv);
		assertEquals("LcfA", marks(selectBoard.board));
		// Touching the lettered point on the select board opens a deeper side screen, with cf
		// added as White's move and jd as its only new candidate.
		Screens.touch(select, selectBoard, "cf");
		side = (PuduNoSlideWActivity) Screens.next(select);
		assertEquals("Wdd Bfc Wdp Wcf ", side.stepInfo);
		assertEquals("LjdA", marks(side.board.board));
	}

	@Test
	public void fullSettingOpensMidBoardWholeSearchStatisticsAndFewGamesList() {
		PuduMIDActivity mid = midBoard(Screens.settings("Full"));
		place(mid, "pddppp");
		Screens.tap(mid, R.id.pudumid0_begin);
		PuduNoSlideWActivity whole = (PuduNoSlideWActivity) Screens.next(mid);
		assertEquals(1, whole.puduFlag);
		// Two candidates, dd labelled A and dc labelled B.
		assertEquals("LddALdcB", marks(whole.board.board));

		Screens.tap(whole, R.id.pudu3_statistics);
		// 2 of 3 games gives 66.66% here, cut rather than rounded (the slide screen shows 66.67%);
		// Black won 1 of those 2 games (50.0%) and 1 of 1 at B (100.0%).
		assertRows(Screens.next(whole), "A点 : 共 2 局 ( 66.66% )|黑胜率 50.0%", "B点 : 共 1 局 ( 33.33% )|黑胜率 100.0%");
		Screens.touch(whole, whole.board, "dd");
		Activity list = Screens.next(whole);
		assertEquals("2102", list.getIntent().getStringExtra("Command"));
		assertEquals("pdpp,dpdd", list.getIntent().getStringExtra("CommandStr"));
		assertEquals("布局谱度棋谱 第 1 页", list.getTitle().toString());
		assertEquals(3, ((ListView) list.findViewById(R.id.QipuListView)).getAdapter().getCount());

		Screens.tap(whole, R.id.pudu3_qipu);
		Activity games = Screens.next(whole);
		ListView rows = games.findViewById(R.id.ItemListView);
		// Row 1 of the games list stands for candidate B, so the command string ends in dc instead
		// of dd.
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		assertEquals("pdpp,dpdc", Screens.next(games).getIntent().getStringExtra("CommandStr"));
	}

	@Test
	public void cornerLettersFewGamesListStatisticsAndBackOne() {
		// Setting up white pdjd and black qf makes begin open the corner screen instead of the
		// whole-board one.
		PuduMIDActivity mid = setup(midBoard(Screens.settings("Full")), "qf", "pdjd");
		Screens.tap(mid, R.id.pudumid0_begin);
		PuduNoSlideCActivity corner = (PuduNoSlideCActivity) Screens.next(mid);
		assertEquals(2, corner.sideFlag);
		assertEquals("共有 1 局棋谱，点击棋盘上的字母继续谱度", Screens.shown(corner, R.id.corner_text));
		assertEquals("LndA", marks(corner.tableView.board));

		Screens.tap(corner, R.id.pudu2_qipu);
		Activity list = Screens.next(corner);
		assertEquals("2110", list.getIntent().getStringExtra("Command"));
		assertEquals("pdjdnd,qf", list.getIntent().getStringExtra("CommandStr"));
		// Touching candidate nd opens a list with the same command string as the qipu button did.
		Screens.touch(corner, corner.tableView, "nd");
		list = Screens.next(corner);
		assertEquals("pdjdnd,qf", list.getIntent().getStringExtra("CommandStr"));
		assertEquals(1, ((ListView) list.findViewById(R.id.QipuListView)).getAdapter().getCount());
		Screens.tap(corner, R.id.pudu2_statistics);
		assertRows(Screens.next(corner), "A点(黑) : 共 1 局 ( 100.0% )|黑胜率 100.0%");
		Screens.tap(corner, R.id.pudu2_backone);
		// Back one from the first search step returns to the MID board.
		assertEquals(PuduMIDActivity.class, Screens.next(corner).getClass());
	}

	@Test
	public void slideWholeShowsCountsAndWinRatesFlingsNextAndBack() {
		PuduMIDActivity mid = midBoard(Screens.settings("Full", "PuduSlide"));
		place(mid, "pddppp");
		Screens.tap(mid, R.id.pudumid0_begin);
		PuduWholeActivity whole = (PuduWholeActivity) Screens.next(mid);
		// The dialog sums up all 3 games and the 2 different continuations before the first page
		// is read.
		assertEquals("共找到 3 局棋谱\n共有 2 种变化，左右滑动查看", Screens.message(Screens.dialog()));
		// Page 1 is the 2-of-3 candidate: 2/3 is rounded to 66.67% here, and Black won 1 of 2
		// (50.0%).
		assertEquals("第1/2    出现局数：2 / 3\n( 出现率 66.67% , 黑胜率 50.0% )", Screens.shown(whole, R.id.puduslide_text));
		Screens.fling(whole);
		assertEquals("第2/2    出现局数：1 / 3\n( 出现率 33.33% , 黑胜率 100.0% )", Screens.shown(whole, R.id.puduslide_text));

		// Next one follows the page that is showing after the fling, page 2, so Wdc is added and 1
		// game remains.
		Screens.tap(whole, R.id.pudu1_nextone);
		whole = (PuduWholeActivity) Screens.next(whole);
		assertEquals("Bpd Wdp Bpp Wdc ", whole.stepInfo);
		assertEquals("第1/1    出现局数：1 / 1\n( 出现率 100.0% , 黑胜率 100.0% )", Screens.shown(whole, R.id.puduslide_text));
		// With a single game left there is no further step, and the screen refuses with
		// sys_nonfuseki.
		refused(whole, R.id.pudu1_nextone, R.string.sys_nonfuseki);
		// The first back one drops Wdc; the second finds no search step left and returns to the
		// MID board.
		Screens.tap(whole, R.id.pudu1_backone);
		whole = (PuduWholeActivity) Screens.next(whole);
		assertEquals("Bpd Wdp Bpp ", whole.stepInfo);
		Screens.tap(whole, R.id.pudu1_backone);
		assertEquals(PuduMIDActivity.class, Screens.next(whole).getClass());
	}

	@Test
	public void slideSideAndCornerShowTheirCandidatesAndRefuseDeeperSteps() {
		FendeTroActivity menu = Screens.settings("Full", "PuduSlide");
		PuduMIDActivity mid = setup(midBoard(menu), "dddp", "fc");
		Screens.tap(mid, R.id.pudumid0_begin);
		PuduSideActivity side = (PuduSideActivity) Screens.next(mid);
		// All 3 games share the one candidate, and Black won 1 of them, giving 33.33%.
		assertEquals("第1/1    出现局数：3 / 3\n( 出现率 100.0% , 黑胜率 33.33% )", Screens.shown(side, R.id.puduslide_text));
		Screens.tap(side, R.id.pudu1_qipu);
		Activity list = Screens.next(side);
		assertEquals("2106", list.getIntent().getStringExtra("Command"));
		assertEquals(3, ((ListView) list.findViewById(R.id.QipuListView)).getAdapter().getCount());
		Screens.tap(side, R.id.pudu1_nextone);
		side = (PuduSideActivity) Screens.next(side);
		// Stones set up with the colour buttons end in 'A' in stepInfo, while the step added by
		// the search ends in a space.
		assertEquals("WddAWdpABfcAWcf ", side.stepInfo);
		refused(side, R.id.pudu1_nextone, R.string.sys_nonpudu);

		// The same menu is reused, so the ticked settings still hold for this second board.
		mid = setup(midBoard(menu), "ddcf", "fc");
		Screens.tap(mid, R.id.pudumid0_begin);
		PuduCornerActivity corner = (PuduCornerActivity) Screens.next(mid);
		assertEquals("第1/1    出现局数：3 / 3\n( 出现率 100.0% , 黑胜率 33.33% )", Screens.shown(corner, R.id.puduslide_text));
		refused(corner, R.id.pudu1_nextone, R.string.sys_nonjoseki);
	}

	@Test
	public void stepLimitsRefuseNonMembers() {
		FendeTroActivity menu = Screens.settings("Full");
		PuduMIDActivity mid = midBoard(menu);
		// Five stones are placed (pd dp pp dd qf); begin is refused, and after back one the four
		// left are accepted.
		place(mid, "pddpppddqf");
		refused(mid, R.id.pudumid0_begin, R.string.sys_nonfuseki);
		Screens.tap(mid, R.id.pudumid0_backone);
		Screens.tap(mid, R.id.pudumid0_begin);
		PuduNoSlideWActivity whole = (PuduNoSlideWActivity) Screens.next(mid);
		// stepInfo holds four characters per move, so 16 characters mean the 4 moves left after
		// back one.
		assertEquals(4, whole.stepInfo.length() / 4);

		mid = setup(midBoard(menu), "dddp", "fc");
		Screens.tap(mid, R.id.pudumid0_begin);
		PuduNoSlideWActivity side = (PuduNoSlideWActivity) Screens.next(mid);
		Screens.touch(side, side.board, "cf");
		side = (PuduNoSlideWActivity) Screens.next(side);
		// After the one step to cf, a further side step to jd is refused.
		Screens.touch(side, side.board, "jd");
		Screens.refused(side, R.string.sys_nonjoseki);

		mid = setup(midBoard(menu), "ddcf", "fc");
		Screens.tap(mid, R.id.pudumid0_begin);
		PuduNoSlideCActivity corner = (PuduNoSlideCActivity) Screens.next(mid);
		Screens.touch(corner, corner.tableView, "jd");
		Screens.refused(corner, R.string.sys_nonjoseki);
	}

	@Test
	public void noResultReplyShowsNoticeAndReturnsToTheBoard() {
		FendeTroActivity menu = Screens.mainMenu();
		Screens.tap(menu, R.id.button_pudu);
		PuduActivity pudu = (PuduActivity) Screens.next(menu);
		Screens.tap(pudu, R.id.pudu0_example3);
		// Example 3 asks for confirmation first; the positive button loads its moves onto the
		// board.
		Screens.press(Screens.dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("BoqABpdABqpAWqj ", pudu.pudu.board.moveString);
		Screens.tap(pudu, R.id.pudu0_begin);
		Activity side = Screens.next(pudu);
		AlertDialog notice = Screens.dialog();
		assertEquals(Screens.text(side, R.string.sys_noqpfound), Screens.message(notice));
		// Confirming the no-games notice returns to a new PuduActivity with the same moves.
		Screens.press(notice, DialogInterface.BUTTON_POSITIVE);
		assertEquals("BoqABpdABqpAWqj ", ((PuduActivity) Screens.next(side)).pudu.board.moveString);
	}

	/** In the stand-in's games White (newest game) and Black played dh after these stones, so the reply lists White first. */
	@Test
	public void cornerColourChoiceOnAPointBothSidesPlayed() {
		// White dcjc and Black ce leave dh played by both colours, and White's game is listed
		// first.
		PuduMIDActivity mid = setup(midBoard(Screens.settings("Full")), "dcjc", "ce");
		Screens.tap(mid, R.id.pudumid0_begin);
		PuduNoSlideCActivity corner = (PuduNoSlideCActivity) Screens.next(mid);
		assertEquals("Wdh ", corner.moveCodes[0]);
		// The positive button adds dh to the black stones ce and the negative one adds it to the
		// white stones dcjc, in line with the negative choice giving Wcf in the parsing test
		// below.
		Object[][] choices = { { DialogInterface.BUTTON_POSITIVE, "cedh,dcjc" }, { DialogInterface.BUTTON_NEGATIVE, "ce,dcjcdh" } };
		for (Object[] choice : choices) {
			// Each pass touches dh again on the same corner screen; Screens.next uses up the
			// intent started in the previous pass.
			Screens.touch(corner, corner.tableView, "dh");
			AlertDialog colour = Screens.dialog();
			assertEquals(Screens.text(corner, R.string.sys_selectbw), Screens.message(colour));
			Screens.press(colour, (Integer) choice[0]);
			assertEquals(choice[1], Screens.next(corner).getIntent().getStringExtra("CommandStr"));
		}
	}

	/** On a 600x800 screen the app draws as 580 wide, with the board shifted 10 px right once. */
	@Test
	@Config(qualifiers = "w600dp-h800dp-mdpi")
	public void boardStaysWhereItIsDrawnOnA580WideScreen() {
		FendeTroActivity menu = Screens.mainMenu();
		Screens.tap(menu, R.id.button_pudu);
		PuduActivity pudu = (PuduActivity) Screens.next(menu);
		QipuView view = pudu.pudu;
		// A 600 px wide screen gives a screenWidth of 580.
		assertEquals(580, view.settings.screenWidth);
		Canvas canvas = new Canvas(Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		// x is computed after the first draw, and two more draws follow, so the touch lands on
		// column 3 only if the later draws leave the board where it was.
		int x = view.margin + view.cellSize * 3;
		view.draw(canvas);
		view.draw(canvas);
		pudu.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, view.settings.screenOffset + view.offsetY + view.cellSize * 3, 0));
		// Column 3 and row 3 give position 3*19+3 = 60.
		assertEquals(3 * 19 + 3, Screens.next(pudu).getIntent().getIntExtra("Position", -1));
	}

	@Test
	public void candidateReplyParsingMarksLettersAndAsksTheColourOfASharedPoint() {
		Screens.mainMenu();
		// Each row is colour, point, games and Black wins. The rows hold 6+3+1 = 10 games, so cf
		// for Black is 6/10 = 60.0% with 3/6 = 50.0% won, cf for White is 3/10 with 0 won, and jd
		// for Black is 1/10 with 1 won.
		String reply = "1,cf,6,3\n2,cf,3,0\n1,jd,1,1\n";
		Intent intent = new Intent().putExtra("ListString", reply).putExtra("StepInfo", "Wdd Bfc Wdp ").putExtra("PuduFlag", 3)
				.putExtra("SideFlag", 5).putExtra("BeginStep", 3);
		assertRows(Screens.start(PuduInfoActivity.class, intent), "A点(黑) : 共 6 局 ( 60.0% )|黑胜率 50.0%",
				"A点(白) : 共 3 局 ( 30.0% )|黑胜率 0.0%", "B点(黑) : 共 1 局 ( 10.0% )|黑胜率 100.0%");
		PuduSelectActivity select = Screens.start(PuduSelectActivity.class, intent.putExtra("Position", 2 * 19 + 5));
		TableInputView board = select.findViewById(R.id.tiv);
		// cf, played by both colours, gets a leading Z instead of the L that jd, played by one
		// colour, gets.
		assertEquals("ZcfALjdB", marks(board.board));
		Screens.touch(select, board, "cf");
		AlertDialog colour = Screens.dialog();
		assertEquals(Screens.text(select, R.string.sys_selectbw), Screens.message(colour));
		// The negative button picks White, so Wcf is appended to the three moves.
		Screens.press(colour, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Wdd Bfc Wdp Wcf ", Screens.next(select).getIntent().getStringExtra("StepInfo"));
	}

	/**
	 * With "Full" ticked, button_pudu opens PuduMIDActivity.
	 */
	private static PuduMIDActivity midBoard(FendeTroActivity menu) {
		Screens.tap(menu, R.id.button_pudu);
		return (PuduMIDActivity) Screens.next(menu);
	}

	/** Clears the board and sets up white and black stones with the board's own buttons. */
	private static PuduMIDActivity setup(PuduMIDActivity mid, String white, String black) {
		Screens.tap(mid, R.id.pudumid0_clear);
		Screens.tap(mid, R.id.pudumid0_white);
		place(mid, white);
		Screens.tap(mid, R.id.pudumid0_black);
		place(mid, black);
		return mid;
	}

	/**
	 * Two letters are taken per point; a string of odd length makes substring throw on the last
	 * lone letter.
	 */
	private static void place(PuduMIDActivity mid, String points) {
		for (int i = 0; i < points.length(); i += 2) {
			Screens.touch(mid, mid.qipuView, points.substring(i, i + 2));
		}
	}

	/**
	 * marks keeps one entry per move count, so this returns the marks of the position now shown.
	 */
	private static String marks(WeiqiBoard board) {
		return board.marks[board.moveCount];
	}

	/**
	 * Taps the button, then expects the refusal dialog with no screen opened, and closes it.
	 */
	private static void refused(Activity screen, int button, int message) {
		Screens.tap(screen, button);
		Screens.refused(screen, message);
	}

	/**
	 * The row count must match exactly, and each row's Name and Title are joined with '|' for
	 * comparison.
	 */
	private static void assertRows(Activity info, String... rows) {
		ListAdapter adapter = ((ListView) info.findViewById(R.id.ItemListView)).getAdapter();
		assertEquals(rows.length, adapter.getCount());
		for (int i = 0; i < rows.length; i++) {
			Map<?, ?> row = (Map<?, ?>) adapter.getItem(i);
			assertEquals(rows[i], row.get("Name") + "|" + row.get("Title"));
		}
	}
}
