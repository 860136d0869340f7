/*
 * Robolectric tests of the main menu. One test checks that each of the 14 buttons starts its own
 * screen. The other checks that back asks to quit and that confirming finishes the menu and exits
 * the process with status 0.
 */
package com.fendetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void eachButtonOpensItsScreen() {
		FendeTroActivity menu = Screens.mainMenu();
		Object[][] buttons = {
			{R.id.button_news, NewsListActivity.class},
			{R.id.button_newqipu, QipuClassActivity.class},
			{R.id.button_pudu, PuduActivity.class},
			{R.id.button_problems, ProblemsActivity.class},
			{R.id.button_course, CourseActivity.class},
			{R.id.button_fuseki, FusekiActivity.class},
			{R.id.button_joseki, JosekiActivity.class},
			{R.id.button_players, PlayerActivity.class},
			{R.id.button_title, TitleActivity.class},
			{R.id.button_myqipu, RecordActivity.class},
			{R.id.button_advice, SysAdviceActivity.class},
			{R.id.button_system, SystemActivity.class},
			{R.id.button_faq, SysFaqEActivity.class},
			{R.id.button_version, SysShowTextActivity.class},
		};
		// Every button is tapped on the same menu. The started screen must be the listed class and
		// must be shown.
		for (Object[] button : buttons) {
			Screens.tap(menu, (Integer) button[0]);
			Activity screen = Screens.next(menu);
			assertEquals(button[1], screen.getClass());
			assertTrue(screen.getWindow().getDecorView().isShown());
		}
	}

	@Test
	public void backAsksToQuitAndYesEndsTheApp() {
		FendeTroActivity menu = Screens.mainMenu();
		// A full back press, key down then up, brings up the quit dialog without finishing the
		// menu.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = Screens.dialog();
		assertEquals(Screens.text(menu, R.string.sys_quit), shadowOf(quit).getTitle());
		assertFalse(menu.isFinishing());

		// Makes checkExit throw, carrying the status, so that System.exit becomes a catchable
		// exception. checkPermission allows everything, so the old manager can be put back.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			Screens.press(quit, DialogInterface.BUTTON_POSITIVE);
			// This line is reached only if pressing Yes did not call System.exit.
			throw new AssertionError("Yes did not end the app");
		} catch (SecurityException ended) {
			assertEquals("exit 0", ended.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		// The menu is already finishing, so finish was called before the exit.
		assertTrue(menu.isFinishing());
	}
}
