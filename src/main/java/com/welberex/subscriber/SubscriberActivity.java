/*
 * Checks the typed email, then posts name, email and the app name passed in the launching intent
 * on a background task, while a progress dialog blocks the screen. On success the form is swapped
 * for a thank-you layout; any failure shows an error dialog and leaves the form in place so the
 * user can try again.
 */
package com.welberex.subscriber;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welberex.houseof1000doors.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The newsletter sign-up screen: name and email go, with the app's label, to the newsletter server
 * that the manifest's newsletter_url names.
 */
public class SubscriberActivity extends Activity {
	private static final String LOG_TAG = "SubscriberActivity";

	private String appName;
	private EditText nameEdit;
	private EditText emailEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welberex_subscriber_layout);
		setTitle(R.string.welberex_subscriber_title);
		// Absent when the launching intent carries no such extra; send then posts the text "null"
		// for app.
		appName = getIntent().getStringExtra("Application Name");
		nameEdit = findViewById(R.id.welberex_subscriber_NameEditText);
		emailEdit = findViewById(R.id.welberex_subscriber_EmailEditText);

		// Back and thank-you buttons both just close the screen.
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		findViewById(R.id.welberex_subscriber_BackButton).setOnClickListener(close);
		findViewById(R.id.welberex_subscriber_ThankButton).setOnClickListener(close);
		findViewById(R.id.welberex_subscriber_SubscribeButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				subscribe();
			}
		});
	}

	private void subscribe() {
		final String name = nameEdit.getText().toString().trim();
		final String email = emailEdit.getText().toString().trim();
		// Input is trimmed before the check, and an invalid address never opens a connection.
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			showError(R.string.welberex_subscriber_invalid_email_text);
			return;
		}
		// Indeterminate dialog shown until onPostExecute dismisses it.
		final ProgressDialog wait = ProgressDialog.show(this, null, getString(R.string.welberex_subscriber_wait), true);
		// doInBackground runs send off the main thread; onPostExecute runs on the main thread, so
		// it may change views.
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				return send(name, email);
			}

			@Override
			protected void onPostExecute(Boolean sent) {
				// Dismissed first so the dialog goes away whether or not the post worked.
				wait.dismiss();
				if (sent) {
					findViewById(R.id.welberex_subscriber_SubscribeLayout).setVisibility(View.GONE);
					findViewById(R.id.welberex_subscriber_ThankLayout).setVisibility(View.VISIBLE);
					Toast.makeText(SubscriberActivity.this, R.string.welberex_subscriber_accepted, Toast.LENGTH_SHORT).show();
				} else {
					showError(R.string.welberex_subscriber_request_failed);
				}
			}
		}.execute();
	}

	/** Posts the sign-up to the newsletter server; true when it answers 200. */
	private boolean send(String name, String email) {
		HttpURLConnection connection = null;
		try {
			// The URL comes from this activity's meta-data in the manifest, not from code.
			String url = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA)
					.metaData.getString("newsletter_url");
			String body = "name=" + URLEncoder.encode(name, "UTF-8") + "&email=" + URLEncoder.encode(email, "UTF-8")
					+ "&app=" + URLEncoder.encode(String.valueOf(appName), "UTF-8");
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			// Closing the stream ends the request body before the response code is read.
			out.close();
			// Only status 200 counts; any other success code, such as 201, is reported as a
			// failure.
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			Log.e(LOG_TAG, "subscription not sent", e);
			return false;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(LOG_TAG, "no newsletter_url", e);
			return false;
		} finally {
			// Runs on every path, including both catch branches.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private void showError(int messageId) {
		new AlertDialog.Builder(this)
				.setTitle(R.string.welberex_subscriber_error_title)
				.setMessage(messageId)
				.setPositiveButton(R.string.welberex_subscriber_ok, null)
				.show();
	}
}
