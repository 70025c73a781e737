/*
 * Stand-in for the expansion downloader library: what a client asks of the download service.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderService {
	/** Gives the service the messenger that its states go to. */
	void onClientUpdated(Messenger clientMessenger);
}
