/*
 * Lets the tests drive the app without a device. launch builds and resumes the launcher activity.
 * downloadService registers the service's binder so that a later bindService connects to it.
 * idleUntil alternates main-looper idling with short sleeps so that background results can post
 * back. lastLog reads the Android log as Robolectric captured it.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.galreto.fivebnloader.SampleDownloaderService;
import com.ideaworks3d.marmalade.s3eMarketModules.s3eCustomActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Plays the Android host's part for the tests: starts the launcher, runs the main looper. */
final class TestHost {
	static s3eCustomActivity launch() {
		return Robolectric.buildActivity(s3eCustomActivity.class).setup().get();
	}

	/** The Android host creates the download service that the loader binds to. */
	static SampleDownloaderService downloadService(Application app) {
		SampleDownloaderService service = Robolectric.buildService(SampleDownloaderService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SampleDownloaderService.class),
				service.onBind(null));
		return service;
	}

	/** Runs the main looper until done, while background work (AsyncTask, executors) goes on; 10 s at most. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 1000 rounds of 10 ms give the 10 s cap, and the loop stops early once done holds. A
		// timeout does not fail here, so callers assert afterwards.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// One last idle runs anything posted after the final check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The latest line written to the Android log under tag. */
	static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1).msg;
	}
}
