/*
 * Lists time strings in a RecyclerView, each row showing its 1-based index and the string.
 * setmStringList replaces the list, and addUpdate appends one entry, creating the list first if it
 * is null. Both call notifyDataSetChanged, so every row rebinds. getItemCount treats a null list
 * as empty.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.a14409.countdownday.R;

import java.util.ArrayList;
import java.util.List;

public class MyTimeApdater extends RecyclerView.Adapter<MyTimeApdater.MyTimeHolder> {
    private List<String> mStringList;
    private Context context;

    public void setmStringList(List<String> mStringList) {
        this.mStringList = mStringList;
        notifyDataSetChanged();
    }

    public void addUpdate(String time) {
        if(mStringList == null){
            mStringList = new ArrayList<>();
        }
        // Appends to the list object that was passed in, so the caller's list grows too. An
        // unmodifiable list throws here.
        mStringList.add(time);
        notifyDataSetChanged();
    }

    public MyTimeApdater(Context context, List<String> stringList) {
        this.context = context;
        mStringList = stringList;
    }

    @NonNull
    @Override
    public MyTimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout_ attributes have no parent to
        // apply to.
        View view = View.inflate(context, R.layout.recycler_time_item, null);
        return new MyTimeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyTimeHolder holder, int position) {
        // Index is shown from 1: position 0 shows "1", and position 4 shows "5".
        holder.tv_count.setText((position + 1) + "");
        holder.tv_time.setText(mStringList.get(position));
    }

    @Override
    public int getItemCount() {
        return mStringList == null ? 0 : mStringList.size();
    }

    class MyTimeHolder extends RecyclerView.ViewHolder {

        private TextView tv_time, tv_count;

        public MyTimeHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }
}
