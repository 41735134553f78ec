package com.example.a14409.countdownday.bean;

/**
 * 广告开关配置应答
 */
public class WebResponse {
    /**
     * 是否打开广告
     */
    public boolean isOpenAd;
}
