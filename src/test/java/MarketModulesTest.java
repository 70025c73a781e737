/*
 * Calls s3eMarketModules against a running launcher activity and checks the native callbacks the
 * shadow records. Each test starts a fresh launcher, so the static singleton points at it, and
 * calls init before anything else. The GetJar test goes through the queue twice by result and once
 * by new intent to check that a voucher is redeemed only after it is paid and only once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.sdk.GetjarClient;
import com.galreto.getjarunlock.GetJarUnlock;
import com.google.android.gms.games.GamesClient;
import com.ideaworks3d.marmalade.s3eMarketModules.s3eCustomActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** s3eMarketModules called as the engine calls it, from the running launcher activity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowS3eMarketModules.class)
public class MarketModulesTest {
	private s3eCustomActivity launcher;
	private s3eMarketModules modules;

	private ActivityController<s3eCustomActivity> controller;

	@Before
	public void startLauncher() {
		// The callback list is static and would otherwise carry entries over from earlier tests.
		ShadowS3eMarketModules.received.clear();
		// setup runs onCreate, which makes this launcher the singleton the modules use.
		controller = Robolectric.buildActivity(s3eCustomActivity.class).setup();
		launcher = controller.get();
		modules = new s3eMarketModules();
		modules.fbnMarketModulesInit();
	}


	@Test
	public void signInAndOutReportBack() {
		modules.fbnMarketModulesGpSignIn();
		assertTrue(modules.fbnMarketModulesGPIsSignIn());
		modules.fbnMarketModulesGpSignOut();
		assertFalse(modules.fbnMarketModulesGPIsSignIn());
		// Each action reports exactly one callback, in call order.
		assertEquals(Arrays.asList("SignIn", "SignOut"), ShadowS3eMarketModules.received);
	}

	@Test
	public void achievementsUnlockAndTheirScreensStart() {
		modules.fbnMarketModulesGpUnlockAchievments("first_door");
		modules.fbnMarketModulesGpUnlockAchievments("hundredth_door");
		// Both unlocks show up in one log line, in order.
		assertEquals("achievements unlocked [first_door, hundredth_door]", TestHost.lastLog("GamesClient"));

		modules.fbnMarketModulesGpShowDashboard();
		assertEquals(GamesClient.ACTION_SHOW_ACHIEVEMENTS, shadowOf(launcher).getNextStartedActivityForResult().intent.getAction());
		modules.fbnMarketModulesGpShowSettings();
		assertEquals(GamesClient.ACTION_SHOW_SETTINGS, shadowOf(launcher).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void cloudSaveGivesBackTheChapterOfItsSlot() {
		modules.fbnMarketModulesSetSaveList(1);
		modules.fbnMarketModulesGpSetUnlockChapter(3);
		modules.fbnMarketModulesGpUpdateSave();
		modules.fbnMarketModulesGpSetUnlockChapter(0);
		modules.fbnMarketModulesGpLoadSave();
		// The save and load together put back the chapter saved earlier, 3.
		assertEquals(3, modules.fbnMarketModulesGpGetUnlockChapter());

		// A slot that holds nothing leaves the chapter as it is, and still reports the load.
		modules.fbnMarketModulesSetSaveList(2);
		// Slot 2 was never saved, so the load finds nothing.
		modules.fbnMarketModulesGpLoadSave();
		assertEquals(3, modules.fbnMarketModulesGpGetUnlockChapter());
		// Each load gives one callback, whether or not its slot held data.
		assertEquals(Arrays.asList("Loaded", "Loaded"), ShadowS3eMarketModules.received);
	}

	@Test
	public void shareStartsWithNoteAndUrl() {
		modules.fbnMarketModulesGpSharedUrl("a", "b");
		IntentForResult share = shadowOf(launcher).getNextStartedActivityForResult();
		// The share screen is started with request code 0.
		assertEquals(0, share.requestCode);
		// The note and URL are joined by two spaces.
		assertEquals("a  b", share.intent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("text/plain", share.intent.getType());
	}

	@Test
	public void interstitialShowsWithTheGivenAppId() {
		modules.fbnMarketModulesCBshowInit("id");
		modules.fbnMarketModulesCBshowInterstitial("menu");
		assertEquals("interstitial shown at menu for app id id", TestHost.lastLog("Chartboost"));
	}

	@Test
	public void getJarVoucherIsRedeemedOnlyOncePaid() throws Exception {
		modules.fbnMarketModulesGJInit(true, "game");
		modules.fbnMarketModulesGJConnect();
		// Connecting gives one Connected callback.
		assertEquals(Collections.singletonList("Connected"), ShadowS3eMarketModules.received);

		modules.fbnMarketModulesGJShowOffersWall("p1", "Gold", "EUR", 5);
		IntentForResult offerWall = shadowOf(launcher).getNextStartedActivityForResult();
		// The offer wall is started with the purchase request code, and its extras carry the
		// product id.
		assertEquals(GetJarUnlock.REQUEST_PURCHASE, offerWall.requestCode);
		assertEquals("p1", offerWall.intent.getStringExtra("productId"));

		Intent voucher = new Intent().putExtra("getjar", true).putExtra("getjar.intent.type", "redeem_voucher")
				.putExtra("getjar.voucher_token", "v1");
		// Goes through onActivityResult, which queues the voucher intent.
		shadowOf(launcher).receiveResult(offerWall.intent, Activity.RESULT_OK, voucher);
		// Idles until the queued voucher has been handled and a second callback has arrived.
		TestHost.idleUntil(() -> ShadowS3eMarketModules.received.size() > 1);
		assertEquals("Fail " + GetJarUnlock.FAIL_REDEEM, ShadowS3eMarketModules.received.get(1));
		// A failed redemption leaves the product unpurchased.
		assertFalse(modules.fbnMarketModulesGJIsPurchase("p1"));

		GetjarClient.markVoucherPaid("v1", "p1");
		// The same voucher after payment now succeeds, so the first attempt did not block this
		// one.
		shadowOf(launcher).receiveResult(offerWall.intent, Activity.RESULT_OK, voucher);
		TestHost.idleUntil(() -> ShadowS3eMarketModules.received.size() > 2);
		assertEquals("Purchased p1", ShadowS3eMarketModules.received.get(2));
		assertTrue(modules.fbnMarketModulesGJIsPurchase("p1"));

		// The same voucher coming back, here as a new intent, is not redeemed twice.
		controller.newIntent(voucher);
		TestHost.idleUntil(() -> TestHost.lastLog("GetJarUnlock").startsWith("onVoucherRedeemed(): redemed yet"));
		assertEquals("onVoucherRedeemed(): redemed yet voucherToken: v1", TestHost.lastLog("GetJarUnlock"));
		// The repeat is logged and sends no further callback.
		assertEquals(3, ShadowS3eMarketModules.received.size());
	}
}
