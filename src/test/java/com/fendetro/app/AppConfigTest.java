/*
 * Robolectric tests of AppConfig. They cover a save and load round trip through Config.dat, the
 * day count left on a membership date, and the comma-joined auth string built for requests.
 */
package com.fendetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

	/**
	 * Runs before each test. It makes the app's databases folder and removes any Config.dat left
	 * by an earlier test, so loadConfig only sees what this test saved.
	 */
	@Before
	public void deviceFolder() {
		new File("/data/data/com.fendetro.app/databases").mkdirs();
		new File("/data/data/com.fendetro.app/databases/Config.dat").delete();
	}

	@Test
	public void settingsSurviveInConfigDat() throws Exception {
		AppConfig config = new AppConfig();
		config.serverId = 1;
		config.redoTimes = 5;
		config.userId = "tester";
		config.puduString = "Bdd Wpp ";
		config.memberDate = "2030-01-02 03:04:05";
		config.saveConfig();

		File dat = new File(config.configDatPath);
		assertTrue(dat.exists());
		// Only Config.dat may be written, with no Config.txt beside it. Its raw bytes must not
		// hold the key name "RedoTimes" as plain text.
		assertFalse(new File(dat.getParent(), "Config.txt").exists());
		assertFalse(new String(Files.readAllBytes(dat.toPath()), "ISO-8859-1").contains("RedoTimes"));

		AppConfig read = new AppConfig();
		read.loadConfig();
		assertEquals(1, read.serverId);
		assertEquals(5, read.redoTimes);
		assertEquals("tester", read.userId);
		assertEquals("Bdd Wpp ", read.puduString);
		assertEquals("2030-01-02 03:04:05", read.memberDate);
	}

	@Test
	public void daysLeftOfTheMembership() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		AppConfig config = new AppConfig();
		// The extra hour keeps the date past ten whole days, so the count is 10. One hour in the
		// past gives -1, and an empty date gives 0.
		config.memberDate = format.format(new Date(System.currentTimeMillis() + 10L * 86400000 + 3600000));
		assertEquals(10, config.memberDaysLeft());
		config.memberDate = format.format(new Date(System.currentTimeMillis() - 3600000));
		assertEquals(-1, config.memberDaysLeft());
		config.memberDate = "";
		assertEquals(0, config.memberDaysLeft());
	}

	@Test
	public void requestsStartWithTheAuthPrefix() {
		AppConfig config = new AppConfig();
		config.language = 0;
		config.userId = "tester";
		config.password = "zpABC";
		config.passCode = "77";
		config.macCode = "0123456789ab";
		config.userClass = 2;
		// With 1000 the result is the fixed prefix "100031", followed by language, user id,
		// password, pass code, MAC code and user class, joined by commas. With 999 the result is
		// empty.
		assertEquals("100031,0,tester,zpABC,77,0123456789ab,2", config.buildAuthString(1000));
		assertEquals("", config.buildAuthString(999));
	}
}
