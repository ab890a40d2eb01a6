/*
 * Extends the base fragment binding with the vote screen's three views. The constructor first lets
 * the base binding fill its own fields, then looks up the list, the refresh layout and the empty
 * view in source. unbind clears these fields before calling the base unbind, and a second call
 * fails because the target is already null.
 */
package com.miravan.vcs.modules.chatvote;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseFragment_ViewBinding;
import com.ufo.dwrefresh.view.DWRefreshLayout;

public class VoteFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VoteFragment target;

  @UiThread
  public VoteFragment_ViewBinding(VoteFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rcvVoteFg = Utils.findRequiredViewAsType(source, R.id.rcv_vote_fg, "field 'rcvVoteFg'", RecyclerView.class);
    target.swipeRefreshVoteList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_vote_list, "field 'swipeRefreshVoteList'", DWRefreshLayout.class);
    target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override
  public void unbind() {
    VoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvVoteFg = null;
    target.swipeRefreshVoteList = null;
    target.llEmpty = null;

    super.unbind();
  }
}
