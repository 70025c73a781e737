/*
 * Stand-in for the GetJar SDK: why a connection failed, and whether an intent may resolve it. The
 * stand-in client always connects, so none is ever made, and none has a resolution.
 */
package com.beltetor.sdk;

import android.content.Intent;

public class GetjarConnectionResult {
	public boolean hasResolution() {
		return false;
	}

	public Intent getResolutionIntent() {
		return null;
	}
}
