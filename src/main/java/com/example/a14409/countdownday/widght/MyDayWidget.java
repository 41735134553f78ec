/*
 * Draws each home screen widget from the row stored for it in widget.db through DBOperateDao, and
 * removes that row when the widget is deleted. onUpdate redraws the widgets it is given, records
 * their ids in mAppWidgetIds and starts UpdateWidgetService. updateAppWidget is public and static,
 * so one widget can be redrawn with just a context, a manager and its id.
 */
package com.example.a14409.countdownday.widght;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.db.DBOperateDao;
import com.example.a14409.countdownday.ui.activity.MainActivity;
import com.example.a14409.countdownday.utils.Utils;

/**
 * 倒数日桌面小部件：显示 widget.db 中与它关联的数据
 */
public class MyDayWidget extends AppWidgetProvider {

    /**
     * The widgets UpdateWidgetService redraws.
     */
    public static int[] mAppWidgetIds = new int[0];

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The array is replaced, not merged, so after an update for some widgets only those ids
        // are held here.
        mAppWidgetIds = appWidgetIds;
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
        // The service is started on every update broadcast, not only the first one.
        context.startService(new Intent(context, UpdateWidgetService.class));
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            DBOperateDao.getInstance(context).deleteWidgetData(appWidgetId);
        }
    }

    /**
     * 按 widget.db 中的数据更新小部件，没有数据的小部件保持不变
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // A widget with no stored row is left as it was.
        WidgetBean widgetBean = DBOperateDao.getInstance(context).queryWidgetData(appWidgetId);
        if (widgetBean == null) {
            return;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.recycler_widget_item);
        remoteViews.setTextViewText(R.id.name, widgetBean.getTitle());
        remoteViews.setTextViewText(R.id.tv_beizhu, widgetBean.getDate());
        // The count is an absolute difference, so past and future dates look the same, and the
        // number is drawn in the entry's colour. Color.parseColor throws IllegalArgumentException
        // for text that is not a colour such as #EC4A48.
        remoteViews.setTextViewText(R.id.number_day_main, Utils.dateDiff(widgetBean.getDate()));
        remoteViews.setTextColor(R.id.number_day_main, Color.parseColor(widgetBean.getBgColor()));
        // Identical intents and request code 0 give every widget the same PendingIntent, which
        // opens MainActivity when the right view is tapped.
        Intent firstIntent = Intent.makeMainActivity(new ComponentName(context, MainActivity.class));
        PendingIntent pendingIntent = PendingIntent.getActivities(context, 0,
                new Intent[]{firstIntent}, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.right, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
