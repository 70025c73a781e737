/*
 * Stand-in for an app store's embedded SDK: its crash handler. It reports nothing anywhere; it
 * only writes to the Android log that the handler would be set.
 */
package com.muzhiwan.embed.utils;

import android.content.Context;
import android.util.Log;

public final class SDKUtils {
	public static void setUnCaughtHandler(Context context) {
		Log.i("SDKUtils", "crash handler set for " + context.getPackageName());
	}
}
