package com.fendetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendetro.stubs.GoServerStub;
import com.fendetro.stubs.Stubs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {

	@Test
	public void startMakesFoldersCopiesSoundsAndOpensMainMenu() {
		Screens.mainMenu();
		File root = new File(Environment.getExternalStorageDirectory(), "FendeTro");
		for (String dir : new String[] {"Data", "Sound", "Qipu", "Update"}) {
			assertTrue(dir, new File(root, dir).isDirectory());
		}
		assertEquals(17, new File(root, "Sound").list().length);
		AppConfig saved = saved();
		assertEquals(31, saved.version);
		assertEquals(1, saved.language);
		assertEquals(6, saved.newsNumber);
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void chineseStartShowsNewerNewsOnce() {
		assertEquals("中文", Locale.getDefault().getDisplayLanguage());
		Activity news = freshStart();
		assertEquals(ShowNewVersionActivity.class, news.getClass());
		assertTrue(((TextView) news.findViewById(R.id.PublicTextView2)).getText().toString().contains("示例名人战开幕"));
		back(news);
		assertEquals(FendeTroActivity.class, Screens.next(news).getClass());

		assertEquals(FendeTroActivity.class, restart().getClass());
		AppConfig config = saved();
		config.newsNumber = 5;
		config.saveConfig();
		assertEquals(ShowNewVersionActivity.class, restart().getClass());
	}

	@Test
	public void loggedInStartChecksTheAccountWithTheServer() {
		login(register(system(Screens.mainMenu()), "sysjobs-start", "pw"), "pw");
		String passCode = dayOldCheck();
		assertEquals(FendeTroActivity.class, restart().getClass());
		AppConfig saved = saved();
		assertNotEquals(passCode, saved.passCode);
		assertTrue(saved.passCode.startsWith("PC"));
		assertEquals(2, saved.userClass);
		assertEquals("", saved.memberDate);
		assertFalse(saved.isCheckExpired());
	}

	@Test
	public void loggedInStartAsksToUpgradeWhenTheServerHasANewerVersion() {
		login(register(system(Screens.mainMenu()), "sysjobs-upgrade", "pw"), "pw");
		dayOldCheck();
		GoServerStub.currentVersion = 32;
		try {
			WelcomeActivity welcome = Screens.start(WelcomeActivity.class, new Intent());
			Screens.idle(3000);
			AlertDialog upgrade = Screens.dialog();
			assertEquals(Screens.text(welcome, R.string.sys_newversion), shadowOf(upgrade).getTitle());
			Screens.press(upgrade, DialogInterface.BUTTON_POSITIVE);
			assertEquals(SysUpdateActivity.class, Screens.next(welcome).getClass());
		} finally {
			GoServerStub.currentVersion = 31;
		}
	}

	@Test
	public void serverOfflineLeavesTheStartAloneAndLoginSaysOffline() throws Exception {
		SystemActivity system = system(Screens.mainMenu());
		login(register(system, "sysjobs-offline", "pw"), "pw");
		String passCode = dayOldCheck();
		Stubs.whileGoServerDown(() -> {
			assertEquals(FendeTroActivity.class, restart().getClass());
			Screens.tap(system, R.id.system_login);
			SysLoginActivity login = (SysLoginActivity) Screens.next(system);
			type(login, R.id.login_password, "pw");
			Screens.tap(login, R.id.login_button);
		});
		assertEquals(Screens.text(system, R.string.sys_offline), message(Screens.dialog()));
		assertEquals(passCode, saved().passCode);
		assertEquals(2, saved().userClass);
	}

	@Test
	public void registerThenLoginShowsAndKeepsTheAccount() {
		SystemActivity system = system(Screens.mainMenu());
		String shown = message(login(register(system, "sysjobs-reg", "secret"), "secret"));
		assertTrue(shown.startsWith(Screens.text(system, R.string.sys_loginsuc)));
		assertTrue(shown.contains("[ sysjobs-reg ]"));
		assertTrue(shown.contains("[ 注册用户 ]"));
		assertEquals("sysjobs-reg", saved().userId);
		assertEquals(2, saved().userClass);

		Screens.tap(system, R.id.system_myinfo);
		assertTrue(message(Screens.dialog()).contains("[ sysjobs-reg ]"));
	}

	@Test
	public void registerRefusesEmptyAndMismatchedFieldsWithoutSending() {
		SystemActivity system = system(Screens.mainMenu());
		Screens.tap(system, R.id.system_register);
		SysRegisterActivity form = (SysRegisterActivity) Screens.next(system);
		fill(form, "sysjobs-empty", "pw", "pw2");
		type(form, R.id.reg_nickname, "");
		Screens.tap(form, R.id.register_button);
		assertEquals(Screens.text(form, R.string.sys_reg03) + Screens.text(form, R.string.sys_reg09), message(Screens.dialog()));

		fill(form, "sysjobs-empty", "pw", "pw");
		Screens.tap(form, R.id.register_button);
		assertEquals(Screens.text(form, R.string.sys_reg13), message(Screens.dialog()));
		Screens.tap(form, R.id.register_button);
		assertEquals(Screens.text(form, R.string.sys_reg14), message(Screens.dialog()));
	}

	@Test
	public void loginRefusesUnknownAccountAndWrongPassword() {
		SystemActivity system = system(Screens.mainMenu());
		Screens.tap(system, R.id.system_login);
		SysLoginActivity login = (SysLoginActivity) Screens.next(system);
		type(login, R.id.login_userid, "sysjobs-nobody");
		type(login, R.id.login_password, "pw");
		Screens.tap(login, R.id.login_button);
		assertEquals(Screens.text(login, R.string.sys_erruserid), message(Screens.dialog()));

		assertEquals(Screens.text(login, R.string.sys_errpasswd), message(login(register(system, "sysjobs-pw", "right"), "wrong")));
		assertEquals("", saved().userId);
	}

	@Test
	public void changePasswordChecksTheNewOneTwiceAndSendsIt() {
		SystemActivity system = system(Screens.mainMenu());
		login(register(system, "sysjobs-chg", "old"), "old");
		Screens.tap(system, R.id.system_changepwd);
		SysChangePwdActivity change = (SysChangePwdActivity) Screens.next(system);
		type(change, R.id.ChgPwd1, "old");
		type(change, R.id.ChgPwd2, "new");
		type(change, R.id.ChgPwd3, "neu");
		Screens.tap(change, R.id.changepwd_button);
		assertEquals(Screens.text(change, R.string.sys_errpasswd2), message(Screens.dialog()));

		type(change, R.id.ChgPwd3, "new");
		Screens.tap(change, R.id.changepwd_button);
		assertTrue(message(Screens.dialog()).startsWith(Screens.text(change, R.string.sys_chg_pwdsuc)));

		String passCode = dayOldCheck();
		assertEquals(FendeTroActivity.class, restart().getClass());
		assertNotEquals(passCode, saved().passCode);
		assertEquals(2, saved().userClass);
	}

	@Test
	public void settingsAreSavedAndReadBackAfterRestart() {
		SystemActivity system = system(Screens.mainMenu());
		Screens.tap(system, R.id.system_setting);
		SysSettingActivity settings = (SysSettingActivity) Screens.next(system);
		assertTrue(checked(settings, "Website"));
		assertEquals(saved().fullScreen == 1, checked(settings, "Full"));
		tapPreference(settings, "Sound");
		tapPreference(settings, "StoneGlass");
		tapPreference(settings, "PuduSlide");
		back(settings);
		AppConfig saved = saved();
		assertEquals(0, saved.serverId);
		assertEquals(0, saved.problemSound);
		assertEquals(1, saved.stoneGlass);
		assertEquals(1, saved.puduSlide);
		assertEquals(1, saved.broad);

		system = system((FendeTroActivity) restart());
		Screens.tap(system, R.id.system_setting);
		settings = (SysSettingActivity) Screens.next(system);
		assertFalse(checked(settings, "Sound"));
		assertTrue(checked(settings, "StoneGlass"));
		assertTrue(checked(settings, "PuduSlide"));
		assertTrue(checked(settings, "Broad"));
	}

	@Test
	public void offsetAcceptsOnlyUpToThreeDigitsAndIsSaved() {
		SystemActivity system = system(Screens.mainMenu());
		Screens.tap(system, R.id.system_offset);
		SysInputOffsetActivity offset = (SysInputOffsetActivity) Screens.next(system);
		assertEquals("" + saved().screenOffset, ((EditText) offset.findViewById(R.id.soffset)).getText().toString());
		type(offset, R.id.soffset, "1234");
		Screens.tap(offset, R.id.inputoffset_button);
		assertEquals(Screens.text(offset, R.string.sys_numerror2), message(Screens.dialog()));
		assertFalse(offset.isFinishing());
		type(offset, R.id.soffset, "77");
		Screens.tap(offset, R.id.inputoffset_button);
		assertTrue(offset.isFinishing());
		assertEquals(77, saved().screenOffset);
	}

	@Test
	public void initialResetsSettingsAndDataOnlyOnYes() {
		SystemActivity system = system(Screens.mainMenu());
		login(register(system, "sysjobs-init", "pw"), "pw");
		File local = system.getDatabasePath("Local.db");
		SQLiteDatabase db = SQLiteDatabase.openDatabase(local.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("insert into Problems (SourFlag, SubCode, GPNumber, SuccNum) values (?, ?, ?, ?)", new Object[] {1, "A", 3, 0});
		db.close();

		Screens.tap(system, R.id.system_initial);
		AlertDialog ask = Screens.dialog();
		assertEquals(Screens.text(system, R.string.sys_initial), message(ask));
		Screens.press(ask, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("sysjobs-init", saved().userId);
		assertEquals(1, rows(local));

		Screens.tap(system, R.id.system_initial);
		Screens.press(Screens.dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("", saved().userId);
		assertEquals(0, saved().userClass);
		assertEquals(0, rows(local));
	}

	@Test
	public void updateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
		SystemActivity system = system(Screens.mainMenu());
		Screens.tap(system, R.id.system_update);
		AlertDialog ask = Screens.dialog();
		assertEquals(Screens.text(system, R.string.sys_upgradesd), message(ask));
		Screens.press(ask, DialogInterface.BUTTON_POSITIVE);
		SysUpdateActivity update = (SysUpdateActivity) Screens.next(system);
		Intent install = null;
		for (int i = 0; i < 100 && install == null; i++) {
			Thread.sleep(50);
			Screens.idle(0);
			install = shadowOf(update).getNextStartedActivity();
		}
		File apk = new File(Environment.getExternalStorageDirectory(), "FendeTro/Update/FendeTro.apk");
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertTrue(apk.length() > 0);
		assertTrue(update.isFinishing());
	}

	@Test
	public void memberFeeAndPaymentAskTheServerInEnglish() {
		SystemActivity system = system(Screens.mainMenu());
		Screens.tap(system, R.id.system_member);
		AlertDialog fee = Screens.dialog();
		assertEquals("Membership fee", shadowOf(fee).getTitle());
		assertTrue(message(fee).startsWith("Membership plans are listed"));

		Screens.tap(system, R.id.system_transfer);
		SysPaymentEActivity payment = (SysPaymentEActivity) Screens.next(system);
		ListView list = (ListView) payment.findViewById(R.id.ItemListView);
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertTrue(message(Screens.dialog()).startsWith("PayPal: pay to payments@example.test"));
		list.performItemClick(null, 1, 1);
		assertTrue(message(Screens.dialog()).startsWith("Western Union: receiver name"));
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void chineseMemberListAndBankAccounts() {
		SystemActivity system = system(chineseMainMenu());
		Screens.tap(system, R.id.system_member);
		SysMemberCActivity member = (SysMemberCActivity) Screens.next(system);
		ListView plans = (ListView) member.findViewById(R.id.ItemListView);
		assertEquals(9, plans.getAdapter().getCount());
		plans.performItemClick(null, 0, 0);
		assertTrue(message(Screens.dialog()).contains("VIP两年卡价格为：510元"));

		Screens.tap(system, R.id.system_transfer);
		SysPaymentCActivity payment = (SysPaymentCActivity) Screens.next(system);
		ListView banks = (ListView) payment.findViewById(R.id.ItemListView);
		assertEquals(2, banks.getAdapter().getCount());
		banks.performItemClick(null, 1, 1);
		AlertDialog bank = Screens.dialog();
		assertEquals("示例银行 (bank.example.test)", shadowOf(bank).getTitle());
		assertTrue(message(bank).contains("开户行：示例支行"));
	}

	@Test
	public void myInfoContactUsAndAboutShowTheirTexts() {
		SystemActivity system = system(Screens.mainMenu());
		Screens.tap(system, R.id.system_myinfo);
		assertEquals(Screens.text(system, R.string.sys_acctinfo) + Screens.text(system, R.string.sys_binding2), message(Screens.dialog()));
		Screens.tap(system, R.id.system_contactus);
		assertEquals(Screens.text(system, R.string.text_contactus), message(Screens.dialog()));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("分  辨  率"));
		Screens.tap(system, R.id.system_about);
		assertTrue(message(Screens.dialog()).contains("1.52"));
	}

	@Test
	public void adviceIsSentAndItsFaqButtonOpensTheFaq() {
		FendeTroActivity menu = Screens.mainMenu();
		Screens.tap(menu, R.id.button_advice);
		SysAdviceActivity advice = (SysAdviceActivity) Screens.next(menu);
		Screens.tap(advice, R.id.advice_faq);
		assertEquals(SysFaqEActivity.class, Screens.next(advice).getClass());

		type(advice, R.id.advice, "More problems, please.");
		Screens.tap(advice, R.id.advice_send);
		AlertDialog sent = Screens.dialog();
		assertEquals(Screens.text(advice, R.string.advice_suc), message(sent));
		Screens.press(sent, DialogInterface.BUTTON_POSITIVE);
		assertTrue(advice.isFinishing());
	}

	@Test
	public void faqReadmeAndVersionOpenTheirTexts() {
		FendeTroActivity menu = Screens.mainMenu();
		Screens.tap(menu, R.id.button_faq);
		assertEquals(Screens.text(menu, R.string.showtext_51), shownText(pick(Screens.next(menu), 1)));
		Screens.tap(menu, R.id.button_version);
		assertEquals(Screens.text(menu, R.string.showtext_99), shownText(Screens.next(menu)));
		SystemActivity system = system(menu);
		Screens.tap(system, R.id.system_introduce);
		Activity readme = Screens.next(system);
		assertEquals(SysReadmeEActivity.class, readme.getClass());
		assertEquals(Screens.text(menu, R.string.showtext_53), shownText(pick(readme, 3)));
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void chineseFaqAndReadmeOpenTheirTexts() {
		FendeTroActivity menu = chineseMainMenu();
		Screens.tap(menu, R.id.button_faq);
		Activity faq = Screens.next(menu);
		assertEquals(SysFaqCActivity.class, faq.getClass());
		assertEquals(Screens.text(menu, R.string.showtext_6), shownText(pick(faq, 6)));
		SystemActivity system = system(menu);
		Screens.tap(system, R.id.system_introduce);
		Activity readme = Screens.next(system);
		assertEquals(SysReadmeCActivity.class, readme.getClass());
		assertEquals(Screens.text(menu, R.string.showtext_31), shownText(pick(readme, 11)));
	}

	private static Activity restart() {
		return Screens.next(Screens.start(WelcomeActivity.class, new Intent()), 3000);
	}

	/** A freshly installed app started from its launcher, as Screens.mainMenu() does, to the first screen it opens. */
	private static Activity freshStart() {
		Stubs.start();
		Screens.DEVICE.mkdirs();
		for (File f : Screens.DEVICE.listFiles()) {
			f.delete();
		}
		return restart();
	}

	/** In Chinese a fresh install shows the news first; Back on it leads to the main menu. */
	private static FendeTroActivity chineseMainMenu() {
		Activity news = freshStart();
		back(news);
		return (FendeTroActivity) Screens.next(news);
	}

	private static SystemActivity system(FendeTroActivity menu) {
		Screens.tap(menu, R.id.button_system);
		return (SystemActivity) Screens.next(menu);
	}

	private static void fill(SysRegisterActivity form, String account, String password, String again) {
		type(form, R.id.reg_account, account);
		type(form, R.id.reg_password, password);
		type(form, R.id.reg_password2, again);
		type(form, R.id.reg_nickname, "nick");
		type(form, R.id.reg_accessid, "id1");
		type(form, R.id.reg_email, "me@example.test");
		type(form, R.id.reg_verifycode, "1234");
	}

	/** Registers the account through the form and follows the success dialog to the login screen. */
	private static SysLoginActivity register(SystemActivity system, String account, String password) {
		Screens.tap(system, R.id.system_register);
		SysRegisterActivity form = (SysRegisterActivity) Screens.next(system);
		fill(form, account, password, password);
		Screens.tap(form, R.id.register_button);
		Screens.press(Screens.dialog(), DialogInterface.BUTTON_POSITIVE);
		SysLoginActivity login = (SysLoginActivity) Screens.next(form);
		type(login, R.id.login_userid, account);
		return login;
	}

	private static AlertDialog login(SysLoginActivity login, String password) {
		type(login, R.id.login_password, password);
		Screens.tap(login, R.id.login_button);
		return Screens.dialog();
	}

	/** Moves the last server check a day back, as the next day's start finds it; returns the pass code. */
	private static String dayOldCheck() {
		AppConfig config = saved();
		config.checkDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 25 * 3600000L));
		config.saveConfig();
		return config.passCode;
	}

	private static AppConfig saved() {
		AppConfig config = new AppConfig();
		config.loadConfig();
		return config;
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private static Activity pick(Activity list, int row) {
		((ListView) list.findViewById(R.id.ItemListView)).performItemClick(null, row, row);
		return Screens.next(list);
	}

	private static String shownText(Activity screen) {
		return ((TextView) screen.findViewById(R.id.showtext_view)).getText().toString();
	}

	private static boolean checked(SysSettingActivity settings, String key) {
		return ((CheckBoxPreference) settings.findPreference(key)).isChecked();
	}

	private static void tapPreference(SysSettingActivity settings, String key) {
		ListView list = settings.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == settings.findPreference(key)) {
				list.performItemClick(null, i, i);
			}
		}
	}

	private static void back(Activity screen) {
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Screens.idle(0);
	}

	private static int rows(File db) {
		SQLiteDatabase read = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try {
			return (int) DatabaseUtils.queryNumEntries(read, "Problems");
		} finally {
			read.close();
		}
	}
}
