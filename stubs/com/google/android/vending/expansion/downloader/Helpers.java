/*
 * Stand-in for the expansion downloader library: where expansion files are kept and how their
 * sizes read.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class Helpers {
	private static final float MEGABYTE = 1024f * 1024f;

	/** main.<version>.<package>.obb, or patch.… for a patch file. */
	public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode) {
		return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
	}

	/** The file's full path under external storage, in Android/obb/<package>/. */
	public static String generateSaveFileName(Context c, String fileName) {
		return Environment.getExternalStorageDirectory() + "/Android/obb/" + c.getPackageName()
				+ File.separator + fileName;
	}

	/** True when the file is there with exactly that size; a file of another size may be deleted. */
	public static boolean doesFileExist(Context c, String fileName, long fileSize, boolean deleteFileOnMismatch) {
		File file = new File(generateSaveFileName(c, fileName));
		if (file.exists()) {
			if (file.length() == fileSize) {
				return true;
			}
			if (deleteFileOnMismatch) {
				file.delete();
			}
		}
		return false;
	}

	public static long getAvailableBytes(File root) {
		return new StatFs(root.getPath()).getAvailableBytes();
	}

	/** Megabytes done of megabytes in all, like "1.50MB/3.00MB". */
	public static String getDownloadProgressString(long overallProgress, long overallTotal) {
		return String.format("%.2fMB/%.2fMB", overallProgress / MEGABYTE, overallTotal / MEGABYTE);
	}
}
