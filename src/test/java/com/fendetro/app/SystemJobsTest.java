/*
 * Runs the start-up, account, settings, update, payment and help screens through Screens and
 * checks both what they show and what AppConfig saves. saved() reads a fresh AppConfig from
 * storage each time, so assertions see persisted values, not an in-memory copy. Account tests
 * register and log in through the forms against the server that Stubs brings up. dayOldCheck moves
 * the last check date back so the next restart contacts the server again. The
 * Stubs.whileGoServerDown and whileWebDown blocks run their steps while the server or web side is
 * unreachable. GoServerStub.currentVersion is shared static state, and the test that changes it
 * restores it in finally.
 */
package com.fendetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.ListView;

import com.fendetro.stubs.GoServerStub;
import com.fendetro.stubs.Stubs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {

	/**
	 * A fresh start creates four folders under FendeTro on external storage and puts 17 files into
	 * Sound.
	 */
	@Test
	public void startMakesFoldersCopiesSoundsAndOpensMainMenu() {
		Screens.mainMenu();
		File root = new File(Environment.getExternalStorageDirectory(), "FendeTro");
		for (String dir : new String[] {"Data", "Sound", "Qipu", "Update"}) {
			assertTrue(dir, new File(root, dir).isDirectory());
		}
		assertEquals(17, new File(root, "Sound").list().length);
		AppConfig saved = saved();
		// A fresh install saves version 31, language 1 and news number 6.
		assertEquals(31, saved.version);
		assertEquals(1, saved.language);
		assertEquals(6, saved.newsNumber);
		// The platform's placeholder Wi-Fi address is no device's own.
		assertNotEquals("020000000000", saved.macCode);

		// A second welcome screen is kept alive past its 3000 ms delay so the keyguard lock can be
		// checked while it runs and after it is destroyed.
		ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
		Screens.idle(3000);
		ShadowKeyguardManager.ShadowKeyguardLock lock = Shadow.extract(
				((KeyguardManager) welcome.get().getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock(""));
		// The lock stays disabled while the welcome screen lives and is enabled again by its
		// destruction.
		assertFalse(lock.isEnabled());
		welcome.destroy();
		assertTrue(lock.isEnabled());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void chineseStartShowsNewerNewsOnce() {
		// Checks that the zh-rCN qualifier really switched the default locale before the start is
		// run.
		assertEquals("中文", Locale.getDefault().getDisplayLanguage());
		// In Chinese, a fresh start opens ShowNewVersionActivity with the news, and Back leads to
		// the main menu.
		Activity news = Screens.freshStart();
		assertEquals(ShowNewVersionActivity.class, news.getClass());
		assertTrue(Screens.shown(news, R.id.PublicTextView2).contains("示例名人战开幕"));
		Screens.back(news);
		assertEquals(FendeTroActivity.class, Screens.next(news).getClass());

		// The news has been seen, so a restart goes straight to the main menu.
		assertEquals(FendeTroActivity.class, Screens.restart().getClass());
		AppConfig config = saved();
		// Lowering the saved news number to 5, below the 6 saved at first start, makes the next
		// restart show the news again.
		config.newsNumber = 5;
		config.saveConfig();
		assertEquals(ShowNewVersionActivity.class, Screens.restart().getClass());
	}

	@Test
	public void loggedInStartChecksTheAccountWithTheServer() {
		// Register and log in, so the restart has an account to check with the server.
		Screens.login(Screens.register(Screens.system(Screens.mainMenu()), "sysjobs-start", "pw"), "pw");
		String passCode = dayOldCheck();
		// The day-old check makes this restart ask the server, which replaces the pass code with a
		// new one starting "PC", keeps user class 2 and an empty member date.
		assertEquals(FendeTroActivity.class, Screens.restart().getClass());
		AppConfig saved = saved();
		assertNotEquals(passCode, saved.passCode);
		assertTrue(saved.passCode.startsWith("PC"));
		assertEquals(2, saved.userClass);
		assertEquals("", saved.memberDate);
		assertFalse(saved.isCheckExpired());
	}

	@Test
	public void loggedInStartAsksToUpgradeWhenTheServerHasANewerVersion() {
		Screens.login(Screens.register(Screens.system(Screens.mainMenu()), "sysjobs-upgrade", "pw"), "pw");
		dayOldCheck();
		// 32 is above the app's saved version 31, so the welcome screen offers an upgrade.
		GoServerStub.currentVersion = 32;
		try {
			WelcomeActivity welcome = Screens.start(WelcomeActivity.class, new Intent());
			// The welcome screen's work runs after its 3000 ms delay, so the looper is advanced
			// before the dialog is looked for.
			Screens.idle(3000);
			AlertDialog upgrade = Screens.dialog();
			assertEquals(Screens.text(welcome, R.string.sys_newversion), shadowOf(upgrade).getTitle());
			Screens.press(upgrade, DialogInterface.BUTTON_POSITIVE);
			assertEquals(SysUpdateActivity.class, Screens.next(welcome).getClass());
		} finally {
			// currentVersion is static, so it is reset even when an assertion fails, or later
			// tests would see a newer server.
			GoServerStub.currentVersion = 31;
		}
	}

	@Test
	public void serverOfflineLeavesTheStartAloneAndLoginSaysOffline() throws Exception {
		SystemActivity system = Screens.system(Screens.mainMenu());
		Screens.login(Screens.register(system, "sysjobs-offline", "pw"), "pw");
		String passCode = dayOldCheck();
		// With the server unreachable, the start still reaches the main menu, and a login attempt
		// is made inside the same block.
		Stubs.whileGoServerDown(() -> {
			assertEquals(FendeTroActivity.class, Screens.restart().getClass());
			Screens.tap(system, R.id.system_login);
			SysLoginActivity login = (SysLoginActivity) Screens.next(system);
			Screens.type(login, R.id.login_password, "pw");
			Screens.tap(login, R.id.login_button);
		});
		// The offline dialog is read after the block; the pass code and user class from before are
		// untouched.
		assertEquals(Screens.text(system, R.string.sys_offline), Screens.message(Screens.dialog()));
		assertEquals(passCode, saved().passCode);
		assertEquals(2, saved().userClass);
	}

	@Test
	public void registerThenLoginShowsAndKeepsTheAccount() {
		SystemActivity system = Screens.system(Screens.mainMenu());
		String shown = Screens.message(Screens.login(Screens.register(system, "sysjobs-reg", "secret"), "secret"));
		assertTrue(shown.startsWith(Screens.text(system, R.string.sys_loginsuc)));
		assertTrue(shown.contains("[ sysjobs-reg ]"));
		// The login message names both the account and the user class.
		assertTrue(shown.contains("[ 注册用户 ]"));
		assertEquals("sysjobs-reg", saved().userId);
		assertEquals(2, saved().userClass);

		Screens.tap(system, R.id.system_myinfo);
		// My info shows the account that has just been logged in.
		assertTrue(Screens.message(Screens.dialog()).contains("[ sysjobs-reg ]"));
	}

	@Test
	public void registerRefusesEmptyAndMismatchedFieldsWithoutSending() {
		SystemActivity system = Screens.system(Screens.mainMenu());
		Screens.tap(system, R.id.system_register);
		SysRegisterActivity form = (SysRegisterActivity) Screens.next(system);
		// An empty nickname together with a mismatched repeat gives the two messages joined into
		// one: sys_reg03 followed by sys_reg09.
		Screens.fill(form, "sysjobs-empty", "pw", "pw2");
		Screens.type(form, R.id.reg_nickname, "");
		Screens.tap(form, R.id.register_button);
		assertEquals(Screens.text(form, R.string.sys_reg03) + Screens.text(form, R.string.sys_reg09), Screens.message(Screens.dialog()));

		Screens.fill(form, "sysjobs-empty", "pw", "pw");
		// The same valid form is sent twice: the first tap answers with sys_reg13 and the second,
		// for an account that now exists, with sys_reg14.
		Screens.tap(form, R.id.register_button);
		assertEquals(Screens.text(form, R.string.sys_reg13), Screens.message(Screens.dialog()));
		Screens.tap(form, R.id.register_button);
		assertEquals(Screens.text(form, R.string.sys_reg14), Screens.message(Screens.dialog()));

		// An account name containing a comma is refused with sys_reg07.
		Screens.fill(form, "sys,jobs", "pw", "pw");
		Screens.tap(form, R.id.register_button);
		assertEquals(Screens.text(form, R.string.sys_reg07), Screens.message(Screens.dialog()));
	}

	@Test
	public void loginRefusesUnknownAccountAndWrongPassword() {
		SystemActivity system = Screens.system(Screens.mainMenu());
		Screens.tap(system, R.id.system_login);
		SysLoginActivity login = (SysLoginActivity) Screens.next(system);
		// An account that was never registered gets sys_erruserid.
		Screens.type(login, R.id.login_userid, "sysjobs-nobody");
		Screens.type(login, R.id.login_password, "pw");
		Screens.tap(login, R.id.login_button);
		assertEquals(Screens.text(login, R.string.sys_erruserid), Screens.message(Screens.dialog()));

		assertEquals(Screens.text(login, R.string.sys_errpasswd), Screens.message(Screens.login(Screens.register(system, "sysjobs-pw", "right"), "wrong")));
		// The same wrong-password refusal holds for a password made of Chinese characters.
		assertEquals(Screens.text(login, R.string.sys_errpasswd), Screens.message(Screens.login(Screens.register(system, "sysjobs-cn", "围棋一"), "围棋二")));
		// No failed login leaves a saved user id behind.
		assertEquals("", saved().userId);
	}

	@Test
	public void changePasswordChecksTheNewOneTwiceAndSendsIt() {
		SystemActivity system = Screens.system(Screens.mainMenu());
		Screens.login(Screens.register(system, "sysjobs-chg", "old"), "old");
		Screens.tap(system, R.id.system_changepwd);
		SysChangePwdActivity change = (SysChangePwdActivity) Screens.next(system);
		Screens.type(change, R.id.ChgPwd1, "old");
		Screens.type(change, R.id.ChgPwd2, "new");
		// The new password and its repeat differ ("new" against "neu"), so sys_errpasswd2 is
		// shown.
		Screens.type(change, R.id.ChgPwd3, "neu");
		Screens.tap(change, R.id.changepwd_button);
		assertEquals(Screens.text(change, R.string.sys_errpasswd2), Screens.message(Screens.dialog()));

		Screens.type(change, R.id.ChgPwd3, "new");
		Screens.tap(change, R.id.changepwd_button);
		assertTrue(Screens.message(Screens.dialog()).startsWith(Screens.text(change, R.string.sys_chg_pwdsuc)));

		// After the change, the next day's restart still gets a new pass code for the account,
		// with user class 2 kept.
		String passCode = dayOldCheck();
		assertEquals(FendeTroActivity.class, Screens.restart().getClass());
		assertNotEquals(passCode, saved().passCode);
		assertEquals(2, saved().userClass);
	}

	@Test
	public void settingsAreSavedAndReadBackAfterRestart() {
		SystemActivity system = Screens.system(Screens.mainMenu());
		Screens.tap(system, R.id.system_setting);
		SysSettingActivity settings = (SysSettingActivity) Screens.next(system);
		// Website starts ticked, and Full starts in line with the saved fullScreen value.
		assertTrue(Screens.checked(settings, "Website"));
		assertEquals(saved().fullScreen == 1, Screens.checked(settings, "Full"));
		// Each tap toggles its box; Sound goes off while StoneGlass and PuduSlide go on.
		Screens.tapPreference(settings, "Sound");
		Screens.tapPreference(settings, "StoneGlass");
		Screens.tapPreference(settings, "PuduSlide");
		// Back from the setting screen is what saves the boxes into AppConfig.
		Screens.back(settings);
		AppConfig saved = saved();
		assertEquals(0, saved.serverId);
		assertEquals(0, saved.problemSound);
		assertEquals(1, saved.stoneGlass);
		assertEquals(1, saved.puduSlide);
		assertEquals(1, saved.broad);

		// After a restart the setting screen reads the saved values back into its boxes.
		system = Screens.system((FendeTroActivity) Screens.restart());
		Screens.tap(system, R.id.system_setting);
		settings = (SysSettingActivity) Screens.next(system);
		assertFalse(Screens.checked(settings, "Sound"));
		assertTrue(Screens.checked(settings, "StoneGlass"));
		assertTrue(Screens.checked(settings, "PuduSlide"));
		assertTrue(Screens.checked(settings, "Broad"));
	}

	@Test
	public void offsetAcceptsOnlyUpToThreeDigitsAndIsSaved() {
		SystemActivity system = Screens.system(Screens.mainMenu());
		Screens.tap(system, R.id.system_offset);
		SysInputOffsetActivity offset = (SysInputOffsetActivity) Screens.next(system);
		assertEquals("" + saved().screenOffset, Screens.shown(offset, R.id.soffset));
		// "1234" has four digits, so it is refused with sys_numerror2 and the screen stays open.
		Screens.type(offset, R.id.soffset, "1234");
		Screens.tap(offset, R.id.inputoffset_button);
		assertEquals(Screens.text(offset, R.string.sys_numerror2), Screens.message(Screens.dialog()));
		assertFalse(offset.isFinishing());
		// "77" is accepted: the screen finishes and saves 77 as the offset.
		Screens.type(offset, R.id.soffset, "77");
		Screens.tap(offset, R.id.inputoffset_button);
		assertTrue(offset.isFinishing());
		assertEquals(77, saved().screenOffset);
	}

	@Test
	public void initialResetsSettingsAndDataOnlyOnYes() {
		SystemActivity system = Screens.system(Screens.mainMenu());
		Screens.login(Screens.register(system, "sysjobs-init", "pw"), "pw");
		File local = system.getDatabasePath("Local.db");
		SQLiteDatabase db = SQLiteDatabase.openDatabase(local.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// A row is written straight into the Problems table so the reset can be seen in the
		// database.
		db.execSQL("insert into Problems (SourFlag, SubCode, GPNumber, SuccNum) values (?, ?, ?, ?)", new Object[] {1, "A", 3, 0});
		db.close();

		Screens.tap(system, R.id.system_initial);
		AlertDialog ask = Screens.dialog();
		assertEquals(Screens.text(system, R.string.sys_initial), Screens.message(ask));
		// The negative answer keeps both the account and the row.
		Screens.press(ask, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("sysjobs-init", saved().userId);
		assertEquals(1, rows(local));

		Screens.tap(system, R.id.system_initial);
		// The positive answer clears the user id, sets the user class to 0 and empties Problems.
		Screens.press(Screens.dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("", saved().userId);
		assertEquals(0, saved().userClass);
		assertEquals(0, rows(local));
	}

	@Test
	public void updateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
		SystemActivity system = Screens.system(Screens.mainMenu());
		Screens.tap(system, R.id.system_update);
		AlertDialog ask = Screens.dialog();
		assertEquals(Screens.text(system, R.string.sys_upgradesd), Screens.message(ask));
		Screens.press(ask, DialogInterface.BUTTON_POSITIVE);
		SysUpdateActivity update = (SysUpdateActivity) Screens.next(system);
		Intent install = null;
		// The download runs in real time, so the loop sleeps 50 ms up to 100 times (5 s) and
		// drains the looper until the installer intent appears.
		for (int i = 0; i < 100 && install == null; i++) {
			Thread.sleep(50);
			Screens.idle(0);
			install = shadowOf(update).getNextStartedActivity();
		}
		File apk = new File(Environment.getExternalStorageDirectory(), "FendeTro/Update/FendeTro.apk");
		// The installer is asked to view the downloaded file as an Android package archive, and
		// the file is not empty.
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertTrue(apk.length() > 0);
		assertTrue(update.isFinishing());

		Stubs.whileWebDown(() -> {
			Screens.tap(system, R.id.system_update);
			Screens.press(Screens.dialog(), DialogInterface.BUTTON_POSITIVE);
			Activity failed = Screens.next(system);
			// With the web side down, the update screen closes itself; the loop waits for that for
			// up to 5 s.
			for (int i = 0; i < 100 && !failed.isFinishing(); i++) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
			assertTrue(failed.isFinishing());
		});
	}

	@Test
	public void memberFeeAndPaymentAskTheServerInEnglish() {
		SystemActivity system = Screens.system(Screens.mainMenu());
		Screens.tap(system, R.id.system_member);
		// In English, the member button shows a fee dialog instead of opening a list.
		AlertDialog fee = Screens.dialog();
		assertEquals("Membership fee", shadowOf(fee).getTitle());
		assertTrue(Screens.message(fee).startsWith("Membership plans are listed"));

		Screens.tap(system, R.id.system_transfer);
		SysPaymentEActivity payment = (SysPaymentEActivity) Screens.next(system);
		ListView list = (ListView) payment.findViewById(R.id.ItemListView);
		// The English payment list has two rows, and each opens a dialog with its own text.
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertTrue(Screens.message(Screens.dialog()).startsWith("PayPal: pay to payments@example.test"));
		list.performItemClick(null, 1, 1);
		assertTrue(Screens.message(Screens.dialog()).startsWith("Western Union: receiver name"));
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void chineseMemberListAndBankAccounts() {
		SystemActivity system = Screens.system(chineseMainMenu());
		Screens.tap(system, R.id.system_member);
		SysMemberCActivity member = (SysMemberCActivity) Screens.next(system);
		ListView plans = (ListView) member.findViewById(R.id.ItemListView);
		// In Chinese, the member button opens a list of 9 plans, and the payment list has 11 bank
		// rows, 0 to 10.
		assertEquals(9, plans.getAdapter().getCount());
		plans.performItemClick(null, 0, 0);
		assertTrue(Screens.message(Screens.dialog()).contains("VIP两年卡价格为：510元"));

		Screens.tap(system, R.id.system_transfer);
		SysPaymentCActivity payment = (SysPaymentCActivity) Screens.next(system);
		ListView banks = (ListView) payment.findViewById(R.id.ItemListView);
		assertEquals(11, banks.getAdapter().getCount());
		banks.performItemClick(null, 1, 1);
		AlertDialog bank = Screens.dialog();
		assertEquals("示例银行 (bank.example.test)", shadowOf(bank).getTitle());
		assertTrue(Screens.message(bank).contains("开户行：示例支行"));
		banks.performItemClick(null, 10, 10);
		AlertDialog last = Screens.dialog();
		assertEquals("示例银行10 (bank10.example.test)", shadowOf(last).getTitle());
		assertTrue(Screens.message(last).contains("户名：示例收款人"));
	}

	@Test
	public void myInfoContactUsAndAboutShowTheirTexts() {
		SystemActivity system = Screens.system(Screens.mainMenu());
		Screens.tap(system, R.id.system_myinfo);
		// With no login, my info shows sys_acctinfo followed by sys_binding2.
		assertEquals(Screens.text(system, R.string.sys_acctinfo) + Screens.text(system, R.string.sys_binding2), Screens.message(Screens.dialog()));
		Screens.tap(system, R.id.system_contactus);
		assertEquals(Screens.text(system, R.string.text_contactus), Screens.message(Screens.dialog()));
		// Contact us also shows a toast whose text contains the resolution label.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("分  辨  率"));
		Screens.tap(system, R.id.system_about);
		// The about text contains "1.52".
		assertTrue(Screens.message(Screens.dialog()).contains("1.52"));
	}

	@Test
	public void adviceIsSentAndItsFaqButtonOpensTheFaq() {
		FendeTroActivity menu = Screens.mainMenu();
		Screens.tap(menu, R.id.button_advice);
		SysAdviceActivity advice = (SysAdviceActivity) Screens.next(menu);
		// The FAQ button opens the English FAQ screen while the advice screen stays open for
		// sending.
		Screens.tap(advice, R.id.advice_faq);
		assertEquals(SysFaqEActivity.class, Screens.next(advice).getClass());

		Screens.type(advice, R.id.advice, "More problems, please.");
		Screens.tap(advice, R.id.advice_send);
		AlertDialog sent = Screens.dialog();
		assertEquals(Screens.text(advice, R.string.advice_suc), Screens.message(sent));
		// Confirming the success dialog closes the advice screen.
		Screens.press(sent, DialogInterface.BUTTON_POSITIVE);
		assertTrue(advice.isFinishing());
	}

	@Test
	public void faqReadmeAndVersionOpenTheirTexts() {
		FendeTroActivity menu = Screens.mainMenu();
		Screens.tap(menu, R.id.button_faq);
		// FAQ row 1 opens showtext_51, and the version button opens showtext_99 directly.
		assertEquals(Screens.text(menu, R.string.showtext_51), shownText(pick(Screens.next(menu), 1)));
		Screens.tap(menu, R.id.button_version);
		assertEquals(Screens.text(menu, R.string.showtext_99), shownText(Screens.next(menu)));
		SystemActivity system = Screens.system(menu);
		Screens.tap(system, R.id.system_introduce);
		Activity readme = Screens.next(system);
		assertEquals(SysReadmeEActivity.class, readme.getClass());
		// Readme row 3 opens showtext_53.
		assertEquals(Screens.text(menu, R.string.showtext_53), shownText(pick(readme, 3)));
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void chineseFaqAndReadmeOpenTheirTexts() {
		FendeTroActivity menu = chineseMainMenu();
		Screens.tap(menu, R.id.button_faq);
		Activity faq = Screens.next(menu);
		assertEquals(SysFaqCActivity.class, faq.getClass());
		// In Chinese, FAQ row 6 opens showtext_6 and readme row 11 opens showtext_31.
		assertEquals(Screens.text(menu, R.string.showtext_6), shownText(pick(faq, 6)));
		SystemActivity system = Screens.system(menu);
		Screens.tap(system, R.id.system_introduce);
		Activity readme = Screens.next(system);
		assertEquals(SysReadmeCActivity.class, readme.getClass());
		assertEquals(Screens.text(menu, R.string.showtext_31), shownText(pick(readme, 11)));
	}

	/** In Chinese a fresh install shows the news first; Back on it leads to the main menu. */
	private static FendeTroActivity chineseMainMenu() {
		// A fresh Chinese start opens the news screen first.
		Activity news = Screens.freshStart();
		Screens.back(news);
		return (FendeTroActivity) Screens.next(news);
	}

	/** Moves the last server check a day back, as the next day's start finds it; returns the pass code. */
	private static String dayOldCheck() {
		AppConfig config = saved();
		// 25 * 3600000 ms is 25 hours, just over a day, written in the "yyyy-MM-dd HH:mm:ss" form
		// that checkDate is saved in.
		config.checkDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 25 * 3600000L));
		config.saveConfig();
		// Returns the pass code from before the server check, so callers can see whether the
		// restart replaced it.
		return config.passCode;
	}

	private static AppConfig saved() {
		// A new AppConfig loaded from storage, so asserts see only what the app saved.
		AppConfig config = new AppConfig();
		config.loadConfig();
		return config;
	}

	private static Activity pick(Activity list, int row) {
		((ListView) list.findViewById(R.id.ItemListView)).performItemClick(null, row, row);
		return Screens.next(list);
	}

	private static String shownText(Activity screen) {
		return Screens.shown(screen, R.id.showtext_view);
	}

	private static int rows(File db) {
		SQLiteDatabase read = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// The database is opened read-only for the count and closed in finally even if the query
		// throws.
		try {
			return (int) DatabaseUtils.queryNumEntries(read, "Problems");
		} finally {
			read.close();
		}
	}
}
