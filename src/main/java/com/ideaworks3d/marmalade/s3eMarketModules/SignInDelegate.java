/*
 * Callbacks the launcher activity makes when sign-in, sign-out or a save load completes.
 */
package com.ideaworks3d.marmalade.s3eMarketModules;

/**
 * Hears what the activity's Google Play services did: signed in, signed out, loaded the save.
 */
public interface SignInDelegate {
	public void SignIn();
	public void SignOut();
	public void LoadSave();
}
