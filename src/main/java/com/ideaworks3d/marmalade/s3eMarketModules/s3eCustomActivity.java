/*
 * The launcher activity holds one Google Play games client, the chapter value and the save slot
 * that cloud saves use, and the GetJar unlock object, which receives result intents. It stores
 * itself in a static field during onCreate, and all the public methods are reached through that
 * field. Sign-in and loading complete asynchronously and report back through sid. SetSaveList and
 * SetUnlockChapter must come before UpdateSave or LoadSave, which read those fields.
 */
package com.ideaworks3d.marmalade.s3eMarketModules;

import android.content.Intent;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;
import com.galreto.getjarunlock.GetJarUnlock;
import com.google.android.gms.games.GamesClient;
import com.ideaworks3d.marmalade.LoaderActivity;

import java.nio.charset.StandardCharsets;

/**
 * The app's launcher activity. s3eMarketModules forwards the engine's calls to its singleton:
 * Google Play sign-in, achievements and cloud save, interstitials, and GetJar's results.
 */
public class s3eCustomActivity extends LoaderActivity implements GamesClient.ConnectionCallbacks,
		GamesClient.OnStateLoadedListener {
	/**
	 * Null until onCreate runs; the latest created instance replaces any earlier one.
	 */
	public static s3eCustomActivity singleton;

	public final static int REQUEST_ACHIEVEMENTS = 5001;
	public final static int REQUEST_SETTINGS = 5002;

	/**
	 * Called from onConnected, SignOut and onStateLoaded without a null check, so it must be set
	 * before any of them can run.
	 */
	public SignInDelegate sid;
	/**
	 * Optional: while it is null, incoming result and new intents are not queued.
	 */
	public GetJarUnlock gju;

	private GamesClient gamesClient;
	/**
	 * Slot key shared by UpdateSave and LoadSave; it is 0 until SetSaveList is called.
	 */
	private int saveList;
	private int unlockChapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		singleton = this;
		gamesClient = new GamesClient(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled activities can return no data intent, and those results are skipped.
		if (gju != null && data != null) {
			gju.enqueueIntent(data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (gju != null) {
			gju.enqueueIntent(intent);
		}
	}

	public void startInterstitials(String appId) {
		Chartboost.sharedChartboost().onCreate(this, appId);
	}

	public void showInterstitial(String location) {
		Chartboost.sharedChartboost().showInterstitial(location);
	}

	public void beginSignIn() {
		// Returns at once; success arrives later in onConnected.
		gamesClient.connect();
	}

	@Override
	public void onConnected() {
		sid.SignIn();
	}

	public void SignOut() {
		// Signed-out is reported right away, without waiting for the client.
		gamesClient.disconnect();
		sid.SignOut();
	}

	public boolean isSignIn() {
		return gamesClient.isConnected();
	}

	public void ShowAchievementsDashboard() {
		startActivityForResult(gamesClient.getAchievementsIntent(), REQUEST_ACHIEVEMENTS);
	}

	public void ShowSettings() {
		startActivityForResult(gamesClient.getSettingsIntent(), REQUEST_SETTINGS);
	}

	public void UnlockAchievements(String achievementId) {
		gamesClient.unlockAchievement(achievementId);
	}

	public void SetSaveList(int listId) {
		saveList = listId;
	}

	public void SetUnlockChapter(int chapter) {
		unlockChapter = chapter;
	}

	public int GetUnlockChapter() {
		return unlockChapter;
	}

	/** Stores the unlocked chapter in the save slot. */
	public void UpdateSave() {
		// The chapter is saved as its decimal text, so chapter 3 becomes the single UTF-8 byte of
		// "3".
		gamesClient.updateState(saveList, Integer.toString(unlockChapter).getBytes(StandardCharsets.UTF_8));
	}

	public void LoadSave() {
		// The result comes back through onStateLoaded with this activity as listener.
		gamesClient.loadState(this, saveList);
	}

	/** An empty slot leaves the chapter as it is. */
	@Override
	public void onStateLoaded(int stateKey, byte[] data) {
		if (data != null) {
			// Reverses UpdateSave: the stored text "3" parses back to chapter 3.
			unlockChapter = Integer.parseInt(new String(data, StandardCharsets.UTF_8));
		}
		// The load is reported even when the slot was empty.
		sid.LoadSave();
	}
}
