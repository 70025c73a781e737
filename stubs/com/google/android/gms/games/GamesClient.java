/*
 * Stand-in for Google Play game services (a sign-in service that no registry serves here). Signing
 * in connects at once and reports back; unlocked achievements and cloud saves are kept in this
 * process only; the achievements dashboard and the settings screen are plain intents.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String ACTION_SHOW_SETTINGS = "com.google.android.gms.games.SHOW_SETTINGS";
	private static final String TAG = "GamesClient";

	public interface ConnectionCallbacks {
		void onConnected();
	}

	public interface OnStateLoadedListener {
		/** data is null when nothing was saved under stateKey. */
		void onStateLoaded(int stateKey, byte[] data);
	}

	private static final Set<String> unlockedAchievements = new LinkedHashSet<String>();
	private static final Map<Integer, byte[]> cloudSaves = new HashMap<Integer, byte[]>();

	private final ConnectionCallbacks mCallbacks;
	private boolean mConnected;

	public GamesClient(ConnectionCallbacks callbacks) {
		mCallbacks = callbacks;
	}

	public void connect() {
		mConnected = true;
		Log.i(TAG, "signed in");
		mCallbacks.onConnected();
	}

	public void disconnect() {
		mConnected = false;
		Log.i(TAG, "signed out");
	}

	public boolean isConnected() {
		return mConnected;
	}

	public void unlockAchievement(String id) {
		unlockedAchievements.add(id);
		Log.i(TAG, "achievements unlocked " + unlockedAchievements);
	}

	public Intent getAchievementsIntent() {
		return new Intent(ACTION_SHOW_ACHIEVEMENTS);
	}

	public Intent getSettingsIntent() {
		return new Intent(ACTION_SHOW_SETTINGS);
	}

	public void updateState(int stateKey, byte[] data) {
		cloudSaves.put(stateKey, data.clone());
	}

	public void loadState(OnStateLoadedListener listener, int stateKey) {
		byte[] data = cloudSaves.get(stateKey);
		listener.onStateLoaded(stateKey, data == null ? null : data.clone());
	}
}
