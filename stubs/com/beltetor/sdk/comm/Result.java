/*
 * Stand-in for the GetJar ad service SDK: a response of the service.
 */
package com.beltetor.sdk.comm;

import org.json.JSONObject;

public class Result {
	private final boolean _successful;
	private final JSONObject _responseJson;

	Result(boolean successful, JSONObject responseJson) {
		_successful = successful;
		_responseJson = responseJson;
	}

	public boolean isSuccessfulResponse() {
		return _successful;
	}

	public JSONObject getResponseJson() {
		return _responseJson;
	}
}
