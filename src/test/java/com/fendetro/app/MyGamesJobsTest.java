/*
 * Robolectric journeys through the my-games screens. Tests enter moves on the record board's input
 * window, and check capture, ko and suicide rules. They also drive the full-screen editor, and add
 * comments and game info. Others save, reload and overwrite SGF files, check file-name rules,
 * upload and delete stored games, and play on the play screen. Private helpers at the end open
 * these screens and tap board points at the pixels each view maps to them.
 */
package com.fendetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyGamesJobsTest {

	@Test
	public void enteringAGameMoveByMove() {
		RecordActivity record = myGames();
		RecordInputActivity input = inputAt(record, "dd");
		// Black dd, white cc, black dc, white ee. Back removes ee. Black mode then adds a stone at
		// ff, written "BffA", and move mode makes gg the next white move. Leaving returns a 5-move
		// record.
		play(input, "dd", "cc", "dc", "ee");
		Screens.tap(input, R.id.ri_back);
		Screens.tap(input, R.id.ri_black);
		play(input, "ff");
		Screens.tap(input, R.id.ri_move);
		play(input, "gg");
		Screens.back(input);
		record = (RecordActivity) Screens.next(input);
		assertEquals("Bdd Wcc Bdc BffAWgg ", record.boardView.board.moveString);
		assertEquals(5, record.boardView.moveIndex);

		// Begin then next puts the comment on move 1.
		Screens.tap(record, R.id.record_begin);
		Screens.tap(record, R.id.record_nextone);
		note(record, R.id.record_note, "小目");
		assertEquals("小目", Screens.shown(record, R.id.record_text));
		Screens.tap(record, R.id.record_end);
		// End is 5 and back gives 4. Back-fast stops at 0, and next-fast stops at 5.
		Screens.tap(record, R.id.record_backone);
		assertEquals(4, record.boardView.moveIndex);
		Screens.tap(record, R.id.record_backfast);
		assertEquals(0, record.boardView.moveIndex);
		Screens.tap(record, R.id.record_nextfast);
		assertEquals(5, record.boardView.moveIndex);

		Screens.tap(record, R.id.record_number);
		assertEquals(2, record.boardView.moveNumberMode);
		Screens.tap(record, R.id.record_number);
		assertEquals(0, record.boardView.moveNumberMode);
		Screens.tap(record, R.id.record_clear);
		assertEquals("", record.boardView.board.moveString);
		assertEquals(0, record.boardView.moveIndex);
	}

	@Test
	public void captureKoAndSuicideWhileEnteringAGame() {
		RecordInputActivity input = inputAt(myGames(), "aa");
		WeiqiBoard board = input.inputBoardView.board;
		// Black ba, ab, bc, ii and cb surround white's bb, so black cb captures it. Point bb is
		// 1*19+1.
		play(input, "ba", "ca", "ab", "db", "bc", "cc", "ii", "bb", "cb");
		assertEquals(0, board.board[1 * 19 + 1]);
		assertEquals(9, input.inputBoardView.moveCount);
		// Each refused try must leave the 9 moves as they are.
		play(input, "bb");
		assertEquals("an immediate ko retake is refused", 9, board.moveCount);
		play(input, "aa");
		assertEquals("suicide is refused", 9, board.moveCount);
		play(input, "cb");
		assertEquals("an occupied point is refused", 9, board.moveCount);
		Screens.tap(input, R.id.ri_white);
		play(input, "aa");
		assertEquals("an added white stone without liberties is refused", 9, board.moveCount);
		Screens.tap(input, R.id.ri_move);
		RecordInputView view = input.inputBoardView;
		// Finds the pixels of the window's last column and row j. Twice j minus i is one grid step
		// beyond j.
		int lastColumn = Screens.pixel(view::xToColumnLetter, 'j');
		int lastRow = Screens.pixel(view::yToRowLetter, 'j');
		int[][] beyond = {{2 * lastColumn - Screens.pixel(view::xToColumnLetter, 'i'), Screens.pixel(view::yToRowLetter, 'e')},
				{Screens.pixel(view::xToColumnLetter, 'e'), 2 * lastRow - Screens.pixel(view::yToRowLetter, 'i')}};
		for (int[] xy : beyond) {
			input.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, xy[0], xy[1], 0));
			assertEquals("a tap past the window's last line places nothing", 9, board.moveCount);
		}
		// After two other moves, white may retake at bb, capturing black cb at 2*19+1. Eleven
		// 4-character entries come before it, so the move starts at index 44.
		play(input, "jj", "ji", "bb");
		assertEquals("Wbb ", board.moveString.substring(44));
		assertEquals(0, board.board[2 * 19 + 1]);
	}

	@Test
	public void fullScreenEditorUndoesStepsTenAndClears() {
		RecordInputMIDActivity mid = fullScreenEditor();
		for (int i = 0; i < 12; i++) {
			// Twelve moves on alternating rows d and p, with columns a to l. Back leaves 11.
			Screens.touch(mid, mid.boardView, (char) ('a' + i) + (i % 2 == 0 ? "d" : "p"));
		}
		Screens.tap(mid, R.id.mid_back);
		assertEquals(11, mid.boardView.board.moveCount);
		assertEquals(11, mid.boardView.moveIndex);

		// Next-fast adds 10 (0, 10) and stops at 11. Back-fast from 11 goes to 1.
		int[][] steps = {{R.id.mid_begin, 0}, {R.id.mid_nextfast, 10}, {R.id.mid_nextfast, 11}, {R.id.mid_backfast, 1},
				{R.id.mid_backone, 0}, {R.id.mid_nextone, 1}, {R.id.mid_end, 11}};
		for (int[] step : steps) {
			Screens.tap(mid, step[0]);
			assertEquals(step[1], mid.boardView.moveIndex);
		}
		Screens.tap(mid, R.id.mid_clear);
		// Clearing asks first, and only Yes empties the game.
		Screens.press(Screens.dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, mid.boardView.board.moveCount);
		assertEquals(0, mid.boardView.moveIndex);
	}

	@Test
	public void commentsAreSavedIntoTheGame() {
		RecordInputMIDActivity mid = fullScreenEditor();
		Screens.touch(mid, mid.boardView, "dd");
		Screens.touch(mid, mid.boardView, "pp");
		Screens.tap(mid, R.id.mid_note);
		SysInputCommentsActivity comments = (SysInputCommentsActivity) Screens.next(mid);
		Screens.type(comments, R.id.inputdata, "白棋占角");
		Screens.tap(comments, R.id.inputdata_button);
		mid = (RecordInputMIDActivity) Screens.next(comments);
		assertEquals("白棋占角", Screens.shown(mid, R.id.ri_text));
		// The comment belongs to move 2, so move 1 shows none.
		Screens.tap(mid, R.id.mid_backone);
		assertEquals("", Screens.shown(mid, R.id.ri_text));
	}

	@Test
	public void gameInfoIsSavedIntoTheGame() {
		RecordActivity record = myGames();
		shadowOf(record).clickMenuItem(1);
		SysInputHeadActivity head = (SysInputHeadActivity) Screens.next(record);
		Screens.type(head, R.id.head_EV, "名人战");
		Screens.type(head, R.id.head_PB, "张三");
		Screens.type(head, R.id.head_PW, "李四");
		Screens.type(head, R.id.head_RE, "黑中盘胜");
		Screens.type(head, R.id.head_DT, "2012-5-1");
		Screens.tap(head, R.id.head_button);
		record = (RecordActivity) Screens.next(head);
		assertEquals("名人战\n2012-5-1 张三 VS 李四 黑中盘胜\n", Screens.shown(record, R.id.record_text));
		// The game info is stored as EV, DT, PB, PW, PC and RE in that order, and PC stays empty
		// when not given.
		assertEquals("EV[名人战]DT[2012-5-1]PB[张三]PW[李四]PC[]RE[黑中盘胜]", record.boardView.board.gameInfo);
	}

	@Test
	public void aSavedSgfFileOpensAgainUnchanged() throws Exception {
		RecordActivity record = myGames();
		shadowOf(record).clickMenuItem(1);
		SysInputHeadActivity head = (SysInputHeadActivity) Screens.next(record);
		Screens.type(head, R.id.head_PB, "张三");
		Screens.tap(head, R.id.head_button);
		RecordInputActivity input = inputAt((RecordActivity) Screens.next(head), "pd");
		play(input, "pd", "qc", "oc");
		// In mark mode the tap on qd adds a triangle to the last move, oc. The note then becomes
		// that move's comment.
		Screens.tap(input, R.id.ri_mark);
		play(input, "qd");
		note(input, R.id.ri_note, "星位");
		Screens.back(input);
		record = (RecordActivity) Screens.next(input);
		String game = record.boardView.board.toSgf();

		SysInputFilenameActivity name = saveAs(record);
		// The file-name field starts as ".sgf".
		assertEquals(".sgf", Screens.shown(name, R.id.filename));
		Screens.type(name, R.id.filename, "对局1.sgf");
		Screens.tap(name, R.id.filename_button);
		record = (RecordActivity) Screens.next(name);
		File saved = new File(Environment.getExternalStorageDirectory(), "FendeTro/Qipu/对局1.sgf");
		// The file is written in GB2312 and must equal the board's SGF text.
		assertEquals(game, new String(Files.readAllBytes(saved.toPath()), Charset.forName("GB2312")));
		assertTrue(game.contains("PB[张三]") && game.contains(";B[oc]TR[qd]C[星位]"));

		// Clearing first proves that the reloaded game comes from the file.
		Screens.tap(record, R.id.record_clear);
		shadowOf(record).clickMenuItem(2);
		SgfFileListActivity files = (SgfFileListActivity) Screens.next(record);
		ListView list = (ListView) files.findViewById(R.id.ItemListView);
		assertEquals("对局1.sgf", ((Map<?, ?>) list.getAdapter().getItem(0)).get("Name"));
		list.performItemClick(null, 0, 0);
		record = (RecordActivity) Screens.next(files);
		assertEquals(game, record.boardView.board.toSgf());
		assertEquals("星位", Screens.shown(record, R.id.record_text));
	}

	@Test
	public void aLongSgfFileWithChineseCommentsOpensUnchanged() throws Exception {
		// 5,011 bytes in GB2312; a Chinese character spans bytes 4096 and 4097.
		String game = "(;GM[1]PB[张三]PW[李四]RE[B+R]";
		int moves = 0;
		while (game.getBytes("GB2312").length < 5000) {
			moves++;
			// Odd moves are black. The point's first letter is 'a' + moves % 19 and its second is
			// 'a' + moves / 19. For example, move 20 is W[bb].
			game += ";" + (moves % 2 == 1 ? "B" : "W") + "[" + (char) ('a' + moves % 19) + (char) ('a' + moves / 19) + "]C[第" + moves + "手，双方争夺要点。]";
		}
		RecordActivity record = myGames();
		File file = new File(Environment.getExternalStorageDirectory(), "FendeTro/Qipu/长谱.sgf");
		// The Qipu folder must exist and be empty to be deleted. Without it, the file list only
		// shows the no-files dialog.
		assertTrue(file.getParentFile().delete());
		shadowOf(record).clickMenuItem(2);
		SgfFileListActivity none = (SgfFileListActivity) Screens.next(record);
		assertEquals(Screens.text(none, R.string.sys_hasnofiles), shadowOf(Screens.dialog()).getTitle());

		file.getParentFile().mkdirs();
		// Two passes end the game, so the loaded count is moves + 2.
		Files.write(file.toPath(), (game + ";B[tt];W[tt])").getBytes("GB2312"));
		shadowOf(record).clickMenuItem(2);
		SgfFileListActivity files = (SgfFileListActivity) Screens.next(record);
		((ListView) files.findViewById(R.id.ItemListView)).performItemClick(null, 0, 0);
		record = (RecordActivity) Screens.next(files);
		WeiqiBoard board = record.boardView.board;
		assertEquals(moves + 2, board.moveCount);
		for (int i = 1; i <= moves; i++) {
			assertEquals("第" + i + "手，双方争夺要点。", board.comments[i]);
		}

		// Saving a copy must keep the two passes.
		SysInputFilenameActivity name = saveAs(record);
		Screens.type(name, R.id.filename, "长谱2.sgf");
		Screens.tap(name, R.id.filename_button);
		File copy = new File(file.getParentFile(), "长谱2.sgf");
		assertTrue(new String(Files.readAllBytes(copy.toPath()), "GB2312").contains(";B[tt];W[tt]"));
	}

	@Test
	public void fileNameChecks() {
		RecordActivity record = myGames();
		// The Qipu folder is deleted first, so the later save must create it.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "FendeTro/Qipu").delete());
		SysInputFilenameActivity name = saveAs(record);
		// A space or '*' fails check 01 and a second dot fails 02. A name without the .sgf ending
		// fails 03. After each refusal the name screen stays open.
		Object[][] bad = {
			{"my game.sgf", R.string.sys_filename01},
			{"a*b.sgf", R.string.sys_filename01},
			{"a.b.sgf", R.string.sys_filename02},
			{"game.txt", R.string.sys_filename03},
			{"game", R.string.sys_filename03},
		};
		for (Object[] b : bad) {
			Screens.type(name, R.id.filename, (String) b[0]);
			Screens.tap(name, R.id.filename_button);
			AlertDialog refused = Screens.dialog();
			assertEquals(b[0].toString(), Screens.text(name, (Integer) b[1]), Screens.message(refused));
			Screens.press(refused, DialogInterface.BUTTON_POSITIVE);
			assertFalse(name.isFinishing());
		}
		Screens.type(name, R.id.filename, "game.sgf");
		Screens.tap(name, R.id.filename_button);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "FendeTro/Qipu/game.sgf").exists());
		record = (RecordActivity) Screens.next(name);

		name = saveAs(record);
		Screens.type(name, R.id.filename, "game.sgf");
		Screens.tap(name, R.id.filename_button);
		AlertDialog overwrite = Screens.dialog();
		assertEquals(Screens.text(name, R.string.sys_filename04), Screens.message(overwrite));
		// No on the overwrite question keeps the screen open. Tapping save again and pressing Yes
		// overwrites and returns.
		Screens.press(overwrite, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(name.isFinishing());
		Screens.tap(name, R.id.filename_button);
		Screens.press(Screens.dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(RecordActivity.class, Screens.next(name).getClass());
	}

	@Test
	public void storedGamesUploadListLoadAndDelete() {
		FendeTroActivity menu = Screens.mainMenu();
		// Uploading and listing need a logged-in account.
		Screens.newAccount(menu);
		Screens.tap(menu, R.id.button_myqipu);
		RecordActivity record = (RecordActivity) Screens.next(menu);
		RecordInputActivity input = inputAt(record, "dd");
		play(input, "dd", "cc", "dc");
		Screens.back(input);
		record = (RecordActivity) Screens.next(input);
		note(record, R.id.record_note, "黑先");
		shadowOf(record).clickMenuItem(5);
		AlertDialog uploaded = Screens.dialog();
		assertEquals(Screens.text(record, R.string.mygame_uploadsu), Screens.message(uploaded));

		RecordListActivity list = download(menu);
		ListView rows = (ListView) list.findViewById(R.id.ItemListView);
		assertEquals(1, rows.getAdapter().getCount());
		// The stored game's title is its move count.
		assertEquals("3手", ((Map<?, ?>) rows.getAdapter().getItem(0)).get("Title"));
		rows.performItemClick(null, 0, 0);
		Screens.press(Screens.dialog(), DialogInterface.BUTTON_POSITIVE);
		record = (RecordActivity) Screens.next(list);
		assertEquals("Bdd Wcc Bdc ", record.boardView.board.moveString);
		assertEquals("黑先", Screens.shown(record, R.id.record_text));

		list = download(menu);
		rows = (ListView) list.findViewById(R.id.ItemListView);
		rows.performItemClick(null, 0, 0);
		// The neutral button asks to delete. Yes removes the game, so the next listing finds none.
		Screens.press(Screens.dialog(), DialogInterface.BUTTON_NEUTRAL);
		AlertDialog sure = Screens.dialog();
		assertEquals(Screens.text(list, R.string.mygame_confirm), Screens.message(sure));
		Screens.press(sure, DialogInterface.BUTTON_POSITIVE);
		assertEquals(RecordActivity.class, Screens.next(list).getClass());
		Screens.tap(menu, R.id.button_myqipu);
		record = (RecordActivity) Screens.next(menu);
		shadowOf(record).clickMenuItem(6);
		assertEquals(Screens.text(record, R.string.sys_noqpfound), Screens.message(Screens.dialog()));
	}

	@Test
	public void storedGamesAskForALoginFirst() {
		RecordActivity record = myGames();
		// Without a login, upload and download each show their own login prompt. Yes on the second
		// opens the login screen.
		shadowOf(record).clickMenuItem(5);
		AlertDialog login = Screens.dialog();
		assertEquals(Screens.text(record, R.string.mygame_login1), Screens.message(login));
		shadowOf(record).clickMenuItem(6);
		AlertDialog login2 = Screens.dialog();
		assertEquals(Screens.text(record, R.string.mygame_login2), Screens.message(login2));
		Screens.press(login2, DialogInterface.BUTTON_POSITIVE);
		assertEquals(SysLoginActivity.class, Screens.next(record).getClass());
	}

	@Test
	public void playScreensStartedByIntent() {
		Screens.mainMenu();
		PlayActivity play = Screens.start(PlayActivity.class, new Intent());
		Screens.touch(play, (QipuView) play.findViewById(R.id.play_view), "dp");
		PlayInputActivity input = (PlayInputActivity) Screens.next(play);
		// The second cq lands on an occupied point and is ignored. Back then removes dq.
		for (String p : new String[] {"dp", "cq", "cq", "dq"}) {
			Screens.touch(input, p, input.board::columnAt, input.board::rowAt);
		}
		Screens.tap(input, R.id.pi_back);
		assertEquals("Bdp Wcq ", input.board.board.moveString);
		Screens.tap(input, R.id.pi_send);
		play = (PlayActivity) Screens.next(input);
		assertEquals("Bdp Wcq ", ((QipuView) play.findViewById(R.id.play_view)).board.moveString);

		// A window at the left edge is ten columns wide while one around row j is nine rows high.
		Screens.touch(play, (QipuView) play.findViewById(R.id.play_view), "dj");
		input = (PlayInputActivity) Screens.next(play);
		Screens.touch(input, "jj", input.board::columnAt, input.board::rowAt);
		assertEquals("Bdp Wcq Bjj ", input.board.board.moveString);
	}

	private static RecordActivity myGames() {
		FendeTroActivity menu = Screens.mainMenu();
		Screens.tap(menu, R.id.button_myqipu);
		return (RecordActivity) Screens.next(menu);
	}

	/** The full-screen editor, after ticking "Full" on the app's setting screen. */
	private static RecordInputMIDActivity fullScreenEditor() {
		// Ticks "Full" on the settings screen, so the my-games button opens
		// RecordInputMIDActivity.
		FendeTroActivity menu = Screens.settings("Full");
		Screens.tap(menu, R.id.button_myqipu);
		return (RecordInputMIDActivity) Screens.next(menu);
	}

	private static RecordListActivity download(FendeTroActivity menu) {
		Screens.tap(menu, R.id.button_myqipu);
		RecordActivity record = (RecordActivity) Screens.next(menu);
		// Menu item 6 lists the stored games.
		shadowOf(record).clickMenuItem(6);
		return (RecordListActivity) Screens.next(record);
	}

	private static SysInputFilenameActivity saveAs(RecordActivity record) {
		// Menu item 4 is save-as.
		shadowOf(record).clickMenuItem(4);
		return (SysInputFilenameActivity) Screens.next(record);
	}

	/** Taps the point ("dd") on the game record board, which opens the input screen around it. */
	private static RecordInputActivity inputAt(RecordActivity record, String point) {
		Screens.touch(record, record.boardView, point);
		return (RecordInputActivity) Screens.next(record);
	}

	/** Taps the points ("dd", ...) on the input board, at the pixels RecordInputView maps to them. */
	private static void play(RecordInputActivity input, String... points) {
		// Each point is turned into pixels by the view's own mapping, so taps follow the window's
		// layout.
		RecordInputView view = input.inputBoardView;
		for (String p : points) {
			Screens.touch(input, p, view::xToColumnLetter, view::yToRowLetter);
		}
	}

	/** Writes a comment in the dialog that the screen's comment button opens. */
	private static void note(Activity screen, int button, String text) {
		Screens.tap(screen, button);
		AlertDialog note = Screens.dialog();
		EditText field = (EditText) shadowOf(note).getView();
		// The note dialog's field must be a multi-line text input.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, field.getInputType());
		field.setText(text);
		Screens.press(note, DialogInterface.BUTTON_POSITIVE);
	}
}
