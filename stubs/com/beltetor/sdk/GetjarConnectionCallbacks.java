/*
 * Stand-in for the GetJar SDK (a billing service, not rebuilt here): connection callbacks.
 */
package com.beltetor.sdk;

public interface GetjarConnectionCallbacks {
	void onConnected();

	void onConnectionFailed(GetjarConnectionResult result);
}
