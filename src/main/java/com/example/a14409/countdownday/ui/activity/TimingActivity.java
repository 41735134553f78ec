/*
 * Stopwatch screen built on CircleTimeView. The start button begins timing and then records a time
 * into the RecyclerView list on each later press, and the reset button restarts the view and
 * clears the list. Five text buttons swap the screen background and save the chosen drawable id
 * through SPUtil, and onCreate reads that id back. Opening this screen sets Constents.ISRESU,
 * which ShowActivity checks on resume to close itself.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.adapter.MyTimeApdater;
import com.example.a14409.countdownday.ui.view.CircleTimeView;
import com.example.a14409.countdownday.utils.AppConstant;
import com.example.a14409.countdownday.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class TimingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.finish_head)
    ImageView finishHead;
    @BindView(R.id.btn_init)
    ImageView btnInit;
    @BindView(R.id.btn_start)
    ImageView btnStart;
    @BindView(R.id.circleTimeView)
    CircleTimeView circleTimeView;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.ll_main_time)
    LinearLayout llMainTime;
    @BindView(R.id.rc_time)
    RecyclerView rcTime;
    private MyTimeApdater myTimeAdapter;
    /**
     * Handed to MyTimeApdater in loadViewLayout; the adapter's addUpdate and setmStringList change
     * what the list shows.
     */
    private List<String> mTimeList = new ArrayList<>();
    /**
     * Turns true on the first start press and only goes back to false through the reset button; it
     * decides whether a press on the start button starts timing or records a time.
     */
    boolean isStart = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnStart.setOnClickListener(this);
        btnInit.setOnClickListener(this);

        // Falls back to bg_one when no background has been saved yet; any other value is an id
        // saved by onClick.
        int bg = (int)SPUtil.get(TimingActivity.this,AppConstant.CURRENT_BACKGROUND,R.mipmap.bg_one);
        llMainTime.setBackgroundResource(bg);
    }

    @Override
    protected Activity getContext() {
        // Setting this flag makes ShowActivity finish itself the next time it resumes.
        Constents.ISRESU = true;
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_timing;
    }

    @Override
    protected void loadViewLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcTime.setLayoutManager(linearLayoutManager);
        myTimeAdapter = new MyTimeApdater(this,mTimeList);
        rcTime.setAdapter(myTimeAdapter);


    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        finishHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvThree.setOnClickListener(this);
        tvFour.setOnClickListener(this);
        tvFive.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_init:
                circleTimeView.reStart();
                isStart = false;
                btnStart.setImageResource(R.mipmap.icon_start);
                // Passing null to the adapter clears the recorded times along with the stopwatch
                // reset.
                myTimeAdapter.setmStringList(null);
                break;
                case R.id.btn_start:
                    // Only the first press starts the view. Every later press calls Stop and
                    // appends the returned time string, while isStart stays true and the icon
                    // stays on pause.
                    if(!isStart){
                        isStart = true;
                        btnStart.setImageResource(R.mipmap.icon_pause);
                        circleTimeView.Start();
                    }else{
                        String time = circleTimeView.Stop();
                        myTimeAdapter.addUpdate(time);
                    }
           break;
            // Each background button applies its drawable at once and saves the same id, so
            // onCreate restores it on the next visit; tv_two maps to bg_day and tv_three to
            // bg_dusk.
            case R.id.tv_five:
                llMainTime.setBackgroundResource(R.mipmap.bg_five);
                SPUtil.put(mContext,AppConstant.CURRENT_BACKGROUND,R.mipmap.bg_five);
                break;
            case R.id.tv_four:
                llMainTime.setBackgroundResource(R.mipmap.bg_four);
                SPUtil.put(mContext,AppConstant.CURRENT_BACKGROUND,R.mipmap.bg_four);
                break;
            case R.id.tv_one:
                llMainTime.setBackgroundResource(R.mipmap.bg_one);
                SPUtil.put(mContext,AppConstant.CURRENT_BACKGROUND,R.mipmap.bg_one);
                break;
            case R.id.tv_three:
                llMainTime.setBackgroundResource(R.mipmap.bg_dusk);
                SPUtil.put(mContext,AppConstant.CURRENT_BACKGROUND,R.mipmap.bg_dusk);
                break;
            case R.id.tv_two:
                llMainTime.setBackgroundResource(R.mipmap.bg_day);
                SPUtil.put(mContext,AppConstant.CURRENT_BACKGROUND,R.mipmap.bg_day);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null, because the field may already have been cleared when this runs.
        if(circleTimeView!=null){
            circleTimeView.recycle();
        }
    }

}
