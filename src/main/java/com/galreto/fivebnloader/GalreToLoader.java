/*
 * Shows a loading screen that makes sure the app's main expansion (OBB) file is on external
 * storage and intact, then ends the process. SetStage must run before the activity is created,
 * because onCreate parses obbversion and expansionFilesDelivered reads xAPKS[0]. onCreate builds
 * the whole view tree in code. It then starts the downloader service, with a notification intent
 * that leads back here, or, if the file already has the expected size, it goes straight to CRC
 * validation. Downloader callbacks arrive through a client stub that is connected in onStart and
 * disconnected in onStop. onDownloadProgress drives the same progress widgets for the download and
 * for validation.
 */
package com.galreto.fivebnloader;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.muzhiwan.embed.sdk.PopUtils;
import com.muzhiwan.embed.utils.SDKUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.zip.CRC32;

/**
 * Receives downloader service callbacks through IDownloaderClient and drives the progress widgets
 * that onCreate builds.
 */
public class GalreToLoader extends Activity implements IDownloaderClient
{
    /**
     * Turns messages from the downloader service into calls on this activity's IDownloaderClient
     * methods; created in onCreate, connected in onStart and disconnected in onStop.
     */
    private IStub mDownloaderClientStub;
    /**
     * Decimal strings set by SetStage; obbsize is parsed again for the disk-full message and
     * obbversion is parsed in onCreate.
     */
    private static String obbsize   ="0";
    private static String obbversion ="0";
    private TextView mStatusText;
    private TextView mProgressPercent;
    private TextView mProgressFraction;
    private Button restartButton;
    /**
     * Set in onCreate: CurrentDataDir is this package's folder under Android/data and
     * CurrentDataPath is its files/ subfolder, where a successful validation creates the marker
     * file.
     */
    private String CurrentDataPath;
    private String CurrentDataDir;
    private ProgressBar mPB;
    /**
     * Preference key under which onCreate stores the expected file version as a long; a successful
     * validation clears it along with every other preference.
     */
    private final static String DL_ID = "downloadId";
    private int screen_width;
    private int screen_height;
    private int mState;
    private IDownloaderService mRemoteService;
    /**
     * Dim-screen wake lock created in onCreate, held from onResume until onPause.
     */
    private PowerManager.WakeLock wakeLock;
    private SharedPreferences prefs;
    
	@Override
	public Resources getResources() {
		try {
			Method getBaseContextMethod = getClass().getMethod(
					"getBaseContext");
			Context context = (Context) getBaseContextMethod.invoke(this);
			return context.getResources();
		} catch (Exception e) {

			e.printStackTrace();
		}
		return super.getResources();
	}
    
    /**
     * Keeps the latest downloader state reported through onDownloadStateChanged.
     */
    private void setState(int newState) {
        if (mState != newState) {
            mState = newState;
        }
    }
    
    /**
     * Returns true only when every entry of xAPKS exists under its expected name with exactly the
     * expected size; passing false to doesFileExist leaves a wrongly sized file in place. SetStage
     * must have filled xAPKS[0] before this runs.
     */
    boolean expansionFilesDelivered() {
        for (XAPKFile xf : xAPKS) {
            String fileName = Helpers.getExpansionAPKFileName(this, xf.mIsMain, xf.mFileVersion);
			Log.i("GalreToLoader", "obb fileName: " + fileName + " obb FiveVersion " + xf.mFileVersion+ "obb fileSize " + xf.mFileSize);
            if (!Helpers.doesFileExist(this, fileName, xf.mFileSize, false))
                return false;
        }
        return true;
    }

    /**
     * Immutable description of one expected expansion file: main or patch, the version it is tied
     * to, and its exact byte length.
     */
    static private class XAPKFile {
        public final boolean mIsMain;
        public final int mFileVersion;
        public final long mFileSize;

        XAPKFile(boolean isMain, int fileVersion, long fileSize) {
            mIsMain = isMain;
            mFileVersion = fileVersion;
            mFileSize = fileSize;
        }
    }

    // Filled in by SetStage
    private static final XAPKFile[] xAPKS = new XAPKFile[1];

