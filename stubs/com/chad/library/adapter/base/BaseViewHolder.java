/*
 * Stand-in for BaseViewHolder of the BaseRecyclerViewAdapterHelper library (2.x API), which is not
 * served for the support library: only the members this app calls.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        ((TextView) itemView.findViewById(viewId)).setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        ((TextView) itemView.findViewById(viewId)).setTextColor(textColor);
        return this;
    }

    /**
     * A click on the view is reported to the adapter's OnItemChildClickListener.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        itemView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.mOnItemChildClickListener != null) {
                    adapter.mOnItemChildClickListener.onItemChildClick(adapter, v, getAdapterPosition());
                }
            }
        });
        return this;
    }

    /**
     * A long click on the view is reported to the adapter's OnItemChildLongClickListener.
     */
    public BaseViewHolder addOnLongClickListener(int viewId) {
        itemView.findViewById(viewId).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return adapter.mOnItemChildLongClickListener != null
                        && adapter.mOnItemChildLongClickListener.onItemChildLongClick(adapter, v, getAdapterPosition());
            }
        });
        return this;
    }
}
