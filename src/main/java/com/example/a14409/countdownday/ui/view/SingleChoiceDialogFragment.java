/*
 * Wraps an AlertDialog with a single-choice list. show stores the title, items and two listeners,
 * then shows the fragment, and onCreateDialog builds the dialog from those fields. No item starts
 * checked. onItem receives the tapped index, and onOk fires on the confirm button. The which value
 * passed to onOk is the button, not the chosen row, so the caller has to keep the index it got
 * from onItem.
 */
package com.example.a14409.countdownday.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 单选列表对话框：点选一项调用 onItem，确定调用 onOk
 */
public class SingleChoiceDialogFragment extends DialogFragment {

    private String title;
    private String[] items;
    private DialogInterface.OnClickListener onItem;
    private DialogInterface.OnClickListener onOk;

    public void show(String title, String[] items, DialogInterface.OnClickListener onItem,
                     DialogInterface.OnClickListener onOk, FragmentManager fragmentManager) {
        this.title = title;
        this.items = items;
        this.onItem = onItem;
        this.onOk = onOk;
        show(fragmentManager, "SingleChoiceDialogFragment");
    }

    /**
     * These fields are filled only by show and are not kept in the fragment's arguments, so an
     * instance the system recreates on its own starts with them null.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setSingleChoiceItems(items, -1, onItem)
                .setPositiveButton("确定", onOk)
                .setNegativeButton("取消", null)
                .create();
    }
}
