/*
 * Stand-in for the Flurry analytics SDK, which can't be reached here. It keeps the running session
 * (its context and key) and the events logged in it, and writes each to the Android log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static Context sessionContext;
	private static String sessionKey;
	private static final List<String> events = new ArrayList<String>();

	public static void onStartSession(Context context, String apiKey) {
		sessionContext = context;
		sessionKey = apiKey;
		events.clear();
		Log.i(TAG, "session started with " + apiKey + " on " + context);
	}

	public static void logEvent(String eventId) {
		events.add(eventId);
		Log.i(TAG, "event " + eventId);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session ended with " + sessionKey + " on " + sessionContext + ", events " + events);
		sessionContext = null;
		sessionKey = null;
		events.clear();
	}
}
