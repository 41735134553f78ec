/*
 * Stand-in for the ad SDK, which is not served: an ad service is not rebuilt here. Only the members
 * the app calls; no network.
 */
package com.jalbedor.sdk.download;

import android.os.Environment;

public class DownloadConfig {
    public static final String DOWNLOAD_DIR_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download";
}
