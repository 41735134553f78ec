/*
 * Connects the views of ShowActivity to its six annotated fields. The constructors look up each id
 * under a root view, by default the window's decor view, and assign the view to the matching
 * field. unbind clears them again. The two steps work as a pair: one binding object fills the
 * fields once and clears them once.
 */
package com.example.a14409.countdownday.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;

public class ShowActivity_ViewBinding implements Unbinder {
  private ShowActivity target;

  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target) {
    // Uses the activity's whole window as the search root, so any id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target, View source) {
    this.target = target;

    // Each lookup checks that the id exists under source and casts the view to the field's type;
    // the quoted text names the field when it does not.
    target.showBack = Utils.findRequiredViewAsType(source, R.id.show_back, "field 'showBack'", ImageView.class);
    target.modification = Utils.findRequiredViewAsType(source, R.id.modification, "field 'modification'", ImageView.class);
    target.bgModification = Utils.findRequiredViewAsType(source, R.id.bg_modification, "field 'bgModification'", ImageView.class);
    target.showName = Utils.findRequiredViewAsType(source, R.id.show_name, "field 'showName'", TextView.class);
    target.showDay = Utils.findRequiredViewAsType(source, R.id.show_day, "field 'showDay'", TextView.class);
    target.showRel = Utils.findRequiredViewAsType(source, R.id.show_rel, "field 'showRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowActivity target = this.target;
    // A second unbind on the same object fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first marks this binding as used, so the check above catches a repeat call.
    this.target = null;

    target.showBack = null;
    target.modification = null;
    target.bgModification = null;
    target.showName = null;
    target.showDay = null;
    target.showRel = null;
  }
}
