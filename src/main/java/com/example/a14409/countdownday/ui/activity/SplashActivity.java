/*
 * Splash screen that opens MainActivity after a short delay, or after a full-screen splash ad when
 * the stored ISOPENAD setting is on. Without an ad, it waits 600 ms. With an ad, it shows the ad's
 * image, counts down a skip label from four seconds and moves on after 4000 ms. Taps on the ad are
 * reported with their down and up coordinates. The skip label, a later resume, an OK activity
 * result or the posted callbacks runnable all lead to gotoMain, and onStop removes the pending
 * runnable.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.ui.constant.ADConstant;
import com.example.a14409.countdownday.utils.APIConstant;
import com.example.a14409.countdownday.utils.SPUtil;
import com.jalbedor.sdk.SplashADInfo;
import com.jalbedor.sdk.SplashFullScreenAD;
import com.jalbedor.sdk_3.Hs;

import java.lang.ref.WeakReference;

public class SplashActivity extends AppCompatActivity {
    private SmHandler handler;
    private MyCountDownTimer mCountDownTimer;
    ImageView imgSplash;
    TextView mTvSkip;
    private RelativeLayout container;
    /**
     * Counts calls to onResume, so the first resume after onCreate can be told apart from a return
     * to this screen.
     */
    private int resumeCount = 0;
    SplashADInfo splashAD;
    boolean isClickedAD = false;
    /**
     * Filled by the touch listener in initAD as down x, down y, up x, up y, kept as strings.
     */
    private String[] clickPositions = new String[4];

    private float ClickX;
    private float ClickY;
    private boolean isOpen;


    /**
     * The single delayed step posted by onCreate or initAD; onStop removes it by this reference.
     */
    private Runnable callbacks = new Runnable() {
        @Override
        public void run() {

            gotoMain();
        }
    };

    private View.OnClickListener mTvSkipOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoMain();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题栏


        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.e("mrs", "onCreate");
        setContentView(R.layout.activity_splash);

        Hs.config(this);//初始化广告SDK配置

        initView();
        handler = new SmHandler(this);
        // Ads are off unless the stored value says otherwise, because false is the default.
        isOpen = (boolean)SPUtil.get(SplashActivity.this,APIConstant.ISOPENAD,false);
        if(isOpen){
            initAD();
        }else{
            mTvSkip.setVisibility(View.GONE);
            handler.postDelayed(callbacks, 600);
        }

    }


    private void initView() {
        container = findViewById(R.id.rl_splash);
        mTvSkip = findViewById(R.id.tv_skip);
        imgSplash = findViewById(R.id.iv_splash);

        mTvSkip.setOnClickListener(mTvSkipOnClickListener);
    }


    private void initAD() {

        SplashFullScreenAD splashFullScreenAD = new SplashFullScreenAD(this);//开屏广告控件初始化


        // Local variable with the same name as the field; the touch listener below reads this
        // local.
        SplashADInfo splashAD  = splashFullScreenAD.getSplashAD(ADConstant.START_SCREEN);
        // With no ad available, it takes the same 600 ms path as the ads-off case, with the skip
        // label hidden.
        if (splashAD == null) {
            ADConstant.IS_SCREEN = false;
            Log.e("mrs", "---------splash--------没有开屏广告--------------");
            mTvSkip.setVisibility(View.GONE);

            handler.postDelayed(callbacks, 600);
        } else {

            Log.e("mrs", "---------splash--------有开屏广告--------------");

            mTvSkip.setText("4s 跳过");
            // Runs 4000 ms with a 1000 ms tick, so the label counts down over the same time as the
            // gotoMain post on the next line.
            mCountDownTimer = new MyCountDownTimer(4000,1000);
            mCountDownTimer.start();
            handler.postDelayed(callbacks, 4000);
            ADConstant.IS_SCREEN = true;
            imgSplash.setImageBitmap(BitmapFactory.decodeFile(splashAD.picLocalPath));

            imgSplash.setClickable(true);

            //使用这个方法记录开屏广告展示，并且放在“点击”事件之前
            splashFullScreenAD.sendSplashADShowLog(splashAD,container);

            // Returns true for every event, so the image consumes the whole gesture and other
            // touch handling on it does not run.
            imgSplash.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()){
                        // 按下
                        case MotionEvent.ACTION_DOWN:
                            ClickX = event.getRawX();
                            ClickY = event.getRawY();
                            clickPositions[0] = ClickX+"";
                            clickPositions[1] = ClickY+"";
                            Log.e("TAG", "实时位置ACTION_DOWN：("+event.getRawX()+","+event.getRawY());
                            break;
                        case MotionEvent.ACTION_UP:
                            // Counts as a click only if the finger moved less than 20 px on both
                            // axes. For example, a press at (100, 200) and a release at (110, 215)
                            // differ by 10 and 15 and are reported; a release at (130, 200)
                            // differs by 30 and is ignored.
                            if(Math.abs(event.getRawX() - ClickX) < 20 && Math.abs(event.getRawY() - ClickY) < 20){
                                clickPositions[2] = event.getRawX() + "";
                                clickPositions[3] = event.getRawY() + "";
                                // An ad whose action is "2" is still reported as clicked, but it
                                // does not set isClickedAD.
                                if(!splashAD.action.equals("2") ){
                                    isClickedAD = true;
                                }
                                Log.e("TAG", "实时位置ACTION_DOWN：("+event.getRawX()+","+event.getRawY());
                                //发送点击统计
                                splashFullScreenAD.clickSplashAD(splashAD,clickPositions);
                            }
                            break;
                    }
                    return true;
                }
            });
        }

    }


    /**
     * Finishing after startActivity removes the splash from the back stack, so Back from
     * MainActivity does not return here.
     */
    void gotoMain() {
        Log.d("splash", "goMain");
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                gotoMain();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A later resume posts gotoMain with no delay, so returning to this screen moves straight
        // on instead of restarting the wait.
        if (resumeCount > 0) {//第一次Resume的时候不跳转
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoMain();
                }
            }, 0);
        }
        resumeCount++;
    }

    @Override
    protected void onStop() {
        // Removes the pending callbacks runnable, so the timed gotoMain does not fire while the
        // screen is stopped.
        handler.removeCallbacks(callbacks);
        Log.d("splash", "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The timer exists only on the ad path, so it is null when no ad was shown.
        if(mCountDownTimer !=null){
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    //倒数计时器
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mTvSkip.setText("0s 跳过");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 2500 ms left shows as "2s".
            mTvSkip.setText(millisUntilFinished/1000+"s 跳过");
        }
    }

    //消息处理
    static class SmHandler extends Handler {
        /**
         * The handler is static, so it holds no implicit reference to the activity; it keeps one
         * only through this WeakReference.
         */
        private WeakReference<Activity> weakReference;

        public SmHandler(Activity activity) {
            weakReference = new WeakReference<Activity>(activity);
        }
    }
}
