package com.fendetro.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.fendetro.stubs.Stubs;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the app the way a user does: from its start, through the screens it opens. */
final class Screens {

	static final File DEVICE = new File("/data/data/com.fendetro.app/databases");

	/** A freshly installed app with the stand-ins up, started from its launcher to its main menu. */
	static FendeTroActivity mainMenu() {
		Stubs.start();
		DEVICE.mkdirs();
		for (File f : DEVICE.listFiles()) {
			f.delete();
		}
		return (FendeTroActivity) next(start(WelcomeActivity.class, new Intent()), 3000);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen that `from` opened, started as Android would. */
	static Activity next(Activity from) {
		return next(from, 0);
	}

	static Activity next(Activity from, long waitMillis) {
		idle(waitMillis);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
		try {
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

	static String text(Activity screen, int id) {
		return screen.getResources().getString(id);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}
}