    /**
     * Checks each expected file against the CRC32 stored for each zip entry on a background
     * thread, reporting progress through onDownloadProgress. It ends the process on success or
     * shows an error text on failure.
     */
    void validateXAPKZipFiles() {
        AsyncTask<Object, DownloadProgressInfo, Boolean> validationTask = new AsyncTask<Object, DownloadProgressInfo, Boolean>() {

            @Override
            protected void onPreExecute() {
        		mStatusText.setText(LocalisationStrings.CurrentLanguage[1]);
				Log.i("GalreToLoader", "validateXAPZipFiles onPreExecute");
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Object... params) {
                // Runs on the worker thread; any missing file, failing CRC or IOException makes
                // the whole result false.
                for (XAPKFile xf : xAPKS) {
                    String fileName = Helpers.getExpansionAPKFileName(GalreToLoader.this, xf.mIsMain, xf.mFileVersion);
                    if (!Helpers.doesFileExist(GalreToLoader.this, fileName, xf.mFileSize, false))
                        return false;
					Log.i("GalreToLoader", "validateXAPKZipFiles obb file: " + fileName + " is exist!");
                    // Turns the bare expansion file name into its full path in the app's obb
                    // storage folder.
                    fileName = Helpers.generateSaveFileName(GalreToLoader.this, fileName);
                    ZipResourceFile zrf;
                    // One 256 KiB buffer is reused for every entry and chunk.
                    byte[] buf = new byte[1024 * 256];
                    try {
                        zrf = new ZipResourceFile(fileName);          
                        ZipResourceFile.ZipEntryRO[] entries = zrf.getAllEntries();
                        /**
                         * First calculate the total compressed length
                         */
                        long totalCompressedLength = 0;
                        // The summed compressed lengths form the total that progress is reported
                        // against.
                        for (ZipResourceFile.ZipEntryRO entry : entries) {
                            totalCompressedLength += entry.mCompressedLength;
                        }
                        float averageVerifySpeed = 0;
                        long totalBytesRemaining = totalCompressedLength;
                        long timeRemaining;
                        /**
                         * Then calculate a CRC for every file in the ZIP file,
                         * comparing it to what is stored in the ZIP directory
                         */
                        for (ZipResourceFile.ZipEntryRO entry : entries) {
                            // Entries whose stored CRC is -1 are skipped without being read.
                            if (-1 != entry.mCRC32) {
                                long length = entry.mUncompressedLength;
                                CRC32 crc = new CRC32();
                                DataInputStream dis = null;
                                try {
                                    dis = new DataInputStream(zrf.getInputStream(entry.mFileName));

                                    long startTime = SystemClock.uptimeMillis();
                                    while (length > 0) {
                                        // Each chunk is the smaller of what is left and the buffer
                                        // size; a 600 KiB entry is read as 256, 256 and 88 KiB.
                                        int seek = (int) (length > buf.length ? buf.length : length);
                                        dis.readFully(buf, 0, seek);
                                        crc.update(buf, 0, seek);
                                        length -= seek;
                                        long currentTime = SystemClock.uptimeMillis();
                                        long timePassed = currentTime - startTime;
                                        totalBytesRemaining -= seek;
                                        // A chunk that took 0 ms gives no speed sample and
                                        // publishes nothing, which avoids dividing by zero.
                                        if(timePassed > 0){
                                            float currentSpeedSample = (float)seek / (float)timePassed;
                                            // Only the first nonzero sample sets the speed, in
                                            // bytes per ms, and it is kept from then on: 262144
                                            // bytes in 20 ms gives 13107.2, so 10485760 bytes
                                            // remaining gives an estimate of 800 ms.
                                            if(0 == averageVerifySpeed){
                                                averageVerifySpeed = currentSpeedSample;
                                            }
                                            timeRemaining = (long)((totalBytesRemaining) / averageVerifySpeed);
                                            this.publishProgress(new DownloadProgressInfo(totalCompressedLength, totalCompressedLength
                                                    - totalBytesRemaining, timeRemaining, averageVerifySpeed));
                                        }
                                        // Resetting the start time makes each sample time a single
                                        // chunk rather than the whole entry.
                                        startTime = currentTime;
                                    }
                                    // One mismatched entry fails the whole check, so later entries
                                    // and files are not read.
                                    if (crc.getValue() != entry.mCRC32){
                                        return false;
                                    }
                                } finally {
                                    // The stream is closed on every exit path, including the early
                                    // return on a CRC mismatch.
                                    if(null != dis){
                                        dis.close();
                                    }
                                }
                            } 
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
						Log.i("GalreToLoader", "validateXAPKZipFiles Exception!");
                        return false;
                    } 
                }
                return true;
            }

            @Override
            protected void onProgressUpdate(DownloadProgressInfo... values) {
                // Reuses the download display so that validation shows the same bar, percent and
                // MB text.
                onDownloadProgress(values[0]);
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // Creates the package and files directories and an empty marker file, clears all
                // preferences and ends the process with System.exit. A failure to create the
                // marker file is only printed.
                if(result){//All files are valid: create the data dirs and the checksum marker file
            		File datadir = new File(CurrentDataPath);
                    File appdir = new File(CurrentDataDir);
            		File obb = new File(CurrentDataPath, "obbchecksum.md5");
                    appdir.mkdir();
            		datadir.mkdirs();
            		try {
						obb.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
            		prefs.edit().clear().commit();
            		System.exit(0);	
					Log.i("GalreToLoader", "validateXAPKZipFiles onPostExcute. All good start game!");
                }else{
        			// On failure, shows text 6 and hides the bar and both progress labels; nothing
        			// retries on its own.
        			mStatusText.setText(LocalisationStrings.CurrentLanguage[6]);
                    mProgressPercent.setVisibility(View.GONE);
                    mPB.setVisibility(View.GONE);
                    mProgressFraction.setVisibility(View.GONE);
					Log.i("GalreToLoader", "validateXAPKZipFiles Result is False!");
                }
                super.onPostExecute(result);
            }
        };
        // The argument is ignored by doInBackground; it only starts the task.
        validationTask.execute(new Object());
    }
    
	/**
	 * Records the expected main file: SetStage("104857600", "12") expects version 12 at exactly
	 * 104857600 bytes. A non-numeric argument throws NumberFormatException after the strings are
	 * stored but before xAPKS[0] is replaced.
	 */
	public static void SetStage(String ObbSize, String ObbVersion)
	{
		obbsize = ObbSize;
		obbversion = ObbVersion;
		xAPKS[0] = new XAPKFile(
				true, // true signifies a main file
				Integer.parseInt(obbversion), // the version of the APK that the
												// file was uploaded against
				Long.parseLong(obbsize,10) // the length of the file in bytes
				);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        PopUtils.xiaozemaliya(this);
        SDKUtils.setUnCaughtHandler(this);
		
		Log.i("GalreToLoader", "onCreate done!");
		
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Only created here; onResume acquires it and onPause releases it.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "DoNotDimScreen");
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Throws NumberFormatException if obbversion is not numeric, for example when SetStage
        // never ran with a numeric version.
        prefs.edit().putLong(DL_ID, Integer.parseInt(obbversion)).commit();
		// Loads CurrentLanguage, whose indexed entries supply every status text on this screen.
		LocalisationStrings.getCurrentLocale();

		Display display = getWindowManager().getDefaultDisplay();
		screen_width = display.getWidth();
		screen_height = display.getHeight();
		// Scales against a 1024x512 reference, times 0.7: a 1920x1080 display gives scale_x
		// 1.3125, scale_y about 1.477 and a font size of 32.
		float scale_x = screen_width / 1024.0f * 0.7f;
		float scale_y = screen_height / 512.0f  * 0.7f;
		int font_size = (int) (25 * scale_x);

		InputStream is = null;
		// If logo.png cannot be opened, the ImageView stays empty and the layout still builds.
		try {
			is = getAssets().open("logo.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		ImageView logo = new ImageView(this);
		if (is != null)
		{
			Bitmap myBitmap = BitmapFactory.decodeStream(is);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Width and height are scaled by separate factors, so the logo's aspect ratio follows
			// the screen's.
			int width = 	(int)(myBitmap.getWidth() * scale_x);
			int height = 	(int)(myBitmap.getHeight() * scale_y);
			logo.setImageBitmap(Bitmap.createScaledBitmap(myBitmap, width, height,
					false));
		}
		logo.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		logo.setAdjustViewBounds(true);

		mStatusText = new TextView(this);
		mStatusText.setText(LocalisationStrings.CurrentLanguage[0]);
		mStatusText.setTextSize(font_size);
		mStatusText.setGravity(Gravity.CENTER_HORIZONTAL);

		mProgressFraction = new TextView(this);
		mProgressFraction.setText("0.0MB/0.0MB");
		mProgressFraction.setLayoutParams(new LayoutParams((int) (screen_width * 0.85f),
				LayoutParams.WRAP_CONTENT));
		mProgressFraction.setTextSize(font_size);
		mProgressFraction.setGravity(Gravity.LEFT);

		mProgressPercent = new TextView(this);
		mProgressPercent.setText("0%");
		mProgressPercent.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		mProgressPercent.setTextSize(font_size);
		mProgressPercent.setGravity(Gravity.RIGHT);

		// The maximum of 100 holds only until the first progress report replaces it.
		mPB = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		mPB.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		mPB.setMax(100);
		mPB.setProgress(0);
		mPB.setPadding(30, 1, 30, 0);

		restartButton = new Button(this);
		restartButton.setText(LocalisationStrings.CurrentLanguage[7]);
 		// Hidden at start; nothing in this activity makes it visible.
 		restartButton.setVisibility(View.GONE);

		LinearLayout fraction = new LinearLayout(this);
		fraction.setOrientation(LinearLayout.HORIZONTAL);
		fraction.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		fraction.setGravity(Gravity.CENTER);
		fraction.addView(mProgressFraction);
		fraction.addView(mProgressPercent);
		fraction.addView(restartButton);

		LinearLayout all = new LinearLayout(this);
		all.setOrientation(LinearLayout.VERTICAL);
		all.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		all.setGravity(Gravity.CENTER);
		all.addView(logo);
		all.addView(mStatusText);
		all.addView(fraction);
		all.addView(mPB);

		setContentView(all);

		// Built from the external storage root and the package name; validation uses them only on
		// success.
		CurrentDataDir = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getPackageName() + "/";
		CurrentDataPath = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getPackageName() + "/" + "files/";

		// Created before the check so that onStart connects a stub on both branches.
		mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this,
				SampleDownloaderService.class);
		if (!expansionFilesDelivered()) {
			Log.i("GalreToLoader", "onCreate Expansion file is not delivered yet!");
			try {
				// Copies the launch action and categories into a new intent, so the download
				// notification reopens this activity; CLEAR_TOP reuses an existing instance.
				Intent launchIntent = GalreToLoader.this.getIntent();
				Intent intentToLaunchThisActivityFromNotification = new Intent(
						GalreToLoader.this, GalreToLoader.this.getClass());
				intentToLaunchThisActivityFromNotification
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentToLaunchThisActivityFromNotification
						.setAction(launchIntent.getAction());

				if (launchIntent.getCategories() != null) {
					for (String category : launchIntent.getCategories()) {
						intentToLaunchThisActivityFromNotification
								.addCategory(category);
					}
				}

				PendingIntent pendingIntent = PendingIntent.getActivity(
						GalreToLoader.this, 0,
						intentToLaunchThisActivityFromNotification,
						PendingIntent.FLAG_UPDATE_CURRENT);

				// Returns NO_DOWNLOAD_REQUIRED when the service decides the files are already
				// present; otherwise the stub is created again for the running download.
				int startResult = DownloaderClientMarshaller
						.startDownloadServiceIfRequired(GalreToLoader.this,
								pendingIntent,
								SampleDownloaderService.class);

				if (startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
					mDownloaderClientStub = DownloaderClientMarshaller
							.CreateStub(GalreToLoader.this,
									SampleDownloaderService.class);

				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.i("GalreToLoader", "onCreate Launch Intent Exception!");
				e.printStackTrace();
			}
		}
		else
		{
			Log.i("GalreToLoader", "onCreate Expansion file is delivered!");
			validateXAPKZipFiles();
		}
	}

    @Override
    protected void onStart() {
        // Binds to the download service so that callbacks reach this activity while it is visible.
        if (null != mDownloaderClientStub) {
            mDownloaderClientStub.connect(this);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (null != mDownloaderClientStub) {
            mDownloaderClientStub.disconnect(this);
        }
        super.onStop();
    }
    
    @Override
    public void onServiceConnected(Messenger m) {
        // Wraps the service messenger in a proxy and hands over this client's messenger, so the
        // service knows where to send state and progress updates.
        mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
        mRemoteService.onClientUpdated(mDownloaderClientStub.getMessenger());
    }
    
    @Override
    public void onDownloadStateChanged(final int newState) {
        // Each state sets UI text and visibility and decides whether the bar is indeterminate;
        // connecting and idle states show an indeterminate bar.
        setState(newState);
        boolean indeterminate;
        switch (newState) {
        case IDownloaderClient.STATE_IDLE:
            indeterminate = true;
            break;
        case IDownloaderClient.STATE_CONNECTING:
        case IDownloaderClient.STATE_FETCHING_URL:
            mStatusText.setText(LocalisationStrings.CurrentLanguage[0]);
            mPB.setVisibility(View.VISIBLE);
            mProgressFraction.setVisibility(View.VISIBLE);
            mProgressPercent.setVisibility(View.VISIBLE);
            indeterminate = true;
            break;
        case IDownloaderClient.STATE_DOWNLOADING:
            mStatusText.setText(LocalisationStrings.CurrentLanguage[0]);
            mPB.setVisibility(View.VISIBLE);
            mProgressFraction.setVisibility(View.VISIBLE);
            mProgressPercent.setVisibility(View.VISIBLE);
            indeterminate = false;
            break;
        case IDownloaderClient.STATE_FAILED_CANCELED:
        case IDownloaderClient.STATE_FAILED:
        case IDownloaderClient.STATE_FAILED_FETCHING_URL:
        case IDownloaderClient.STATE_FAILED_UNLICENSED:
			Log.i("GalreToLoader", "onDownloadStateChanged Download failed!");
            indeterminate = false;
            break;
        case IDownloaderClient.STATE_PAUSED_BY_REQUEST:
			Log.i("GalreToLoader", "onDownloadStateChanged Paused by request!");
            indeterminate = false;
            break;
        case IDownloaderClient.STATE_PAUSED_ROAMING:
        	indeterminate = false;
			break;
		case IDownloaderClient.STATE_PAUSED_NETWORK_UNAVAILABLE:
        	mPB.setVisibility(View.GONE);
 			mProgressFraction.setVisibility(View.GONE);
 			mProgressPercent.setVisibility(View.GONE);
			mStatusText.setText(LocalisationStrings.CurrentLanguage[2]);
			indeterminate = false;
			break;
		case IDownloaderClient.STATE_COMPLETED:
			Log.i("GalreToLoader", "onDownloadStateChanged Download Complete!");
			validateXAPKZipFiles();
            // Returns early so that setIndeterminate is skipped while validation takes over the
            // bar.
            return;
        case IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE:
			Log.i("GalreToLoader", "onDownloadStateChanged SD card unavailable!");
            indeterminate = false;
            break;
        case IDownloaderClient.STATE_FAILED_SDCARD_FULL:
        	mPB.setVisibility(View.GONE);
 			mProgressFraction.setVisibility(View.GONE);
 			mProgressPercent.setVisibility(View.GONE);
        	// Shows free space and required size in whole MiB with integer division: 52428800
        	// bytes shows as 50Mb.
        	mStatusText.setText(LocalisationStrings.CurrentLanguage[3] + " " + LocalisationStrings.CurrentLanguage[4] +  (Helpers.getAvailableBytes(Environment.getExternalStorageDirectory()) / (1024 * 1024)) + "Mb, " + LocalisationStrings.CurrentLanguage[5] + Long.parseLong(obbsize,10) / (1024 * 1024) + "Mb");
        	indeterminate = false;
			Log.i("GalreToLoader", "onDownloadStateChanged SD card full!");
            break;
        default:
            indeterminate = true;
        }

        mPB.setIndeterminate(indeterminate);
    }
    
    @Override
    public void onDownloadProgress(DownloadProgressInfo progress) {
        progress.mOverallTotal = progress.mOverallTotal;
        // Shifting by 8 divides by 256, so the values fit the bar's int range: a 3000000000-byte
        // total becomes a maximum of 11718750. The percent uses longs, so 1500000000 of 3000000000
        // shows 50%.
        mPB.setMax((int) (progress.mOverallTotal >> 8));
        mPB.setProgress((int) (progress.mOverallProgress >> 8));
        mProgressPercent.setText(Long.toString(progress.mOverallProgress
                * 100 / progress.mOverallTotal)
                + "%");
        mProgressFraction.setText(Helpers.getDownloadProgressString
                (progress.mOverallProgress,
                        progress.mOverallTotal));
        }
    
	@Override
	protected void onPause()
	{
		super.onPause();
		// Paired with showWindow in onResume.
		PopUtils.hideWindow(this);
		
		Log.i("GalreToLoader", "onPause done!");
		// Matches the acquire in onResume, so the lock is held only while the activity is in the
		// foreground.
		wakeLock.release();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		PopUtils.showWindow(this);
		
		Log.i("GalreToLoader", "onResume done!");
		wakeLock.acquire();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		Log.i("GalreToLoader", "onDestroy done!");
	}

}
