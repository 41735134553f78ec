/*
 * Stand-in for the ad SDK, which is not served: an ad service is not rebuilt here. Only the members
 * the app calls; no network.
 */
package com.jalbedor.sdk;

import android.content.Context;

import com.jalbedor.sdk.entity.AdInfo;
import com.jalbedor.sdk.util.StorageUtils;

public class Ad {

    /**
     * The full-screen ad is the splash ad the device holds; no other ad is held.
     */
    public static AdInfo getPopAdInfo(Context context, PopAd.PopAdType type) {
        String adId = StorageUtils.getString(context, SplashFullScreenAD.STORE, "adId", null);
        if (type != PopAd.PopAdType.FullScreen || adId == null) {
            return null;
        }
        AdInfo info = new AdInfo();
        info.adType = type;
        info.adId = adId;
        info.adUrl = StorageUtils.getString(context, SplashFullScreenAD.STORE, "adUrl", "");
        info.clickUrls = StorageUtils.getString(context, SplashFullScreenAD.STORE, "clickUrls", "");
        return info;
    }

    public static AdInfo getBannerAdInfo(Context context) {
        return null;
    }

    public static AdInfo getInfoAdInfo(Context context, String pvid) {
        return null;
    }
}
