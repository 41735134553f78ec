/*
 * Carries the app id, build flavor and version name that MainActivity sends with the ad switch
 * request.
 */
package com.example.a14409.countdownday.bean;

/**
 * 广告开关配置请求
 */
public class WebRequest {
    public String appId;
    public String channel;
    public String version;

    public WebRequest(String appId, String channel, String version) {
        this.appId = appId;
        this.channel = channel;
        this.version = version;
    }
}
