/*
 * Exercises the stopwatch screen. Start and laps go through the single btn_start button, and reset
 * through btn_init, with the looper clock advanced between taps. Drawables are identified by the
 * resource id their shadow records. The chosen background is also checked on a fresh
 * CompileActivity, which shows the choice reaches other screens. The static time formatter is
 * tested separately.
 */
package com.example.a14409.countdownday;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.a14409.countdownday.ui.activity.CompileActivity;
import com.example.a14409.countdownday.ui.activity.TimingActivity;
import com.example.a14409.countdownday.ui.view.CircleTimeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimingActivityTest {

    private static int imageOf(TimingActivity activity) {
        // getCreatedFromResId returns the resource the drawable was loaded from, so it can be
        // compared with R.mipmap ids.
        return shadowOf(((ImageView) activity.findViewById(R.id.btn_start)).getDrawable()).getCreatedFromResId();
    }

    private static int backgroundOf(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void timesLapsResetsAndKeepsTheChosenBackground() {
        TimingActivity activity = Robolectric.buildActivity(TimingActivity.class).setup().get();
        ShadowLooper looper = shadowOf(activity.getMainLooper());
        RecyclerView laps = activity.findViewById(R.id.rc_time);

        activity.findViewById(R.id.btn_start).performClick();
        // The first tap swaps the button image to the pause icon.
        assertEquals(R.mipmap.icon_pause, imageOf(activity));
        looper.idleFor(Duration.ofMillis(500));
        activity.findViewById(R.id.btn_start).performClick();
        looper.idleFor(Duration.ofMillis(500));
        activity.findViewById(R.id.btn_start).performClick();
        looper.idle();
        // Three taps 500 ms apart leave two list entries. The first is numbered 1 and has a time
        // other than zero.
        assertEquals(2, laps.getAdapter().getItemCount());
        assertEquals("1", ((TextView) laps.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
        assertNotEquals("00:00:00", ((TextView) laps.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        // Reset empties the list and restores the start icon.
        activity.findViewById(R.id.btn_init).performClick();
        looper.idle();
        assertEquals(0, laps.getAdapter().getItemCount());
        assertEquals(R.mipmap.icon_start, imageOf(activity));

        activity.findViewById(R.id.tv_three).performClick();
        assertEquals(R.mipmap.bg_dusk, backgroundOf(activity, R.id.ll_main_time));
        // A new CompileActivity already has the dusk background, so the choice is stored where
        // both screens read it.
        CompileActivity editor = Robolectric.buildActivity(CompileActivity.class, new Intent().putExtra("type", "0")).setup().get();
        assertEquals(R.mipmap.bg_dusk, backgroundOf(editor, R.id.ll_compile_main));
    }

    @Test
    public void formatsMinutesSecondsAndHundredths() {
        // 12345 ms is 12.345 s and shows as 00:12.34. 3723456 ms is 62 min 3.456 s and shows as
        // 62:03.45, so hours fold into minutes and hundredths are cut, not rounded (.456 gives
        // 45).
        assertEquals("00:12.34", CircleTimeView.getFormatHMS(12345));
        assertEquals("62:03.45", CircleTimeView.getFormatHMS(3723456));
    }
}
