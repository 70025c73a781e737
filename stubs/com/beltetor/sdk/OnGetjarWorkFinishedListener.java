/*
 * Stand-in for the GetJar SDK: hears the results of the SDK's background work.
 */
package com.beltetor.sdk;

import android.content.Intent;

public interface OnGetjarWorkFinishedListener {
	void onWorkFinished(Intent resultsIntent);
}
