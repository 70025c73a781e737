/*
 * Stand-in for the GetJar SDK's client (a billing service, not rebuilt here). It always connects,
 * and it answers unpaid: a voucher is redeemed only when a test's own call to markVoucherPaid has
 * marked it paid for a product.
 */
package com.beltetor.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetjarClient {
	public static final String ACTION_PURCHASE = "com.beltetor.sdk.PURCHASE";
	public static final int STATUS_NOT_PAID = 1;
	private static final String TAG = "GetjarClient";

	private static final Map<String, String> paidVouchers = new ConcurrentHashMap<String, String>();

	public static class Builder {
		private final GetjarConnectionCallbacks mConnectionCallbacks;

		public Builder(String appToken, Context context, Intent intent, OnGetjarWorkFinishedListener workFinishedListener,
				GetjarConnectionCallbacks connectionCallbacks) {
			mConnectionCallbacks = connectionCallbacks;
		}

		public Builder setAccountPickerTitle(String title) {
			return this;
		}

		public GetjarClient create() {
			return new GetjarClient(mConnectionCallbacks);
		}
	}

	/** For tests only: marks a voucher as paid for a product. */
	public static void markVoucherPaid(String voucherToken, String productId) {
		paidVouchers.put(voucherToken, productId);
	}

	private final GetjarConnectionCallbacks mConnectionCallbacks;
	private volatile boolean mConnected;

	private GetjarClient(GetjarConnectionCallbacks connectionCallbacks) {
		mConnectionCallbacks = connectionCallbacks;
	}

	public void connect() {
		mConnected = true;
		mConnectionCallbacks.onConnected();
	}

	public boolean isConnected() {
		return mConnected;
	}

	/** The offer wall's intent, carrying what is on offer. */
	public Intent getPurchaseIntent(String productId, String title, String description, int amount) {
		return new Intent(ACTION_PURCHASE).putExtra("productId", productId).putExtra("title", title)
				.putExtra("description", description).putExtra("amount", amount);
	}

	public void redeemVoucher(String voucherToken, String developerPayload, OnGetjarVoucherRedeemedListener listener) {
		String productId = voucherToken == null ? null : paidVouchers.get(voucherToken);
		if (productId == null) {
			listener.onVoucherRedeemed(STATUS_NOT_PAID, null);
			return;
		}
		try {
			JSONObject signed = new JSONObject().put("voucher_token", voucherToken)
					.put("developer_product_id", productId).put("developer_payload", developerPayload);
			listener.onVoucherRedeemed(0, new GetjarVoucherRedeemedResult(signed.toString()));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public void confirmVoucher(String voucherToken) {
		Log.i(TAG, "voucher confirmed " + voucherToken);
	}
}
