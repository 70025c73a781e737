/*
 * Stand-in for the GetJar ad service SDK: a failure to talk to the service (unchecked).
 */
package com.beltetor.sdk.exceptions;

public class CommunicationException extends RuntimeException {
	public CommunicationException(Throwable cause) {
		super(cause);
	}

	public CommunicationException(String message, Throwable cause) {
		super(message, cause);
	}
}
