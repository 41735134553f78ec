/*
 * Shows an AlertDialog whose content is the layout given to setInflate and lets the host activity
 * wire it up. onCreateDialog inflates the view, then passes the dialog, the view and the type
 * number to the activity's Callback.onInterface before returning. setInflate must be called before
 * show, and the host activity must implement Callback, or the cast throws ClassCastException. The
 * type lets one host tell its dialogs apart.
 */
package com.example.a14409.countdownday.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

/**
 * 显示给定布局的对话框，布局、对话框和类型交给所在界面的 Callback.onInterface 去设置
 */
public class ViewDialogFragment extends DialogFragment {

    public interface Callback {
        void onClick(String userName, String password);

        void onInterface(Dialog dialog, View view, int type);
    }

    private int layout;
    private int type;

    public void setInflate(int layout, int type) {
        this.layout = layout;
        this.type = type;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "ViewDialogFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), layout, null);
        Dialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        ((Callback) getActivity()).onInterface(dialog, view, type);
        return dialog;
    }
}
