/*
 * Connects the history row's single text field to its view by id when the holder binds, and nulls
 * it on unbind.
 */
package com.miravan.vcs.modules.appoint.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

public class AppointHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AppointHistoryAdapter.MyViewHolder target;

  @UiThread
  public AppointHistoryAdapter$MyViewHolder_ViewBinding(AppointHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks a TextView with this id.
    target.tvAppointHistoryItem = Utils.findRequiredViewAsType(source, R.id.tv_appoint_history_item, "field 'tvAppointHistoryItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointHistoryAdapter.MyViewHolder target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppointHistoryItem = null;
  }
}
