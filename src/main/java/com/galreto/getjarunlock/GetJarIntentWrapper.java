/*
 * Wraps a GetJar result intent so the unlock queue can compare entries by content rather than by
 * object identity. Equality needs the intents to match in filter fields and in every extra; the
 * hash uses only the filter fields.
 */
package com.galreto.getjarunlock;

import android.content.Intent;
import android.os.Bundle;

/**
 * A GetJar result intent in GetJarUnlock's queue. Two wrappers are equal when their intents match
 * in action, data, type and categories and carry the same extras, so the same result is not queued
 * twice.
 */
class GetJarIntentWrapper {
	private final Intent _intent;

	GetJarIntentWrapper(Intent intent) {
		_intent = intent;
	}

	public Intent getIntent() {
		return _intent;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof GetJarIntentWrapper)) {
			return false;
		}
		Intent other = ((GetJarIntentWrapper) o)._intent;
		return _intent.filterEquals(other) && sameExtras(_intent.getExtras(), other.getExtras());
	}

	@Override
	public int hashCode() {
		// Extras are left out of the hash, but equal wrappers always have equal filter hashes, so
		// the contract with equals still holds.
		return _intent.filterHashCode();
	}

	private static boolean sameExtras(Bundle a, Bundle b) {
		if (a == null || b == null) {
			// Only two absent bundles count as equal; an absent bundle never equals a present one,
			// even an empty one.
			return a == b;
		}
		// Equal key sets make the one-way loop below enough, since every key of b is also checked.
		if (!a.keySet().equals(b.keySet())) {
			return false;
		}
		for (String key : a.keySet()) {
			Object value = a.get(key);
			if (value == null ? b.get(key) != null : !value.equals(b.get(key))) {
				return false;
			}
		}
		return true;
	}
}
