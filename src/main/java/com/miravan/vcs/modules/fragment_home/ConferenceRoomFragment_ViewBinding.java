/*
 * Connects the fragment's @BindView fields to views found by id in the inflated layout and clears
 * them on unbind. The ButterKnife lookups throw if an id is missing or the view has the wrong
 * type. The base binding handles its own fields through the super calls.
 */
package com.miravan.vcs.modules.fragment_home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseFragment_ViewBinding;
import com.miravan.vcs.widget.TitleBar;

public class ConferenceRoomFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ConferenceRoomFragment target;

  @UiThread
  public ConferenceRoomFragment_ViewBinding(ConferenceRoomFragment target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rcvRoomFg = Utils.findRequiredViewAsType(source, R.id.rcv_room_fg, "field 'rcvRoomFg'", RecyclerView.class);
    target.swipeRefreshRoomFg = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_room_fg, "field 'swipeRefreshRoomFg'", SwipeRefreshLayout.class);
    target.llEmptyRoomFg = Utils.findRequiredViewAsType(source, R.id.ll_empty_room_fg, "field 'llEmptyRoomFg'", LinearLayout.class);
    // Found as a plain View, so no type check or cast is applied.
    target.vRoomFg = Utils.findRequiredView(source, R.id.v_room_fg, "field 'vRoomFg'");
    target.tvEmptyRoomFg = Utils.findRequiredViewAsType(source, R.id.tv_empty_room_fg, "field 'tvEmptyRoomFg'", TextView.class);
  }

  @Override
  public void unbind() {
    ConferenceRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails at the check above instead of
    // running again.
    this.target = null;

    target.titleBar = null;
    target.rcvRoomFg = null;
    target.swipeRefreshRoomFg = null;
    target.llEmptyRoomFg = null;
    target.vRoomFg = null;
    target.tvEmptyRoomFg = null;

    // The base class's bindings are cleared last, after this class's fields.
    super.unbind();
  }
}
