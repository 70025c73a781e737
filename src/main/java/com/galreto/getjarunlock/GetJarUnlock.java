/*
 * Wraps a GetjarClient so that vouchers redeemed through it unlock products stored as boolean
 * preferences. Init builds the client, opens the preferences and queues the launching intent, and
 * Connect starts the connection. Intents carrying a true "getjar" extra are queued and then
 * drained on a single worker thread once the client is connected; each "redeem_voucher" intent
 * becomes a redeemVoucher call. The redeem listener runs on the UI thread, skips tokens it has
 * already handled, grants the product, and then confirms the voucher. The context must be an
 * Activity, and the callbacks must be set before any connection or redemption, because they are
 * called without null checks.
 */
package com.galreto.getjarunlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.beltetor.sdk.GetjarClient;
import com.beltetor.sdk.GetjarConnectionCallbacks;
import com.beltetor.sdk.GetjarConnectionResult;
import com.beltetor.sdk.GetjarVoucherRedeemedResult;
import com.beltetor.sdk.OnGetjarVoucherRedeemedListener;
import com.beltetor.sdk.OnGetjarWorkFinishedListener;

import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

public class GetJarUnlock {
	/**
	 * These callbacks are static, so a Set call on any instance replaces them for every instance.
	 */
	private static GetJarOnPurchased OnPurchased;
	private static GetJarOnConnected OnConnected;
	private static GetJarOnFail		 OnFail;

	public final static int REQUEST_ENSURE_USER = 1;
	public final static int REQUEST_PURCHASE = 2;
	private final static String LOGGING_TAG = "GetJarUnlock";

	public final static int FAIL_CONNECTION = 1;
	public final static int FAIL_REDEEM = 2;
	public final static int FAIL_PURCHASE = 3;


	/**
	 * One static worker thread serves all instances, so drain tasks run one at a time in the order
	 * they were submitted.
	 */
	private final static ExecutorService _ExecutorService = Executors.newSingleThreadExecutor();
	private GetjarClient _getjar;
	private boolean isLogging = false;
	private SharedPreferences preferences;
	private Context context;
	private LinkedBlockingQueue<GetJarIntentWrapper> _receivedIntents = new LinkedBlockingQueue<GetJarIntentWrapper>();
	private final Object _processIntentsLock = new Object();
	/**
	 * Tokens already granted by this instance, held only in memory, so the list starts empty for
	 * every new instance.
	 */
	private ConcurrentLinkedQueue<String> _redeemedVouchers = new ConcurrentLinkedQueue<String>();

	private GetjarConnectionCallbacks onConnectionListener = new GetjarConnectionCallbacks() {
		private final short MAX_RETRIES = 3;
		// Never reset. Because retryCount++ < 3 is true only for 0, 1 and 2, at most three
		// resolution activities are ever started.
		private short retryCount = 0;

		@Override
		public void onConnected() {
			if (isLogging)
				Log.i(LOGGING_TAG, "onConnected(): call!");
			
			// Intents that arrived while disconnected were left in the queue, so they are drained
			// here before listeners are told.
			processReceivedIntents();
			GetJarUnlock.this.OnConnected.Connected();
		}

		@Override
		public void onConnectionFailed(GetjarConnectionResult result) {
			if (isLogging)			
				Log.i(LOGGING_TAG, "onConnectionFailed(): call!");

			// At this point, the underlying API client didn't connect, so we
			// can attempt to resolve the connection failure using the provided
			// pending intent
			if (result.hasResolution() && (retryCount++ < MAX_RETRIES)) {
				((Activity) context).startActivityForResult(result.getResolutionIntent(), REQUEST_ENSURE_USER);
			}
			
			// Listeners get Connected even on failure, whether or not a resolution activity was
			// started.
			GetJarUnlock.this.OnConnected.Connected();
		}
	};



