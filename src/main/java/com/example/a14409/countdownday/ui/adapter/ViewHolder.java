/*
 * Inflates one row layout and tags its root view with the holder, so a recycled row gives back the
 * same holder together with its cache. Child views are looked up by id once and then cached. The
 * setters return this for chaining, and path-based images go through the shared ImageSelectTool.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.example.a14409.countdownday.utils.ImageSelectTool;

/**
 * CommonAdapter 的条目：缓存查找过的控件
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private View mConvertView;

    private ViewHolder(Context context, int layoutId) {
        mConvertView = View.inflate(context, layoutId, null);
        mConvertView.setTag(this);
    }

    /**
     * The cast trusts that a recycled convertView was inflated by this class from the same
     * layoutId; its tag is read back without checking.
     */
    public static ViewHolder get(Context context, View convertView, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // SparseArray.get returns null both for a missing entry and for a stored null, so an id
        // not found in the layout is searched again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url) {
        // Only the first getInstance call anywhere sets the arguments. Here that means three
        // threads in LIFO order, so the rows bound most recently load first.
        ImageSelectTool.getInstance(3, ImageSelectTool.Type.LIFO).loadImage(url, getView(viewId));
        return this;
    }
}
