/*
 * Stand-in for the ad SDK, which is not served: an ad service is not rebuilt here. Only the members
 * the app calls; no network.
 */
package com.jalbedor.sdk;

/**
 * A splash ad held on the device: its picture file, its action ("0" view URL, "2" download) and URL.
 */
public class SplashADInfo {
    public String adId;
    public String picLocalPath;
    public String action;
    public String adUrl;
}
