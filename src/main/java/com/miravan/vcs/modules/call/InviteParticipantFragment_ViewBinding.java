/*
 * Binds the seven view fields of InviteParticipantFragment from the inflated layout by resource
 * id, after the base class has done its own binding. Each lookup is a required one, so a missing
 * view or a wrong type throws instead of leaving a null field. unbind clears the same fields and
 * then lets the base class release its bindings.
 */
package com.miravan.vcs.modules.call;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseFragment_ViewBinding;
import com.miravan.vcs.modules.fragment_home.service.mailListNeed.SideBar;
import com.miravan.vcs.widget.ClearEditText;
import com.miravan.vcs.widget.TitleBar;

public class InviteParticipantFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InviteParticipantFragment target;

  @UiThread
  public InviteParticipantFragment_ViewBinding(InviteParticipantFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rcvInviteParticipant = Utils.findRequiredViewAsType(source, R.id.rcv_invite_participant, "field 'rcvInviteParticipant'", RecyclerView.class);
    target.swipeRefreshInviteParticipant = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_invite_participant, "field 'swipeRefreshInviteParticipant'", SwipeRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rcvInviteListAc = Utils.findRequiredViewAsType(source, R.id.rcv_invite_list_ac, "field 'rcvInviteListAc'", RecyclerView.class);
    target.etSearchInviteParticipant = Utils.findRequiredViewAsType(source, R.id.et_search_invite_participant, "field 'etSearchInviteParticipant'", ClearEditText.class);
    target.llEmptyAddSearch = Utils.findRequiredViewAsType(source, R.id.ll_empty_add_search, "field 'llEmptyAddSearch'", LinearLayout.class);
    target.sideBarInviteParticipant = Utils.findRequiredViewAsType(source, R.id.side_bar_invite_participant, "field 'sideBarInviteParticipant'", SideBar.class);
  }

  @Override
  public void unbind() {
    InviteParticipantFragment target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding instance can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvInviteParticipant = null;
    target.swipeRefreshInviteParticipant = null;
    target.titleBar = null;
    target.rcvInviteListAc = null;
    target.etSearchInviteParticipant = null;
    target.llEmptyAddSearch = null;
    target.sideBarInviteParticipant = null;

    super.unbind();
  }
}
