/*
 * Stand-in for the GetJar ad service SDK: a request under way, whose get() waits for its Result.
 */
package com.beltetor.sdk.comm;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class Operation {
	private final Future<Result> _result;

	Operation(Future<Result> result) {
		_result = result;
	}

	public Result get() throws InterruptedException, ExecutionException {
		return _result.get();
	}
}
