/*
 * Stand-in for the ad SDK, which is not served: an ad service is not rebuilt here. Only the members
 * the app calls; no network.
 */
package com.jalbedor.sdk;

import android.util.Log;

public class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
