/*
 * Thin static helpers over SharedPreferences and local files. Each preference call opens the named
 * file in MODE_PRIVATE and writes with commit(), which blocks until the data is stored; its
 * success result is ignored. Readers return the given default when a key is absent. The 'snmi'
 * file is the default store shared by saveDefaultString and getDefaultString. The file helpers
 * save a PNG bitmap or load one and delete the file afterwards.
 */
package com.jalbedor.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class StorageUtils {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取包名需要传入apk文件路径
     */
    public static String getArchivePackageName(Context ctx, String apkPath) {
        // Same lookup as AdActionHelper.getApkPackageName: an empty string when the archive can't
        // be parsed.
        String packageName = "";
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                packageName = packageInfo.applicationInfo.packageName;
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return packageName;
    }

    /**
     * 默认使用的是snmi这个文件去存放
     */
    public static void saveDefaultString(Context context, String key, String value) {
        try {
            // Unlike the other save methods, failures here are swallowed instead of passed to the
            // caller.
            SharedPreferences sp = context.getSharedPreferences("snmi", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sp.edit();

            editor.putString(key, value);


            editor.commit();
        } catch (Exception ee) {

        }
    }

    /**
     * 由用户自己指定存放的文件名
     *
     * @param ctx      Context
     * @param SpName   sp 的名字
     * @param key 写入到sp里面的key
     * @param value    值
     */
    public static void saveString(Context ctx, String SpName, String key, String value) {
        // SpName names a whole preferences file, so AdActionHelper's calls create one small file
        // per download, such as '42' or 'ad42'.
        SharedPreferences sp = ctx.getSharedPreferences(SpName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        editor.putString(key, value);


        editor.commit();
    }

    /**
     * @param ctx      Context
     * @param SpName   sp 的名字
     * @param key 写入到sp里面的key
     * @param value    值
     */
    public static void saveBoolean(Context ctx, String SpName, String key, boolean value) {
        SharedPreferences sp = ctx.getSharedPreferences(SpName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean(key, value);


        editor.commit();
    }

    /**
     * @param ctx      Context
     * @param SpName   sp 的名字
     * @param key 写入到sp里面的key
     * @param value    值
     */
    public static void saveInt(Context ctx, String SpName, String key, int value) {
        SharedPreferences sp = ctx.getSharedPreferences(SpName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        // Values are typed: an int stored here must be read with getInt, because reading the key
        // with another getter throws ClassCastException.
        editor.putInt(key, value);


        editor.commit();
    }


    /**
     * @param ctx      Context
     * @param SpName   sp 的名字
     * @param key 写入到sp里面的key
     * @param value    值
     */
    public static void saveLong(Context ctx, String SpName, String key, long value) {
        SharedPreferences sp = ctx.getSharedPreferences(SpName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        editor.putLong(key, value);


        editor.commit();
    }

    public static boolean fileExists(String filePathName) {
        try {
            File file = new File(filePathName);
            // Any existing path counts, a directory included; an error gives false.
            if (file.exists()) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static void saveBitmapPng(String filePathName, Bitmap bitmap) {
        File imageFile = new File(filePathName);
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(imageFile);
            // PNG is lossless, so compress ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                // On failure the stream is closed here as well, and any error from close is
                // ignored.
                if (fout != null) fout.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * @param ctx      Context
     * @param SpName   sp 的名字
     * @param key 要读取的key
     * @param def      默认值
     * @return 返回Key对应的Value
     */
    public static int getInt(Context ctx, String SpName, String key, int def) {
        SharedPreferences sp = ctx.getSharedPreferences(SpName, Context.MODE_PRIVATE);
        // def comes back when the key is missing.
        return sp.getInt(key, def);
    }

    /**
     * @param ctx      Context
     * @param SpName   sp 的名字
     * @param key 要读取的key
     * @param def      默认值
     * @return 返回Key对应的Value
     */
    public static long getLong(Context ctx, String SpName, String key, long def) {
        SharedPreferences sp = ctx.getSharedPreferences(SpName, Context.MODE_PRIVATE);
        return sp.getLong(key, def);
    }


    // 读取图片后删除该文件
    public static Bitmap loadBitmapAndDelete(String filePathName) {
        try {
            File file = new File(filePathName);
            if (file.exists()) {
                FileInputStream is = new FileInputStream(file);
                // decodeStream returns null for data it can't decode; the file is still deleted
                // and null is returned.
                Bitmap bm = BitmapFactory.decodeStream(is);
                is.close();
                // Only regular files are deleted, and the result of delete() isn't checked.
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
                return bm;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // null for a missing file or any read error.
        return null;
    }


    public static String getDefaultString(Context ctx, String key, String def) {
        // Reads the 'snmi' file that saveDefaultString writes.
        SharedPreferences sp = ctx.getSharedPreferences("snmi", Context.MODE_PRIVATE);
        return sp.getString(key, def);
    }

    /**
     * @param ctx      Context
     * @param SpName   sp 的名字
     * @param key 要读取的key
     * @param def      默认值
     * @return 返回Key对应的Value
     */
    public static String getString(Context ctx, String SpName, String key, String def) {
        SharedPreferences sp = ctx.getSharedPreferences(SpName, Context.MODE_PRIVATE);
        return sp.getString(key, def);
    }

    public static boolean getBoolean(Context ctx, String SpName, String key, boolean def) {
        SharedPreferences sp = ctx.getSharedPreferences(SpName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, def);
    }

    /**
     * Removes just this key; the preferences file itself stays.
     */
    public static void removeKey(Context ctx, String SpName, String key) {
        SharedPreferences sp = ctx.getSharedPreferences(SpName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }
}
