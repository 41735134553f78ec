/*
 * Connects the views of TimingActivity to its eleven annotated fields. One constructor uses the
 * activity's decor view as the search root, and the other takes any root view; each looks up every
 * id and assigns the view, with the expected type, to its field. unbind nulls the same fields and
 * releases the activity reference. A second unbind call fails, because the reference is already
 * gone.
 */
package com.example.a14409.countdownday.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.ui.view.CircleTimeView;

public class TimingActivity_ViewBinding implements Unbinder {
  private TimingActivity target;

  @UiThread
  public TimingActivity_ViewBinding(TimingActivity target) {
    // Delegates with the whole window as root, so ids from the activity's content layout are all
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingActivity_ViewBinding(TimingActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to be present under source and casts the view to the field's
    // type. The quoted field name identifies which binding failed when the id is missing or the
    // view has the wrong type.
    target.finishHead = Utils.findRequiredViewAsType(source, R.id.finish_head, "field 'finishHead'", ImageView.class);
    target.btnInit = Utils.findRequiredViewAsType(source, R.id.btn_init, "field 'btnInit'", ImageView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", ImageView.class);
    // The layout view must be a CircleTimeView, since TimingActivity calls Start, Stop, reStart
    // and recycle on it.
    target.circleTimeView = Utils.findRequiredViewAsType(source, R.id.circleTimeView, "field 'circleTimeView'", CircleTimeView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.llMainTime = Utils.findRequiredViewAsType(source, R.id.ll_main_time, "field 'llMainTime'", LinearLayout.class);
    target.rcTime = Utils.findRequiredViewAsType(source, R.id.rc_time, "field 'rcTime'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingActivity target = this.target;
    // Rejects a repeated unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field releases the views, so they can be collected with the activity's
    // layout; TimingActivity.onDestroy checks circleTimeView for null for this reason.
    target.finishHead = null;
    target.btnInit = null;
    target.btnStart = null;
    target.circleTimeView = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvFive = null;
    target.llMainTime = null;
    target.rcTime = null;
  }
}
