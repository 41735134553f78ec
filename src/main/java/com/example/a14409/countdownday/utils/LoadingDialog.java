/*
 * A plain Dialog whose only content is a padded TextView. show(message, cancelable,
 * canceledOnTouchOutside) sets the text and both cancel flags before showing, so one instance can
 * be reused with different settings each time.
 */
package com.example.a14409.countdownday.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 加载中对话框：显示给定的文字
 */
public class LoadingDialog extends Dialog {

    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        messageView = new TextView(context);
        // 24dp of padding on all four sides, converted to pixels for this screen's density.
        int padding = DPUtil.dip2px(context, 24);
        messageView.setPadding(padding, padding, padding, padding);
        setContentView(messageView);
    }

    public void show(String message, boolean cancelable, boolean canceledOnTouchOutside) {
        messageView.setText(message);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        show();
    }
}
