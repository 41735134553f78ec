/*
 * Shows one countdown entry: its headline and a day count from Utils.dateDiff, drawn over a
 * background image the user can replace from a picker screen or from the camera. Tapping the
 * background button runs initPermission. If camera or storage access is missing, it requests it;
 * otherwise it opens an ImageDialog, whose onImage and onCamera callbacks start the two image
 * sources. Both results come back to onActivityResult, which draws the image with Glide and saves
 * its path under the "image" key, so loadViewLayout can restore it on a later visit. The screen
 * closes itself on resume once Constents.ISRESU is true.
 */
package com.example.a14409.countdownday.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.view.ImageDialog;
import com.example.a14409.countdownday.utils.ConstantCode;
import com.example.a14409.countdownday.utils.SaveShare;
import com.example.a14409.countdownday.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ImageDialog callback, so the dialog's two choices land in onImage and onCamera.
 */
public class ShowActivity extends BaseActivity  implements ImageDialog.ImageInterface{


    @BindView(R.id.show_back)
    ImageView showBack;
    @BindView(R.id.modification)
    ImageView modification;
    @BindView(R.id.bg_modification)
    ImageView bgModification;
    @BindView(R.id.show_name)
    TextView showName;
    @BindView(R.id.show_day)
    TextView showDay;
    @BindView(R.id.show_rel)
    RelativeLayout showRel;
    /**
     * The entry being shown, read from the "CompileData" intent extra in getContext and passed on
     * unchanged to CompileActivity for editing.
     */
    private CompileData compileData;
    /**
     * Request code for ImageSelectActivity, kept apart from the camera request code 1 used in
     * useCamera so onActivityResult can tell the two results apart.
     */
    private int START_IMG_REQUESTCODE = 10;
    /**
     * Set by useCamera and read again in onActivityResult, kept in the saved instance state in
     * between.
     */
    private File file;
    private ImageDialog imageDialog;
    /**
     * Matched in onRequestPermissionsResult, so that only answers to this screen's own request are
     * handled.
     */
    private  final int mRequestCode = 100;//权限请求码
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};//所需请求权限
    /**
     * Rebuilt on every initPermission call; an empty list means every entry of permissions is
     * already granted.
     */
    List<String> mPermissionList = new ArrayList<>();//记录没有给的权限


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The capture file survives the screen being recreated while the camera app is open.
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("file");
        }



    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("file", file);
    }


    /**
     * android 6.0 权限检查
     */
    private void initPermission() {
        // Cleared first, so a permission granted since the last check does not stay listed and
        // block the dialog.
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(ShowActivity.this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // Any missing permission sends the flow through onRequestPermissionsResult, which
            // calls initPermission again; the dialog only opens on a pass where the list comes out
            // empty.
            ActivityCompat.requestPermissions(ShowActivity.this, permissions, mRequestCode);
        } else {
            //说明权限都已经通过
            applyWritePermission();
        }
    }

    @Override
    protected Activity getContext() {
        // Fills compileData here, so this must run before loadViewLayout reads
        // compileData.headline and compileData.date.
        compileData = (CompileData) getIntent().getSerializableExtra("CompileData");
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_show;
    }

    @Override
    protected void loadViewLayout() {

       // An empty value means no custom background was saved, and the layout's own background
       // stays in place.
       String bg = SaveShare.getValue(this,"image");
       if(!TextUtils.isEmpty(bg)){
           showRel.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(bg)));
       }

        showName.setText(compileData.headline);
        showDay.setText(Utils.dateDiff(compileData.date) + "天");
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        bgModification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the image dialog only by way of the permission check.
                initPermission();

            }
        });
        showBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShowActivity.this, CompileActivity.class);
                // Passes "1" as the type extra together with the entry, so CompileActivity
                // receives the existing data rather than starting from nothing.
                intent.putExtra("type", "1");
                intent.putExtra("CompileData", compileData);
                startActivity(intent);
            }
        });
    }


    /**
     * Starts the system camera so it writes the photo straight into a new file, rather than
     * returning a thumbnail in the result intent.
     */
    private void useCamera() {
        //调用照相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建拍照存储的图片文件
        file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test/" + System.currentTimeMillis() + ".jpg");
        //创建图片文件所在的目录
        file.getParentFile().mkdirs();
        // Hands the camera app a content URI instead of a raw file path; the authority string must
        // match the FileProvider declared for the app.
        Uri fileUri = FileProvider.getUriForFile(ShowActivity.this, "com.example.a14409.countdownday.provider", file);
        //授予读取该URI的权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //设置拍摄的照片存储位置和名称
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        //调用startActivityForResult()方法，开启拍照页面
        startActivityForResult(intent, 1);

    }

    public void applyWritePermission() {
        // Registers this activity as the dialog callback, so the user's choice comes back through
        // onImage or onCamera.
        imageDialog = new ImageDialog(ShowActivity.this, R.style.image_dialog);
        imageDialog.setImageInterface(ShowActivity.this);
        imageDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shared by both branches below: when Glide finishes loading, the image replaces the
        // background of showRel.
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                showRel.setBackgroundDrawable(resource);
            }
        };
        // A picker result counts only when it carries ConstantCode.IMAGE_RESULE_CODE; the picked
        // path is saved before loading, so it is stored even if the load fails.
        if (requestCode == START_IMG_REQUESTCODE && resultCode == ConstantCode.IMAGE_RESULE_CODE){
            String image = data.getStringExtra(ConstantCode.IMAGE_RESULE_STRING);
            SaveShare.saveValue(ShowActivity.this,"image",image);
            Glide.with(this).load(image).into(simpleTarget);
        }
        // file still holds the path chosen in useCamera.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // This URI is only logged; the image is loaded and stored by its absolute path.
            Uri fileUri = FileProvider.getUriForFile(ShowActivity.this, "com.example.a14409.countdownday.provider", file);
            Log.e("TAG", "---------" + fileUri);
            Glide.with(this).load(file.getAbsolutePath()).into(simpleTarget);
            SaveShare.saveValue(ShowActivity.this,"image",file.getAbsolutePath());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TimingActivity.getContext sets this flag to true, so once that screen has been opened,
        // this one closes the next time it resumes.
        if(Constents.ISRESU ==true){
            finish();
        }
    }


    @Override
    public void onImage() {
        // The dialog is dismissed before the picker starts, so it is not showing when the user
        // returns.
        imageDialog.dismiss();
        Intent intent = new Intent(ShowActivity.this, ImageSelectActivity.class);
        startActivityForResult(intent, START_IMG_REQUESTCODE);
    }

    @Override
    public void onCamera() {
        imageDialog.dismiss();
        useCamera();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;//有权限没有通过
        // One denial among the answers is enough for the toast. Only when every answer is a grant
        // does initPermission run again, which now finds nothing missing and opens the image
        // dialog.
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                //提示用户部分功能无法使用
                Toast.makeText(ShowActivity.this, "拒绝权限会时部分功能无法使用哦~", Toast.LENGTH_SHORT).show();
            } else {
                //全部权限通过，可以进行下一步操作。。。
                initPermission();
            }
        }
    }

}
