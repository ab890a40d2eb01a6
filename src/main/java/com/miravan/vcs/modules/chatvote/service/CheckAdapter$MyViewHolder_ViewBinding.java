/*
 * Attaches the check image, option name, right-hand text and divider of a vote option row to a
 * CheckAdapter.MyViewHolder, and nulls them again in unbind, which throws on a second call.
 */
package com.miravan.vcs.modules.chatvote.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

public class CheckAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CheckAdapter.MyViewHolder target;

  @UiThread
  public CheckAdapter$MyViewHolder_ViewBinding(CheckAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivCheckItem = Utils.findRequiredViewAsType(source, R.id.iv_check_item, "field 'ivCheckItem'", ImageView.class);
    target.tvNameItem = Utils.findRequiredViewAsType(source, R.id.tv_name_item, "field 'tvNameItem'", TextView.class);
    target.tvRightItem = Utils.findRequiredViewAsType(source, R.id.tv_right_item, "field 'tvRightItem'", TextView.class);
    // The divider is bound as a plain View, so it is only looked up, with no cast to a narrower
    // class.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above catch a repeated unbind.
    this.target = null;

    target.ivCheckItem = null;
    target.tvNameItem = null;
    target.tvRightItem = null;
    target.line = null;
  }
}
