/*
 * Holds ad identifiers and a flag as public static fields that aren't final, so any code can
 * reassign them at run time. IS_SCREEN starts false.
 */
package com.example.a14409.countdownday.ui.constant;

public class ADConstant {

    public static String APPID = "YOUR_APP_ID";//整个应用ID

    public static String START_SCREEN = "YOUR_START_SCREEN_AD_ID";//开屏广告ID

    public static String BANNER_ONE = "YOUR_BANNER_AD_ID";//首页banner1

    public static String DEEPLINK_ONE = "YOUR_DEEPLINK_AD_ID";//首页链接1

    public static boolean IS_SCREEN = false;

    public static String APP_LOCK = "YOUR_APP_LOCK_AD_ID";
}
