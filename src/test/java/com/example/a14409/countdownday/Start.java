/*
 * Starts the app from its launcher entry, as a device would. The launcher class is read from the
 * package manager's launch intent, so the run follows whichever activity the manifest marks. Five
 * seconds of looper time then let the splash move on. MainActivity is built from the intent the
 * splash started, and each laid-out row's title, note and day count is printed.
 */
package com.example.a14409.countdownday;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.a14409.countdownday.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the launcher activity the manifest names under Robolectric, lets the splash pass
 * and prints the rows the main screen then shows. Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Five seconds covers both the splash's short no-ad delay and an ad countdown of a few
        // seconds.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("the splash must lead to the main screen", MainActivity.class.getName(), next.getComponent().getClassName());

        // Building from next carries along any extras the splash put on the intent.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(app.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rc_main);
        System.out.println("主界面 " + main.getClass().getSimpleName() + ": " + list.getAdapter().getItemCount() + " 条");
        // Loops over laid-out children, which can be fewer than the adapter count printed above.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + text(row, R.id.name) + " | " + text(row, R.id.tv_beizhu) + " | " + text(row, R.id.number_day_main) + " 天");
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
