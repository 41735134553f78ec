/*
 * Lists every countdown entry read from the Compile table in a RecyclerView and routes taps. A tap
 * on an item child opens ShowActivity with that CompileData. A long press opens CompileActivity
 * with type "1" to edit the entry, and the add button opens it with type "0" to create one.
 * onResume reloads the list only while Constents.ISRESU is set, then clears it. At start the
 * screen also fetches the ad switch with Retrofit and saves the answer through SPUtil.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.a14409.countdownday.BuildConfig;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.api.APIService;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.bean.WebRequest;
import com.example.a14409.countdownday.bean.WebResponse;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.adapter.MainRecyclerViewAdapter;
import com.example.a14409.countdownday.ui.constant.ADConstant;
import com.example.a14409.countdownday.utils.APIConstant;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;

import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 主界面：列出所有倒数日，置顶的在前
 */
public class MainActivity extends BaseActivity {

    private RecyclerView rcMain;
    private TextView tvAdd;
    private TextView tvTiming;
    private SQLCreate sqlCreate;
    private MainRecyclerViewAdapter adapter;

    @Override
    protected Activity getContext() {
        // sqlCreate is created here rather than at declaration, so processLogic and onResume,
        // which both query it, depend on getContext having run before them.
        sqlCreate = new SQLCreate(this, "Compile");
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void loadViewLayout() {
    }

    @Override
    protected void bindViews() {
        rcMain = get(R.id.rc_main);
        tvAdd = get(R.id.tv_add);
        tvTiming = get(R.id.tv_timing);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The same query with two empty strings is repeated in onResume, so a change to how
        // entries are selected has to be made in both places.
        adapter = new MainRecyclerViewAdapter(R.layout.recycler_widget_item,
                SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", ""));
        rcMain.setLayoutManager(new LinearLayoutManager(this));
        rcMain.setAdapter(adapter);
        requestOpenAD();
    }

    @Override
    protected void setListener() {
        // BaseQuickAdapter only fires these listeners for child views that the adapter has
        // registered as clickable, not for taps on the whole row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MainActivity.this, ShowActivity.class);
                // The cast picks the putExtra overload for CompileData; the receiving screen reads
                // it back under the same "CompileData" key.
                intent.putExtra("CompileData", (CompileData) adapter.getItem(position));
                startActivity(intent);
            }
        });
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MainActivity.this, CompileActivity.class);
                // Type "1" with a CompileData puts CompileActivity in edit mode. The add button
                // below sends "0" and no entry.
                intent.putExtra("type", "1");
                intent.putExtra("CompileData", (CompileData) adapter.getItem(position));
                startActivity(intent);
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CompileActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        tvTiming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent2Activity(TimingActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen changed the data: reload the list and clear the flag, or every later
        // ShowActivity would close at once.
        if (Constents.ISRESU) {
            adapter.setNewData(SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", ""));
            Constents.ISRESU = false;
        }
    }

    /**
     * 请求广告开关，保存下来供下次启动时使用；请求失败时保留原来的值
     */
    private void requestOpenAD() {
        // The api.url system property, when set, replaces APIConstant.ADURl as the base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", APIConstant.ADURl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // BuildConfig.FLAVOR is the product flavor name and is empty for a build without flavors.
        WebRequest webRequest = new WebRequest(ADConstant.APPID, BuildConfig.FLAVOR, BuildConfig.VERSION_NAME);
        // enqueue returns at once; the callbacks run later, after the request completes or fails.
        retrofit.create(APIService.class).getOpenADRequest(webRequest).enqueue(new Callback<WebResponse>() {
            @Override
            public void onResponse(Response<WebResponse> response, Retrofit retrofit) {
                // isSuccess is true only for 2xx codes. A non-2xx reply, a null body or a failure
                // leaves the previously saved switch untouched.
                if (response.isSuccess() && response.body() != null) {
                    // The value is boxed as a Boolean, so SPUtil.put stores it with putBoolean,
                    // and it must be read with a Boolean default.
                    SPUtil.put(MainActivity.this, APIConstant.ISOPENAD, response.body().isOpenAd);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("MainActivity", "广告开关请求失败", t);
            }
        });
    }
}
