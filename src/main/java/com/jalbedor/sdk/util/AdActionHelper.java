/*
 * Carries out an ad click. View and deep-link clicks open the URL with ACTION_VIEW. Download
 * clicks start a background thread that queues the APK with DownloadManager, records the file path
 * and ad slot in SharedPreferences keyed by the download id, and reports the ad's click-tracking
 * URLs. installApk and installApkAndFinish hand a downloaded APK to the system installer, using a
 * FileProvider content URI above API 23 and a file URI below, then unregister the caller's
 * receiver.
 */
package com.jalbedor.sdk.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.jalbedor.sdk.Ad;
import com.jalbedor.sdk.BannerInfo;
import com.jalbedor.sdk.InfoAd;
import com.jalbedor.sdk.Logger;
import com.jalbedor.sdk.PopAd;
import com.jalbedor.sdk.SdkSetup;
import com.jalbedor.sdk.UrlTracker;
import com.jalbedor.sdk.download.DownloadConfig;
import com.jalbedor.sdk.entity.AdInfo;

import java.io.File;
import java.io.IOException;

@SuppressLint("NewApi")
public class AdActionHelper {
    /**
     * Set by the constructor; the methods shown use the Context passed to each call instead.
     */
    private Context context;
    public static final int TYPE_VIEW_URL = 0;
    /**
     * Handled the same as TYPE_VIEW_URL in handleAdClick: the URI is opened with ACTION_VIEW
     * either way.
     */
    public static final int TYPE_DEEP_LINK = 1;
    public static final int TYPE_DOWNLOAD = 2;

    public static String installPath;

    public static void installApk(Context context, String apkPath, BroadcastReceiver receiver) {
        try {
            File apkFile = new File(apkPath);
            if (apkFile.exists()) {
                // Mode 644 lets other processes, such as the installer, read the file.
                chmodFile(apkPath);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    // setFlags replaces all flags, so it must come before the addFlags grant below
                    // or the read permission would be wiped.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri path = FileProvider.getUriForFile(context, context.getApplicationInfo().packageName + ".fileprovider", apkFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(path, "application/vnd.android.package-archive");
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
                // Unregistered only after the installer starts; if the file is missing nothing
                // happens and the receiver stays registered.
                if (receiver != null) {
                    context.unregisterReceiver(receiver);
                }
            }
        } catch (Exception e) {
            // Any failure, such as an unknown FileProvider authority, is only logged.
            Logger.log("SDK", "安装错误------>" + e.getMessage());
        }
    }

