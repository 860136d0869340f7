package com.fendetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendetro.stubs.Stubs;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.IntUnaryOperator;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the app the way a user does: from its start, through the screens it opens. */
final class Screens {

	/**
	 * Deleting these files before each start makes the app behave as newly installed.
	 */
	private static final File DEVICE = new File("/data/data/com.fendetro.app/databases");

	/** A freshly installed app with the stand-ins up, started from its launcher to its main menu. */
	static FendeTroActivity mainMenu() {
		return (FendeTroActivity) freshStart();
	}

	/** A freshly installed app with the stand-ins up, started from its launcher to the first screen it opens. */
	static Activity freshStart() {
		Stubs.start();
		// mkdirs first: listFiles returns null for a missing directory, and the loop would throw.
		DEVICE.mkdirs();
		for (File f : DEVICE.listFiles()) {
			f.delete();
		}
		return restart();
	}

	/** The app started again from its launcher, to the first screen it opens. */
	static Activity restart() {
		// 3000 ms of looper time are idled before taking the screen the welcome screen opened;
		// next fails if none opened by then.
		return next(start(WelcomeActivity.class, new Intent()), 3000);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen that `from` opened, started as Android would. */
	static Activity next(Activity from) {
		return next(from, 0);
	}

	static Activity next(Activity from, long waitMillis) {
		// Posted work runs first, so a screen opened by a delayed step is seen.
		idle(waitMillis);
		// Robolectric only records the started intent; taking it clears it, so each opened screen
		// is returned once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
		try {
			// Started with that same intent, so its extras reach the new screen.
			return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps a view of the screen and lets the app answer. */
	static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle(0);
	}

	static void back(Activity screen) {
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0);
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** The text a TextView of the screen shows. */
	static String shown(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static AlertDialog dialog() {
		idle(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog shown", dialog);
		return dialog;
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle(0);
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** The screen refused with `message` in a dialog and opened nothing; the dialog is closed. */
	static void refused(Activity screen, int message) {
		AlertDialog dialog = dialog();
		assertEquals(text(screen, message), message(dialog));
		// Refusal also means no screen was opened, checked before the dialog is closed.
		assertNull(shadowOf(screen).getNextStartedActivity());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	/** The string resource `id`. */
	static String text(Activity screen, int id) {
		return screen.getResources().getString(id);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	/** Lifts a finger on the board point ("pd") where the screen's own conversions (pixel to letter) put it. */
	static void touch(Activity screen, String point, IntUnaryOperator column, IntUnaryOperator row) {
		// Only ACTION_UP is sent; the screens are driven through onTouchEvent with that event
		// alone.
		screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pixel(column, point.charAt(0)), pixel(row, point.charAt(1)), 0));
		idle(0);
	}

	static void touch(Activity screen, QipuView board, String point) {
		// Grid indices 0, 1, … become letters by adding 'a'; rows use the offset-aware conversion.
		touch(screen, point, p -> board.toGridIndex(p) + 'a', p -> board.toGridIndexWithOffset(p) + 'a');
	}

	static void touch(Activity screen, TableInputView board, String point) {
		touch(screen, point, board::columnForX, board::rowForY);
	}

	/** The middle of the first band of pixels that `toLetter` maps to `letter`. */
	static int pixel(IntUnaryOperator toLetter, int letter) {
		int first = 0;
		// The scan stops at pixel 4000 so a letter that no pixel maps to fails instead of looping.
		while (first < 4000 && toLetter.applyAsInt(first) != letter) {
			first++;
		}
		assertTrue("no pixel for " + (char) letter, first < 4000);
		int last = first;
		while (last < 4000 && toLetter.applyAsInt(last + 1) == letter) {
			last++;
		}
		// The middle of the band keeps the touch off the edges, where a rounding change would move
		// it to the next point.
		return (first + last) / 2;
	}

	/** Swipes the screen's pages on to the next one (right to left). */
	static void fling(GestureDetector.OnGestureListener screen) {
		// The first event at x 200 and the second at 100 make a right-to-left swipe; velocities
		// are 0.
		screen.onFling(move(200), move(100), 0, 0);
	}

	private static MotionEvent move(int x) {
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 100, 0);
	}

	static SystemActivity system(FendeTroActivity menu) {
		tap(menu, R.id.button_system);
		return (SystemActivity) next(menu);
	}

	/** A fresh main menu after the user ticked the given boxes on the setting screen (System → Setting). */
	static FendeTroActivity settings(String... keys) {
		FendeTroActivity menu = mainMenu();
		SystemActivity system = system(menu);
		tap(system, R.id.system_setting);
		PreferenceActivity settings = (PreferenceActivity) next(system);
		for (String key : keys) {
			tapPreference(settings, key);
			// A key must be unticked when tapped; on the fresh install each one is, and a repeated
			// key would untick and fail.
			assertTrue(key, checked(settings, key));
		}
		back(settings);
		return menu;
	}

	static void tapPreference(PreferenceActivity settings, String key) {
		ListView list = settings.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are matched by identity with the preference found under the key.
			if (list.getAdapter().getItem(i) == settings.findPreference(key)) {
				list.performItemClick(null, i, i);
			}
		}
	}

	static boolean checked(PreferenceActivity settings, String key) {
		return ((CheckBoxPreference) settings.findPreference(key)).isChecked();
	}

	/** Registers a new account and logs in with it, on the system screen. */
	static void newAccount(FendeTroActivity menu) {
		// nanoTime modulo 100000000 gives a different account name on each call.
		SysLoginActivity login = register(system(menu), "user" + System.nanoTime() % 100000000, "pw");
		press(login(login, "pw"), DialogInterface.BUTTON_POSITIVE);
		assertTrue(login.isFinishing());
	}

	/** Registers the account through the form and follows the success dialog to the login screen, account typed. */
	static SysLoginActivity register(SystemActivity system, String account, String password) {
		tap(system, R.id.system_register);
		SysRegisterActivity form = (SysRegisterActivity) next(system);
		fill(form, account, password, password);
		tap(form, R.id.register_button);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		SysLoginActivity login = (SysLoginActivity) next(form);
		type(login, R.id.login_userid, account);
		return login;
	}

	static void fill(SysRegisterActivity form, String account, String password, String again) {
		type(form, R.id.reg_account, account);
		type(form, R.id.reg_password, password);
		type(form, R.id.reg_password2, again);
		type(form, R.id.reg_nickname, "nick");
		type(form, R.id.reg_accessid, "id1");
		type(form, R.id.reg_email, "me@example.test");
		type(form, R.id.reg_verifycode, "1234");
	}

	/** Types the password, taps Login and returns the answer's dialog. */
	static AlertDialog login(SysLoginActivity login, String password) {
		type(login, R.id.login_password, password);
		tap(login, R.id.login_button);
		return dialog();
	}
}
