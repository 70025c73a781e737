/*
 * Stand-in for the expansion zip library (no registry serves it): reads the zip through
 * java.util.zip.
 */
package com.android.vending.expansion.zipfile;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {
	public static final class ZipEntryRO {
		public final String mFileName;
		public final long mCRC32; // -1 when the zip does not give it
		public final long mCompressedLength;
		public final long mUncompressedLength;

		ZipEntryRO(ZipEntry entry) {
			mFileName = entry.getName();
			mCRC32 = entry.getCrc();
			mCompressedLength = entry.getCompressedSize();
			mUncompressedLength = entry.getSize();
		}
	}

	private final ZipFile mZipFile;

	public ZipResourceFile(String zipFileName) throws IOException {
		mZipFile = new ZipFile(zipFileName);
	}

	public ZipEntryRO[] getAllEntries() {
		List<ZipEntryRO> entries = new ArrayList<ZipEntryRO>();
		for (Enumeration<? extends ZipEntry> e = mZipFile.entries(); e.hasMoreElements();) {
			entries.add(new ZipEntryRO(e.nextElement()));
		}
		return entries.toArray(new ZipEntryRO[entries.size()]);
	}

	/** The entry's uncompressed bytes, or null when there is no such entry. */
	public InputStream getInputStream(String assetPath) throws IOException {
		ZipEntry entry = mZipFile.getEntry(assetPath);
		return entry == null ? null : mZipFile.getInputStream(entry);
	}
}
