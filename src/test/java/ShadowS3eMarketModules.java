/*
 * Robolectric shadow for s3eMarketModules: each native_* method becomes a static stub that appends
 * one line to received, such as "Purchased " plus the product id, "Fail " plus the result id, or
 * the bare callback name, so a test can compare the list with the callbacks it expects.
 */
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the engine's native code for s3eMarketModules: receives its native_* callbacks, in order.
 */
@Implements(className = "s3eMarketModules")
public class ShadowS3eMarketModules {
	/**
	 * Shared by all tests and never cleared in this class. It is synchronized so that adds from
	 * another thread and the test's reads don't race.
	 */
	public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());

	@Implementation
	protected static void native_PurchasedCallback(String pid) {
		received.add("Purchased " + pid);
	}

	@Implementation
	protected static void native_FailCallback(int res_id) {
		received.add("Fail " + res_id);
	}

	@Implementation
	protected static void native_ConnectedCallback() {
		received.add("Connected");
	}

	@Implementation
	protected static void native_SignInCallback() {
		received.add("SignIn");
	}

	@Implementation
	protected static void native_SignOutCallback() {
		received.add("SignOut");
	}

	@Implementation
	protected static void native_LoadedCallback() {
		received.add("Loaded");
	}
}
