/*
 * Drives the analytics and language extensions the way native code would, checking what the
 * launcher logs and which language numbers come back. The default locale is captured once and
 * restored after each test, because the language test changes it.
 */
import static org.junit.Assert.assertEquals;

import com.ideaworks3d.marmalade.s3eMarketModules.s3eCustomActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine's small extensions: analytics session and device language. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionsTest {
	/**
	 * Captured when the instance is built, before any test changes the default.
	 */
	private final Locale defaultLocale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(defaultLocale);
	}

	@Test
	public void analyticsSessionHoldsItsEventsOnTheLauncher() {
		// The analytics extension needs a running launcher activity, which the expected log line
		// names.
		s3eCustomActivity launcher = TestHost.launch();
		s3eFlurry flurry = new s3eFlurry();
		flurry.s3eFlurryStart("KEY");
		flurry.s3eFlurryLogEvent("chapter_started");
		flurry.s3eFlurryLogEvent("door_opened");
		flurry.s3eFlurryStop();

		assertEquals("session ended with KEY on " + launcher + ", events [chapter_started, door_opened]",
				TestHost.lastLog("FlurryAgent"));
	}

	@Test
	public void languageNumbersFollowTheDefaultLocale() {
		s3eGetLanguage language = new s3eGetLanguage();
		Locale.setDefault(Locale.GERMAN);
		// Before init the number is 1 even though the locale is German.
		assertEquals("before init", 1, language.s3eGetLanguage_getlanguage());

		language.s3eGetLanguage_init();
		assertEquals(2, language.s3eGetLanguage_getlanguage());
		// After init each call reads the current default, so a change of locale is seen at once.
		Locale.setDefault(new Locale("ru"));
		assertEquals(6, language.s3eGetLanguage_getlanguage());
		Locale.setDefault(Locale.ENGLISH);
		assertEquals(1, language.s3eGetLanguage_getlanguage());
		Locale.setDefault(new Locale("fi"));
		// Finnish is not in the table, so it falls back to 1, the same as English.
		assertEquals("an unlisted language", 1, language.s3eGetLanguage_getlanguage());
	}
}
