/*
 * Stand-in for the game engine's Java face, the engine's loader activity. The engine itself is not
 * here: this keeps only what the project's code uses, the running activity in m_Activity.
 */
package com.ideaworks3d.marmalade;

import android.app.Activity;
import android.os.Bundle;

public class LoaderActivity extends Activity {
	/** The running activity, set on create. */
	public static LoaderActivity m_Activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_Activity = this;
	}
}
