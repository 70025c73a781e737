/*
 * Fetches ads from the ads service proxy and turns each entry of the response's "return"."result"
 * JSON array into an Ad. getAds does this on the caller's thread, and getAdsAsync runs the same
 * fetch as a task on a static single-thread executor. getInstance lazily creates one process-wide
 * instance and keeps the CommContext from its first call. Each async call stores its Future in a
 * field that getAdsFuture returns. Failures in getAds surface as CommunicationException, while the
 * async task logs them and completes with null.
 */
package com.beltetor.sdk.data.cache;

import com.beltetor.sdk.comm.AdsServiceProxy;
import com.beltetor.sdk.comm.CommContext;
import com.beltetor.sdk.comm.GetJarConfig;
import com.beltetor.sdk.comm.Operation;
import com.beltetor.sdk.comm.Result;
import com.beltetor.sdk.exceptions.CommunicationException;
import com.beltetor.sdk.logging.Area;
import com.beltetor.sdk.logging.Logger;
import com.beltetor.sdk.utilities.StringUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    /**
     * Static, so every instance shares it; async fetches run one at a time in submission order.
     */
    private static final ExecutorService _ExecutorServiceAdsWork = Executors.newSingleThreadExecutor();

    /**
     * Written only inside the synchronized getInstance.
     */
    private static volatile AdManager _Instance = null;
    
    private final CommContext _commContext;
    /**
     * Null until the first getAdsAsync call, then overwritten by each later call without
     * cancelling the earlier task.
     */
    private Future<List<Ad>> _adsFuture = null;

    private AdManager(CommContext commContext) {
        if (commContext == null) {
            throw new IllegalArgumentException("'commContext' can not be NULL");
        }

        _commContext = commContext;

    }

    /**
     * After the first call, commContext is only null-checked, and the instance built with the
     * first context is returned.
     */
    public static synchronized AdManager getInstance(CommContext commContext) {
        if (commContext == null) {
            throw new IllegalArgumentException("'commContext' can not be NULL");
        }

        if (_Instance == null) {
            _Instance = new AdManager(commContext);
        }

        return _Instance;
    }

    public Future<List<Ad>> getAdsFuture() {
        return _adsFuture;
    }

    /**
     * Checks the key on the caller's thread, so a null or empty key throws here instead of inside
     * the task.
     */
    public Future<List<Ad>> getAdsAsync(String currencyKey) {
        if (StringUtility.isNullOrEmpty(currencyKey)) {
            throw new IllegalArgumentException("'currencyKey' can not be NULL or empty");
        }

        _adsFuture = _ExecutorServiceAdsWork.submit(new GetAdsCallable(currencyKey));

        return _adsFuture;
    }

    public List<Ad> getAds(String currencyKey) {
        if (StringUtility.isNullOrEmpty(currencyKey)) {
            throw new IllegalArgumentException("'currencyKey' can not be NULL or empty");
        }

        // Returned empty, not null, when the operation or result is missing, the response is
        // unsuccessful or it has no "return" key.
        List<Ad> ads = new ArrayList<Ad>();

        try {
            // How many items to ask the server for...
            int adCount = GetJarConfig.getInstance(this._commContext, true).getIntegerValue(
                    "interstitial_ads.cache.ad_count",
                    1);

            Operation adsOperation = null;

            try {
                // Any exception from the proxy, checked or unchecked, is rewrapped as
                // CommunicationException.
                adsOperation = AdsServiceProxy.getInstance().getAds(this._commContext, adCount, currencyKey, true);
            } catch (Exception e) {
                throw new CommunicationException(e);
            }

            if (adsOperation != null) {
                // InterruptedException and ExecutionException from waiting on the result are
                // caught below and wrapped.
                Result adsResult = adsOperation.get();

                if (adsResult != null && adsResult.isSuccessfulResponse()) {
                    JSONObject adsJson = adsResult.getResponseJson();

                    if (adsJson != null && adsJson.has("return")) {
                        // If "return" is not an object or lacks a "result" array, org.json throws
                        // JSONException, which is rethrown with the bad-response message.
                        JSONArray adsJsonArray = adsJson.getJSONObject("return").getJSONArray("result");

                        if (adsJsonArray != null && adsJsonArray.length() > 0) {
                            for (int i = 0; i < adsJsonArray.length(); i++) {
                                // Every element must be an object, so a single non-object entry
                                // fails the whole call; [{"id":1},{"id":2}] yields two Ads.
                                JSONObject adJson = adsJsonArray.getJSONObject(i);

                                ads.add(new Ad(adJson));
                            }
                        }
                    }
                }
            }

            return ads;
        } catch (InterruptedException e) {
            throw new CommunicationException(e);
        } catch (ExecutionException e) {
            throw new CommunicationException(e);
        } catch (JSONException e) {
            throw new CommunicationException("AdManager: getAds() failed, recieved bad JSON response", e);
        }
    }

    /**
     * Inner, not static, so call() uses the enclosing instance's getAds and CommContext.
     */
    private class GetAdsCallable implements Callable<List<Ad>> {

        private final String _currencyKey;

        public GetAdsCallable(String currencyKey) {
            if (StringUtility.isNullOrEmpty(currencyKey)) {
                throw new IllegalArgumentException("'currencyKey' can not be NULL or empty");
            }

            this._currencyKey = currencyKey;
        }

        @Override
        public List<Ad> call() throws Exception {
            List<Ad> ads = null;

            Logger.v(Area.JS_API.value(), "AdManager: GetAdsCallable: call() START");

            try {
                ads = getAds(this._currencyKey);

                Logger.d(Area.JS_API.value(), String.format(Locale.US, "AdManager: GetAdsCallable: call() recieved %1$d ads", ads.size()));
            } catch (Exception e) {
                Logger.e(Area.JS_API.value(), "AdManager: GetAdsCallable: call() failed", e);
                // Swallowing the exception makes the Future complete normally with null, so
                // Future.get() returns null instead of throwing ExecutionException.
                return null;
            } finally {
                Logger.v(Area.JS_API.value(), "AdManager: GetAdsCallable: call() FINISH");
            }

            return ads;
        }

    }
}
