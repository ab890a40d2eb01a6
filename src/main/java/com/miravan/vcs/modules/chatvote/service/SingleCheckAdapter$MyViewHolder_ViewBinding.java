/*
 * Attaches the nine views of a vote row to a SingleCheckAdapter.MyViewHolder: the text fields, the
 * nested option list and the bottom button bar. The constructor resolves each id within the row
 * and casts it to the field's class, throwing if any view is missing or of another class. unbind
 * clears all nine fields and throws IllegalStateException if it is called a second time.
 */
package com.miravan.vcs.modules.chatvote.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravan.vcs.R;

public class SingleCheckAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SingleCheckAdapter.MyViewHolder target;

  @UiThread
  public SingleCheckAdapter$MyViewHolder_ViewBinding(SingleCheckAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvStartPersonVoteItem = Utils.findRequiredViewAsType(source, R.id.tv_start_person_vote_item, "field 'tvStartPersonVoteItem'", TextView.class);
    target.tvNameVoteItem = Utils.findRequiredViewAsType(source, R.id.tv_name_vote_item, "field 'tvNameVoteItem'", TextView.class);
    target.tvStatusVoteItem = Utils.findRequiredViewAsType(source, R.id.tv_status_vote_item, "field 'tvStatusVoteItem'", TextView.class);
    // The option list is bound as a RecyclerView, so SingleCheckAdapter can give it a layout
    // manager and a CheckAdapter on each bind.
    target.rcvVoteItem = Utils.findRequiredViewAsType(source, R.id.rcv_vote_item, "field 'rcvVoteItem'", RecyclerView.class);
    target.tvTimeVoteItem = Utils.findRequiredViewAsType(source, R.id.tv_time_vote_item, "field 'tvTimeVoteItem'", TextView.class);
    target.tvAbstainVoteItem = Utils.findRequiredViewAsType(source, R.id.tv_abstain_vote_item, "field 'tvAbstainVoteItem'", TextView.class);
    target.tvCancelVoteItem = Utils.findRequiredViewAsType(source, R.id.tv_cancel_vote_item, "field 'tvCancelVoteItem'", TextView.class);
    target.tvEnsureVoteItem = Utils.findRequiredViewAsType(source, R.id.tv_ensure_vote_item, "field 'tvEnsureVoteItem'", TextView.class);
    // The bottom bar is bound as its own field so the adapter can hide the whole bar for closed
    // votes.
    target.llBottomVoteItem = Utils.findRequiredViewAsType(source, R.id.ll_bottom_vote_item, "field 'llBottomVoteItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleCheckAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes the check above reject any later unbind.
    this.target = null;

    target.tvStartPersonVoteItem = null;
    target.tvNameVoteItem = null;
    target.tvStatusVoteItem = null;
    target.rcvVoteItem = null;
    target.tvTimeVoteItem = null;
    target.tvAbstainVoteItem = null;
    target.tvCancelVoteItem = null;
    target.tvEnsureVoteItem = null;
    target.llBottomVoteItem = null;
  }
}
