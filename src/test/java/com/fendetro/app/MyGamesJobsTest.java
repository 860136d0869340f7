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
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.IntUnaryOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyGamesJobsTest {

	@Test
	public void enteringAGameMoveByMove() {
		RecordActivity record = myGames();
		RecordInputActivity input = inputAt(record, 3, 3);
		play(input, "dd", "cc", "dc", "ee");
		Screens.tap(input, R.id.ri_back);
		Screens.tap(input, R.id.ri_black);
		play(input, "ff");
		Screens.tap(input, R.id.ri_move);
		play(input, "gg");
		record = (RecordActivity) back(input);
		assertEquals("Bdd Wcc Bdc BffAWgg ", record.boardView.board.moveString);
		assertEquals(5, record.boardView.moveIndex);

		Screens.tap(record, R.id.record_begin);
		Screens.tap(record, R.id.record_nextone);
		note(record, R.id.record_note, "小目");
		assertEquals("小目", text(record, R.id.record_text));
		Screens.tap(record, R.id.record_end);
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
		RecordInputActivity input = inputAt(myGames(), 0, 0);
		WeiqiBoard board = input.inputBoardView.board;
		play(input, "ba", "ca", "ab", "db", "bc", "cc", "ii", "bb", "cb");
		assertEquals(0, board.board[1 * 19 + 1]);
		assertEquals(9, input.inputBoardView.moveCount);
		play(input, "bb");
		assertEquals("an immediate ko retake is refused", 9, board.moveCount);
		play(input, "aa");
		assertEquals("suicide is refused", 9, board.moveCount);
		play(input, "cb");
		assertEquals("an occupied point is refused", 9, board.moveCount);
		play(input, "jj", "ji", "bb");
		assertEquals("Wbb ", board.moveString.substring(44));
		assertEquals(0, board.board[2 * 19 + 1]);
	}

	@Test
	public void fullScreenEditorUndoesStepsTenAndClears() {
		RecordInputMIDActivity mid = fullScreenEditor();
		for (int i = 0; i < 12; i++) {
			touchBoard(mid, mid.board, i, i % 2 == 0 ? 3 : 15);
		}
		Screens.tap(mid, R.id.mid_back);
		assertEquals(11, mid.board.board.moveCount);
		assertEquals(11, mid.board.moveIndex);

		int[][] steps = {{R.id.mid_begin, 0}, {R.id.mid_nextfast, 10}, {R.id.mid_nextfast, 11}, {R.id.mid_backfast, 1},
				{R.id.mid_backone, 0}, {R.id.mid_nextone, 1}, {R.id.mid_end, 11}};
		for (int[] step : steps) {
			Screens.tap(mid, step[0]);
			assertEquals(step[1], mid.board.moveIndex);
		}
		Screens.tap(mid, R.id.mid_clear);
		Screens.press(Screens.dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, mid.board.board.moveCount);
		assertEquals(0, mid.board.moveIndex);
	}

	@Test
	public void commentsAreSavedIntoTheGame() {
		RecordInputMIDActivity mid = fullScreenEditor();
		touchBoard(mid, mid.board, 3, 3);
		touchBoard(mid, mid.board, 15, 15);
		Screens.tap(mid, R.id.mid_note);
		SysInputCommentsActivity comments = (SysInputCommentsActivity) Screens.next(mid);
		((EditText) comments.findViewById(R.id.inputdata)).setText("白棋占角");
		Screens.tap(comments, R.id.inputdata_button);
		mid = (RecordInputMIDActivity) Screens.next(comments);
		assertEquals("白棋占角", text(mid, R.id.ri_text));
		Screens.tap(mid, R.id.mid_backone);
		assertEquals("", text(mid, R.id.ri_text));
	}

	@Test
	public void gameInfoIsSavedIntoTheGame() {
		RecordActivity record = myGames();
		shadowOf(record).clickMenuItem(1);
		SysInputHeadActivity head = (SysInputHeadActivity) Screens.next(record);
		type(head, R.id.head_EV, "名人战");
		type(head, R.id.head_PB, "张三");
		type(head, R.id.head_PW, "李四");
		type(head, R.id.head_RE, "黑中盘胜");
		type(head, R.id.head_DT, "2012-5-1");
		Screens.tap(head, R.id.head_button);
		record = (RecordActivity) Screens.next(head);
		assertEquals("名人战\n2012-5-1 张三 VS 李四 黑中盘胜\n", text(record, R.id.record_text));
		assertEquals("EV[名人战]DT[2012-5-1]PB[张三]PW[李四]PC[]RE[黑中盘胜]", record.boardView.board.gameInfo);
	}

	@Test
	public void aSavedSgfFileOpensAgainUnchanged() throws Exception {
		RecordActivity record = myGames();
		shadowOf(record).clickMenuItem(1);
		SysInputHeadActivity head = (SysInputHeadActivity) Screens.next(record);
		type(head, R.id.head_PB, "张三");
		Screens.tap(head, R.id.head_button);
		RecordInputActivity input = inputAt((RecordActivity) Screens.next(head), 15, 3);
		play(input, "pd", "qc", "oc");
		Screens.tap(input, R.id.ri_mark);
		play(input, "qd");
		note(input, R.id.ri_note, "星位");
		record = (RecordActivity) back(input);
		String game = record.boardView.board.toSgf();

		SysInputFilenameActivity name = saveAs(record);
		assertEquals(".sgf", ((EditText) name.findViewById(R.id.filename)).getText().toString());
		type(name, R.id.filename, "对局1.sgf");
		Screens.tap(name, R.id.filename_button);
		record = (RecordActivity) Screens.next(name);
		File saved = new File(Environment.getExternalStorageDirectory(), "FendeTro/Qipu/对局1.sgf");
		assertEquals(game, new String(Files.readAllBytes(saved.toPath()), Charset.forName("GB2312")));
		assertTrue(game.contains("PB[张三]") && game.contains(";B[oc]TR[qd]C[星位]"));

		Screens.tap(record, R.id.record_clear);
		shadowOf(record).clickMenuItem(2);
		SgfFileListActivity files = (SgfFileListActivity) Screens.next(record);
		ListView list = (ListView) files.findViewById(R.id.ItemListView);
		assertEquals("对局1.sgf", ((Map<?, ?>) list.getAdapter().getItem(0)).get("Name"));
		list.performItemClick(null, 0, 0);
		record = (RecordActivity) Screens.next(files);
		assertEquals(game, record.boardView.board.toSgf());
		assertEquals("星位", text(record, R.id.record_text));
	}

	@Test
	public void fileNameChecks() {
		RecordActivity record = myGames();
		SysInputFilenameActivity name = saveAs(record);
		Object[][] bad = {
			{"my game.sgf", R.string.sys_filename01},
			{"a*b.sgf", R.string.sys_filename01},
			{"a.b.sgf", R.string.sys_filename02},
			{"game.txt", R.string.sys_filename03},
			{"game", R.string.sys_filename03},
		};
		for (Object[] b : bad) {
			type(name, R.id.filename, (String) b[0]);
			Screens.tap(name, R.id.filename_button);
			AlertDialog refused = Screens.dialog();
			assertEquals(b[0].toString(), Screens.text(name, (Integer) b[1]), shadowOf(refused).getMessage());
			Screens.press(refused, DialogInterface.BUTTON_POSITIVE);
			assertFalse(name.isFinishing());
		}
		type(name, R.id.filename, "game.sgf");
		Screens.tap(name, R.id.filename_button);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "FendeTro/Qipu/game.sgf").exists());
		record = (RecordActivity) Screens.next(name);

		name = saveAs(record);
		type(name, R.id.filename, "game.sgf");
		Screens.tap(name, R.id.filename_button);
		AlertDialog overwrite = Screens.dialog();
		assertEquals(Screens.text(name, R.string.sys_filename04), shadowOf(overwrite).getMessage());
		Screens.press(overwrite, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(name.isFinishing());
		Screens.tap(name, R.id.filename_button);
		Screens.press(Screens.dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(RecordActivity.class, Screens.next(name).getClass());
	}

	@Test
	public void storedGamesUploadListLoadAndDelete() {
		FendeTroActivity menu = Screens.mainMenu();
		login(menu);
		Screens.tap(menu, R.id.button_myqipu);
		RecordActivity record = (RecordActivity) Screens.next(menu);
		RecordInputActivity input = inputAt(record, 3, 3);
		play(input, "dd", "cc", "dc");
		record = (RecordActivity) back(input);
		note(record, R.id.record_note, "黑先");
		shadowOf(record).clickMenuItem(5);
		AlertDialog uploaded = Screens.dialog();
		assertEquals(Screens.text(record, R.string.mygame_uploadsu), shadowOf(uploaded).getMessage());

		RecordListActivity list = download(menu);
		ListView rows = (ListView) list.findViewById(R.id.ItemListView);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("3手", ((Map<?, ?>) rows.getAdapter().getItem(0)).get("Title"));
		rows.performItemClick(null, 0, 0);
		Screens.press(Screens.dialog(), DialogInterface.BUTTON_POSITIVE);
		record = (RecordActivity) Screens.next(list);
		assertEquals("Bdd Wcc Bdc ", record.boardView.board.moveString);
		assertEquals("黑先", text(record, R.id.record_text));

		list = download(menu);
		rows = (ListView) list.findViewById(R.id.ItemListView);
		rows.performItemClick(null, 0, 0);
		Screens.press(Screens.dialog(), DialogInterface.BUTTON_NEUTRAL);
		AlertDialog sure = Screens.dialog();
		assertEquals(Screens.text(list, R.string.mygame_confirm), shadowOf(sure).getMessage());
		Screens.press(sure, DialogInterface.BUTTON_POSITIVE);
		assertEquals(RecordActivity.class, Screens.next(list).getClass());
		Screens.tap(menu, R.id.button_myqipu);
		record = (RecordActivity) Screens.next(menu);
		shadowOf(record).clickMenuItem(6);
		assertEquals(Screens.text(record, R.string.sys_noqpfound), shadowOf(Screens.dialog()).getMessage());
	}

	@Test
	public void storedGamesAskForALoginFirst() {
		RecordActivity record = myGames();
		shadowOf(record).clickMenuItem(5);
		AlertDialog login = Screens.dialog();
		assertEquals(Screens.text(record, R.string.mygame_login1), shadowOf(login).getMessage());
		shadowOf(record).clickMenuItem(6);
		AlertDialog login2 = Screens.dialog();
		assertEquals(Screens.text(record, R.string.mygame_login2), shadowOf(login2).getMessage());
		Screens.press(login2, DialogInterface.BUTTON_POSITIVE);
		assertEquals(SysLoginActivity.class, Screens.next(record).getClass());
	}

	@Test
	public void playScreensStartedByIntent() {
		Screens.mainMenu();
		PlayActivity play = Screens.start(PlayActivity.class, new Intent());
		touchBoard(play, (QipuView) play.findViewById(R.id.play_view), 3, 15);
		PlayInputActivity input = (PlayInputActivity) Screens.next(play);
		for (String p : new String[] {"dp", "cq", "cq", "dq"}) {
			tapAt(input, pixel(v -> input.board.columnAt(v) - 'a', p.charAt(0) - 'a'),
					pixel(v -> input.board.rowAt(v) - 'a', p.charAt(1) - 'a'));
		}
		Screens.tap(input, R.id.pi_back);
		assertEquals("Bdp Wcq ", input.board.board.moveString);
		Screens.tap(input, R.id.pi_send);
		play = (PlayActivity) Screens.next(input);
		assertEquals("Bdp Wcq ", ((QipuView) play.findViewById(R.id.play_view)).board.moveString);
	}

	private static RecordActivity myGames() {
		FendeTroActivity menu = Screens.mainMenu();
		Screens.tap(menu, R.id.button_myqipu);
		return (RecordActivity) Screens.next(menu);
	}

	/** The full-screen editor, after ticking "Full" on the app's setting screen. */
	private static RecordInputMIDActivity fullScreenEditor() {
		FendeTroActivity menu = Screens.mainMenu();
		Screens.tap(menu, R.id.button_system);
		SystemActivity system = (SystemActivity) Screens.next(menu);
		Screens.tap(system, R.id.system_setting);
		SysSettingActivity setting = (SysSettingActivity) Screens.next(system);
		ListView list = setting.getListView();
		ListAdapter items = list.getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			if ("Full".equals(((Preference) items.getItem(i)).getKey())) {
				list.performItemClick(items.getView(i, null, list), i, items.getItemId(i));
				assertTrue(((CheckBoxPreference) items.getItem(i)).isChecked());
			}
		}
		setting.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Screens.tap(menu, R.id.button_myqipu);
		return (RecordInputMIDActivity) Screens.next(menu);
	}

	/** Registers a new account and logs in with it, on the system screen. */
	private static void login(FendeTroActivity menu) {
		String account = "mg" + Long.toString(System.nanoTime() % 100000000L);
		Screens.tap(menu, R.id.button_system);
		SystemActivity system = (SystemActivity) Screens.next(menu);
		Screens.tap(system, R.id.system_register);
		Activity register = Screens.next(system);
		type(register, R.id.reg_account, account);
		type(register, R.id.reg_password, "pw123");
		type(register, R.id.reg_password2, "pw123");
		type(register, R.id.reg_nickname, "棋友");
		type(register, R.id.reg_accessid, "id123");
		type(register, R.id.reg_email, "me@example.com");
		type(register, R.id.reg_verifycode, "1234");
		Screens.tap(register, R.id.register_button);
		Screens.press(Screens.dialog(), DialogInterface.BUTTON_POSITIVE);
		Activity login = Screens.next(register);
		type(login, R.id.login_userid, account);
		type(login, R.id.login_password, "pw123");
		Screens.tap(login, R.id.login_button);
		Screens.press(Screens.dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(login.isFinishing());
	}

	private static RecordListActivity download(FendeTroActivity menu) {
		Screens.tap(menu, R.id.button_myqipu);
		RecordActivity record = (RecordActivity) Screens.next(menu);
		shadowOf(record).clickMenuItem(6);
		return (RecordListActivity) Screens.next(record);
	}

	private static SysInputFilenameActivity saveAs(RecordActivity record) {
		shadowOf(record).clickMenuItem(4);
		return (SysInputFilenameActivity) Screens.next(record);
	}

	/** Taps point (x, y) on the game record board, which opens the input screen around it. */
	private static RecordInputActivity inputAt(RecordActivity record, int x, int y) {
		touchBoard(record, record.boardView, x, y);
		return (RecordInputActivity) Screens.next(record);
	}

	/** Taps point (x, y) of a QipuView board at the pixel its own conversion maps to that point. */
	private static void touchBoard(Activity screen, QipuView board, int x, int y) {
		tapAt(screen, pixel(board::toGridIndex, x), pixel(board::toGridIndexWithOffset, y));
	}

	/** Taps the points ("dd", ...) on the input board, at the pixels RecordInputView maps to them. */
	private static void play(RecordInputActivity input, String... points) {
		RecordInputView view = input.inputBoardView;
		for (String p : points) {
			tapAt(input, pixel(v -> view.xToColumnLetter(v) - 'a', p.charAt(0) - 'a'),
					pixel(v -> view.yToRowLetter(v) - 'a', p.charAt(1) - 'a'));
		}
	}

	/** The middle pixel of the band that the screen's own conversion maps to grid line `line`. */
	private static int pixel(IntUnaryOperator toLine, int line) {
		int first = -1, last = -1;
		for (int px = 0; px < 2000; px++) {
			if (toLine.applyAsInt(px) == line) {
				if (first < 0) first = px;
				last = px;
			}
		}
		assertTrue("no pixel for line " + line, first >= 0);
		return (first + last) / 2;
	}

	private static void tapAt(Activity screen, int x, int y) {
		long now = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		Screens.idle(0);
	}

	/** Back on a screen that hands the game to the one it came from. */
	private static Activity back(Activity screen) {
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return Screens.next(screen);
	}

	/** Writes a comment in the dialog that the screen's comment button opens. */
	private static void note(Activity screen, int button, String text) {
		Screens.tap(screen, button);
		AlertDialog note = Screens.dialog();
		((EditText) shadowOf(note).getView()).setText(text);
		Screens.press(note, DialogInterface.BUTTON_POSITIVE);
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
