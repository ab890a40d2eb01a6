/*
 * Connects the vote card's annotated fields to the views in its inflated layout, and clears them
 * again later. Construction looks up each of the six ids in the source view and assigns the result
 * to the matching field of the target. Unbind nulls them all and drops the target, so it works
 * only once per binding.
 */
package com.miravan.vcs.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

public class VoteLinearLayout_ViewBinding implements Unbinder {
  private VoteLinearLayout target;

  @UiThread
  public VoteLinearLayout_ViewBinding(VoteLinearLayout target) {
    // The one-argument form searches the target itself, which is how a view binds to its own
    // children.
    this(target, target);
  }

  @UiThread
  public VoteLinearLayout_ViewBinding(VoteLinearLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, putting the quoted
    // field name in the message. So a layout missing any of these ids fails during construction.
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.initiator = Utils.findRequiredViewAsType(source, R.id.initiator, "field 'initiator'", TextView.class);
    target.optionType = Utils.findRequiredViewAsType(source, R.id.optionType, "field 'optionType'", TextView.class);
    target.lvOptions = Utils.findRequiredViewAsType(source, R.id.lv_options, "field 'lvOptions'", ListView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.abstainCount = Utils.findRequiredViewAsType(source, R.id.abstainCount, "field 'abstainCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteLinearLayout target = this.target;
    // The target is cleared before the fields, so a second unbind call throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subject = null;
    target.initiator = null;
    target.optionType = null;
    target.lvOptions = null;
    target.endTime = null;
    target.abstainCount = null;
  }
}
