/*
 * Keeps one CompileData in a static field shared across the process. setmCompileData stores it,
 * and getmCompileData returns it, or null until something is set.
 */
package com.example.a14409.countdownday.ui.constant;

import android.content.Context;

import com.example.a14409.countdownday.entity.ui.CompileData;

public class DayConstant {

    public static String OVERLAY_DAY_SP = "overlay_day_sp";
    public static CompileData mCompileData;

    /**
     * Creates an empty CompileData on first call and stores it in the shared field, so later reads
     * return that same instance.
     */
    private static CompileData getCompileData(Context context) {
        if (mCompileData == null) {
            mCompileData = new CompileData();
        }

        return mCompileData;
    }

    public static CompileData getmCompileData() {
        return mCompileData;
    }

    public static void setmCompileData(CompileData mCompileData) {
        DayConstant.mCompileData = mCompileData;
    }
}
