/*
 * Stand-in for the ad SDK, which is not served: an ad service is not rebuilt here. Only the members
 * the app calls; no network.
 * There is nothing to configure.
 */
package com.jalbedor.sdk_3;

import android.content.Context;

import com.jalbedor.sdk.Logger;

public class Hs {
    public static void config(Context context) {
        Logger.log("SDK", "config " + context.getPackageName());
    }
}
