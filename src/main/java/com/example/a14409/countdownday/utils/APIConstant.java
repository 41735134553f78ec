/*
 * Test and live base URLs for the ad service, plus the key for the ad on/off switch.
 */
package com.example.a14409.countdownday.utils;

public class APIConstant {
    public static final String ADURl_TEST = "http://203.0.113.10:8022/";

    public static final String ADURl = "http://ads.example/";

    //是否打开广告
    public static final String ISOPENAD = "is_open_ad";
}
