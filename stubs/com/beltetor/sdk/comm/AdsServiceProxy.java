/*
 * Stand-in for the GetJar ad service, which can't be reached here: it answers each request with as
 * many ads as were asked for, each made from the request (its currency key and position).
 */
package com.beltetor.sdk.comm;

import java.util.concurrent.CompletableFuture;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsServiceProxy {
	private static final AdsServiceProxy _Instance = new AdsServiceProxy();

	public static AdsServiceProxy getInstance() {
		return _Instance;
	}

	public Operation getAds(CommContext commContext, int count, String currencyKey, boolean useCache)
			throws JSONException {
		JSONArray ads = new JSONArray();
		for (int i = 0; i < count; i++) {
			ads.put(new JSONObject().put("currency_key", currencyKey).put("position", i));
		}
		JSONObject response = new JSONObject().put("return", new JSONObject().put("result", ads));
		return new Operation(CompletableFuture.completedFuture(new Result(true, response)));
	}
}
