/*
 * Opens the expansion-file loader through the engine's StartLoader entry, then checks its screen,
 * verification, download and wake-lock paths. Each test first readies the host's download service
 * and the launcher, then builds the loader from the intent that StartLoader started. Helpers write
 * a stored-zip file at the expected obb path and read the loader's status text, progress texts and
 * bar by child position. After each test the locale is restored and the security manager removed,
 * because one test installs a manager that turns System.exit into an exception.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galreto.fivebnloader.GalreToLoader;
import com.galreto.fivebnloader.SampleDownloaderService;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Permission;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowStatFs;

/** The expansion-file loader, opened as the engine opens it: s3eGalreToHttpLoader.StartLoader. */
@RunWith(RobolectricTestRunner.class)
public class GalreToLoaderTest {
	/**
	 * One binary megabyte, 1048576 bytes, the unit the loader's messages are given in.
	 */
	private static final long MB = 1024 * 1024;
	private static final String PACKAGE = "com.welberex.houseof1000doors";

	private final Locale defaultLocale = Locale.getDefault();
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void restore() {
		Locale.setDefault(defaultLocale);
		// Undoes the exit-trapping manager so later tests can run.
		System.setSecurityManager(null);
	}

	private SampleDownloaderService service;

	/** Opens the loader as the engine does; the host's download service stands ready for it to bind. */
	private Intent startLoader(long size, String version) {
		// The service has to exist before the loader starts so that the loader can bind to it.
		service = TestHost.downloadService(app);
		TestHost.launch();
		// The size is given as decimal text, for example 3145728 for 3 * MB.
		new s3eGalreToHttpLoader().StartLoader(Long.toString(size), version);
		// Runs work posted to the main looper so the loader's start intent is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private static File obbFile() {
		// The obb name carries the version given to StartLoader, here 3, and the package name.
		return new File(Environment.getExternalStorageDirectory(),
				"Android/obb/" + PACKAGE + "/main.3." + PACKAGE + ".obb");
	}