	private OnGetjarWorkFinishedListener backgroundListener = new OnGetjarWorkFinishedListener() {
		@Override
		public void onWorkFinished(Intent resultsIntent) {
			if (isLogging)			
				Log.i(LOGGING_TAG, "onWorkFinished(): call!");
			
			enqueueGetjarIntent(resultsIntent);
		}
	};

	private OnGetjarVoucherRedeemedListener redeemListener = new OnGetjarVoucherRedeemedListener() {
		@Override
		public void onVoucherRedeemed(final int statusCode, final GetjarVoucherRedeemedResult voucherRedeemedResult) {
			if (isLogging)
				Log.i(LOGGING_TAG, String.format(Locale.US, "onVoucherRedeemed(): call! statusCode:%1$d", statusCode));
						
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// Status 0 counts as success; 3 is logged as an already-spent voucher, and
						// every other code is a generic failure.
						if (statusCode == 0) {
							JSONObject signedPayloadJson = new JSONObject(voucherRedeemedResult.getSignedTransactionData());
							String voucherToken = signedPayloadJson.getString("voucher_token");
							// Make sure that we haven't already redeemed this receipt
							if (_redeemedVouchers.contains(voucherToken)) {
								if (isLogging)
									Log.i(LOGGING_TAG, String.format(Locale.US, "onVoucherRedeemed(): redemed yet voucherToken: %1$s", voucherToken));					
							} else {
								if (isLogging)
									Log.i(LOGGING_TAG, String.format(Locale.getDefault(), "onVoucherRedeemed(): voucherToken:%1$s", voucherToken));					

								// The product is granted first, then the token is remembered, then
								// the voucher is confirmed. provideGoodsToUser posts its own UI
								// runnable, so the grant runs after this one returns.
								provideGoodsToUser(signedPayloadJson);
								_redeemedVouchers.add(voucherToken);
								_getjar.confirmVoucher(voucherToken);
							}
						} else {
							final String msg;

							// This could occur if the user attempts to redeem
							// a voucher that the server considers to be already
							// spent
							if (statusCode == 3) {
								msg = "onVoucherRedeemed(): Alredy redeemed voucher failure";
							} else {
								// Some other failure code
								msg = String.format(Locale.US, "onVoucherRedeemed(): Redeem failed statusCode:%1$d", statusCode);
							}
							if (isLogging)
								Log.i(LOGGING_TAG, msg);
							
							// Both failure branches report FAIL_REDEEM; malformed JSON or a
							// missing voucher_token reaches the catch below with the same code.
							OnFail.Fail(FAIL_REDEEM);
						}
					} catch (Exception e) {
						if (isLogging)
							Log.i(LOGGING_TAG, "onVoucherRedeemed(): failure!");
						
						e.printStackTrace();
						OnFail.Fail(FAIL_REDEEM);
					}
				}
			});
		}
	};

	/**
	 * Must be called first, because every other method uses _getjar or preferences. The client is
	 * not connected yet, so the launching intent is only queued here.
	 */
	public void Init(boolean log, String app_token, Context _context, Intent _intent) {
		context = _context;

		isLogging = log;

		_getjar = new GetjarClient.Builder(app_token, _context, _intent, backgroundListener, onConnectionListener).setAccountPickerTitle("Please pick an account to use with Getjar").create();

		if (isLogging)
			Log.i(LOGGING_TAG, String.format(Locale.US, "Init(): APP_TOKEN:%1$s", app_token));
				
		// This file holds one boolean per developer product id.
		preferences = ((Activity) context).getSharedPreferences("com.galreto.getjar.products", Context.MODE_PRIVATE);

		enqueueGetjarIntent(_intent);
	}

	public void enqueueIntent(Intent data) {
		enqueueGetjarIntent(data);
	}

	public void SetOnPurchased(GetJarOnPurchased gjOnPurchased) {
		OnPurchased = gjOnPurchased;
	}

	public void SetOnConnected(GetJarOnConnected gjOnConnected) {
		OnConnected = gjOnConnected;
	}		

	public void SetOnFail(GetJarOnFail gjOnFail) {
		OnFail = gjOnFail;
	}

	/**
	 * The outcome arrives through onConnectionListener, which also drains the intent queue.
	 */
	public void Connect() {
		if (isLogging)
			Log.i(LOGGING_TAG, "Connect(): call!");
		
		_getjar.connect();
	}

	/**
	 * The purchase activity's result returns to the Activity with request code REQUEST_PURCHASE.
	 */
	public void ShowOfferWall(String productId, String title, String describe, int value) {
		if (isLogging)
			Log.i(LOGGING_TAG, "ShowOfferWall(): call!");
		
		Intent intent = _getjar.getPurchaseIntent(productId, title, describe, value);
		
		((Activity) context).startActivityForResult(intent, REQUEST_PURCHASE);
	}

	private void enqueueGetjarIntent(Intent intent) {
		if (isLogging)
			Log.i(LOGGING_TAG, "enqueueGetjarIntent() call!");
		
		// Passing a null intent throws NullPointerException here. Intents without the flag are not
		// queued but still trigger a drain.
		if (intent.getBooleanExtra("getjar", false)) {
			final GetJarIntentWrapper wrappedIntent = new GetJarIntentWrapper(intent);

			// don't queue the same intent twice
			if (!_receivedIntents.contains(wrappedIntent)) {
				_receivedIntents.add(wrappedIntent);
			}
		}

		// The drain runs even when nothing was added, so earlier queued intents get another
		// chance.
		processReceivedIntents();
	}

	private void processReceivedIntents() {
		if (isLogging)
			Log.i(LOGGING_TAG, "processReceivedIntents(): call!");
		
		// While disconnected nothing is submitted, and the queue waits for onConnected to call
		// this again.
		if (_getjar.isConnected()) {
			_ExecutorService.execute(new Runnable() {
				@Override
				public void run() {
					// Make sure that only one set of these is running at
					// a given time
					synchronized (_processIntentsLock) {
						while (!_receivedIntents.isEmpty()) {
							GetJarIntentWrapper wrapper = _receivedIntents.remove();

							final Intent intent = wrapper.getIntent();

							String intentType = intent.getStringExtra("getjar.intent.type");
							// Intents with no type or another type are removed and dropped without
							// any callback.
							if (!TextUtils.isEmpty(intentType)) {
								if ("redeem_voucher".equals(intentType)) {	
									if (isLogging)
										Log.i(LOGGING_TAG, "processReceivedIntents(): Voucher token eauals intent type");
									
									String voucherToken = intent.getStringExtra("getjar.voucher_token");
									// Every redemption sends this same fixed payload.
									String devPayload = "Custom string";
									_getjar.redeemVoucher(voucherToken, devPayload, redeemListener);
								}
							}
						}
					}
				}
			});
		}
	}

	private void provideGoodsToUser(final JSONObject data) {
		if (isLogging)
			Log.i(LOGGING_TAG, "provideGoodsToUser(): call!");
		
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					String productId = data.getString("developer_product_id");

					// commit writes synchronously before OnPurchased runs, so isProductPurchased
					// already returns true inside that callback.
					preferences.edit().putBoolean(productId, true).commit();
					OnPurchased.Purchased(productId);
					
					if (isLogging)
						Log.i(LOGGING_TAG, String.format(Locale.US, "provideGoodsToUser(): Redeem succeeded for ID:%1$s", productId));
				} catch (Exception e) {
					Log.e(LOGGING_TAG, "provideGoodsToUser(): failed", e);
					
					// A missing developer_product_id or a failing callback reports FAIL_PURCHASE,
					// and the voucher is still confirmed by the caller.
					OnFail.Fail(FAIL_PURCHASE);
				}
			}
		});
	}

	public boolean isProductPurchased(String productId) {
		// Returns false for any id never granted; the flag survives restarts because it lives in
		// SharedPreferences.
		return preferences.getBoolean(productId, false);
	}
}
