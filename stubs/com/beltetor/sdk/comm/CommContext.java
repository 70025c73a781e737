/*
 * Stand-in for the GetJar ad service SDK: the context of its calls, carrying the settings that
 * whoever creates it gives (read when asked, so later changes count).
 */
package com.beltetor.sdk.comm;

import java.util.Map;

public class CommContext {
	private final Map<String, String> _settings;

	public CommContext(Map<String, String> settings) {
		_settings = settings;
	}

	String getSetting(String key) {
		return _settings.get(key);
	}
}
