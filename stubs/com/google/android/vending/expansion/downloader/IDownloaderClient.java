/*
 * Stand-in for the expansion downloader library (no registry serves it): the client side's
 * callbacks and the download states that the service reports.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderClient {
	int STATE_IDLE = 1;
	int STATE_FETCHING_URL = 2;
	int STATE_CONNECTING = 3;
	int STATE_DOWNLOADING = 4;
	int STATE_COMPLETED = 5;
	int STATE_PAUSED_NETWORK_UNAVAILABLE = 6;
	int STATE_PAUSED_BY_REQUEST = 7;
	int STATE_PAUSED_ROAMING = 8;
	int STATE_PAUSED_SDCARD_UNAVAILABLE = 9;
	int STATE_FAILED_UNLICENSED = 10;
	int STATE_FAILED_FETCHING_URL = 11;
	int STATE_FAILED_SDCARD_FULL = 12;
	int STATE_FAILED_CANCELED = 13;
	int STATE_FAILED = 14;

	void onServiceConnected(Messenger m);

	void onDownloadStateChanged(int newState);

	void onDownloadProgress(DownloadProgressInfo progress);
}
