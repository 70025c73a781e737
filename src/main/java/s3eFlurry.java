/*
 * Starts a Flurry analytics session with the loader activity as context, logs named events, and
 * ends that session with the same activity.
 */
import com.flurry.android.FlurryAgent;
import com.ideaworks3d.marmalade.LoaderActivity;

class s3eFlurry {
	public void s3eFlurryStart(String KEY) {
		FlurryAgent.onStartSession( LoaderActivity.m_Activity, KEY );
	}
	
	public void s3eFlurryLogEvent(String EVENT) {
		FlurryAgent.logEvent(EVENT);
	}
	
	public void s3eFlurryStop() {
		FlurryAgent.onEndSession(LoaderActivity.m_Activity);
	}
}
