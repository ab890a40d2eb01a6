/*
 * Finds the four views of one video list row under the row's root and stores them in the holder's
 * fields, and later clears those fields. Every lookup is required, so a row layout missing any of
 * these ids fails as soon as the holder is created. No listeners are attached, so unbind only sets
 * the fields to null, and it may run only once.
 */
package com.miravan.vcs.modules.live.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

public class VideoSearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private VideoSearchAdapter.MyViewHolder target;

  @UiThread
  public VideoSearchAdapter$MyViewHolder_ViewBinding(VideoSearchAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivVideoLiveItem = Utils.findRequiredViewAsType(source, R.id.iv_video_live_item, "field 'ivVideoLiveItem'", ImageView.class);
    target.tvTitleVideoLiveItem = Utils.findRequiredViewAsType(source, R.id.tv_title_video_live_item, "field 'tvTitleVideoLiveItem'", TextView.class);
    target.tvOnliveVideoLiveItem = Utils.findRequiredViewAsType(source, R.id.tv_onlive_video_live_item, "field 'tvOnliveVideoLiveItem'", TextView.class);
    target.tvTimeVideoLiveItem = Utils.findRequiredViewAsType(source, R.id.tv_time_video_live_item, "field 'tvTimeVideoLiveItem'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call this version.
   */
  @CallSuper
  @Override
  public void unbind() {
    VideoSearchAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoLiveItem = null;
    target.tvTitleVideoLiveItem = null;
    target.tvOnliveVideoLiveItem = null;
    target.tvTimeVideoLiveItem = null;
  }
}
