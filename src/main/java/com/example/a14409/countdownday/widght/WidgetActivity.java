/*
 * Lets the user pick an entry for a home-screen widget. It reads the widget id from the launching
 * intent, loads the rows of the Compile table through SqlGain, and shows them in a RecyclerView
 * whose adapter receives that id. The calls in onCreate must run in this order, because initData
 * needs both the id from initIntent and the list view found by initView.
 */
package com.example.a14409.countdownday.widght;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.adapter.MyWidghtApdater;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;

import java.util.List;

/**
 * 小部件界面：列出Compile表中的数据
 */

public class WidgetActivity extends AppCompatActivity {


    private RecyclerView rcWidght;
    /**
     * Stays 0 when the intent carries no extras; with extras but no id key it becomes
     * AppWidgetManager.INVALID_APPWIDGET_ID.
     */
    private int mAppWidgetId;
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget);
        initIntent();
        initView();
        initData();

    }

    private void initIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mAppWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            Log.e("AppWidgetId", mAppWidgetId + "");
        }

    }

    private void initView() {
        rcWidght = findViewById(R.id.rc_widght);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        SQLCreate sqlCreate = new SQLCreate(this,"Compile");

        // Both filter arguments are passed empty; what that selects is decided inside
        // OvertimeSqlGain.
        List<CompileData> compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate,"","");
        Log.e("compileDataList","compileDataList"+compileDataList.toString());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter gets the widget id along with the rows.
        MyWidghtApdater myWidghtApdater = new MyWidghtApdater(this,compileDataList,mAppWidgetId);
        rcWidght.setLayoutManager(linearLayoutManager);
        rcWidght.setAdapter(myWidghtApdater);


    }
}
