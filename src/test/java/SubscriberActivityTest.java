/*
 * Drives the newsletter sign-up screen end to end. openScreen first launches the host activity
 * through TestHost. It then asks s3eWelberexNewLetter to show the newsletter and builds
 * SubscriberActivity from the intent Robolectric recorded. signUp fills both fields and clicks
 * subscribe, and dialogShown reports which dialog is up. Tests that need a server start a
 * NewsletterServer on PORT and poll with TestHost.idleUntil while the request runs in the
 * background. The @After method stops that server.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.welberex.houseof1000doors.R;
import com.welberex.newsletter.NewsletterServer;
import com.welberex.subscriber.SubscriberActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The newsletter screen, opened as the engine opens it, sending to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SubscriberActivityTest {
	private static final int PORT = 8765; // as the manifest's newsletter_url says

	private NewsletterServer server;

	@After
	public void stopServer() {
		// JUnit makes a new instance for each test, so server is null here exactly when the test
		// started none, as in serverDownShowsRequestFailed.
		if (server != null) {
			server.stop();
		}
	}

	private static SubscriberActivity openScreen() {
		TestHost.launch();
		new s3eWelberexNewLetter().fbnShowWelberexNewLetter();
		// Idling runs whatever the call posted to the main looper, so the activity start is
		// recorded before the next line reads it.
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric records started activities instead of launching them. The recorded intent is
		// launched by hand below, where setup() drives create, start and resume.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The app name must be "Game", and the server is later checked for the same value under
		// "app".
		assertEquals("Game", intent.getStringExtra("Application Name"));
		return Robolectric.buildActivity(SubscriberActivity.class, intent).setup().get();
	}

	/**
	 * Runs synchronously on the test thread. Anything the click starts in the background must
	 * still be waited for with TestHost.idleUntil.
	 */
	private static void signUp(SubscriberActivity screen, String name, String email) {
		((EditText) screen.findViewById(R.id.welberex_subscriber_NameEditText)).setText(name);
		((EditText) screen.findViewById(R.id.welberex_subscriber_EmailEditText)).setText(email);
		screen.findViewById(R.id.welberex_subscriber_SubscribeButton).performClick();
	}

	/** The message of the latest dialog, or null while none shows. */
	private static String dialogShown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog still returns a dialog after it is dismissed, hence the isShowing check.
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		// A progress dialog reads as "wait". Any other dialog is cast to AlertDialog, so another
		// dialog type would throw ClassCastException here.
		return dialog instanceof ProgressDialog ? "wait" : shadowOf((AlertDialog) dialog).getMessage().toString();
	}

	@Test
	public void signUpsReachTheServerAndShowThanks() throws Exception {
		server = new NewsletterServer(PORT);
		server.start();
		// Two people go in a row, each through a fresh screen, so the server must keep both, in
		// this order.
		String[][] people = { { "Ann", "ann@example.com" }, { "Bob", "bob@example.org" } };
		for (String[] person : people) {
			final SubscriberActivity screen = openScreen();
			signUp(screen, person[0], person[1]);
			// Right after the click, only the progress dialog shows, because the request has not
			// answered yet.
			assertEquals("wait", dialogShown());
			// Polls for up to about 10 s until the thank-you layout appears, which means the reply
			// has reached the UI.
			TestHost.idleUntil(() -> screen.findViewById(R.id.welberex_subscriber_ThankLayout).getVisibility() == View.VISIBLE);
			assertEquals(View.VISIBLE, screen.findViewById(R.id.welberex_subscriber_ThankLayout).getVisibility());
			assertEquals(View.GONE, screen.findViewById(R.id.welberex_subscriber_SubscribeLayout).getVisibility());
			assertEquals(null, dialogShown());
			screen.findViewById(R.id.welberex_subscriber_ThankButton).performClick();
			// The thank button ends the screen.
			assertTrue(screen.isFinishing());
		}
		// Index i matches the order in which people were sent.
		assertEquals(2, server.subscriptions().size());
		for (int i = 0; i < people.length; i++) {
			Map<String, String> kept = server.subscriptions().get(i);
			assertEquals(people[i][0], kept.get("name"));
			assertEquals(people[i][1], kept.get("email"));
			assertEquals("Game", kept.get("app"));
		}
	}

	@Test
	public void badAddressShowsTheErrorAndSendsNothing() throws Exception {
		server = new NewsletterServer(PORT);
		server.start();
		SubscriberActivity screen = openScreen();
		// The address has no @, so the error dialog shows at once, without waiting, and nothing
		// reaches the server.
		signUp(screen, "Ann", "ann.example.com");
		assertEquals(screen.getString(R.string.welberex_subscriber_invalid_email_text), dialogShown());
		assertEquals(0, server.subscriptions().size());

		screen.findViewById(R.id.welberex_subscriber_BackButton).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void serverDownShowsRequestFailed() throws Exception {
		// This test starts no server, so the request has nothing to reach and ends in the
		// request-failed dialog.
		final SubscriberActivity screen = openScreen();
		signUp(screen, "Ann", "ann@example.com");
		String requestFailed = screen.getString(R.string.welberex_subscriber_request_failed);
		TestHost.idleUntil(() -> requestFailed.equals(dialogShown()));
		assertEquals(requestFailed, dialogShown());
		// The form is still on screen after the failure.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.welberex_subscriber_SubscribeLayout).getVisibility());
	}
}
