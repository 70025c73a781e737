/*
 * Bridges calls from native code to a shared custom activity for interstitials, Google Play
 * sign-in, achievements, saved data and sharing, and to a GetJarUnlock object for offer-wall
 * purchases. Most methods look up the activity through GetActivity and return 0. Results flow back
 * through static native methods: the three GetJar listener fields and the SignInDelegate installed
 * by fbnMarketModulesInit each forward to one of them. The GetJar methods use the gju field, so
 * fbnMarketModulesGJInit has to run before connect, the offer wall or purchase checks.
 */
import android.content.Intent;
import android.util.Log;

import com.galreto.getjarunlock.GetJarOnConnected;
import com.galreto.getjarunlock.GetJarOnFail;
import com.galreto.getjarunlock.GetJarOnPurchased;
import com.galreto.getjarunlock.GetJarUnlock;
import com.google.android.gms.plus.PlusShare;
import com.ideaworks3d.marmalade.s3eMarketModules.SignInDelegate;
import com.ideaworks3d.marmalade.s3eMarketModules.s3eCustomActivity;

class s3eMarketModules {

	private static final String LOG_TAG = "s3eMarketModules";
	
	/**
	 * Fetches the singleton on every call instead of caching it, logging and returning null when
	 * no activity has registered.
	 */
	private s3eCustomActivity GetActivity()
	{
		if (s3eCustomActivity.singleton == null) {
			Log.v(LOG_TAG, "ERROR: see earlier error or com.ideaworks3d.marmalade.s3eMarketModules.s3eCustomActivity doesn't exist");
			return null;
		}

		return s3eCustomActivity.singleton;
	}
	////////////////////////////////////////////
	/////////////// CALLBACKS //////////////////
	////////////////////////////////////////////

	private GetJarUnlock gju;
	/**
	 * Declared native, so these are implemented in the loaded native library; Java calls them to
	 * hand results back to the native side.
	 */
	public static native void native_PurchasedCallback(String pid);
	public static native void native_FailCallback(int res_id);
	public static native void native_ConnectedCallback();
	public static native void native_SignInCallback();
	public static native void native_SignOutCallback();
	public static native void native_LoadedCallback();
	/**
	 * Attached to gju in fbnMarketModulesGJInit; passes the purchased product id straight through
	 * to native code.
	 */
	private GetJarOnPurchased onPurchased = new GetJarOnPurchased() {
                @Override
                public void Purchased(String pid) {
                	native_PurchasedCallback(pid);
                }
        };
    private GetJarOnConnected OnConnected = new GetJarOnConnected() {
	@Override
		public void Connected() {
			Log.i(LOG_TAG, "GetJar is connected!");
			native_ConnectedCallback();
		}
	};
	/**
	 * Passes the GetJar error code unchanged to native code as res_id.
	 */
	private GetJarOnFail onFail = new GetJarOnFail() {
		@Override
		public void Fail(int errCode) {
			native_FailCallback(errCode);
		}
	};

	////////////////////////////////////////////
	////////////// INTERSTITIALS ///////////////
	////////////////////////////////////////////

	public void fbnMarketModulesCBshowInit(String chartboost_api_id)
    {
    	GetActivity().startInterstitials(chartboost_api_id);
    }

    public void fbnMarketModulesCBshowInterstitial(String showAds)
    {
    	GetActivity().showInterstitial(showAds);
    }

    ////////////////////////////////////////////
    ////////// GOOGLE PLAY AND GET JAR /////////
    ////////////////////////////////////////////

    public int fbnMarketModulesGpSignIn()
    {
    	GetActivity().beginSignIn();
        return 0;
    }

    public void fbnMarketModulesGpShowDashboard()
    {
    	GetActivity().ShowAchievementsDashboard();
    }

    public void fbnMarketModulesGpShowSettings()
    {
    	Log.i(LOG_TAG, "fbnMarketModulesGpShowSettings done!");
    	GetActivity().ShowSettings();
    }

    public void fbnMarketModulesGpUnlockAchievments(String achivID)
    {
    	GetActivity().UnlockAchievements(achivID);
    }

    public int fbnMarketModulesSetSaveList(int listID)
    {
    	GetActivity().SetSaveList(listID);
        return 0;
    }

    public int fbnMarketModulesGpUpdateSave()
    {
    	GetActivity().UpdateSave();
        return 0;
    }
    public int fbnMarketModulesInit()
    {
    	// Replaces any delegate already set on the activity; its three methods relay sign-in,
    	// sign-out and save-loaded events to native code.
    	GetActivity().sid = new SignInDelegate() {
			@Override
			public void SignIn() {
				native_SignInCallback();
			}
			@Override
			public void SignOut() {
				native_SignOutCallback();
			}
			@Override
			public void LoadSave() {
				native_LoadedCallback();
			}
		};
        return 0;
    }

    public int fbnMarketModulesGpLoadSave()
    {
    	GetActivity().LoadSave();
        return 0;
    }

    public void fbnMarketModulesGpSetUnlockChapter(int unlockedChapter)
    {
    	GetActivity().SetUnlockChapter(unlockedChapter);
	}

    public int fbnMarketModulesGpGetUnlockChapter()
    {
    	return GetActivity().GetUnlockChapter();
	}

	public boolean fbnMarketModulesGPIsSignIn()
	{
		return GetActivity().isSignIn();
	}

	public int fbnMarketModulesGpSignOut()
    {
        GetActivity().SignOut();
        return 0;
    }

    public int fbnMarketModulesGpSharedUrl(String note, String url)
	{
		// The shared text is the note, two spaces, then the url; for example, note "Hi" and url
		// "u" give "Hi  u".
		Intent shareIntent = new PlusShare.Builder(GetActivity())
				.setType("text/plain")
				.setText(note + "  "+url)
				.getIntent();

		GetActivity().startActivityForResult(shareIntent, 0);
        return 0;
	}

    public int fbnMarketModulesGJInit(boolean enableDebug, String gameID)
    {
    	// Each call creates a new instance and replaces the old one, attaching the listeners after
    	// Init; the activity then holds the same object.
    	gju = new GetJarUnlock();
        gju.Init(enableDebug, gameID, GetActivity(), GetActivity().getIntent());
        gju.SetOnConnected(OnConnected);
        gju.SetOnPurchased(onPurchased);
        gju.SetOnFail(onFail);
        GetActivity().gju = gju; //set GetJar Unlock in custom activity as well
        return 0;
    }

    public int fbnMarketModulesGJConnect()
    {
    	// Needs fbnMarketModulesGJInit to have run first, because gju is only assigned there.
    	gju.Connect();
    	return 0;
    }

    public int fbnMarketModulesGJShowOffersWall(String productId, String purchaseId, String currency, int amount){
    	gju.ShowOfferWall(productId, purchaseId, currency, amount);
        return 0;
    }
    /**
     * The answer comes directly from the GetJar object for the given product id.
     */
    public boolean fbnMarketModulesGJIsPurchase(String productId) {
    	return gju.isProductPurchased(productId);
    }
}
