/*
 * Saves and reads strings through SPUtil, so these keys share the share_data file and its
 * namespace with every other SPUtil key.
 */
package com.example.a14409.countdownday.utils;

import android.content.Context;

/**
 * 保存字符串，空字符串表示没有保存过
 */
public class SaveShare {

    public static void saveValue(Context context, String key, String value) {
        SPUtil.put(context, key, value);
    }

    public static String getValue(Context context, String key) {
        return (String) SPUtil.get(context, key, "");
    }
}
