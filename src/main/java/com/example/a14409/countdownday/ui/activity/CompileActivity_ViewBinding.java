/*
 * Connects CompileActivity's @BindView fields to the views of its layout. The one-argument
 * constructor looks them up in the activity window's decor view, and the two-argument one takes
 * any root view. Each field is filled by id through findRequiredViewAsType, which fails when the
 * id is absent from the layout or the view is not of the declared class; the quoted field name
 * goes into that error message. unbind nulls every field so the activity no longer holds its
 * views.
 */
package com.example.a14409.countdownday.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;

public class CompileActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private CompileActivity target;

    @UiThread
    public CompileActivity_ViewBinding(CompileActivity target) {
        // Valid only after setContentView, because the decor view holds none of the layout before
        // then.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompileActivity_ViewBinding(CompileActivity target, View source) {
        this.target = target;

        // Every id here must exist in the layout being bound and match the declared class; for
        // example, finish_head must be an ImageView and head_save a TextView, or construction
        // fails.
        target.llCompileMain = Utils.findRequiredViewAsType(source, R.id.ll_compile_main, "field 'llCompileMain'", LinearLayout.class);
        target.finishHead = Utils.findRequiredViewAsType(source, R.id.finish_head, "field 'finishHead'", ImageView.class);
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
        target.headSave = Utils.findRequiredViewAsType(source, R.id.head_save, "field 'headSave'", TextView.class);
        target.headline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'headline'", RelativeLayout.class);
        target.classify = Utils.findRequiredViewAsType(source, R.id.classify, "field 'classify'", RelativeLayout.class);
        target.arrows = Utils.findRequiredViewAsType(source, R.id.arrows, "field 'arrows'", TextView.class);
        target.bgcolor = Utils.findRequiredViewAsType(source, R.id.bgcolor, "field 'bgcolor'", RelativeLayout.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", RelativeLayout.class);
        target.stick = Utils.findRequiredViewAsType(source, R.id.stick, "field 'stick'", RelativeLayout.class);
        target.remind = Utils.findRequiredViewAsType(source, R.id.remind, "field 'remind'", RelativeLayout.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.editImport = Utils.findRequiredViewAsType(source, R.id.edit_import, "field 'editImport'", EditText.class);
        target.deletedData = Utils.findRequiredViewAsType(source, R.id.deleted_data, "field 'deletedData'", Button.class);
        target.switchCompile = Utils.findRequiredViewAsType(source, R.id.switch_compile, "field 'switchCompile'", Switch.class);
        target.compileHeadline = Utils.findRequiredViewAsType(source, R.id.compile_headline, "field 'compileHeadline'", TextView.class);
        target.compileClassify = Utils.findRequiredViewAsType(source, R.id.compile_classify, "field 'compileClassify'", TextView.class);
        target.compileBg = Utils.findRequiredViewAsType(source, R.id.compile_bg, "field 'compileBg'", TextView.class);
        target.compileDate = Utils.findRequiredViewAsType(source, R.id.compile_date, "field 'compileDate'", TextView.class);
        target.compileRemind = Utils.findRequiredViewAsType(source, R.id.compile_remind, "field 'compileRemind'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompileActivity target = this.target;
        // A second unbind call reaches this check and throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above trips on any later call.
        this.target = null;

        // Dropping each view reference means the views can be collected once nothing else holds
        // them; reading one of these fields after unbind gives null.
        target.llCompileMain = null;
        target.finishHead = null;
        target.headTitle = null;
        target.headSave = null;
        target.headline = null;
        target.classify = null;
        target.arrows = null;
        target.bgcolor = null;
        target.date = null;
        target.stick = null;
        target.remind = null;
        target.remark = null;
        target.editImport = null;
        target.deletedData = null;
        target.switchCompile = null;
        target.compileHeadline = null;
        target.compileClassify = null;
        target.compileBg = null;
        target.compileDate = null;
        target.compileRemind = null;
    }
}
