/*
 * Stand-in for the GetJar SDK: what a voucher redemption gives back.
 */
package com.beltetor.sdk;

public class GetjarVoucherRedeemedResult {
	private final String mSignedTransactionData;

	GetjarVoucherRedeemedResult(String signedTransactionData) {
		mSignedTransactionData = signedTransactionData;
	}

	public String getSignedTransactionData() {
		return mSignedTransactionData;
	}
}
