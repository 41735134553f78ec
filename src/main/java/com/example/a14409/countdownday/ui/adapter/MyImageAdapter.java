/*
 * Grid adapter over full image paths. It loads each image through ImageSelectTool and lets the
 * user toggle a selection by tapping the image. Selected paths go in mSelectedImage and their
 * marker views in SelectedImageViews; both are public and belong to the instance. On each bind,
 * getView resets the cell to unselected, attaches a toggle listener, then restores the selected
 * look if the path is already chosen.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.utils.ImageSelectTool;

import java.util.ArrayList;
import java.util.List;

public class MyImageAdapter extends BaseAdapter {

    private List<String> mDatas;
    private Context context;
    public ArrayList<String> mSelectedImage = new ArrayList<String>();
    public ArrayList<ImageView> SelectedImageViews = new ArrayList<ImageView>();

    public MyImageAdapter(Context context, List<String> datas) {
        mDatas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int positon, View convertview, ViewGroup viewGroup) {

        final MyHolder holder;

        // Holder pattern: a new cell inflates the layout and caches its two ImageViews in the tag,
        // and a reused cell takes them back from the tag.
        if (convertview == null) {
            holder = new MyHolder();

            convertview = View.inflate(context, R.layout.view_cameragrid_item, null);


            holder.iv = convertview.findViewById(R.id.id_item_image);
            holder.select = convertview.findViewById(R.id.id_item_select);
            convertview.setTag(holder);
        } else {
            holder = (MyHolder) convertview.getTag();
        }

        ImageSelectTool.getInstance(3, ImageSelectTool.Type.LIFO).loadImage(mDatas.get(positon), holder.iv);

        // Resets the placeholder, the unselected mark and the tint, so a reused cell shows nothing
        // left over from its earlier position.
        holder.iv.setImageResource(R.mipmap.pictures_no);
        holder.select.setImageResource(R.mipmap.picture_unselected);
        holder.iv.setColorFilter(null);


        // A new listener replaces the old one on every bind. It captures positon, so a tap toggles
        // the path this cell was last bound to.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is matched by path string. If the same path appears at two positions,
                // selecting either one marks both as selected.
                if (mSelectedImage.contains(mDatas.get(positon))) {
                    mSelectedImage.remove(mDatas.get(positon));
                    holder.select.setImageResource(R.mipmap.picture_unselected);
                    SelectedImageViews.remove(holder.select);
                    holder.iv.setColorFilter(null);

                } else {
                    SelectedImageViews.add(holder.select);
                    mSelectedImage.add(mDatas.get(positon));
                    holder.select.setImageResource(R.mipmap.pictures_selected);
                    // Lays a translucent dark tint, given as an #AARRGGBB string, over the chosen
                    // image.
                    holder.iv.setColorFilter(Color.parseColor("#77000000"));
                }

            }
        });


        // Reapplies the selected look after the reset above, so scrolling back to a chosen path
        // shows it selected again.
        if (mSelectedImage.contains(mDatas.get(positon))) {
            holder.select.setImageResource(R.mipmap.pictures_selected);
            holder.iv.setColorFilter(Color.parseColor("#77000000"));
        }

        return convertview;
    }

    /**
     * Holds a cell's image view and its selection marker view.
     */
    public class MyHolder {
        private ImageView iv;
        private ImageView select;
    }

}
