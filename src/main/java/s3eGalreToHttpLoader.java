/*
 * Records the OBB size and version on the loader's static stage, then opens the loader activity on
 * the UI thread with the app label as an extra.
 */
import android.content.Intent;

import com.galreto.fivebnloader.GalreToLoader;
import com.ideaworks3d.marmalade.LoaderActivity;

class s3eGalreToHttpLoader {

	public int StartLoader(final String obbSize, final String obbVersion) {

		GalreToLoader.SetStage(obbSize, obbVersion);

		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(LoaderActivity.m_Activity, GalreToLoader.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				final String app_name = LoaderActivity.m_Activity.getString(LoaderActivity.m_Activity.getApplication().getApplicationInfo().labelRes);
				intent.putExtra("fivebnloader", app_name);
				LoaderActivity.m_Activity.startActivity(intent);
			}
		});

		// Returns 0 right away; the activity starts later, once the UI thread runs the posted
		// runnable.
		return 0;
	}

}
