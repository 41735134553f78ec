/*
 * Key under which the background now in use is saved.
 */
package com.example.a14409.countdownday.utils;

public class AppConstant {

    /**
     * 保存当前使用了的背景
     */
    public static final  String CURRENT_BACKGROUND = "current_background";
}
