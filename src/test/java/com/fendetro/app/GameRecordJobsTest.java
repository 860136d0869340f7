/*
 * Robolectric journeys through the game-record side of the app, driven by the Screens helper. Each
 * test taps buttons, list rows, menu items or board points and follows the next activity started.
 * It then checks titles, list rows, the board's move index, dialogs, toasts, sounds played or
 * settings saved. The private helpers at the end open a game from the 2018 list by row and seed
 * Players or Titles rows straight into FendeTro.db. They also count and format list rows, click a
 * row and wait for the main looper, and record the media sources played.
 */
package com.fendetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** News, the newest games and their replay, the guessing games, players and titles (stubs/data news.txt, games.txt). */
@RunWith(RobolectricTestRunner.class)
public class GameRecordJobsTest {

	/**
	 * The event line, then the date, players and result of the first game in the 2018 list. On
	 * opening, the replay shows this text with a trailing newline, and after stepping it shows it
	 * without one.
	 */
	private static final String NEWEST = "示例业余赛\n2024-01-09 金成浩  VS  李华  B+R";

	/**
	 * Page 1 has six rows and page 2 none. Tapping next starts a new list screen and finishes the
	 * current one.
	 */
	@Test
	public void newsPagesAndItem() {
		FendeTroActivity menu = Screens.mainMenu();
		Screens.tap(menu, R.id.button_news);
		NewsListActivity news = (NewsListActivity) Screens.next(menu);
		assertEquals("围棋新闻第 1 页（共20页）", news.getTitle().toString());
		assertEquals(6, rows(news, R.id.NewsListView));
		assertEquals("示例名人战开幕 / 来自【棋界新闻】(2024-04-02)", row(news, R.id.NewsListView, 0));
		// Row 1's link is appended to the fixed base address and opened with ACTION_VIEW.
		click(news, R.id.NewsListView, 1);
		Intent item = shadowOf(news).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, item.getAction());
		assertEquals("http://www.gostudy.example/asp/ShowNews.asp?NewsID=5", item.getDataString());

