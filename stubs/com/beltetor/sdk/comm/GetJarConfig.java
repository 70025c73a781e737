/*
 * Stand-in for the GetJar ad service SDK: reads the settings that a CommContext carries.
 */
package com.beltetor.sdk.comm;

public class GetJarConfig {
	private final CommContext _commContext;

	private GetJarConfig(CommContext commContext) {
		_commContext = commContext;
	}

	public static GetJarConfig getInstance(CommContext commContext, boolean refresh) {
		return new GetJarConfig(commContext);
	}

	/** The setting as a number, or defaultValue when it is absent. */
	public int getIntegerValue(String key, int defaultValue) {
		String value = _commContext.getSetting(key);
		return value == null ? defaultValue : Integer.parseInt(value.trim());
	}
}
