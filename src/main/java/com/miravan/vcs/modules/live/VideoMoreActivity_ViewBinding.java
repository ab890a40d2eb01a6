/*
 * Connects the four view fields of VideoMoreActivity to their layout views and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks each id up under source and fails when a view is missing or has the wrong type. unbind
 * works once: it nulls the target's fields and then hands over to the base binding.
 */
package com.miravan.vcs.modules.live;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity_ViewBinding;
import com.miravan.vcs.widget.TitleBar;
import com.ufo.dwrefresh.view.DWRefreshLayout;

public class VideoMoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoMoreActivity target;

  @UiThread
  public VideoMoreActivity_ViewBinding(VideoMoreActivity target) {
    // Uses the whole window as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoMoreActivity_ViewBinding(VideoMoreActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rcvVideoMoreAc = Utils.findRequiredViewAsType(source, R.id.rcv_video_more_ac, "field 'rcvVideoMoreAc'", RecyclerView.class);
    target.swipeRefreshVideoMoreAc = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_video_more_ac, "field 'swipeRefreshVideoMoreAc'", DWRefreshLayout.class);
    target.llEmptyVideoMore = Utils.findRequiredViewAsType(source, R.id.ll_empty_video_more, "field 'llEmptyVideoMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoMoreActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcvVideoMoreAc = null;
    target.swipeRefreshVideoMoreAc = null;
    target.llEmptyVideoMore = null;

    super.unbind();
  }
}