		Screens.tap(news, R.id.newslist_nextone);
		NewsListActivity two = (NewsListActivity) Screens.next(news);
		assertTrue(news.isFinishing());
		assertEquals("围棋新闻第 2 页（共20页）", two.getTitle().toString());
		assertEquals(0, rows(two, R.id.NewsListView));
		// Each button is tapped on page 2: back gives page 1, end gives page 20, and begin gives
		// page 1.
		Object[][] buttons = { { R.id.newslist_backone, 1 }, { R.id.newslist_end, 20 }, { R.id.newslist_begin, 1 } };
		for (Object[] button : buttons) {
			Screens.tap(two, (Integer) button[0]);
			assertEquals("围棋新闻第 " + button[1] + " 页（共20页）", Screens.next(two).getTitle().toString());
		}
	}

	/** The newest game (23 moves) stepped through, its move numbers, and the big board at a tapped point. */
	@Test
	public void newGameReplay() {
		QipuActivity replay = newestGame(Screens.mainMenu());
		assertEquals(NEWEST + "\n", Screens.shown(replay, R.id.qipu_text));
		assertEquals(23, replay.board.moveIndex);
		// Pairs of button and expected move index on a 23-move game. Next-fast adds 10 but stops
		// at the end (1, 11, 21, 23), and back-fast takes 10 but stops at 0 (22, 12, 2, 0). Single
		// steps past either end leave the index where it is.
		int[][] steps = { { R.id.qipu_begin, 0 }, { R.id.qipu_nextone, 1 }, { R.id.qipu_nextfast, 11 }, { R.id.qipu_nextfast, 21 },
				{ R.id.qipu_nextfast, 23 }, { R.id.qipu_nextone, 23 }, { R.id.qipu_backone, 22 }, { R.id.qipu_backfast, 12 },
				{ R.id.qipu_backfast, 2 }, { R.id.qipu_backfast, 0 }, { R.id.qipu_backone, 0 }, { R.id.qipu_end, 23 } };
		for (int[] step : steps) {
			Screens.tap(replay, step[0]);
			assertEquals(step[1], replay.board.moveIndex);
		}
		assertEquals(NEWEST, Screens.shown(replay, R.id.qipu_text));
		// The number button toggles moveNumberMode between 0 and 2 here.
		Screens.tap(replay, R.id.qipu_number);
		assertEquals(2, replay.board.moveNumberMode);
		Screens.tap(replay, R.id.qipu_number);
		assertEquals(0, replay.board.moveNumberMode);

		// Stepping back first leaves the replay on move 22. Touching "pd" then opens the big board
		// centred there: p is 15 and d is 3, so the point is 15*19+3 = 288.
		Screens.tap(replay, R.id.qipu_backone);
		Screens.touch(replay, replay.board, "pd");
		ShowBigQipuActivity big = (ShowBigQipuActivity) Screens.next(replay);
		assertEquals(15 * 19 + 3, big.tableInput.centerPoint);
		assertEquals(22, big.tableInput.moveCount);
		// The big board shows 22 moves, but its game keeps all 23.
		assertEquals(23, big.tableInput.board.moveCount);
		Screens.tap(big, R.id.qipu_number);
		assertFalse(big.tableInput.showMoveNumbers);
		// A touch release anywhere on the big board closes it.
		big.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertTrue(big.isFinishing());
	}

	@Test
	public void autoPlayAndItsSpeed() throws InterruptedException {
		QipuActivity replay = newestGame(Screens.mainMenu());
		Screens.tap(replay, R.id.qipu_auto);
		AlertDialog notice = Screens.dialog();
		assertEquals("自动播放模式。间隔：2.0 秒", Screens.message(notice));
		assertEquals(0, replay.board.moveIndex);
		try {
			Screens.press(notice, DialogInterface.BUTTON_POSITIVE);
			for (int i = 0; i < 200 && replay.board.moveIndex == 0; i++) {
				Thread.sleep(10);
			}
			assertEquals(1, replay.board.moveIndex);
			// In auto mode the buttons change the interval instead of the move. Begin sets 10.0
			// and end sets 0.2. Next-fast and back-fast take or add 1.0, and next and back take or
			// add 0.2. Traced: 10.0, then 9.0, 8.8, 9.0, 10.0, and last 0.2.
			Object[][] speeds = { { R.id.qipu_begin, "10.0" }, { R.id.qipu_nextfast, "9.0" }, { R.id.qipu_nextone, "8.8" },
					{ R.id.qipu_backone, "9.0" }, { R.id.qipu_backfast, "10.0" }, { R.id.qipu_end, "0.2" } };
			for (Object[] speed : speeds) {
				Screens.tap(replay, (Integer) speed[0]);
				assertEquals("间隔：" + speed[1] + " 秒", ShadowToast.getTextOfLatestToast());
			}
		} finally {
			// Auto play is switched off even if an assertion fails, so its stepping does not run
			// on into later checks.
			Screens.tap(replay, R.id.qipu_auto);
		}
		assertFalse(replay.board.running);
		assertEquals("手动模式：请用按钮逐手查看", Screens.message(Screens.dialog()));
		AppConfig saved = new AppConfig();
		saved.loadConfig();
		// The last interval, 0.2 s, is saved as 200 in qpSleepTime.
		assertEquals(200, saved.qpSleepTime);
	}

	/** The replay's menu: games of the black player, of the white one, of the title, and of the two together. */
	@Test
	public void replayMenuListsTheSamePlayersAndTitle() {
		QipuActivity replay = newestGame(Screens.mainMenu());
		// Each entry holds a menu item id, the expected command and code string, and the row
		// count. Items 1 and 2 list one player's games with command 2016, item 3 lists the title's
		// games with 2014, and item 4 lists both players' games with 2002 and the two codes joined
		// by a comma. Each list starts with the same game.
		Object[][] menu = { { 1, "2016", "4001", 3 }, { 2, "2016", "1002", 4 }, { 3, "2014", "7001", 1 }, { 4, "2002", "4001,1002", 2 } };
		for (Object[] item : menu) {
			shadowOf(replay).clickMenuItem((Integer) item[0]);
			QipuListActivity list = (QipuListActivity) Screens.next(replay);
			assertEquals(item[1], list.command);
			assertEquals(item[2], list.commandStr);
			assertEquals(item[3], rows(list, R.id.QipuListView));
			assertEquals("2024-01-09 金成浩 vs 李华 (B+R) / 示例业余赛", row(list, R.id.QipuListView, 0));
		}
	}

	/** TOM/Sina keys go after Z; 2018 has fixed 20 pages and an empty page is the no-games reply; 2016 counts its pages. */
	@Test
	public void listRepliesPagesCountPrefixAndNoGames() {
		FendeTroActivity menu = Screens.mainMenu();
		Screens.tap(menu, R.id.button_newqipu);
		Activity kinds = Screens.next(menu);
		// Each of these two list buttons gives six rows, and row 2 opens the same game text.
		for (int button : new int[] { R.id.tomlist, R.id.sinalist }) {
			Screens.tap(kinds, button);
			QipuListActivity list = (QipuListActivity) Screens.next(kinds);
			assertEquals(6, rows(list, R.id.QipuListView));
			click(list, R.id.QipuListView, 2);
			assertEquals("第1届示例杯 决赛\n2023-05-12 张明  VS  李华  B+R\n", Screens.shown(Screens.next(list), R.id.qipu_text));
		}

		Screens.tap(kinds, R.id.weiqioklist);
		QipuListActivity first = (QipuListActivity) Screens.next(kinds);
		Screens.tap(first, R.id.list_nextone);
		QipuListActivity second = (QipuListActivity) Screens.next(first);
		assertEquals("最新棋谱 第 2 页（共20页）", second.getTitle().toString());
		assertEquals(0, rows(second, R.id.QipuListView));
		// The empty page 2 also raises the no-games dialog.
		assertEquals(Screens.text(second, R.string.sys_noqpfound), Screens.message(Screens.dialog()));
		Screens.tap(second, R.id.list_end);
		assertEquals("最新棋谱 第 20 页（共20页）", Screens.next(second).getTitle().toString());

		// The first page is still running behind the later ones, so its row 2 can still be
		// clicked.
		click(first, R.id.QipuListView, 2);
		QipuActivity game = (QipuActivity) Screens.next(first);
		shadowOf(game).clickMenuItem(1);
		QipuListActivity player = (QipuListActivity) Screens.next(game);
		assertEquals(3, rows(player, R.id.QipuListView));
		assertEquals("2023-08-20 金成浩 vs 张明 (W+R) / 示例世界赛 第2轮", row(player, R.id.QipuListView, 0));
		Screens.tap(player, R.id.list_nextone);
		// Next starts nothing on this one-page player list, and end reloads page 1, whose title
		// carries no page total.
		assertNull(shadowOf(player).getNextStartedActivity());
		Screens.tap(player, R.id.list_end);
		assertEquals("棋手棋谱 第 1 页", Screens.next(player).getTitle().toString());
	}

	/** A right guess is counted and the board goes on by it; a wrong one only sounds. */
	@Test
	public void guessGame() {
		// Menu item 5 opens the guessing screen at move 0. The figure screen's back button
		// finishes that screen.
		QipuActivity replay = newestGame(Screens.mainMenu());
		shadowOf(replay).clickMenuItem(5);
		GameGuessActivity guess = (GameGuessActivity) Screens.next(replay);
		assertEquals(0, guess.board.moveIndex);
		Screens.tap(guess, R.id.guess_figure);
		GuessFigureActivity figure = (GuessFigureActivity) Screens.next(guess);
		Screens.tap(figure, R.id.figure_back);
		assertTrue(figure.isFinishing());

		// Touching the board opens the input screen and finishes the guessing screen. Listening
		// starts before the input screen's first touch, so the sounds of both guesses are
		// recorded.
		Screens.touch(guess, guess.board, "pd");
		GuessInputActivity input = (GuessInputActivity) Screens.next(guess);
		assertTrue(guess.isFinishing());
		List<DataSource> heard = listen();
		TableInputView board = input.findViewById(R.id.ginput_tiv);
		// "pd" is the game's first move: it is counted, and move.wav plays. "qc" is wrong, so
		// checkStep stays 1 and comm.wav plays.
		Screens.touch(input, board, "pd");
		assertEquals(1, input.checkStep);
		assertEquals(sound("move.wav"), heard.get(heard.size() - 1));
		Screens.touch(input, board, "qc");
		assertEquals(1, input.checkStep);
		assertEquals(sound("comm.wav"), heard.get(heard.size() - 1));
		Screens.tap(input, R.id.ginput_back);
		GameGuessActivity back = (GameGuessActivity) Screens.next(input);
		assertEquals(1, back.board.moveIndex);

		// Begin 5 with step 3: refreshing shows the board before move 5 (index 4), and the result
		// button adds 3, giving index 7. Both numbers are saved in AppConfig.
		Screens.type(back, R.id.guess_begin, "5");
		Screens.type(back, R.id.guess_step, "3");
		Screens.tap(back, R.id.guess_fresh);
		assertEquals(4, back.board.moveIndex);
		Screens.tap(back, R.id.guess_result);
		assertEquals(7, back.board.moveIndex);
		AppConfig saved = new AppConfig();
		saved.loadConfig();
		assertEquals(5, saved.guessBegin);
		assertEquals(3, saved.guessStep);
	}

	/** Guessing one colour: a right guess also plays the reply, and the colour chosen stays chosen. */
	@Test
	public void guessOneColour() {
		QipuActivity replay = newestGame(Screens.mainMenu());
		shadowOf(replay).clickMenuItem(5);
		GameGuessActivity guess = (GameGuessActivity) Screens.next(replay);
		Spinner colour = guess.findViewById(R.id.guess_color);
		// Item 1 is the black-only choice. Waiting for idle lets the selection listener run before
		// the board is touched.
		colour.setSelection(1);
		Screens.idle(0);
		Screens.touch(guess, guess.board, "pd");
		GuessInputActivity input = (GuessInputActivity) Screens.next(guess);
		TableInputView board = input.findViewById(R.id.ginput_tiv);
		Screens.touch(input, board, "pd");
		// A right black guess also plays white's reply, so two moves are done and the guessing
		// screen returns at index 2.
		assertEquals(2, input.checkStep);
		Screens.tap(input, R.id.ginput_back);
		GameGuessActivity back = (GameGuessActivity) Screens.next(input);
		assertEquals(2, back.board.moveIndex);
		assertEquals("猜黑棋", ((Spinner) back.findViewById(R.id.guess_color)).getSelectedItem().toString());
	}

	/** A range saved on a longer game starts a shorter one from its first move. */
	@Test
	public void guessRangeBeyondAShorterGameFallsBackToItsStart() {
		FendeTroActivity menu = Screens.mainMenu();
		// Row 1 of the 2018 list holds more than 25 moves, so a begin of 25 is kept.
		QipuActivity longer = game(menu, 1);
		shadowOf(longer).clickMenuItem(5);
		GameGuessActivity guess = (GameGuessActivity) Screens.next(longer);
		((Spinner) guess.findViewById(R.id.guess_color)).setSelection(1);
		Screens.idle(0);
		Screens.type(guess, R.id.guess_begin, "25");
		Screens.tap(guess, R.id.guess_fresh);
		assertEquals("25", Screens.shown(guess, R.id.guess_begin));

		QipuActivity shorter = newestGame(menu);
		assertEquals(23, shorter.board.board.moveCount);
		shadowOf(shorter).clickMenuItem(5);
		GameGuessActivity again = (GameGuessActivity) Screens.next(shorter);
		// The newest game has only 23 moves, so the saved begin of 25 falls back to 1.
		assertEquals("1", Screens.shown(again, R.id.guess_begin));
	}

	/**
	 * A 768 by 1024 dp screen at mdpi opens GameGuessHDActivity instead of GameGuessActivity.
	 * There, guesses go straight onto its own board.
	 */
	@Test
	@Config(qualifiers = "w768dp-h1024dp-mdpi")
	public void guessGameOnAnHdScreen() {
		QipuActivity replay = newestGame(Screens.mainMenu());
		shadowOf(replay).clickMenuItem(5);
		GameGuessHDActivity guess = (GameGuessHDActivity) Screens.next(replay);
		assertEquals("示例业余赛", Screens.shown(guess, R.id.guess_text1));
		List<DataSource> heard = listen();
		Screens.touch(guess, guess.hdBoard, "pd");
		assertEquals(1, guess.movesDone);
		assertEquals(1, guess.hdBoard.moveIndex);
		assertEquals(sound("move.wav"), heard.get(heard.size() - 1));
		Screens.touch(guess, guess.hdBoard, "qc");
		assertEquals(1, guess.movesDone);
		assertEquals(sound("comm.wav"), heard.get(heard.size() - 1));
	}

	@Test
	public void aGameEndingWithPassesReplaysToItsEnd() {
		QipuActivity replay = game(Screens.mainMenu(), 4);
		assertTrue(Screens.shown(replay, R.id.qipu_text).startsWith("示例名人战 第1局"));
		assertTrue(replay.board.board.moveString.endsWith("BttPWttP"));
		assertEquals(replay.board.board.moveCount, replay.board.moveIndex);
		replay.board.draw(new Canvas(Bitmap.createBitmap(320, 330, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void playersListsAndTheirGames() {
		FendeTroActivity menu = Screens.mainMenu();
		// Four Players rows with different codes. In the checks below, codes 1001 and 1002 show in
		// the China list and 4001 in the Korea list.
		insert(menu, "Players", new Object[][] { { 1001, "张明", "Zhang Ming", 3 }, { 1002, "李华", "Li Hua", 4 },
				{ 4001, "金成浩", "Kim Sungho", 3 }, { 6001, "山田健", "Yamada Ken", 2 } });
		Screens.tap(menu, R.id.button_players);
		Activity regions = Screens.next(menu);
		Screens.tap(regions, R.id.pchina);
		PlayerListActivity china = (PlayerListActivity) Screens.next(regions);
		assertEquals("中国棋手", china.getTitle().toString());
		assertEquals(2, rows(china, R.id.PlayerListView));
		assertEquals("1002 - 李华 / Li Hua ( 收录 : 4 )", row(china, R.id.PlayerListView, 0));
		// Ordering by English name puts the English name first in each row and sorts Li before
		// Zhang.
		Screens.tap(china, R.id.orderbyename);
		PlayerListActivity byName = (PlayerListActivity) Screens.next(china);
		assertEquals("1002 - Li Hua / 李华 ( 收录 : 4 )", row(byName, R.id.PlayerListView, 0));
		assertEquals("1001 - Zhang Ming / 张明 ( 收录 : 3 )", row(byName, R.id.PlayerListView, 1));

		Screens.tap(regions, R.id.pkorea);
		PlayerListActivity korea = (PlayerListActivity) Screens.next(regions);
		assertEquals("韩国棋手", korea.getTitle().toString());
		assertEquals(1, rows(korea, R.id.PlayerListView));
		// The player's code becomes the list's code string.
		click(korea, R.id.PlayerListView, 0);
		QipuListActivity games = (QipuListActivity) Screens.next(korea);
		assertEquals("4001", games.commandStr);
		assertEquals(3, rows(games, R.id.QipuListView));
	}

	@Test
	public void titlesListAndTheirGames() {
		FendeTroActivity menu = Screens.mainMenu();
		// Three Titles rows are seeded, but the world list shows only the first one.
		insert(menu, "Titles", new Object[][] { { 1001, "示例世界赛", "Example World Cup", 2 }, { 1002, "示例新赛", "Example New Cup", 0 },
				{ 2001, "示例杯", "Example Cup", 2 } });
		Screens.tap(menu, R.id.button_title);
		Activity kinds = Screens.next(menu);
		Screens.tap(kinds, R.id.titleworld);
		TitleListActivity world = (TitleListActivity) Screens.next(kinds);
		assertEquals("世界大赛列表", world.getTitle().toString());
		assertEquals(1, rows(world, R.id.ItemListView));
		assertEquals("示例世界赛 / Example World Cup ( 参考棋谱：2 )", row(world, R.id.ItemListView, 0));
		click(world, R.id.ItemListView, 0);
		QipuListActivity games = (QipuListActivity) Screens.next(world);
		assertEquals("2014", games.command);
		assertEquals(2, rows(games, R.id.QipuListView));
		assertEquals("2023-08-20 金成浩 vs 张明 (W+R) / 示例世界赛 第2轮", row(games, R.id.QipuListView, 0));

		// Each old-games button title is its own string followed by the sys_list string.
		int[][] oldGames = {{R.id.titlejoldgame, R.string.title_joldgame}, {R.id.titlecoldgame, R.string.title_coldgame}};
		for (int[] button : oldGames) {
			Screens.tap(kinds, button[0]);
			assertEquals(Screens.text(kinds, button[1]) + Screens.text(kinds, R.string.sys_list), Screens.next(kinds).getTitle().toString());
		}
	}

	// ---------------------------------------------------------------------------------------------

	/** Main menu → 最新棋谱 → the 2018 list → its first (newest) game. */
	private static QipuActivity newestGame(FendeTroActivity menu) {
		// Row 0 is the newest game.
		return game(menu, 0);
	}

	/** Main menu → 最新棋谱 → the 2018 list → the game on the given row (newest first). */
	private static QipuActivity game(FendeTroActivity menu, int row) {
		// Each call starts from the given menu, so tests can open several games in turn.
		Screens.tap(menu, R.id.button_newqipu);
		Activity kinds = Screens.next(menu);
		Screens.tap(kinds, R.id.weiqioklist);
		QipuListActivity list = (QipuListActivity) Screens.next(kinds);
		click(list, R.id.QipuListView, row);
		return (QipuActivity) Screens.next(list);
	}

	/**
	 * Writes straight into the app's FendeTro.db with bound arguments. Each row must give Code,
	 * NameC, NameE and TotalQP in that order.
	 */
	private static void insert(Activity screen, String table, Object[][] rows) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.getDatabasePath("FendeTro.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		for (Object[] values : rows) {
			db.execSQL("insert into " + table + " (Code, NameC, NameE, TotalQP) values (?, ?, ?, ?)", values);
		}
		db.close();
	}

	/**
	 * A list with no adapter yet counts as zero rows.
	 */
	private static int rows(Activity screen, int list) {
		ListView view = screen.findViewById(list);
		return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
	}

	@SuppressWarnings("unchecked")
	private static String row(Activity screen, int list, int position) {
		Map<String, String> item = (Map<String, String>) ((ListView) screen.findViewById(list)).getAdapter().getItem(position);
		return item.get("Name") + " / " + item.get("Title");
	}

	/**
	 * The position is passed as both position and id, with no view. Waiting for idle lets the
	 * click's posted work and the next start run.
	 */
	private static void click(Activity screen, int list, int position) {
		((ListView) screen.findViewById(list)).performItemClick(null, position, position);
		Screens.idle(0);
	}

	/** The sounds the app plays from now on. */
	private static List<DataSource> listen() {
		List<DataSource> heard = new ArrayList<DataSource>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			heard.add(source);
			return new ShadowMediaPlayer.MediaInfo();
		});
		return heard;
	}

	/**
	 * Sounds are expected under FendeTro/Sound on external storage.
	 */
	private static DataSource sound(String name) {
		return DataSource.toDataSource(Environment.getExternalStorageDirectory() + "/FendeTro/Sound/" + name);
	}
}
