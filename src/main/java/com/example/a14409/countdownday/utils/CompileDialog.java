/*
 * Wires up the edit page's dialogs, and each one writes the user's choice to a TextView on screen
 * and to the matching CompileData field. getDialog attaches handlers to an already inflated view
 * for one of three kinds: title, background colour or reminder. The date, category and style
 * pickers are built and shown here. One shared instance comes from getCompileDialog, so hourOfday,
 * minutes and index keep their values between calls.
 */
package com.example.a14409.countdownday.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.view.SingleChoiceDialogFragment;
import com.example.a14409.countdownday.ui.view.ViewDialogFragment;

import java.util.Calendar;

public class CompileDialog {

    private static CompileDialog compileDialog;

    /**
     * Creates the one instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each making one.
     */
    public static CompileDialog getCompileDialog() {
            if (compileDialog == null) {
                synchronized (CompileDialog.class) {
                    if (compileDialog == null) {
                        compileDialog = new CompileDialog();
                    }
                }
            }
        return compileDialog;
    }

    /**
     * 获取3种Dialog
     * @param context   获取当前的Activity或App
     * @param compileBg 编辑页面要改变的View,背景，提示文字等等
     * @param compileData   数据实例
     * @param compileRemind   在编辑页面要设置提醒的View
     * @param compileHeadline   备注标题
     * @param type  判断是哪种Dialog
     */
    public void getDialog(final Context context, final TextView compileBg, final CompileData compileData, final TextView compileRemind,
                          final TextView compileHeadline, final Dialog dialog, View view, int type){
        // The caller inflates view and builds dialog; this only looks up children by id, so the
        // layout must fit the type: 1 needs the title ids, 2 the six colour ids, 3 the classify
        // ids. Any other type attaches nothing.
        switch (type){
            case 1:
                final TextView dialog_save = view.findViewById(R.id.dialog_save);
                TextView cancel = view.findViewById(R.id.cancel);
                final EditText edit_title = view.findViewById(R.id.edit_title);
                dialog_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty title keeps the old headline and label, but the dialog still
                        // closes.
                        if (!TextUtils.isEmpty(edit_title.getText().toString())){
                            compileHeadline.setText(edit_title.getText().toString());
                            compileData.headline = edit_title.getText().toString();
                        }
                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                break;
            case 2:
                final TextView color1 = view.findViewById(R.id.color1);
                final TextView color2 = view.findViewById(R.id.color2);
                final TextView color3 = view.findViewById(R.id.color3);
                final TextView color4 = view.findViewById(R.id.color4);
                final TextView color5 = view.findViewById(R.id.color5);
                final TextView color6 = view.findViewById(R.id.color6);
                // Swatches color1 to color6 map to BgColor entries 0 to 5.
                setOnClick(compileBg, compileData, dialog, color1, 0);
                setOnClick(compileBg, compileData, dialog, color2, 1);
                setOnClick(compileBg, compileData, dialog, color3, 2);
                setOnClick(compileBg, compileData, dialog, color4, 3);
                setOnClick(compileBg, compileData, dialog, color5, 4);
                setOnClick(compileBg, compileData, dialog, color6, 5);
                break;

            case 3:
                TextView dialog_classify = view.findViewById(R.id.dialog_classify);
                TextView cancel_classify = view.findViewById(R.id.cancel_classify);
                final TextView classify_text = view.findViewById(R.id.classify_text);
                final EditText classify_edit = view.findViewById(R.id.classify_edit);
                hourOfday = -1;

                dialog_classify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no time chosen in this dialog (-1) the reminder falls back to 09:00.
                        if(hourOfday !=-1 ){
                            // For 3 typed days and a time of 8:05 this gives 于3天后8:5提醒: the days
                            // go in as typed, even when empty, and the hour and minute are not
                            // zero-padded.
                            compileRemind.setText("于"+classify_edit.getText().toString()+"天后"+hourOfday+":"+minutes+"提醒");
                        }else{
                            compileRemind.setText("于"+classify_edit.getText().toString()+"天后"+ "09:00提醒");
                        }
                        // The stored remind value is the same text shown on screen, read back from
                        // compileRemind.
                        compileData.remind = compileRemind.getText().toString();
                        dialog.dismiss();
                    }
                });
                cancel_classify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                classify_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //当前时间
                        Calendar calendar2 = Calendar.getInstance();
                        // Opens a 24-hour picker set to the current time; confirming fills
                        // hourOfday and minutes, while cancelling leaves them as they were.
                        TimePickerDialog timepickerdialog2 = new TimePickerDialog(context, AlertDialog.THEME_HOLO_DARK, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Stored on the singleton; each reminder dialog clears it first.
                                hourOfday = hourOfDay;
                                minutes = minute;
                                classify_text.setText("于" + hourOfDay + ":" + minute + " （点击此处修改）");
                            }
                        }, calendar2.get(Calendar.HOUR_OF_DAY), calendar2.get(Calendar.MINUTE), true);
                        timepickerdialog2.show();
                    }
                });
                break;
        }
    }

    /**
     * 设置日期对话框
     */
    @SuppressLint("ResourceType")
    public void getDatePickerDialog(Context context, final CompileData compileData, final TextView compileDate){
            //当前时间
            Calendar calendar = Calendar.getInstance();
            // Opens set to today. The result is year-month-day with the zero-based month moved up
            // by one and no zero padding, so month index 0 with day 5 ends in -1-5.
            DatePickerDialog dialog = new DatePickerDialog(context, AlertDialog.THEME_HOLO_DARK, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    compileDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    compileData.date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
    }

    /**
     * Last item tapped in the category chooser. It is kept on the shared instance and starts at 0,
     * so confirming without a tap uses the previous pick or the first item.
     */
    private int index;

    /**
     * 设置类型选择框
     */
    public void getSingleChoiceDialog(final CompileData compileData, final TextView compileClassify, FragmentManager fragmentManager){
        SingleChoiceDialogFragment singleChoiceDialogFragment = new SingleChoiceDialogFragment();
        final String[] items = { "生活","工作","学习","纪念日", "其他"};
        // The first listener records each tap; the second writes items[index] to the label and to
        // compileData.type.
        singleChoiceDialogFragment.show("选择分类",items,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                index = i;
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                compileClassify.setText(items[index]);
                compileData.type = items[index];
            }
        }, fragmentManager);
    }

    /**
     * 设置系统界面风格对话框
     */
    public void getViewDialogFragment(int layout,int type,FragmentManager fragmentManager){
        // Passes the layout id and type to a new ViewDialogFragment and shows it; nothing is
        // written back here.
        ViewDialogFragment viewDialogFragment = new ViewDialogFragment();
        viewDialogFragment.setInflate(layout, type);
        viewDialogFragment.show(fragmentManager);
    }

    /**
     * 颜色选择点击监听
     */
    private void setOnClick(final TextView compileBg, final CompileData compileData, final Dialog dialog, final View view, final int i) {
        view.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Reuses the tapped swatch's background Drawable, which is why setBackground needs
                // API 16. BgColor must have at least six entries for the last swatch.
                compileBg.setBackground(view.getBackground());
                compileData.bgcolor = Constents.BgColor[i];
                dialog.dismiss();
            }
        });
    }

    /**
     * Time picked in the reminder dialog; -1 in hourOfday means none has been picked yet.
     */
    private int hourOfday;
    private int minutes;
    private int mYear, mMonth, mDay;
}
