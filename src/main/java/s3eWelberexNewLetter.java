/*
 * Opens the subscriber screen from the loader activity on the UI thread, passing the app's label
 * under the "Application Name" extra.
 */
import android.content.Intent;

import com.welberex.subscriber.SubscriberActivity;
import com.ideaworks3d.marmalade.LoaderActivity;

class s3eWelberexNewLetter {

	public int fbnShowWelberexNewLetter() {

		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(LoaderActivity.m_Activity, SubscriberActivity.class);
				final String app_name = LoaderActivity.m_Activity.getString(LoaderActivity.m_Activity.getApplication().getApplicationInfo().labelRes);
				intent.putExtra("Application Name", app_name);
				LoaderActivity.m_Activity.startActivity(intent);
			}
		});

		// Returns 0 at once, before the subscriber activity has actually started.
		return 0;
	}

}
