/*
 * Stand-in for the GetJar ad service SDK: string helpers.
 */
package com.beltetor.sdk.utilities;

public final class StringUtility {
	public static boolean isNullOrEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
