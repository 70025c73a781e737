/*
 * Stand-in for the GetJar ad service SDK: writes to the Android log under the area's value.
 */
package com.beltetor.sdk.logging;

import android.util.Log;

public final class Logger {
	public static void v(String area, String message) {
		Log.v(area, message);
	}

	public static void d(String area, String message) {
		Log.d(area, message);
	}

	public static void e(String area, String message, Throwable t) {
		Log.e(area, message, t);
	}
}
