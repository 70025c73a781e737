/*
 * Stand-in for the GetJar SDK: hears how a voucher redemption ended (status 0 is success).
 */
package com.beltetor.sdk;

public interface OnGetjarVoucherRedeemedListener {
	void onVoucherRedeemed(int statusCode, GetjarVoucherRedeemedResult result);
}
