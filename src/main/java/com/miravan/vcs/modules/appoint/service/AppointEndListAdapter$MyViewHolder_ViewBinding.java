/*
 * Connects the holder's three text fields to the views with matching ids in an inflated end-list
 * row, and clears them again on unbind. The constructor runs when MyViewHolder calls
 * ButterKnife.bind, which finds this class by the holder's class name.
 */
package com.miravan.vcs.modules.appoint.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

public class AppointEndListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AppointEndListAdapter.MyViewHolder target;

  @UiThread
  public AppointEndListAdapter$MyViewHolder_ViewBinding(AppointEndListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id or the view is not a TextView, and
    // the message names the field.
    target.tvTimeAppointEndItem = Utils.findRequiredViewAsType(source, R.id.tv_time_appoint_end_item, "field 'tvTimeAppointEndItem'", TextView.class);
    target.tvTitleAppointEndItem = Utils.findRequiredViewAsType(source, R.id.tv_title_appoint_end_item, "field 'tvTitleAppointEndItem'", TextView.class);
    target.tvPersonAppointEntItem = Utils.findRequiredViewAsType(source, R.id.tv_person_appoint_ent_item, "field 'tvPersonAppointEntItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointEndListAdapter.MyViewHolder target = this.target;
    // Because target is cleared below, a second unbind call finds it null and throws, so each
    // binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeAppointEndItem = null;
    target.tvTitleAppointEndItem = null;
    target.tvPersonAppointEntItem = null;
  }
}
