/*
 * Edits one countdown entry. When the intent extra "type" is "0" it starts a blank CompileData;
 * otherwise it edits the CompileData passed as a serializable extra. Tapping a row opens a
 * CompileDialog picker that writes into compileData and the matching TextView, the switch keeps
 * stick in step, and save checks four text fields before inserting or updating through SQLCreate.
 * After a save, every stored widget whose compileId matches is rewritten and redrawn.
 * Constents.ISRESU is set to true on open, on save and on delete, so the main list reloads.
 */
package com.example.a14409.countdownday.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.db.DBOperateDao;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.view.ViewDialogFragment;
import com.example.a14409.countdownday.utils.AppConstant;
import com.example.a14409.countdownday.utils.CompileDialog;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.widght.MyDayWidget;
import com.example.a14409.countdownday.widght.WidgetBean;

import java.util.List;

/**
 *  修改编辑
 */
public class CompileActivity extends BaseActivity implements View.OnClickListener, ViewDialogFragment.Callback {
    @BindView(R.id.ll_compile_main)
    LinearLayout llCompileMain;
    @BindView(R.id.finish_head)
    ImageView finishHead;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_save)
    TextView headSave;
    @BindView(R.id.headline)
    RelativeLayout headline;
    @BindView(R.id.classify)
    RelativeLayout classify;
    @BindView(R.id.arrows)
    TextView arrows;
    @BindView(R.id.bgcolor)
    RelativeLayout bgcolor;
    @BindView(R.id.date)
    RelativeLayout date;
    @BindView(R.id.stick)
    RelativeLayout stick;
    @BindView(R.id.remind)
    RelativeLayout remind;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.edit_import)
    EditText editImport;
    @BindView(R.id.deleted_data)
    Button deletedData;
    @BindView(R.id.switch_compile)
    Switch switchCompile;
    @BindView(R.id.compile_headline)
    TextView compileHeadline;
    @BindView(R.id.compile_classify)
    TextView compileClassify;
    @BindView(R.id.compile_bg)
    TextView compileBg;
    @BindView(R.id.compile_date)
    TextView compileDate;
    @BindView(R.id.compile_remind)
    TextView compileRemind;

    /**
     * Created in getContext with the name "Compile"; the insert, update and delete of entries on
     * this screen go through it.
     */
    private SQLCreate sqlCreate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout and binds the views, so llCompileMain is usable only
        // after it returns.
        super.onCreate(savedInstanceState);
        //设置背景图片
        int bg = ((int) SPUtil.get(this, AppConstant.CURRENT_BACKGROUND, R.mipmap.bg_one));
        // The stored background is a drawable resource id read through SPUtil, falling back to
        // R.mipmap.bg_one when none was saved.
        llCompileMain.setBackgroundResource(bg);

    }

    /**
     * The entry being edited; the dialogs, the switch and save all change this same object.
     */
    private CompileData compileData;
    /**
     * "0" means a new entry. loadViewLayout treats only "1" as editing, while save treats any
     * value other than "0" as editing.
     */
    private String type;
    private String TAG="CompileActivity";

    /**
     * Runs from BaseActivity.onCreate before setContentView and initView, so type, sqlCreate and
     * compileData are ready when loadViewLayout and the listeners read them. If the "type" extra
     * is missing, type is null and the equals call throws.
     */
    @Override
    protected Activity getContext() {
        //设置界面做了修改
        Constents.ISRESU=true;
        //初始化界面
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        sqlCreate = new SQLCreate(this, "Compile");
        if (type.equals("0")) {
            compileData = new CompileData();
            // A new entry starts with the first palette colour and unpinned, so save needs no
            // colour choice and stick matches the switch's unchecked state.
            compileData.bgcolor = Constents.BgColor[0];
            compileData.stick = "0";
        } else {
            //传过来的数据
            compileData = (CompileData) intent.getSerializableExtra("CompileData");
        }
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_compile;
    }

    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void loadViewLayout() {
        // Only in edit mode are the stored values copied into the views and the delete button
        // shown; a new entry keeps the layout's defaults.
        if (type.equals("1")) {
            deletedData.setVisibility(View.VISIBLE);
            // stick is "1" for pinned; any other value leaves the switch unchecked.
            if (compileData.stick.equals("1")) {
                switchCompile.setChecked(true);
            }
            editImport.setText(compileData.remark);
            compileRemind.setText(compileData.remind);
            compileDate.setText(compileData.date);
            // The colour swatch is painted only on Lollipop and later; bgcolor must be a string
            // Color.parseColor accepts, such as "#6FE8C5".
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                compileBg.setBackgroundColor(Color.parseColor(compileData.bgcolor));
            }
            compileClassify.setText(compileData.type);
            compileHeadline.setText(compileData.headline);
        } else {
            deletedData.setVisibility(View.GONE);
        }

    }

    /**
     * Routes the row taps and header buttons to onClick; stick is registered but its case does
     * nothing, because pinning is driven by the switch.
     */
    @Override
    protected void bindViews() {
        headSave.setOnClickListener(this);
        deletedData.setOnClickListener(this);
        headline.setOnClickListener(this);
        classify.setOnClickListener(this);
        bgcolor.setOnClickListener(this);
        date.setOnClickListener(this);
        stick.setOnClickListener(this);
        remind.setOnClickListener(this);
        finishHead.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        // setListener runs after bindViews, so this listener replaces the activity as the delete
        // button's handler, which is why onClick's deleted_data case is empty. It deletes by
        // compileid and closes without touching any widgets.
        deletedData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sqlCreate.delete("compileid", compileData.compileid);
                Constents.ISRESU=true;
                finish();
            }
        });
        // Mirrors the switch into compileData.stick as "1" or "0"; the value is only stored when
        // save runs.
        switchCompile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    compileData.stick = "1";
                } else {
                    compileData.stick = "0";
                }
            }
        });
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrows:
                break;
            // The number passed with each dialog layout marks which field is edited: 1 for the
            // headline, 2 for the background colour, 3 for the reminder.
            case R.id.bgcolor:
                CompileDialog.getCompileDialog().getViewDialogFragment(R.layout.bgcolor_dialog, 2, getFragmentManager());
                break;
            case R.id.classify:
                // The classification and date pickers get the TextView to fill in directly, along
                // with compileData.
                CompileDialog.getCompileDialog().getSingleChoiceDialog(compileData, compileClassify, getFragmentManager());
                break;
            case R.id.date:
                CompileDialog.getCompileDialog().getDatePickerDialog(this, compileData, compileDate);
                break;
            case R.id.deleted_data:
                break;
            case R.id.finish_head:
                finish();
                break;
            case R.id.head_save:
                // Both branches require the remark, headline, classification and date texts to be
                // non-empty. On a blank field the toast shows and break skips finish, so the
                // screen stays open with its edits.
                if (type.equals("0")) {
                    //执行创建的时候
                    Constents.ISRESU=true;
                    String s = editImport.getText().toString();
                    String s1 = compileHeadline.getText().toString();
                    String s2 = compileClassify.getText().toString();
                    String s3 = compileDate.getText().toString();
                    if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2) || TextUtils.isEmpty(s3)) {
                        Log.e("TAGV", "-----AAA----");
                        showToast("请确保数据都填写了哦");
                        break;
                    } else {
                        // remark is copied from the edit box only here, so text typed without
                        // saving never reaches compileData.
                        compileData.remark = editImport.getText().toString();
                        sqlCreate.Insert(compileData);
                        //更新widget
                        upDateWidget(compileData);
                    }
                } else {
                    // Edit path: the same four checks, then updateCompileData with the edited
                    // object, and then the widget refresh.
                    String s = editImport.getText().toString();
                    String s1 = compileHeadline.getText().toString();
                    String s2 = compileClassify.getText().toString();
                    String s3 = compileDate.getText().toString();
                    Log.e("TAGV", "---BBB----" + s + "==" + s1 + "==" + s2 + "==" + s3 + "==");
                    if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2) || TextUtils.isEmpty(s3)) {
                        showToast("请确保数据都填写了哦");
                        break;
                    } else {
                        compileData.remark = s;
                        sqlCreate.updateCompileData(compileData);
                        Constents.ISRESU=true;
                        //更新widget
                        upDateWidget(compileData);
                    }
                }
                // Reached only after a successful insert or update.
                finish();
                break;
            case R.id.headline:
                CompileDialog.getCompileDialog().getViewDialogFragment(R.layout.headline_dialog, 1, getFragmentManager());
                break;
            case R.id.remind:
                CompileDialog.getCompileDialog().getViewDialogFragment(R.layout.classify_dialog, 3, getFragmentManager());
                break;
            case R.id.stick:
                break;
        }

    }

    @Override
    public void onClick(String userName, String password) {

    }

    @Override
    public void onInterface(Dialog dialog, View view, int type) {
        // Callback from ViewDialogFragment; the dialog, its view and its type are handed to
        // CompileDialog.getDialog together with compileData and the TextViews for background,
        // reminder and headline.
        CompileDialog.getCompileDialog().getDialog(this, compileBg, compileData, compileRemind, compileHeadline, dialog, view, type);
    }

    /**
     * 更新widget
     */
    public  void upDateWidget(CompileData complie){
        // Syncs the widgets that show this entry: it loads every widgetinfo row, and for each one
        // whose compileId equals complie.compileid it copies headline, date and bgcolor, saves the
        // row by widgetId and redraws that widget.
        Log.e("MyDayWidget","更新"+complie.compileid);
        //获取所有的桌面小部件信息
        List<WidgetBean> widgetBeans = DBOperateDao.getInstance(this).queryAllWidgetData();
        Log.e("MyDayWidget",widgetBeans.toString());
        for (WidgetBean widgetBean :widgetBeans) {
            // Example: if two widgets show compileid 5, both rows are updated and redrawn; an
            // entry with no widget passes through the loop with no effect.
            if(widgetBean.getCompileId()==complie.compileid){
                //修改对应的compile数据
                widgetBean.setBgColor(complie.bgcolor);
                widgetBean.setDate(complie.date);
                widgetBean.setTitle(complie.headline);
                //更新
                DBOperateDao.getInstance(this).updateWidgetData(widgetBean);
                Log.e("MyDayWidget","更新=="+widgetBean.getWidgetId());
                //更新小部件
                MyDayWidget.updateAppWidget(this, AppWidgetManager.getInstance(this),widgetBean.getWidgetId());
                //接下返回参数更新小部件
                int appWidgetId=widgetBean.getWidgetId();
                // The result intent carries the widget id; with several matches each setResult
                // replaces the one before, so the last match's id is returned.
                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                setResult(RESULT_OK, resultValue);
            }
        }
        // Closes the editor whether or not any widget matched.
        finish();
    }
}