    /**
     * 通过DownloadManager下载apk文件
     *
     * @param context Context
     * @param fileUrl 要下载的文件链接
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void downloadAndInstall(final Context context, String fileUrl, String adSlot, String InfoAdPvid) {
        try {
            // Takes the text after the last '/': '.../dl/app.apk' gives 'app.apk'; with no '/',
            // lastIndexOf is -1 and the whole URL becomes the name.
            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1,
                    fileUrl.length());
            String filePath = DownloadConfig.DOWNLOAD_DIR_PATH + "/" + fileName;
            File file = new File(filePath);
            DownloadManager downloadManager = (DownloadManager) context
                    .getSystemService(Activity.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(fileUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            request.setDestinationUri(Uri.fromFile(file));
            request.setMimeType("application/vnd.android.package-archive");
            long downloadId = downloadManager.enqueue(request);
            // Stores the target path in a preferences file named after the download id (id 42
            // gives file '42', key 'path'), so the path can be found from the id alone.
            StorageUtils.saveString(context, "" + downloadId, "path", filePath);

            AdInfo info = null;
            // A null adSlot throws here and lands in the catch below; an unknown slot saves no
            // mapping, leaves info null and reports nothing.
            switch (adSlot) {
                case "splash":
                    // Slot codes are saved in file 'ad'+id under key 'adName': splash 1,
                    // interstitial 2, banner 3, infoAd 4; read them back with getInt.
                    StorageUtils.saveInt(context, "ad" + downloadId, "adName", 1);
                    info = Ad.getPopAdInfo(context, PopAd.PopAdType.FullScreen);
                    break;
                case "interstitial":
                    StorageUtils.saveInt(context, "ad" + downloadId, "adName", 2);
                    info = Ad.getPopAdInfo(context, PopAd.PopAdType.FitSize);
                    break;
                case "banner":
                    StorageUtils.saveInt(context, "ad" + downloadId, "adName", 3);
                    info = Ad.getBannerAdInfo(context);
                    break;
                case "infoAd":
                    StorageUtils.saveInt(context, "ad" + downloadId, "adName", 4);
                    // Only the infoAd slot uses InfoAdPvid; the pvid passed for banner is not
                    // used.
                    StorageUtils.saveString(context, "info_pvid", "pvid", InfoAdPvid);
                    info = Ad.getInfoAdInfo(context, InfoAdPvid);
                    break;
            }
            if (info != null) {
                String clickUrlString = info.clickUrls;
                if (!TextUtils.isEmpty(clickUrlString)) {
                    // Split on the full-width tilde, the separator of AdInfo.clickUrls: 'a～b'
                    // yields two URLs, reported in one call.
                    String[] clickUrls = clickUrlString.split("\uff5e");
                    UrlTracker.report(context, clickUrls);
                }
                Logger.log("downloadAdnInstall", "+++++下载开始+++++");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void chmodFile(String path) {
        // 644 gives the owner read/write and everyone else read-only.
        String[] cmd = {"chmod", "644", path};
        Runtime runtime = Runtime.getRuntime();
        try {
            Process process = runtime.exec(cmd);
            // Waits for chmod to finish so the mode is set before the caller builds the install
            // intent.
            process.waitFor();
            process.destroy();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取包名
     *
     * @param context Context
     * @param path    apk文件路径
     * @return 返回包名
     */
    public String getApkPackageName(Context context, String path) {
        // Stays empty when the file can't be parsed as an APK or an error occurs.
        String packageName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageArchiveInfo(path,
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                // 获取包名
                packageName = info.applicationInfo.packageName;
                Logger.log("SDK", "***************" + packageName);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return packageName;
    }

    public AdActionHelper(Context context) {
        this.context = context;
    }

    public void release() {
        // do nothing
    }

    @SuppressLint("NewApi")
    public void handleAdClick(final Context context, final String url, int type,
                              final String adSlot, final Object data) {
        // Runs first, for every click type.
        SdkSetup.prepare(context);
        switch (type) {
            case TYPE_DEEP_LINK:
            case TYPE_VIEW_URL:
                try {
                    final Uri uri = Uri.parse(url);
                    // Failures such as no app handling the URI are caught and printed, so the
                    // click just does nothing.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_DOWNLOAD:
                try {
                    // Download work runs on a new thread, so DownloadManager.enqueue and the
                    // blocking preference commits stay off the caller's thread.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Unknown slots match no case and start no download; a null adSlot
                                // throws and is caught by the outer handler.
                                switch (adSlot) {
                                    case "splash":
                                        try {
                                            downloadAndInstall(context, url, "splash", "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case "interstitial":
                                        try {
                                            downloadAndInstall(context, url, "interstitial", "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case "banner":
                                        try {
                                            // data must be a BannerInfo here and an
                                            // InfoAd.InfoItem for infoAd; a wrong type throws
                                            // ClassCastException, and a null data throws on
                                            // getPvid, both caught by this case.
                                            BannerInfo bannerInfo = (BannerInfo) data;
                                            downloadAndInstall(context, url, "banner", bannerInfo.getPvid());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case "infoAd":
                                        try {
                                            InfoAd.InfoItem infoItem = (InfoAd.InfoItem) data;
                                            downloadAndInstall(context, url, "infoAd", infoItem.pvid);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    thread.start();
                } catch (Exception e) {
                    System.out.println("下载 ： " + e.getMessage());
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Same installer hand-off as installApk but without chmod, and afterwards ctx is cast to
     * Activity and finished, so ctx must be an Activity. If it isn't, the exception comes after
     * the installer has started and the receiver is gone, and the empty catch ignores it.
     */
    protected void installApkAndFinish(final Context ctx, final String pkg, final String filePath, BroadcastReceiver receiver) {
        try {
            File apkFile = new File(filePath);
            if (apkFile.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is added before the branch, so the grant flag below is combined with it
                // rather than replacing it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(FileProvider.getUriForFile(ctx, ctx.getApplicationInfo().packageName + ".fileprovider", apkFile), "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                }
                ctx.startActivity(intent);
                if (receiver != null) {
                    ctx.unregisterReceiver(receiver);
                }
                ((Activity) ctx).finish();
            }
        } catch (Exception ec) {

        }
    }
}
