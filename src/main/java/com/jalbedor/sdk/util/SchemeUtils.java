package com.jalbedor.sdk.util;

import android.net.Uri;

public class SchemeUtils {

    /**
     * 是否是bxptk scheme
     *
     * @param uri scheme
     * @return true表示scheme为bxptk，否则不是
     */
    public static boolean isBxptkScheme(String uri) {
        Uri u = Uri.parse(uri);
        String scheme = u.getScheme();
        if ("bxptk".equals(scheme)) {
            return true;
        }
        return false;
    }

    /**
     * 得到uri中的id参数
     *
     * @param uri scheme
     * @return id参数的值
     */
    public static String getIdFromUri(String uri) {
        Uri u = Uri.parse(uri);
        return u.getQueryParameter("id");
    }
}
