/*
 * Stand-in for the ad SDK, which is not served: an ad service is not rebuilt here. Only the members
 * the app calls; no network.
 * There is nothing to prepare.
 */
package com.jalbedor.sdk;

import android.content.Context;

public class SdkSetup {
    public static void prepare(Context context) {
    }
}
