/*
 * Stand-in for the Chartboost interstitial ad service, which is not rebuilt here: started with an
 * app id, it "shows" an interstitial at a named location by writing it to the Android log.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static final Chartboost shared = new Chartboost();

	private String mAppId;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId) {
		mAppId = appId;
		Log.i(TAG, "started with app id " + appId);
	}

	public void showInterstitial(String location) {
		if (mAppId == null) {
			Log.w(TAG, "not started: no interstitial at " + location);
		} else {
			Log.i(TAG, "interstitial shown at " + location + " for app id " + mAppId);
		}
	}
}
