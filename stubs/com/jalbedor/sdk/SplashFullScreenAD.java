/*
 * Stand-in for the ad SDK, which is not served: an ad service is not rebuilt here. Only the members
 * the app calls; no network.
 * The splash ad is one the device holds, kept through StorageUtils in the shared preferences
 * "splash_ad" under "adId", "picLocalPath", "action", "adUrl" and "clickUrls".
 */
package com.jalbedor.sdk;

import android.app.Activity;
import android.view.View;

import com.jalbedor.sdk.util.AdActionHelper;
import com.jalbedor.sdk.util.StorageUtils;

import java.util.Arrays;

public class SplashFullScreenAD {
    static final String STORE = "splash_ad";

    private Activity activity;

    public SplashFullScreenAD(Activity activity) {
        this.activity = activity;
    }

    /**
     * The ad the device holds for this id, or null when it holds none or its picture is missing.
     */
    public SplashADInfo getSplashAD(String adId) {
        String path = StorageUtils.getString(activity, STORE, "picLocalPath", null);
        if (!adId.equals(StorageUtils.getString(activity, STORE, "adId", null))
                || path == null || !StorageUtils.fileExists(path)) {
            return null;
        }
        SplashADInfo info = new SplashADInfo();
        info.adId = adId;
        info.picLocalPath = path;
        info.action = StorageUtils.getString(activity, STORE, "action", "0");
        info.adUrl = StorageUtils.getString(activity, STORE, "adUrl", "");
        return info;
    }

    public void sendSplashADShowLog(SplashADInfo info, View container) {
        Logger.log("SDK", "splash shown: " + info.adId);
    }

    /**
     * Logs the tap and hands the ad on, with its action as the click type, for the "splash" slot.
     */
    public void clickSplashAD(SplashADInfo info, String[] positions) {
        Logger.log("SDK", "splash clicked: " + info.adId + " " + Arrays.toString(positions));
        new AdActionHelper(activity).handleAdClick(activity, info.adUrl, Integer.parseInt(info.action), "splash", info);
    }
}
