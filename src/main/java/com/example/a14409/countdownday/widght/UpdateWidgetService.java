/*
 * Keeps the app's widgets redrawn from a long-lived service. Each start re-arms a wakeup alarm
 * that starts the service again in 5 minutes. Separately, a Handler bound to the main thread
 * redraws every id in MyDayWidget.mAppWidgetIds 20 minutes after creation, then re-posts itself.
 * If the service had stopped, the alarm re-creates it and onCreate begins a new redraw chain;
 * while the service lives, redraws come only from that Handler chain.
 */
package com.example.a14409.countdownday.widght;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

/**
 * 定时刷新widget：每20分钟刷新一次，并用闹钟在5分钟后重新启动本服务
 */

public class UpdateWidgetService extends Service {


    //更新消息
    private static final int UPDATE_MESSAGE = 1000;

    //刷新widget的时间间隔，20分钟
    private final static int UPDATE_DURATION = 20 * 60 * 1000;
    //闹钟重新启动服务的时间间隔，5分钟
    private final static int ALARM_DURATION = 5 * 60 * 1000;

    @Override
    public IBinder onBind(Intent intent) {
        // Started, not bound, so no binder is offered.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("onStartCommand","onStartCommand");
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent startServiceIntent = new Intent(getBaseContext(), UpdateWidgetService.class);

        // Request code 0 and the same target give an equal PendingIntent each time, so set()
        // replaces the earlier alarm instead of stacking another. ELAPSED_REALTIME_WAKEUP counts
        // time through sleep and wakes the device (5 × 60 × 1000 = 300,000 ms).
        PendingIntent pendingIntent = PendingIntent.getService(getBaseContext(), 0, startServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //5分钟之后再重新启动本服务
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + ALARM_DURATION, pendingIntent);
        // START_STICKY asks the system to recreate the service after killing it.
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //20分钟之后发送刷新消息
        Message message = updateHandler.obtainMessage();
        message.what = UPDATE_MESSAGE;
        // 20 × 60 × 1000 = 1,200,000 ms; posting here rather than in onStartCommand keeps repeated
        // starts from adding parallel chains.
        updateHandler.sendMessageDelayed(message, UPDATE_DURATION);
    }

    //更新widget的方法，循环所有widget对应的id，进行一一更新数据，然后安排下一次刷新
    private void updateWidget() {
        for (int widgetId : MyDayWidget.mAppWidgetIds) {
            MyDayWidget.updateAppWidget(this, AppWidgetManager.getInstance(this), widgetId);
        }
        Message message = updateHandler.obtainMessage();
        message.what = UPDATE_MESSAGE;
        updateHandler.sendMessageDelayed(message, UPDATE_DURATION);

    }

    //收到刷新消息时更新widget
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_MESSAGE:
                    updateWidget();
                    break;
            }
        }
    };


}
