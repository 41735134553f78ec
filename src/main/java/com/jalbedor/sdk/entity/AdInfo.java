/*
 * Holds one ad's fields and its show and click counters, plus static settings shared by the whole
 * SDK.
 */
package com.jalbedor.sdk.entity;

import com.jalbedor.sdk.PopAd;

public class AdInfo {
    /**
     * Static: shared by every AdInfo instead of stored per ad.
     */
    public static String appId;
    public static String appKey;
    public static String apiBaseUrl;
    public static String channelId;
    public PopAd.PopAdType adType;
    public String adSource;
    public int showCount = 0;
    public int clickCount = 0;
    public String appName;
    public String appVersion;
    public String iconUrl;
    public String adTitle;
    public String adDescription;
    public String adImageUrl;
    /**
     * AdActionHelper splits this on the full-width tilde and reports each part through UrlTracker.
     */
    public String clickUrls; /* 以～分隔的链接 */
    public String adPackage;
    public String adUrl;
    public String adLabel;
    public String position;
    public long createTime;
    public String adPvid;
    public String adId;
    public String adKey;
}
