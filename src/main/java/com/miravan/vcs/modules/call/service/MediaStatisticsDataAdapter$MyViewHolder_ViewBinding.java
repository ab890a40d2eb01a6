/*
 * Wires the three child views of a statistics row into the holder's fields and clears them again.
 * The constructor looks each view up by id in the given source view and stores it in the target.
 * unbind then nulls those same fields. Keeping the target until unbind is what lets a repeated
 * unbind be detected.
 */
package com.miravan.vcs.modules.call.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

public class MediaStatisticsDataAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MediaStatisticsDataAdapter.MyViewHolder target;

  @UiThread
  public MediaStatisticsDataAdapter$MyViewHolder_ViewBinding(MediaStatisticsDataAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvNameMediaStatisticsItem = Utils.findRequiredViewAsType(source, R.id.tv_name_media_statistics_item, "field 'tvNameMediaStatisticsItem'", TextView.class);
    target.tvValueMediaStatisticsItem = Utils.findRequiredViewAsType(source, R.id.tv_value_media_statistics_item, "field 'tvValueMediaStatisticsItem'", TextView.class);
    target.vMediaStatisticsItem = Utils.findRequiredView(source, R.id.v_media_statistics_item, "field 'vMediaStatisticsItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaStatisticsDataAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already null and fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameMediaStatisticsItem = null;
    target.tvValueMediaStatisticsItem = null;
    target.vMediaStatisticsItem = null;
  }
}
