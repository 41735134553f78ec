/*
 * Shared frame for the app's screens. onCreate tints the status bar, asks the subclass for its
 * Activity through getContext, sets the layout from getContentId, binds ButterKnife fields, then
 * runs initView. initView calls loadViewLayout, bindViews, processLogic and setListener in that
 * order, so later steps can rely on views filled by earlier ones, and setListener can replace
 * listeners set in bindViews. Helpers start activities, show short toasts and reuse a single
 * loading dialog.
 */
package com.example.a14409.countdownday.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.utils.LoadingDialog;
import com.example.a14409.countdownday.utils.Utils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static and shared by every subclass: it holds the activity most recently created, so
     * intent2Activity starts from that activity, which need not be this one.
     */
    protected static Activity mContext;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failure to colour the status bar is only printed, so the screen still opens.
        try {
            Utils.setStatusBarColor(this, getResources().getColor(R.color.nb_text_common_h2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getContext runs before setContentView, which gives subclasses a place to read the intent
        // before any view code; it must return an activity whose layout can be set.
        mContext = getContext();
        mContext.setContentView(getContentId());
        ButterKnife.bind(mContext);
        initView(savedInstanceState);
    }

    /**
     * 获取界面
     */
    protected abstract Activity getContext();

    @LayoutRes
    protected abstract int getContentId();

    protected abstract void loadViewLayout();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void bindViews();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化布局
     */
    protected void initView(Bundle savedInstanceState) {

        // An exception in any step is printed and the remaining steps are skipped, leaving the
        // screen partly set up instead of crashing.
        try {
            //加载布局
            loadViewLayout();
            //绑定控件
            bindViews();
            //业务处理
            processLogic(savedInstanceState);
            //设置界面监听事件
            setListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */
    @SuppressWarnings("unchecked")
    protected <E extends View> E get(int id) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned, and an id not in the layout gives null.
        return (E) findViewById(id);
    }

    protected void intent2Activity(Class<? extends Activity> tarActivity) {
        Intent intent = new Intent(mContext, tarActivity);
        startActivity(intent);
    }

    protected void showToast(String msg) {
        Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showLoadingDialog(String message) {
        // Created on first use and then reused, so repeated calls update one dialog;
        // dismissLoadingDialog does nothing if the dialog was never created.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(BaseActivity.this);
        }
        loadingDialog.show(message, true, false);
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
