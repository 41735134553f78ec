/*
 * Stand-in for the ad SDK, which is not served: an ad service is not rebuilt here. Only the members
 * the app calls; no network.
 */
package com.jalbedor.sdk;

public class InfoAd {
    public static class InfoItem {
        public String pvid;
    }
}
