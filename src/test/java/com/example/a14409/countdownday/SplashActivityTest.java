/*
 * Covers the splash screen, which either shows a stored ad with a countdown or moves on to
 * MainActivity. storeAd writes the ad's fields where the ad SDK's StorageUtils keeps them and
 * turns the ad switch on in SPUtil. Without those fields the screen moves on after a fixed delay,
 * whether or not the switch is on. Tests tap the ad image with real touch events and advance the
 * main looper's clock with idleFor. They read started activities and finishing state from the
 * shadows. The download case goes through the shadowed DownloadManager and waits for the
 * click-report logs.
 */
package com.example.a14409.countdownday;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.a14409.countdownday.ui.activity.MainActivity;
import com.example.a14409.countdownday.ui.activity.SplashActivity;
import com.example.a14409.countdownday.ui.constant.ADConstant;
import com.example.a14409.countdownday.utils.APIConstant;
import com.example.a14409.countdownday.utils.SPUtil;
import com.jalbedor.sdk.download.DownloadConfig;
import com.jalbedor.sdk.util.SchemeUtils;
import com.jalbedor.sdk.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import static com.example.a14409.countdownday.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Turns ads on and puts a splash ad on the device, where the ad SDK keeps it.
     */
    private void storeAd(String action, String url) throws IOException {
        File picture = new File(app.getFilesDir(), "splash.png");
        // An 8 by 8 PNG in the app's files directory, whose path is saved below as the ad's local
        // picture.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        // All fields go into the splash_ad store, with adId set to the app's start-screen
        // constant.
        StorageUtils.saveString(app, "splash_ad", "adId", ADConstant.START_SCREEN);
        StorageUtils.saveString(app, "splash_ad", "picLocalPath", picture.getPath());
        // action decides what a tap does. In these tests "0" opens adUrl with ACTION_VIEW and "2"
        // downloads it.
        StorageUtils.saveString(app, "splash_ad", "action", action);
        StorageUtils.saveString(app, "splash_ad", "adUrl", url);
        // Two tracking addresses joined by the U+FF5E separator. The download test waits for two
        // UrlTracker logs, one for each address.
        StorageUtils.saveString(app, "splash_ad", "clickUrls", "http://t.example/1\uff5ehttp://t.example/2");
        SPUtil.put(app, APIConstant.ISOPENAD, true);
    }

    private static void tap(View view) {
        // Sends a down/up pair 50 ms and a few pixels apart through dispatchTouchEvent, so touch
        // handlers on the view run, not only a click listener.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 105, 203, 0));
    }

    private static void assertMainStarted(SplashActivity activity) {
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // MainActivity must have been started, and the splash must be finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnAdTheMainScreenFollowsAfter600ms() {
        // Runs twice, with the switch off and on. With no stored ad, both take the same delayed
        // path.
        for (boolean adsOn : new boolean[]{false, true}) {
            SPUtil.put(app, APIConstant.ISOPENAD, adsOn);
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(View.GONE, activity.findViewById(R.id.tv_skip).getVisibility());

            // Nothing has started at 500 ms, but MainActivity has by 600 ms, which pins the delay
            // between the two.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertNull(shadowOf(activity).getNextStartedActivity());
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertMainStarted(activity);
        }
    }

    @Test
    public void aTappedAdOpensItsPageAndComingBackGoesToTheMainScreen() throws Exception {
        storeAd("0", "https://example.com/ad");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        TextView skip = activity.findViewById(R.id.tv_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The first label may read either 3 or 4 seconds.
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("[34]s 跳过"));
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_splash)).getDrawable());

        tap(activity.findViewById(R.id.iv_splash));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://example.com/ad"), page.getData());

        // Leaving for the ad page and coming back runs the full lifecycle. Only after that return
        // does the splash move on to MainActivity.
        controller.pause().stop().restart().start().resume();
        shadowOf(activity.getMainLooper()).idle();
        assertMainStarted(activity);
    }

    @Test
    public void theLabelCountsDownAndSkipGoesToTheMainScreen() throws Exception {
        storeAd("0", "https://example.com/ad");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = activity.findViewById(R.id.tv_skip);

        // After 1.5 s the label reads 2 s and nothing has started, so the countdown has not yet
        // ended the splash.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("2s 跳过", skip.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        skip.performClick();
        assertMainStarted(activity);
    }

    @Test
    public void aDownloadAdIsEnqueuedWithItsPathSavedAndItsClicksReported() throws Exception {
        storeAd("2", "https://example.com/files/game.apk");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE));

        tap(activity.findViewById(R.id.iv_splash));

        // The click reports complete outside the test thread and log under UrlTracker, one entry
        // per clickUrls address.
        idleUntil(() -> ShadowLog.getLogsForTag("UrlTracker").size() == 2);
        assertEquals(1, downloads.getRequestCount());
        assertNotNull(downloads.getRequest(0));
        // The saved path is the SDK's download directory plus the URL's file name, kept under key
        // "path" in store "0".
        assertEquals(DownloadConfig.DOWNLOAD_DIR_PATH + "/game.apk", StorageUtils.getString(app, "0", "path", null));
        // A download ad leaves the splash open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void schemeUtilsTellsTheSchemeAndReadsTheId() {
        // Only the bxptk scheme is recognised, and the id is read from the id query parameter.
        assertTrue(SchemeUtils.isBxptkScheme("bxptk://ad?id=42"));
        assertFalse(SchemeUtils.isBxptkScheme("https://example.com/ad?id=42"));
        assertEquals("42", SchemeUtils.getIdFromUri("bxptk://ad?id=42"));
    }
}
