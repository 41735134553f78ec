/*
 * Robolectric test that both the static installApk and installApkAndFinish on an instance start an
 * install intent for the same APK file. Each intent must be a view action with the package-archive
 * type, carry a content URI of the given FileProvider authority, and grant read permission. The
 * test also expects the activity to be finishing afterwards.
 */
package com.jalbedor.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdActionHelperTest {

    /**
     * FileProvider keeps its roots per authority for the whole run while each test has its own
     * storage folder, so both installs are checked in this one test.
     */
    @Test
    public void bothInstallsOpenTheInstallerThroughTheFileProvider() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/game.apk");
        apk.getParentFile().mkdirs();
        new FileOutputStream(apk).close();

        AdActionHelper.installApk(activity, apk.getPath(), null);
        new AdActionHelper(activity).installApkAndFinish(activity, "", apk.getPath(), null);

        // getNextStartedActivity hands back started intents one at a time in start order, so the
        // two passes check one intent from each install call.
        for (int i = 0; i < 2; i++) {
            Intent install = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.example.a14409.countdownday.fileprovider", install.getData().getAuthority());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
        // isFinishing is true once finish() has been called, which the test expects after
        // installApkAndFinish.
        assertTrue(activity.isFinishing());
    }
}
