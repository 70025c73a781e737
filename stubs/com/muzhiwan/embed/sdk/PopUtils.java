/*
 * Stand-in for an app store's embedded SDK: its pop-up window. It shows nothing; it writes to the
 * Android log when the window would be set up, shown and hidden.
 */
package com.muzhiwan.embed.sdk;

import android.app.Activity;
import android.util.Log;

public final class PopUtils {
	private static final String TAG = "PopUtils";

	public static void xiaozemaliya(Activity activity) {
		Log.i(TAG, "pop-up set up for " + activity);
	}

	public static void showWindow(Activity activity) {
		Log.i(TAG, "pop-up shown");
	}

	public static void hideWindow(Activity activity) {
		Log.i(TAG, "pop-up hidden");
	}
}
