/*
 * Stand-in for the GetJar ad service SDK: the areas that its log lines belong to.
 */
package com.beltetor.sdk.logging;

public enum Area {
	JS_API("GetJar.JsApi");

	private final String _value;

	Area(String value) {
		_value = value;
	}

	public String value() {
		return _value;
	}
}
