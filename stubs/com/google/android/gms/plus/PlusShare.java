/*
 * Stand-in for the Google+ share builder (a sign-in service that no registry serves here): builds a
 * plain share intent with the type and text given.
 */
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;

public class PlusShare {
	public static class Builder {
		private final Intent mIntent = new Intent(Intent.ACTION_SEND);

		public Builder(Activity launchingActivity) {
		}

		public Builder setType(String mimeType) {
			mIntent.setType(mimeType);
			return this;
		}

		public Builder setText(CharSequence text) {
			mIntent.putExtra(Intent.EXTRA_TEXT, text);
			return this;
		}

		public Intent getIntent() {
			return mIntent;
		}
	}
}
