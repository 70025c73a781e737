/*
 * Plays the native engine's part: it launches the launcher activity, calls each s3e entry point in
 * turn and prints the result or callback. The loader section builds the loader from the intent
 * StartLoader started; the newsletter section runs a local server and waits for the thank-you
 * layout; the market section signs in, saves and loads a chapter, shares and shows interstitials;
 * the GetJar section returns a voucher through the offer wall's result. The shadow of
 * s3eMarketModules records native callbacks in a list that is printed near the end.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetor.sdk.comm.CommContext;
import com.beltetor.sdk.data.cache.Ad;
import com.beltetor.sdk.data.cache.AdManager;
import com.galreto.fivebnloader.GalreToLoader;
import com.galreto.fivebnloader.SampleDownloaderService;
import com.ideaworks3d.marmalade.LoaderActivity;
import com.ideaworks3d.marmalade.s3eMarketModules.s3eCustomActivity;
import com.welberex.houseof1000doors.R;
import com.welberex.newsletter.NewsletterServer;
import com.welberex.subscriber.SubscriberActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The start, not a test: plays the engine's part under Robolectric. It launches the launcher
 * activity, creates each s3e* class, calls its entry points once as the native code would, and
 * prints what each returns or calls back. Run it with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowS3eMarketModules.class)
public class HostExample {
	private static void print(String line) {
		System.out.println(line);
	}


	/**
	 * Idles the main looper first so that starts posted by the calls before it are recorded.
	 */
	private static Intent nextStarted(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity.getApplication()).getNextStartedActivity();
	}

	@Test
	public void run() throws Exception {
		// Every later entry point reaches the activity through the static singleton set here.
		s3eCustomActivity launcher = TestHost.launch();
		Application app = launcher.getApplication();
		print("launcher activity running: " + LoaderActivity.m_Activity.getComponentName().getClassName()
				+ ", label \"" + app.getString(app.getApplicationInfo().labelRes) + "\"");

		s3eFlurry flurry = new s3eFlurry();
		flurry.s3eFlurryStart("KEY");
		flurry.s3eFlurryLogEvent("game_started");
		flurry.s3eFlurryLogEvent("door_opened");
		flurry.s3eFlurryStop();
		print("s3eFlurry: " + TestHost.lastLog("FlurryAgent"));

		// Init is called first because before it the language number stays 1.
		s3eGetLanguage language = new s3eGetLanguage();
		language.s3eGetLanguage_init();
		print("s3eGetLanguage_getlanguage: " + language.s3eGetLanguage_getlanguage() + " for " + Locale.getDefault());

		// The service is readied before StartLoader so the loader can bind to it.
		SampleDownloaderService service = TestHost.downloadService(app);
		// 3145728 is 3 * 1024 * 1024, the 3 MB expected size; no obb exists, so the loader asks
		// for a download.
		print("s3eGalreToHttpLoader.StartLoader(\"3145728\", \"3\"): "
				+ new s3eGalreToHttpLoader().StartLoader("3145728", "3"));
		GalreToLoader loader = Robolectric.buildActivity(GalreToLoader.class, nextStarted(launcher)).setup().get();
		ViewGroup loaderScreen = (ViewGroup) ((ViewGroup) loader.findViewById(android.R.id.content)).getChildAt(0);
		print("  GalreToLoader shows: " + ((TextView) loaderScreen.getChildAt(1)).getText());
		// Delivers the recorded service start by hand, which produces the download-state log.
		service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		print("  no expansion file, download service started: " + TestHost.lastLog("GalreToLoader"));

		NewsletterServer server = new NewsletterServer(8765);
		// Started before the screen opens so the post has a server to reach.
		server.start();
		print("s3eWelberexNewLetter.fbnShowWelberexNewLetter: " + new s3eWelberexNewLetter().fbnShowWelberexNewLetter());
		final SubscriberActivity screen = Robolectric.buildActivity(SubscriberActivity.class, nextStarted(launcher))
				.setup().get();
		((EditText) screen.findViewById(R.id.welberex_subscriber_NameEditText)).setText("Ann");
		((EditText) screen.findViewById(R.id.welberex_subscriber_EmailEditText)).setText("ann@example.com");
		// The click only starts the background post; the result appears later.
		screen.findViewById(R.id.welberex_subscriber_SubscribeButton).performClick();
		final View thanks = screen.findViewById(R.id.welberex_subscriber_ThankLayout);
		// Idles until the post finishes and the thank-you layout is shown.
		TestHost.idleUntil(() -> thanks.getVisibility() == View.VISIBLE);
		print("  thank-you part shown: " + (thanks.getVisibility() == View.VISIBLE) + "; server keeps "
				+ server.subscriptions());
		// Stopped after the subscriptions are read, so the printed list includes this sign-up.
		server.stop();

		s3eMarketModules modules = new s3eMarketModules();
		// Init has to come before the other market calls.
		print("fbnMarketModulesInit: " + modules.fbnMarketModulesInit());
		print("fbnMarketModulesGpSignIn: " + modules.fbnMarketModulesGpSignIn() + ", GPIsSignIn: "
				+ modules.fbnMarketModulesGPIsSignIn());
		modules.fbnMarketModulesGpUnlockAchievments("first_door");
		modules.fbnMarketModulesGpUnlockAchievments("hundredth_door");
		print("fbnMarketModulesGpUnlockAchievments: " + TestHost.lastLog("GamesClient"));
		modules.fbnMarketModulesGpShowDashboard();
		print("fbnMarketModulesGpShowDashboard starts " + shadowOf(launcher).getNextStartedActivityForResult().intent.getAction());
		modules.fbnMarketModulesGpShowSettings();
		print("fbnMarketModulesGpShowSettings starts " + shadowOf(launcher).getNextStartedActivityForResult().intent.getAction());
		// Slot 1 holds chapter 3; the chapter is then set to 0 so that the load has a visible
		// effect.
		modules.fbnMarketModulesSetSaveList(1);
		modules.fbnMarketModulesGpSetUnlockChapter(3);
		modules.fbnMarketModulesGpUpdateSave();
		modules.fbnMarketModulesGpSetUnlockChapter(0);
		modules.fbnMarketModulesGpLoadSave();
		// Prints 3 when the load puts back the saved value.
		print("saved chapter 3, set 0, loaded: fbnMarketModulesGpGetUnlockChapter " + modules.fbnMarketModulesGpGetUnlockChapter());
		modules.fbnMarketModulesGpSharedUrl("a", "b");
		IntentForResult share = shadowOf(launcher).getNextStartedActivityForResult();
		print("fbnMarketModulesGpSharedUrl: \"" + share.intent.getStringExtra(Intent.EXTRA_TEXT) + "\", request code "
				+ share.requestCode);
		// The app id has to be set before an interstitial is shown.
		modules.fbnMarketModulesCBshowInit("id");
		modules.fbnMarketModulesCBshowInterstitial("menu");
		print("fbnMarketModulesCBshowInterstitial: " + TestHost.lastLog("Chartboost"));
		print("fbnMarketModulesGpSignOut: " + modules.fbnMarketModulesGpSignOut() + ", GPIsSignIn: "
				+ modules.fbnMarketModulesGPIsSignIn());

		// Init then connect; the offer wall below needs both.
		modules.fbnMarketModulesGJInit(true, "game");
		modules.fbnMarketModulesGJConnect();
		modules.fbnMarketModulesGJShowOffersWall("p1", "Gold", "EUR", 5);
		IntentForResult offerWall = shadowOf(launcher).getNextStartedActivityForResult();
		print("fbnMarketModulesGJShowOffersWall starts " + offerWall.intent.getAction() + ", request code "
				+ offerWall.requestCode);
		// Hands back a voucher result as if the offer wall had finished, which reaches the GetJar
		// queue through onActivityResult.
		shadowOf(launcher).receiveResult(offerWall.intent, Activity.RESULT_OK, new Intent().putExtra("getjar", true)
				.putExtra("getjar.intent.type", "redeem_voucher").putExtra("getjar.voucher_token", "v1"));
		// The voucher is not marked paid, so redemption fails and the native side gets a failure
		// callback.
		TestHost.idleUntil(() -> ShadowS3eMarketModules.received.contains("Fail 2"));
		print("voucher v1 returned, unpaid: fbnMarketModulesGJIsPurchase(\"p1\") " + modules.fbnMarketModulesGJIsPurchase("p1"));
		print("native callbacks received: " + ShadowS3eMarketModules.received);

		List<Ad> ads = AdManager.getInstance(new CommContext(
				Collections.singletonMap("interstitial_ads.cache.ad_count", "3"))).getAds("GOLD");
		print("AdManager.getAds(\"GOLD\"): " + ads.size() + " ads");
		for (Ad ad : ads) {
			print("  " + ad.getAdJson());
		}
	}
}
