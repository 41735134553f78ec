/*
 * Lets the user choose a CompileData for the home-screen widget mAppWidgetId. Each row shows the
 * item's headline, its date and its day difference. Tapping the right-hand area builds RemoteViews
 * with the item's text and a PendingIntent that opens MainActivity, and pushes them through
 * AppWidgetManager. It then saves a WidgetBean through DBOperateDao, returns RESULT_OK with the
 * widget id, and finishes the hosting activity. The context has to be a WidgetActivity, because it
 * is cast to one.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.db.DBOperateDao;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.MainActivity;
import com.example.a14409.countdownday.utils.Utils;
import com.example.a14409.countdownday.widght.WidgetActivity;
import com.example.a14409.countdownday.widght.WidgetBean;

import java.util.List;

public class MyWidghtApdater extends RecyclerView.Adapter<MyWidghtApdater.MyWidgetHolder> {
    private List<CompileData> mCompileList;
    private Context context;
    /**
     * Id of the widget being configured. It is used in the RemoteViews update, the WidgetBean and
     * the result Intent.
     */
    private int mAppWidgetId;

    public void setmCompileList(List<CompileData> mCompileList) {
        this.mCompileList = mCompileList;
        notifyDataSetChanged();
    }

    public void addUpdate(CompileData compileData) {
        // Needs a list that isn't null: a null mCompileList throws NullPointerException here.
        mCompileList.add(compileData);
        notifyDataSetChanged();

    }

    public MyWidghtApdater(Context context, List<CompileData> compileList, int mAppWidgetId) {
        this.context = context;
        mCompileList = compileList;
        this.mAppWidgetId = mAppWidgetId;
    }

    @NonNull
    @Override
    public MyWidgetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.recycler_widget_item, null);
        return new MyWidgetHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyWidgetHolder holder, int position) {
        final CompileData compileData = mCompileList.get(position);
        holder.tv_name.setText(compileData.headline);
        // The tv_beizhu view shows the item's date string.
        holder.tv_beizhu.setText(compileData.date);
        holder.tv_count.setText(Utils.dateDiff(compileData.date));

        // A fresh listener on each bind captures this row's compileData, so a tap configures the
        // widget with the item shown in the row.
        holder.rl_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                String packageName = context.getPackageName();
                // The widget reuses the list row's layout and view ids, so the same ids are filled
                // here as in the holder.
                RemoteViews remoteViews = new RemoteViews(packageName, R.layout.recycler_widget_item);
                remoteViews.setTextViewText(R.id.name, compileData.headline);
                remoteViews.setTextViewText(R.id.tv_beizhu, compileData.date);
                remoteViews.setTextViewText(R.id.number_day_main, Utils.dateDiff(compileData.date));
                Intent firstIntent = Intent.makeMainActivity(new ComponentName(context, MainActivity.class));
                // Request code 0 with FLAG_UPDATE_CURRENT keeps one matching PendingIntent and
                // updates it, rather than creating another on each tap.
                PendingIntent pendingIntent = PendingIntent.getActivities(context, 0,
                        new Intent[]{firstIntent}, PendingIntent.FLAG_UPDATE_CURRENT);

                remoteViews.setOnClickPendingIntent(R.id.right, pendingIntent);

                appWidgetManager.updateAppWidget(mAppWidgetId, remoteViews);
                WidgetBean widgetBean = new WidgetBean(mAppWidgetId, compileData.compileid, compileData.headline,
                        compileData.bgcolor, compileData.date);
                DBOperateDao.getInstance(context).addWidgetData(widgetBean);

                // The widget host keeps a newly configured widget only when its configure activity
                // returns RESULT_OK with EXTRA_APPWIDGET_ID, and this Intent carries both.
                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                ((WidgetActivity) context).setResult(Activity.RESULT_OK, resultValue);
                ((WidgetActivity) context).finish();

            }
        });

    }

    @Override
    public int getItemCount() {
        return mCompileList == null ? 0 : mCompileList.size();
    }

    class MyWidgetHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_beizhu, tv_count;
        private RelativeLayout rl_right;

        /**
         * Caches the row's views; their ids match those set on the RemoteViews in the click
         * handler.
         */
        public MyWidgetHolder(View itemView) {
            super(itemView);
            rl_right = itemView.findViewById(R.id.right);
            tv_name = itemView.findViewById(R.id.name);
            tv_beizhu = itemView.findViewById(R.id.tv_beizhu);
            tv_count = itemView.findViewById(R.id.number_day_main);
        }
    }
}
