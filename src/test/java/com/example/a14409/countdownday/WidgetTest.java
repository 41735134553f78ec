/*
 * Tests the home-screen widget: its configuration screen, drawing from stored widget rows, removal
 * on delete, and the refresh service. Widgets are created through ShadowAppWidgetManager, and
 * their rows go through DBOperateDao. What each widget shows is read back from the view the
 * manager holds for its id. The configuration list draws from the entry table filled by
 * TestSupport.insert. The tapped entry is copied into a WidgetBean keyed by the widget id.
 */
package com.example.a14409.countdownday;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.a14409.countdownday.db.DBOperateDao;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.utils.Utils;
import com.example.a14409.countdownday.widght.MyDayWidget;
import com.example.a14409.countdownday.widght.UpdateWidgetService;
import com.example.a14409.countdownday.widght.WidgetActivity;
import com.example.a14409.countdownday.widght.WidgetBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;
import java.util.List;

import static com.example.a14409.countdownday.TestSupport.entry;
import static com.example.a14409.countdownday.TestSupport.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The DAO's helper is static and outlives a test's application: point it at this one's widget.db.
        new DBOperateDao(app);
    }
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private final ShadowAppWidgetManager widgets = shadowOf(manager);

    private String text(int widgetId, int id) {
        // getViewFor returns the view built from the widget's latest RemoteViews.
        return ((TextView) widgets.getViewFor(widgetId).findViewById(id)).getText().toString();
    }

    @Test
    public void configuringLinksTheWidgetToTheTappedEntry() {
        // The returned rows carry their database ids, used below to check which entry the widget
        // was linked to.
        List<CompileData> rows = insert(app, entry("考试", "2020-1-1", "0", "#039BE5"), entry("生日", "2030-6-15", "0", "#EC4A48"));
        int widgetId = widgets.createWidget(MyDayWidget.class, R.layout.recycler_widget_item);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        WidgetActivity activity = Robolectric.buildActivity(WidgetActivity.class, configure).setup().get();
        shadowOf(activity.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.rc_widght);
        // Taps the second row, which is expected to match rows.get(1).
        list.getChildAt(1).findViewById(R.id.right).performClick();

        // Configuration ends with RESULT_OK and the same widget id.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(activity.isFinishing());
        WidgetBean stored = DBOperateDao.getInstance(app).queryWidgetData(widgetId);
        assertEquals(rows.get(1).compileid, stored.getCompileId());
        assertEquals("生日", stored.getTitle());
        assertEquals("生日", text(widgetId, R.id.name));
        // The widget's note field shows the entry's date, not its remark.
        assertEquals("2030-6-15", text(widgetId, R.id.tv_beizhu));
        assertEquals(Utils.dateDiff("2030-6-15"), text(widgetId, R.id.number_day_main));
    }

    @Test
    public void drawsAWidgetFromItsStoredRowAndLeavesOneWithoutARow() {
        int widgetId = widgets.createWidget(MyDayWidget.class, R.layout.recycler_widget_item);
        int unlinked = widgets.createWidget(MyDayWidget.class, R.layout.recycler_widget_item);
        DBOperateDao.getInstance(app).addWidgetData(new WidgetBean(widgetId, 7, "纪念日", "#039BE5", "2020-1-1"));

        MyDayWidget.updateAppWidget(app, manager, widgetId);
        // A widget without a stored row is still updated and is left with an empty title.
        MyDayWidget.updateAppWidget(app, manager, unlinked);

        assertEquals("纪念日", text(widgetId, R.id.name));
        assertEquals("2020-1-1", text(widgetId, R.id.tv_beizhu));
        TextView days = widgets.getViewFor(widgetId).findViewById(R.id.number_day_main);
        assertEquals(Utils.dateDiff("2020-1-1"), days.getText().toString());
        assertEquals(Color.parseColor("#039BE5"), days.getCurrentTextColor());
        assertEquals("", text(unlinked, R.id.name));
    }

    @Test
    public void deletingAWidgetRemovesItsRow() {
        int widgetId = widgets.createWidget(MyDayWidget.class, R.layout.recycler_widget_item);
        DBOperateDao.getInstance(app).addWidgetData(new WidgetBean(widgetId, 7, "纪念日", "#039BE5", "2020-1-1"));

        // The broadcast names MyDayWidget explicitly so its delete handling runs. The idle below
        // delivers it.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED, null, app, MyDayWidget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        shadowOf(app.getMainLooper()).idle();

        assertNull(DBOperateDao.getInstance(app).queryWidgetData(widgetId));
    }

    @Test
    public void theProviderStartsTheServiceWhichArmsItsAlarmAndRedraws() {
        int widgetId = widgets.createWidget(MyDayWidget.class, R.layout.recycler_widget_item);
        // Creating the widget alone is enough for the provider to start the update service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateWidgetService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(UpdateWidgetService.class, started).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // The service sets a waking alarm five minutes ahead on the elapsed-realtime clock that
        // starts the same service again.
        assertEquals(SystemClock.elapsedRealtime() + 5 * 60 * 1000, alarm.getTriggerAtMs());
        assertEquals(UpdateWidgetService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        DBOperateDao.getInstance(app).addWidgetData(new WidgetBean(widgetId, 7, "纪念日", "#039BE5", "2020-1-1"));
        // The row is added only after the first run. The name appears once twenty minutes of
        // looper time have passed and the widget has been redrawn.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertEquals("纪念日", text(widgetId, R.id.name));
    }
}
