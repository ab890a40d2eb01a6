/*
 * Connects each of the twelve view fields of an appointment row's holder to its view by id, and
 * nulls the same fields in unbind. Eleven lookups cast to TextView, ImageView or LinearLayout, and
 * one stays a plain View. The constructor runs when MyViewHolder calls ButterKnife.bind, so every
 * field is set before onBindViewHolder first uses the holder.
 */
package com.miravan.vcs.modules.appoint.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

public class AppointListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AppointListAdapter.MyViewHolder target;

  @UiThread
  public AppointListAdapter$MyViewHolder_ViewBinding(AppointListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws an exception naming the field if the row layout lacks a view with
    // this id or the view has another type.
    target.tvYearLayoutListItem = Utils.findRequiredViewAsType(source, R.id.tv_year_layout_list_item, "field 'tvYearLayoutListItem'", TextView.class);
    target.tvMonthLayoutListItem = Utils.findRequiredViewAsType(source, R.id.tv_month_layout_list_item, "field 'tvMonthLayoutListItem'", TextView.class);
    // This field is fetched as a plain View, so no type check is applied to it.
    target.vLayoutListItem1 = Utils.findRequiredView(source, R.id.v_layout_list_item1, "field 'vLayoutListItem1'");
    target.tvWeekLayoutListItem = Utils.findRequiredViewAsType(source, R.id.tv_week_layout_list_item, "field 'tvWeekLayoutListItem'", TextView.class);
    target.tvDayLayoutListItem = Utils.findRequiredViewAsType(source, R.id.tv_day_layout_list_item, "field 'tvDayLayoutListItem'", TextView.class);
    target.ivDayLayoutListItem = Utils.findRequiredViewAsType(source, R.id.iv_day_layout_list_item, "field 'ivDayLayoutListItem'", ImageView.class);
    target.tvNameLayoutListItem = Utils.findRequiredViewAsType(source, R.id.tv_name_layout_list_item, "field 'tvNameLayoutListItem'", TextView.class);
    target.tvTimeLayoutListItem = Utils.findRequiredViewAsType(source, R.id.tv_time_layout_list_item, "field 'tvTimeLayoutListItem'", TextView.class);
    target.llMainLeftLayoutListItem = Utils.findRequiredViewAsType(source, R.id.ll_main_left_layout_list_item, "field 'llMainLeftLayoutListItem'", LinearLayout.class);
    target.tvJoinLayoutListItem = Utils.findRequiredViewAsType(source, R.id.tv_join_layout_list_item, "field 'tvJoinLayoutListItem'", TextView.class);
    target.llMainLayoutListItem = Utils.findRequiredViewAsType(source, R.id.ll_main_layout_list_item, "field 'llMainLayoutListItem'", LinearLayout.class);
    target.llYearLayoutListItem = Utils.findRequiredViewAsType(source, R.id.ll_year_layout_list_item, "field 'llYearLayoutListItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointListAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields means a repeated unbind hits this check and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer refers to any of the row's views, so touching a field before
    // another bind gives null.
    target.tvYearLayoutListItem = null;
    target.tvMonthLayoutListItem = null;
    target.vLayoutListItem1 = null;
    target.tvWeekLayoutListItem = null;
    target.tvDayLayoutListItem = null;
    target.ivDayLayoutListItem = null;
    target.tvNameLayoutListItem = null;
    target.tvTimeLayoutListItem = null;
    target.llMainLeftLayoutListItem = null;
    target.tvJoinLayoutListItem = null;
    target.llMainLayoutListItem = null;
    target.llYearLayoutListItem = null;
  }
}
