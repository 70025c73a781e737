package com.galreto.fivebnloader;

import com.google.android.vending.expansion.downloader.DownloaderService;

/**
 * The service that downloads the expansion file for GalreToLoader.
 */
public class SampleDownloaderService extends DownloaderService {
}
