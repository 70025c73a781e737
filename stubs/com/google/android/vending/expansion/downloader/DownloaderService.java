/*
 * Stand-in for the expansion downloader library's download service. A real download would outgrow
 * all its callers, so this one downloads nothing. Before any download it asks the store's licence
 * server, which is not here either: that stand-in always refuses, so a started download ends in
 * STATE_FAILED_UNLICENSED. Its state goes to the client whose messenger it was given.
 */
package com.google.android.vending.expansion.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class DownloaderService extends Service {
	private int mState = IDownloaderClient.STATE_IDLE;
	private Messenger mClient;

	private final Messenger mServiceMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Only the client-update request is handled. The library's service also takes pause,
			// continue and abort requests through its messenger.
			if (msg.what == DownloaderServiceMarshaller.MSG_REQUEST_CLIENT_UPDATE) {
				mClient = msg.replyTo;
				reportState();
			}
		}
	});

	@Override
	public IBinder onBind(Intent intent) {
		return mServiceMessenger.getBinder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The store's licence server stand-in always refuses, so no download begins.
		mState = IDownloaderClient.STATE_FAILED_UNLICENSED;
		reportState();
		return START_NOT_STICKY;
	}

	private void reportState() {
		if (mClient == null) {
			return;
		}
		try {
			mClient.send(Message.obtain(null, DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED, mState, 0));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