	/** A zip of stored (uncompressed) entries, each named and holding its text. */
	private static byte[] zip(String... namesAndTexts) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		// Arguments come in name/text pairs; an odd count throws when i + 1 runs past the end.
		for (int i = 0; i < namesAndTexts.length; i += 2) {
			byte[] data = namesAndTexts[i + 1].getBytes("UTF-8");
			CRC32 crc = new CRC32();
			crc.update(data);
			ZipEntry entry = new ZipEntry(namesAndTexts[i]);
			entry.setMethod(ZipEntry.STORED);
			entry.setSize(data.length);
			entry.setCrc(crc.getValue());
			zip.putNextEntry(entry);
			zip.write(data);
		}
		zip.close();
		return bytes.toByteArray();
	}

	private static long writeObb(byte[] data) throws IOException {
		obbFile().getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(obbFile());
		out.write(data);
		out.close();
		// The returned length is passed to StartLoader as the expected size, so the size check
		// succeeds.
		return data.length;
	}

	private static ViewGroup screen(GalreToLoader loader) {
		// Child 0 of the content view is the loader's own root layout.
		return (ViewGroup) ((ViewGroup) loader.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static String status(GalreToLoader loader) {
		// Children in order: 0 image, 1 status text, 2 group of two progress texts, 3 progress
		// bar.
		return ((TextView) screen(loader).getChildAt(1)).getText().toString();
	}

	private static View progressBar(GalreToLoader loader) {
		return screen(loader).getChildAt(3);
	}

	private static TextView progressText(GalreToLoader loader, int index) {
		return (TextView) ((ViewGroup) screen(loader).getChildAt(2)).getChildAt(index);
	}

	@Test
	public void startLoaderOpensTheLoaderInTheDeviceLanguage() {
		// With German as default, the status text is expected in German.
		Locale.setDefault(Locale.GERMAN);
		Intent intent = startLoader(3 * MB, "3");
		assertEquals(GalreToLoader.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals("Game", intent.getStringExtra("fivebnloader"));

		GalreToLoader loader = Robolectric.buildActivity(GalreToLoader.class, intent).setup().get();
		assertNotNull(((ImageView) screen(loader).getChildAt(0)).getDrawable());
		assertEquals("Download-Ressourcen", status(loader));
	}

	@Test
	public void deliveredFileIsVerifiedThenMarkedAndTheProcessExits() throws Exception {
		// A well-formed two-entry zip of exactly the announced size.
		Intent intent = startLoader(writeObb(zip("doors/1.dat", "first door", "doors/2.dat", "second door")), "3");
		// Allows everything except exit, which becomes a SecurityException carrying the status.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Robolectric.buildActivity(GalreToLoader.class, intent).setup();
			// The condition never holds, so idling continues until the exit exception ends it.
			TestHost.idleUntil(() -> false);
			fail("the process did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		}
		// After a successful check the loader writes this marker file and clears the saved
		// download id.
		assertTrue(new File(Environment.getExternalStorageDirectory(),
				"Android/data/" + PACKAGE + "/files/obbchecksum.md5").exists());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("downloadId"));
	}

	@Test
	public void entryWithAWrongCrcShowsTheIdentificationError() throws Exception {
		byte[] data = zip("doors/1.dat", "first door");
		// ISO-8859-1 maps every byte to one char, so a char index found here is also the byte
		// index.
		String zipped = new String(data, "ISO-8859-1");
		int at = zipped.indexOf("first door");
		// Only the stored data changes, so the size still matches and just the CRC check fails.
		data[at] = 'F'; // the stored bytes no longer match the entry's CRC
		Intent intent = startLoader(writeObb(data), "3");

		final GalreToLoader loader = Robolectric.buildActivity(GalreToLoader.class, intent).setup().get();
		TestHost.idleUntil(() -> status(loader).equals("Identification error of the resource file"));
		assertEquals("Identification error of the resource file", status(loader));
		// On this error the progress bar and the first progress text are hidden.
		assertEquals(View.GONE, progressBar(loader).getVisibility());
		assertEquals(View.GONE, progressText(loader, 0).getVisibility());
	}

	@Test
	public void missingFileIsDownloadedByTheServiceWhichIsRefusedItsLicence() {
		// No obb is written, so the expected file is missing and a download must start.
		Intent intent = startLoader(3 * MB, "3");
		Robolectric.buildActivity(GalreToLoader.class, intent).setup();

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SampleDownloaderService.class.getName(), started.getComponent().getClassName());
		// Delivers the start by hand, since the service is not run by the looper.
		service.onStartCommand(started, 0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("onDownloadStateChanged Download failed!", TestHost.lastLog("GalreToLoader"));
	}

	@Test
	public void statesAndProgressShowTheirTexts() {
		Intent intent = startLoader(3 * MB, "3");
		GalreToLoader loader = Robolectric.buildActivity(GalreToLoader.class, intent).setup().get();

		loader.onDownloadStateChanged(IDownloaderClient.STATE_PAUSED_NETWORK_UNAVAILABLE);
		assertEquals("Sorry, but network connection is not available. Please check your Internet connection!",
				status(loader));
		assertEquals(View.GONE, progressBar(loader).getVisibility());

		// Registers 512 available blocks; at the 4096-byte block size of the StatFs shadow that is
		// 2 MB, against the 3 MB needed.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1024, 512, 512);
		loader.onDownloadStateChanged(IDownloaderClient.STATE_FAILED_SDCARD_FULL);
		assertEquals("Not enough free space on the sdcard! Available: 2Mb, Need: 3Mb", status(loader));

		loader.onDownloadStateChanged(IDownloaderClient.STATE_DOWNLOADING);
		// 1.5 MB of 3 MB gives the texts 1.50MB/3.00MB and 50%.
		loader.onDownloadProgress(new DownloadProgressInfo(3 * MB, 3 * MB / 2, 1000, 1.5f));
		assertEquals(View.VISIBLE, progressBar(loader).getVisibility());
		assertEquals("1.50MB/3.00MB", progressText(loader, 0).getText().toString());
		assertEquals("50%", progressText(loader, 1).getText().toString());
		// The bar is checked as a percentage of its max, so any scale the loader uses is accepted.
		assertEquals(50, ((ProgressBar) progressBar(loader)).getProgress() * 100 / ((ProgressBar) progressBar(loader)).getMax());
	}

	@Test
	public void pauseReleasesAndResumeTakesTheWakeLock() {
		Intent intent = startLoader(3 * MB, "3");
		ActivityController<GalreToLoader> controller = Robolectric.buildActivity(GalreToLoader.class, intent).setup();
		// The loader holds a wake lock while it is resumed.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
