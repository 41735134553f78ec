/*
 * Binds each CompileData to a row through BaseQuickAdapter, showing its headline, its remark, the
 * day difference from Utils.dateDiff on its date, and that count coloured by the item's bgcolor.
 * It also registers the right-hand view for click and long-click callbacks.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.utils.Utils;

import java.util.List;

public class MainRecyclerViewAdapter extends BaseQuickAdapter<CompileData, BaseViewHolder> {

    private List<CompileData> data;

    public void setData(List<CompileData> data) {
        this.data = data;
    }

    public MainRecyclerViewAdapter(int layoutResId, @Nullable List<CompileData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompileData item) {
        // Appending "" turns a null remark into the text "null". Color.parseColor throws if
        // bgcolor is null or not a colour string it recognises.
        helper.setText(R.id.name, item.headline)
                .setText(R.id.tv_beizhu, item.remark + "")
                .setText(R.id.number_day_main, Utils.dateDiff(item.date))
                .setTextColor(R.id.number_day_main, Color.parseColor(item.bgcolor));
        // Clicks on R.id.right reach the owner only through the base adapter's child click and
        // long-click listeners, which the owner has to set itself.
        helper.addOnClickListener(R.id.right);
        helper.addOnLongClickListener(R.id.right);
    }


}
