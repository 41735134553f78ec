/*
 * Shows image file names from one directory in a CommonAdapter. Each cell's path is built as
 * dirPath + "/" + name. The selection lists are static, so every instance shares them.
 * getImageList returns that shared list, and setIamgeNull resets each view in SelectedImageViews
 * to the unselected picture before it empties mSelectedImage.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.a14409.countdownday.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends CommonAdapter<String> {


    private String mDirPath;
    /**
     * Because the list is static, it outlives any one adapter, and every instance reads and
     * changes the same entries.
     */
    public static ArrayList<String> mSelectedImage = new ArrayList<String>();

    public static ArrayList<ImageView> SelectedImageViews = new ArrayList<ImageView>();


    private Context mContext;

    public MyAdapter(Context context, List<String> mDatas, int itemLayoutId, String dirPath) {
        super(context, mDatas, itemLayoutId);
        mDirPath = dirPath;
        mContext = context;

    }


    public ArrayList<String> getImageList() {
        return mSelectedImage;
    }


    public void setIamgeNull() {
        for (ImageView imageView : SelectedImageViews) {
            imageView.setImageResource(R.mipmap.picture_unselected);
        }
        // Calling removeAll with the list itself empties it, the same as clear().
        // SelectedImageViews keeps its entries.
        mSelectedImage.removeAll(mSelectedImage);
    }

    @Override
    public void convert(final ViewHolder helper, String item) {
        // Sets the placeholder picture before asking for the file at the built path.
        helper.setImageResource(R.id.id_item_image, R.mipmap.pictures_no);

        helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);

        final ImageView mImageView = helper.getView(R.id.id_item_image);

        // Clears any tint, so a reused cell starts without one.
        mImageView.setColorFilter(null);


    }

}
