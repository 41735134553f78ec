/*
 * Stand-in for the ad SDK, which is not served: an ad service is not rebuilt here. Only the members
 * the app calls; no network.
 * Reports are logged, not sent.
 */
package com.jalbedor.sdk;

import android.content.Context;

public class UrlTracker {
    public static void report(Context context, String[] urls) {
        for (String url : urls) {
            Logger.log("UrlTracker", "report " + url);
        }
    }
}
