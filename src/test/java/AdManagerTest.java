/*
 * Checks the ad cache's behaviour for one currency key: the default count, the count taken from
 * settings, the async form, and an empty key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.beltetor.sdk.comm.CommContext;
import com.beltetor.sdk.data.cache.Ad;
import com.beltetor.sdk.data.cache.AdManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad list for a currency key, asked for as a caller of the library would. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	@Test
	public void adsForACurrencyKeyFollowTheConfiguredCount() throws Exception {
		Map<String, String> settings = new HashMap<String, String>();
		// The settings map stays live: entries put into it later are seen by the manager on later
		// calls.
		AdManager ads = AdManager.getInstance(new CommContext(settings));
		// No ad_count entry gives a single ad.
		assertEquals("without the setting", 1, ads.getAds("GOLD").size());

		// After this put the same manager returns 3 ads, so the count is read per call.
		settings.put("interstitial_ads.cache.ad_count", "3");
		List<Ad> list = ads.getAds("GOLD");
		assertEquals(3, list.size());
		for (Ad ad : list) {
			assertEquals("GOLD", ad.getAdJson().getString("currency_key"));
		}

		Future<List<Ad>> future = ads.getAdsAsync("GOLD");
		// getAdsFuture returns the future most recently handed out by getAdsAsync.
		assertSame(future, ads.getAdsFuture());
		assertEquals(3, future.get().size());

		try {
			// An empty currency key is rejected with IllegalArgumentException.
			ads.getAds("");
			fail("an empty key was taken");
		} catch (IllegalArgumentException expected) {
		}
	}
}
