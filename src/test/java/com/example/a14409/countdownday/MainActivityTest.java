/*
 * Drives the main list screen under Robolectric. Entries are written to the app's database through
 * TestSupport before the activity is built. The tests then check the rows of its RecyclerView, the
 * intents its taps start, its reload on resume and the config request it sends. Constents.ISRESU
 * is a static flag shared across tests, so setUp clears it before each one. The two network tests
 * point the api.url system property at a MockWebServer before building the activity. tearDown puts
 * back the value read when the test object was made and shuts the server down.
 */
package com.example.a14409.countdownday;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.activity.CompileActivity;
import com.example.a14409.countdownday.ui.activity.MainActivity;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.ui.activity.TimingActivity;
import com.example.a14409.countdownday.ui.constant.ADConstant;
import com.example.a14409.countdownday.utils.APIConstant;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.Utils;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;
import com.squareup.okhttp.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import static com.example.a14409.countdownday.TestSupport.entry;
import static com.example.a14409.countdownday.TestSupport.idleUntil;
import static com.example.a14409.countdownday.TestSupport.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test object is made, before serve can overwrite it, so tearDown can put it
     * back.
     */
    private final String apiUrl = System.getProperty("api.url");
    /**
     * Stays null unless the test called serve, which is why tearDown checks it before shutting
     * down.
     */
    private MockWebServer server;

    @Before
    public void setUp() {
        // MainActivity reads this flag on resume, as reloadsTheListAndClearsTheFlagAfterAChange
        // shows. A true value left by an earlier test would change what that test sees.
        Constents.ISRESU = false;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(MainActivity activity) {
        // Idles first so work posted during setup, such as filling and laying out the list, has
        // run before the children are read.
        shadowOf(activity.getMainLooper()).idle();
        return activity.findViewById(R.id.rc_main);
    }

    @Test
    public void listsEntriesStuckFirstWithTheirDayCounts() {
        // The second entry has stick "1" and the first "0". The assertions below expect the stuck
        // one at row 0, although it was inserted last.
        insert(app, entry("考试", "2020-1-1", "0", "#039BE5"), entry("生日", "2030-6-15", "1", "#EC4A48"));

        RecyclerView list = list(Robolectric.buildActivity(MainActivity.class).setup().get());

        // This counts attached child views, not adapter items, so both rows must also have been
        // laid out.
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("生日", text(first, R.id.name));
        assertEquals("生日备注", text(first, R.id.tv_beizhu));
        // The expected value comes from Utils.dateDiff itself rather than a fixed number, because
        // the count depends on today's date.
        assertEquals(Utils.dateDiff("2030-6-15"), text(first, R.id.number_day_main));
        // The entry's bgcolor string becomes the text color of the day count.
        assertEquals(Color.parseColor("#EC4A48"), ((TextView) first.findViewById(R.id.number_day_main)).getCurrentTextColor());
        assertEquals("考试", text(list.getChildAt(1), R.id.name));
        assertEquals(Utils.dateDiff("2020-1-1"), text(list.getChildAt(1), R.id.number_day_main));
    }

    @Test
    public void rowTapLongPressAddAndStopwatchOpenTheirScreens() {
        insert(app, entry("生日", "2030-6-15", "0", "#EC4A48"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Taps go to the row's R.id.right view, which carries the click and long-click handling,
        // not to the row root.
        View row = list(activity).getChildAt(0).findViewById(R.id.right);

        row.performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intent started by its own tap.
        Intent show = shadow.getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("生日", ((CompileData) show.getSerializableExtra("CompileData")).headline);

        row.performLongClick();
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(CompileActivity.class.getName(), edit.getComponent().getClassName());
        // The type extra tells editing an existing entry ("1") from adding a new one ("0", checked
        // further down).
        assertEquals("1", edit.getStringExtra("type"));
        assertEquals("生日", ((CompileData) edit.getSerializableExtra("CompileData")).headline);

        activity.findViewById(R.id.tv_add).performClick();
        Intent add = shadow.getNextStartedActivity();
        assertEquals(CompileActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("0", add.getStringExtra("type"));

        activity.findViewById(R.id.tv_timing).performClick();
        assertEquals(TimingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reloadsTheListAndClearsTheFlagAfterAChange() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, list(controller.get()).getAdapter().getItemCount());

        controller.pause();
        // The row is inserted while the screen is paused and the flag is set before resume. The
        // count going from 0 to 1 therefore shows that onResume reloaded from the database.
        insert(app, entry("新的", "2030-1-1", "0", "#6FE8C5"));
        Constents.ISRESU = true;
        controller.resume();

        assertEquals(1, list(controller.get()).getAdapter().getItemCount());
        // The reload also resets the flag.
        assertFalse(Constents.ISRESU);
    }

    @Test
    public void savesTheAdSwitchAnsweredByTheConfigServer() throws Exception {
        // The queued response answers the first request the server receives.
        serve(new MockResponse().setBody("{\"isOpenAd\":true}"));

        Robolectric.buildActivity(MainActivity.class).setup();

        // The config call completes outside the test thread, so this polls until the saved switch
        // turns true instead of asserting at once.
        idleUntil(() -> (boolean) SPUtil.get(app, APIConstant.ISOPENAD, false));
        // takeRequest blocks until a request is recorded. Here it returns at once, because the
        // switch was only saved after the answer came back.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/APPConfig/GetAppSwitchConfigNew", request.getPath());
        String body = request.getBody().readUtf8();
        // contains ignores field order and any extra JSON fields. The whole body is passed as the
        // failure message, so a mismatch shows what was sent.
        assertTrue(body, body.contains("\"appId\":\"" + ADConstant.APPID + "\""));
        assertTrue(body, body.contains("\"channel\":\"" + BuildConfig.FLAVOR + "\""));
        assertTrue(body, body.contains("\"version\":\"" + BuildConfig.VERSION_NAME + "\""));
    }

    @Test
    public void keepsTheSavedSwitchWhenTheRequestFails() throws Exception {
        // Saved as true first, so the later check can tell the stored value was kept rather than
        // falling back to the default false.
        SPUtil.put(app, APIConstant.ISOPENAD, true);
        // DISCONNECT_AT_START closes the connection before any answer is sent, so the request
        // fails.
        serve(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));

        Robolectric.buildActivity(MainActivity.class).setup();

        // Any log under the MainActivity tag is taken as the sign that the failed request has been
        // handled.
        idleUntil(() -> !ShadowLog.getLogsForTag("MainActivity").isEmpty());
        assertTrue((boolean) SPUtil.get(app, APIConstant.ISOPENAD, false));
    }

    /**
     * Points the app's api.url at a MockWebServer that gives this answer.
     */
    private void serve(MockResponse response) throws IOException {
        server = new MockWebServer();
        server.enqueue(response);
        server.start();
        // This must run before the activity is built, since the request goes out during setup.
        // server.url("/") gives the base address ending in a slash.
        System.setProperty("api.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws IOException {
        System.setProperty("api.url", apiUrl);
        // Only the two network tests create a server.
        if (server != null) {
            server.shutdown();
        }
    }
}
