/*
 * Scans the public DCIM and Pictures folders, including every subfolder at any depth, for .jpg,
 * .jpeg and .png files and shows their absolute paths in a grid through MyImageAdapter.
 * processLogic builds the whole list once, on the main thread. The confirm button reads the
 * adapter's mSelectedImage and returns its first path under ConstantCode.IMAGE_RESULE_STRING with
 * ConstantCode.IMAGE_RESULE_CODE. The back button finishes without setting any result.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.ui.adapter.MyImageAdapter;
import com.example.a14409.countdownday.utils.ConstantCode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片：列出 DCIM 和 Pictures 目录(含子目录)中的图片，确定后返回选中的路径
 */
public class ImageSelectActivity extends BaseActivity {

    private GridView gvImage;
    private ImageView ivBack;
    private TextView tvConfirm;
    private MyImageAdapter myImageAdapter;

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_image_select;
    }

    @Override
    protected void loadViewLayout() {
    }

    @Override
    protected void bindViews() {
        gvImage = get(R.id.gv_image);
        ivBack = get(R.id.iv_back);
        tvConfirm = get(R.id.tv_confirm);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Paths are appended in directory listing order, DCIM first and then Pictures, and that
        // order becomes the grid order.
        List<String> images = new ArrayList<>();
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), images);
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        myImageAdapter = new MyImageAdapter(this, images);
        gvImage.setAdapter(myImageAdapter);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only index 0 is returned, so if the adapter holds several selections, the others
                // are dropped.
                if (myImageAdapter.mSelectedImage.isEmpty()) {
                    showToast("请选择一张图片");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(ConstantCode.IMAGE_RESULE_STRING, myImageAdapter.mSelectedImage.get(0));
                setResult(ConstantCode.IMAGE_RESULE_CODE, intent);
                finish();
            }
        });
    }

    /**
     * Depth-first walk that appends to images in place. listFiles returns null when dir is
     * missing, unreadable or not a directory, and that branch then ends quietly. The extension
     * test runs on the lower-cased name, so IMG_01.JPG matches.
     */
    private void findImages(File dir, List<String> images) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            // The directory check comes first, so a folder named like holiday.png is descended
            // into rather than added.
            if (file.isDirectory()) {
                findImages(file, images);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                images.add(file.getAbsolutePath());
            }
        }
    }
}
