/*
 * Generated view binding for a live-video row: it copies the row's image and three text views into
 * the holder's fields, and unbind() nulls them once.
 */
package com.miravan.vcs.modules.fragment_home.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

public class VideoLiveAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VideoLiveAdapter.MyViewHolder target;

  @UiThread
  public VideoLiveAdapter$MyViewHolder_ViewBinding(VideoLiveAdapter.MyViewHolder target,
      View view) {
    this.target = target;

    // Each lookup throws immediately if the id is absent from the row layout or the view has
    // another type, naming the quoted field in the message.
    target.ivVideoLiveItem = Utils.findRequiredViewAsType(view, R.id.iv_video_live_item, "field 'ivVideoLiveItem'", ImageView.class);
    target.tvTitleVideoLiveItem = Utils.findRequiredViewAsType(view, R.id.tv_title_video_live_item, "field 'tvTitleVideoLiveItem'", TextView.class);
    target.tvOnliveVideoLiveItem = Utils.findRequiredViewAsType(view, R.id.tv_onlive_video_live_item, "field 'tvOnliveVideoLiveItem'", TextView.class);
    target.tvTimeVideoLiveItem = Utils.findRequiredViewAsType(view, R.id.tv_time_video_live_item, "field 'tvTimeVideoLiveItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLiveAdapter.MyViewHolder target = this.target;
    // A repeated unbind() throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoLiveItem = null;
    target.tvTitleVideoLiveItem = null;
    target.tvOnliveVideoLiveItem = null;
    target.tvTimeVideoLiveItem = null;
  }
}
